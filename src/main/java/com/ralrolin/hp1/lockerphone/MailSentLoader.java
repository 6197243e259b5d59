package com.ralrolin.hp1.lockerphone;

import android.content.Context;
import android.database.Cursor;

/**
 * Loader of MissedCallsFragment.MAIL_SENT_LOADER: the chosen caller's rows when one is chosen,
 * else the rows whose name holds the search key (every row when there is none).
 */
public class MailSentLoader extends SourceLoader {
    public static String user1, number1, search_key;

    public MailSentLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor loaderChooser() {
        // user1 takes priority, and while it is set search_key is not read, so user1 must be
        // cleared before a search can filter.
        if (user1 != null)
            return Dbthread.getDbThreadObject(context).retrieve_details(user1);
        return Dbthread.getDbThreadObject(context).search_contact(search_key);
    }
}

/*
 * Shows the mailed-call records of one caller, chosen by the static MailSentLoader.user1, in a
 * RecyclerView with an empty-text fallback. onAttach starts MAIL_SENT_LOADER through the
 * activity's loader manager, and onLoadFinished filters the cursor rows by the selected name into
 * a new RecycleAdapter. The load may finish before or after the view exists, so both onViewCreated
 * and onLoadFinished call IamAlive, which binds only once both readiness flags are set. The menu
 * either sends a delete for that caller through MailerThread or clears the selection statics and
 * goes back to MissedCallsFragment.
 */
package com.ralrolin.hp1.lockerphone;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class UserInfoFragment extends MissedCallsFragment {
    RecyclerView single_user_items;
    RecycleAdapter adapter;
    TextView empty;
    String user_selected;
    boolean visibility_flag, isListAive, isAdapterAlive;

    public UserInfoFragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * isListAive is set in onCreateView and isAdapterAlive in onLoadFinished; whichever of
     * onViewCreated or onLoadFinished runs with both set attaches the adapter, and visibility_flag
     * picks the list or the empty text.
     */
    private void IamAlive() {
        if (isListAive && isAdapterAlive) {
            single_user_items.setAdapter(adapter);
            if (visibility_flag) {
                single_user_items.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);

            } else {
                empty.setVisibility(View.VISIBLE);
                single_user_items.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.single_user_items, null);
        // Read once when the view is built; later changes to user1 do not affect this instance's
        // filter or title.
        user_selected = MailSentLoader.user1;
        single_user_items = (RecyclerView) view.findViewById(R.id.single_user_details);
        empty = (TextView) view.findViewById(R.id.missed_empty);
        empty.setVisibility(View.GONE);
        setHasOptionsMenu(true);
        Toolbar tb = (Toolbar) view.findViewById(R.id.toolbar_layout);
        tb.setBackgroundResource(MainActivity.colorPrimary);
        tb.setTitle(user_selected);
        alternateParent.setSupportActionBar(tb);
        alternateParent.getSupportActionBar().b(true);
        isListAive = true;


        return view;


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            case R.id.send_mail:
                // Deletes the shown caller's calls only when the list is not empty; otherwise it falls
                // into the home case.
                if (single_user_items.getAdapter().getItemCount() > 0) {
                    // Sends the OPERATION_DELETE_SELECTED id and the selected name; the outcome
                    // comes back through the inherited retrievalAfterStorage.
                    MailerThread thread = new MailerThread(parentA, retrievalAfterStorage);
                    thread.execute(alternateParent.getResources().getString(R.string.OPERATION_DELETE_SELECTED), user_selected);
                    break;
                }
                // nothing to delete: fall through and go back to the list

            case android.R.id.home:
                // Clears the selection statics, setting number1 to an empty string rather than
                // null, before handing a new MissedCallsFragment to the fragment manager.
                RecycleAdapter.user = null;
                MailSentLoader.user1 = null;
                MailSentLoader.number1 = "";
                alternateParent.getSupportFragmentManager().a()
                        .a(R.id.fragment_holder, new MissedCallsFragment())
                        .a();
                break;
            default:
                // Any other item falls back to MissedCallsFragment's own handling and its return
                // value.
                returnVal = super.onOptionsItemSelected(item);
                break;
        }

        return returnVal;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only clear_all is hidden here, so send_mail stays visible, and the superclass method is
        // not called.
        menu.findItem(R.id.clear_all).setVisible(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Resets FragmentChooser.searchStarted on every attach, then registers this fragment as
        // the loader's callbacks.
        FragmentChooser.searchStarted =false;
        alternateParent.getSupportLoaderManager().initLoader(MAIL_SENT_LOADER, null, this);

    }

    @Override
    public void onLoadFinished(Loader loader, Cursor data) {
        ArrayList<Userobjects> userobjectslist = new ArrayList();
        // Every finished load marks the adapter alive, an empty one too, so IamAlive then shows
        // the empty text; the list shows only when a row of the selected user was kept.
        if (data.getCount() != 0) {
            Userobjects userobjects;
            // Walks from the last row back to the first, so rows A, B, C are added as C, B, A; the
            // loop ends when moveToPrevious moves before the first row.
            data.moveToLast();
            do {
                userobjects = new Userobjects();
                userobjects.setUsername
                        (data.getString(data.getColumnIndex(alternateParent.getResources().getString(R.string.CALLER_NAME_COLUMN))));
                userobjects.setUsernumber
                        (data.getString(data.getColumnIndex(alternateParent.getResources().getString(R.string.MOBILE_NUM_COLUMN))));
                userobjects.setCalleddate
                        (data.getString(data.getColumnIndex(alternateParent.getResources().getString(R.string.MAILED_DATE_COLUMN))));
                userobjects.setCalledtime
                        (data.getString(data.getColumnIndex(alternateParent.getResources().getString(R.string.MAILED_TIME_COLUMN))));
                // Only rows whose name equals the selected user are kept.
                if ((userobjects.getUsername()).equals(user_selected))
                    userobjectslist.add(userobjects);
                data.moveToPrevious();

            } while (!data.isBeforeFirst());
        }
        visibility_flag = !userobjectslist.isEmpty();
        isAdapterAlive = true;
        // A new adapter is built on every finished load, replacing the one from any earlier load.
        adapter = new RecycleAdapter(alternateParent, userobjectslist, null, false);
        IamAlive();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(alternateParent);
        // The layout manager is set before IamAlive can attach the adapter from this callback.
        single_user_items.setLayoutManager(layoutManager);
        IamAlive();


    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The untyped loader callback casts its data to Cursor and forwards to the typed overload.
        onLoadFinished(loader, (Cursor) data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks in FragmentChooser that this screen's state was saved, before the superclass saves
        // its own.
        FragmentChooser.userInfoRotation =true;
        super.onSaveInstanceState(outState);
    }

}

/*
 * A base AsyncTaskLoader whose background load returns whatever Cursor the subclass's
 * loaderChooser produces. The untyped onCanceled casts its argument to Cursor and forwards it to
 * the typed overload, which passes it to the superclass. A non-Cursor argument throws
 * ClassCastException.
 */
package com.ralrolin.hp1.lockerphone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

public abstract class SourceLoader extends AsyncTaskLoader {
    Context context;

    public SourceLoader(final Context context) {
        super(context);
        this.context = context;
    }

    public abstract Cursor loaderChooser();

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = loaderChooser();
        return cursor;
    }

    public void onCanceled(Cursor cursor) {
        super.onCanceled(cursor);
    }

    @Override
    public void onCanceled(Object o) {
        onCanceled((Cursor) o);
    }


    @Override
    public boolean cancelLoad() {
        return super.cancelLoad();
    }

}

// Stand-in of the Android support library (not served here): MenuItem helpers.
package android.support.v4.view;

import android.view.MenuItem;

public final class ax {
    private ax() {
    }

    /** Expands the item's action view. */
    public static boolean b(MenuItem item) {
        return item.expandActionView();
    }
}

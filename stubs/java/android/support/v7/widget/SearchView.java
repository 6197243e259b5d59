// Stand-in of the Android support library (not served here): the framework's SearchView, with its
// OnQueryTextListener.
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }
}

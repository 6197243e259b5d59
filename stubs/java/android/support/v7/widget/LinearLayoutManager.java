// Stand-in of the Android support library (not served here): the vertical layout of a
// RecyclerView's rows, which the ListView under the RecyclerView stand-in always gives.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}

// Stand-in of the Android support library (not served here): its Loader, on the framework's own
// (forceLoad and reset come from there).
package android.support.v4.content;

import android.content.Context;

public class Loader<D> extends android.content.Loader<D> {
    public Loader(Context context) {
        super(context);
    }
}

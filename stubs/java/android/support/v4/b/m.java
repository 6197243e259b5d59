// Stand-in of the Android support library (not served here): its Loader, on the framework's own
// (forceLoad and reset come from there).
package android.support.v4.b;

import android.content.Context;
import android.content.Loader;

public class m<D> extends Loader<D> {
    public m(Context context) {
        super(context);
    }
}

// Stand-in of the Android support library (not served here): the loader callbacks.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.b.m;

public interface az<D> {
    m<D> onCreateLoader(int id, Bundle args);

    void onLoadFinished(m<D> loader, D data);

    void onLoaderReset(m<D> loader);
}

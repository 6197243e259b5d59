// Stand-in of the Android support library (not served here): its AsyncTaskLoader. Each forced
// load runs loadInBackground on a thread of its own and hands the result to the framework
// Loader on the main thread.
package android.support.v4.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class AsyncTaskLoader<D> extends Loader<D> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Load running;

    public AsyncTaskLoader(Context context) {
        super(context);
    }

    public abstract D loadInBackground();

    /** Gets the result of a load that was cancelled before it was delivered. */
    public void onCanceled(D data) {
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        cancelLoad();
        running = new Load();
        // Starts at once, even while a cancelled load still runs; the library waits for that one.
        new Thread(running).start();
    }

    @Override
    protected boolean onCancelLoad() {
        Load load = running;
        running = null;
        if (load == null)
            return false;
        load.canceled = true;
        return true;
    }

    private final class Load implements Runnable {
        volatile boolean canceled;

        @Override
        public void run() {
            final D data = loadInBackground();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        onCanceled(data);
                        deliverCancellation();
                    } else {
                        running = null;
                        deliverResult(data);
                    }
                }
            });
        }
    }
}

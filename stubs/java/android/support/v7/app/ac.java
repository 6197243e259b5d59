// Stand-in of the Android support library (not served here): its AppCompatActivity, an
// android.app.Activity whose support managers and action bar hand on to the framework's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.app.aq;
import android.support.v4.app.az;
import android.support.v4.b.m;
import android.support.v7.widget.Toolbar;

public class ac extends Activity {

    public SupportFragmentManager getSupportFragmentManager() {
        return new SupportFragmentManager(getFragmentManager());
    }

    public SupportLoaderManager getSupportLoaderManager() {
        return new SupportLoaderManager(getLoaderManager());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public SupportActionBar getSupportActionBar() {
        return new SupportActionBar(getActionBar());
    }

    public static class SupportFragmentManager {
        private final FragmentManager manager;

        SupportFragmentManager(FragmentManager manager) {
            this.manager = manager;
        }

        /** Begins a transaction. */
        public aq a() {
            return new aq(manager.beginTransaction());
        }

        /** The fragment in that container. */
        public android.app.Fragment a(int containerViewId) {
            return manager.findFragmentById(containerViewId);
        }
    }

    public static class SupportLoaderManager {
        private final LoaderManager manager;

        SupportLoaderManager(LoaderManager manager) {
            this.manager = manager;
        }

        /** Starts the loader of that id, or hands the running one the new callbacks. */
        public <D> m<D> a(int id, Bundle args, az<D> callbacks) {
            return (m<D>) manager.initLoader(id, args, callbacks(callbacks));
        }

        /** Starts a fresh loader of that id in place of the running one. */
        public <D> m<D> b(int id, Bundle args, az<D> callbacks) {
            return (m<D>) manager.restartLoader(id, args, callbacks(callbacks));
        }

        /** Stops and drops the loader of that id. */
        public void a(int id) {
            manager.destroyLoader(id);
        }

        private static <D> LoaderManager.LoaderCallbacks<D> callbacks(final az<D> callbacks) {
            return new LoaderManager.LoaderCallbacks<D>() {
                @Override
                public Loader<D> onCreateLoader(int id, Bundle args) {
                    return callbacks.onCreateLoader(id, args);
                }

                @Override
                public void onLoadFinished(Loader<D> loader, D data) {
                    callbacks.onLoadFinished((m<D>) loader, data);
                }

                @Override
                public void onLoaderReset(Loader<D> loader) {
                    callbacks.onLoaderReset((m<D>) loader);
                }
            };
        }
    }

    public static class SupportActionBar {
        private final ActionBar actionBar;

        SupportActionBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Home button enabled. */
        public void a(boolean enabled) {
            actionBar.setHomeButtonEnabled(enabled);
        }

        /** Home shown as up. */
        public void b(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}

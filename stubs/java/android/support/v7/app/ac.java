// Stand-in of the Android support library (not served here): its AppCompatActivity, an
// android.app.Activity whose support managers and action bar hand on to the framework's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.aq;
import android.support.v7.widget.Toolbar;

public class ac extends Activity {

    public SupportFragmentManager getSupportFragmentManager() {
        // New wrapper per call; the library keeps one.
        return new SupportFragmentManager(getFragmentManager());
    }

    public LoaderManager getSupportLoaderManager() {
        return new LoaderManager(getLoaderManager());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public SupportActionBar getSupportActionBar() {
        // Never null here, unlike the library without an action bar.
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
        public android.app.Fragment findFragmentById(int containerViewId) {
            return manager.findFragmentById(containerViewId);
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

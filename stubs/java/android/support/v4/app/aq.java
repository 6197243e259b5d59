// Stand-in of the Android support library (not served here): a fragment transaction, on the
// framework's FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class aq {
    private final FragmentTransaction transaction;

    public aq(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in that container in place of what is there. */
    public aq a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}

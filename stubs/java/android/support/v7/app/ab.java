// Stand-in of the Android support library (not served here): the AlertDialog builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class ab {
    private final aa dialog;

    public ab(Context context) {
        dialog = new aa(context);
    }

    /** Title. */
    public ab a(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    /** Message. */
    public ab b(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    /** Cancelable. */
    public ab a(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** Content view. */
    public ab b(View view) {
        dialog.setView(view);
        return this;
    }

    /** Positive button. */
    public ab a(CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        return this;
    }

    /** Negative button. */
    public ab b(CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        return this;
    }

    /** Shows the dialog and returns it. */
    public aa c() {
        // Each call shows the same dialog; the library builds a new one.
        dialog.show();
        return dialog;
    }
}

// Stand-in of the Android support library (not served here): its AlertDialog, on the framework's.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;

public class aa extends AlertDialog {
    aa(Context context) {
        super(context);
    }
}

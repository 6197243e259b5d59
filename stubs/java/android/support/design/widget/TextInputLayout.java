// Stand-in of the Android support library (not served here): a vertical layout around an
// EditText that shows an error text under it.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView error;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private TextView error() {
        if (error == null) {
            error = new TextView(getContext());
            error.setTextColor(Color.RED);
            addView(error);
        }
        return error;
    }

    /** Shows the text under the field. */
    public void setError(CharSequence text) {
        error().setText(text);
        // Null still shows an empty error; the library hides it.
        setErrorEnabled(true);
    }

    public void setErrorEnabled(boolean enabled) {
        error().setVisibility(enabled ? VISIBLE : GONE);
    }
}

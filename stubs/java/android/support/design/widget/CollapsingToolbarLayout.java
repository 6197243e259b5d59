// Stand-in of the Android support library (not served here): a FrameLayout that shows its title
// at its bottom start. It never collapses, so its one title takes both the expanded text
// appearance and the collapsed text colour.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    private final TextView title;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setExpandedTitleTextAppearance(int resId) {
        title.setTextAppearance(resId);
    }

    public void setCollapsedTitleTextColor(int color) {
        title.setTextColor(color);
    }
}

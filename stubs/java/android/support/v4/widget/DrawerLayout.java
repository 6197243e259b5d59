// Stand-in of the Android support library (not served here): a FrameLayout whose drawer is the
// child with layout_gravity start, hidden until opened. Opening and closing take effect on the
// next turn of the main loop, as the real drawer's do after its animation.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Throws on inflate with no start child; the library allows none.
        drawer(Gravity.START).setVisibility(GONE);
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((childGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK))
                return child;
        }
        throw new IllegalArgumentException("No drawer with gravity " + gravity);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Opens the drawer of that gravity. */
    public void d(int gravity) {
        final View drawerView = drawer(gravity);
        post(new Runnable() {
            @Override
            public void run() {
                if (drawerView.getVisibility() != VISIBLE) {
                    drawerView.setVisibility(VISIBLE);
                    if (listener != null)
                        listener.onDrawerOpened(drawerView);
                }
            }
        });
    }

    /** Closes the drawer of that gravity. */
    public void e(int gravity) {
        i(drawer(gravity));
    }

    /** Whether the drawer of that gravity is open. */
    public boolean f(int gravity) {
        // Throws with no such drawer here; the library returns false.
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    /** Closes that drawer. */
    public void i(final View drawerView) {
        post(new Runnable() {
            @Override
            public void run() {
                if (drawerView.getVisibility() == VISIBLE) {
                    drawerView.setVisibility(GONE);
                    if (listener != null)
                        listener.onDrawerClosed(drawerView);
                }
            }
        });
    }
}

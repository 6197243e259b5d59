// Stand-in of the Android support library (not served here): the drawer toggle. The toolbar's
// navigation icon is the drawer indicator, or the up indicator while that is disabled.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes, closeDrawerContentDescRes;
    private boolean drawerIndicatorEnabled = true;
    private Drawable homeAsUpIndicator;
    private View.OnClickListener toolbarNavigationClickListener;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerIndicatorEnabled) {
                    if (drawerLayout.f(Gravity.START))
                        drawerLayout.e(Gravity.START);
                    else
                        drawerLayout.d(Gravity.START);
                } else if (toolbarNavigationClickListener != null) {
                    toolbarNavigationClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    public void setDrawerIndicatorEnabled(boolean enabled) {
        drawerIndicatorEnabled = enabled;
        syncState();
    }

    public void setHomeAsUpIndicator(int resId) {
        // A resId of 0 goes straight to getDrawable here, which throws, while the library then
        // falls back to the theme's up indicator.
        homeAsUpIndicator = activity.getDrawable(resId);
        syncState();
    }

    public void setToolbarNavigationClickListener(View.OnClickListener listener) {
        toolbarNavigationClickListener = listener;
    }

    public void syncState() {
        // This stub shows a fixed framework menu icon as the drawer indicator, where the library
        // draws its animated arrow drawable.
        toolbar.setNavigationIcon(drawerIndicatorEnabled ? activity.getDrawable(android.R.drawable.ic_menu_sort_by_size) : homeAsUpIndicator);
        toolbar.setNavigationContentDescription(drawerLayout.f(Gravity.START) ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }
}

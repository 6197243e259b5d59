/*
 * Base activity that restores the saved theme and colours before inflating the main layout. It
 * then passes the fragment a subclass returns from chooseFragment, with R.id.fragment_holder, to
 * an object taken from getSupportFragmentManager. Theme and colours live in public static fields
 * so adapters and fragments can read the current choice, and FragmentChooser updates them when the
 * user picks a theme. finishAndRemoveTask also closes the shared database helper.
 */
package com.ralrolin.hp1.lockerphone;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.aq;
import android.support.v7.app.ac;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class MainActivity extends ac {
    FrameLayout flayout;
    /**
     * These hold colour resource ids, not colour values, and they are passed to getColor or
     * setBackgroundResource where used.
     */
    public static int colorPrimary,colorPrimaryDark, colorAccent;
    public static int THEME=0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finishAndRemoveTask() {
        // The shared helper's handles are closed before the task is finished.
        Dbthread dbThreadObject=Dbthread.getDbThreadObject(this);
        dbThreadObject.closeDbobjects();
        super.finishAndRemoveTask();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Falls back to the orange style and colours when nothing was saved. It must run before
     * setContentView so the theme applies to the inflated layout.
     */
    private void checkCustomizations(){
        THEME=PreferenceManager.getDefaultSharedPreferences(this).getInt(this.getResources().getString(R.string.THEME_KEY),R.style.orange);
        colorPrimaryDark =PreferenceManager.getDefaultSharedPreferences(this).getInt(this.getResources().getString(R.string.DARK_PRIMARY_COLOR), R.color.dark_orange);
        colorAccent=PreferenceManager.getDefaultSharedPreferences(this).getInt(this.getResources().getString(R.string.ACCENT_COLOR),R.color.colorAccentOrange);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(colorPrimaryDark));
        }
        colorPrimary=PreferenceManager.getDefaultSharedPreferences(this).getInt(this.getResources().getString(R.string.PRIMARY_COLOR_KEY), R.color.orange);
        setTheme(THEME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkCustomizations();
        setContentView(R.layout.main);


        aq ft = getSupportFragmentManager().a();
        // chooseFragment runs on every onCreate, including recreation, before
        // onRestoreInstanceState restores the saved state.
        ft.a(R.id.fragment_holder, chooseFragment(savedInstanceState));
        ft.a();



    }

    public abstract Fragment chooseFragment(Bundle savedInstanceState);



    @Override
    protected void onPause() {
        super.onPause();
    }




}

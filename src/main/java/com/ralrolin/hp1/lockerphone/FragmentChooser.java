/*
 * Drives the app's screen: it picks the first fragment, lets the user switch colour themes, and
 * keeps search, drawer and selected-caller state across activity recreation. That state lives in
 * public static fields, which other classes also write. onSaveInstanceState copies them into the
 * bundle. onRestoreInstanceState copies them back and sets rotationFlag, and onCreateOptionsMenu
 * reads that flag to reopen the search box or the drawer. Theme choices go to MainActivity's
 * static colour fields and to default SharedPreferences, where MainActivity reads them on its next
 * onCreate.
 */
package com.ralrolin.hp1.lockerphone;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class FragmentChooser extends MainActivity {
  /**
   * These are static so the values outlive a recreated instance within the same process.
   * rotationFlag is set in onRestoreInstanceState and cleared by the drawer and fallback branches
   * of onCreateOptionsMenu.
   */
  public  static  boolean nav_View_opened=false, rotationFlag=false,searchStarted=false,userInfoRotation=false;
    public static String myMailId, myUserName,userSelected,searchkey,selectedNumber;
    /**
     * These instance fields hide MainActivity's static fields of the same names, which is why
     * buttonClicked writes through MainActivity explicitly when it publishes the chosen colours.
     */
    public int colorPrimary,colorPrimaryDark,colorAccent;
    /**
     * Each known theme button id selects a style plus app-bar, dark and accent colour resource
     * ids. All four are applied and saved together below.
     */
    public void buttonClicked(View v){
        int newAppBarColor = 0;
        int newTheme = 0;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_layout);


        switch (v.getId()) {
            case R.id.button_orange:
                newTheme = R.style.orange;
                newAppBarColor = R.color.orange;
                colorAccent=R.color.colorAccentOrange;
                colorPrimaryDark=R.color.dark_orange;

                break;
            case R.id.button_blue:
                newTheme = R.style.blue;
                newAppBarColor = R.color.blue;
                colorAccent=R.color.colorAccentBlue;
                colorPrimaryDark = R.color.dark_blue;
                break;
            case R.id.button_purple:
                newTheme = R.style.purple;
                newAppBarColor = R.color.purple;
                colorAccent=R.color.colorAccentPurple;
                colorPrimaryDark = R.color.dark_purple;

                break;
            case R.id.button_green:
                newTheme = R.style.green;
                newAppBarColor = R.color.green;
                colorAccent=R.color.colorAccentGreen;
                colorPrimaryDark = R.color.dark_green;
                break;
            case R.id.button_brown:
                newTheme = R.style.brown;
                newAppBarColor = R.color.brown;
                colorAccent=R.color.colorAccentBrown;
                colorPrimaryDark = R.color.dark_brown;

                break;
            case R.id.button_yellow:
                newTheme = R.style.yellow;
                newAppBarColor = R.color.yellow;
                colorAccent=R.color.colorAccentYellow;
                colorPrimaryDark = R.color.dark_yellow;

                break;
            case R.id.button_grey:
                newTheme = R.style.grey;
                newAppBarColor = R.color.grey;
                colorAccent=R.color.colorAccentGrey;
                colorPrimaryDark = R.color.dark_grey;

                break;
            case R.id.button_red:
                newTheme = R.style.red;
                newAppBarColor = R.color.red;
                colorAccent=R.color.colorAccentRed;
                colorPrimaryDark = R.color.dark_red;

                break;
            default:
                Toast.makeText(this, "Invalid selection", Toast.LENGTH_LONG).show();
        }

        // Zero means no button id matched. The toast has already been shown, and nothing is
        // applied or saved.
        if (newAppBarColor != 0) {
            toolbar.setBackgroundResource(newAppBarColor);

            // setStatusBarColor exists only from API 21, so older devices keep their current
            // status bar colour.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(this.colorPrimaryDark));
            }
            // setTheme does not restyle views that are already inflated. That is why the toolbar
            // and status bar are recoloured by hand above, while the stored THEME takes full
            // effect when MainActivity.checkCustomizations runs on the next creation.
            setTheme(newTheme);
            MainActivity.colorPrimary=newAppBarColor;
            MainActivity.THEME=newTheme;
            MainActivity.colorPrimaryDark=this.colorPrimaryDark;
            MainActivity.colorAccent=this.colorAccent;
            // commit writes synchronously. The four keys are the ones
            // MainActivity.checkCustomizations reads back, with the orange set as its default.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(this.getResources().getString(R.string.THEME_KEY),newTheme).putInt(this.getResources().getString(R.string.PRIMARY_COLOR_KEY),newAppBarColor).putInt(this.getResources().getString(R.string.DARK_PRIMARY_COLOR),colorPrimaryDark).putInt(this.getResources().getString(R.string.ACCENT_COLOR),colorAccent).commit();

        }
    }


    /**
     * With no registered mail saved (read as the "INVALID" default), registration comes first.
     * Otherwise, a set userInfoRotation reopens the user-info fragment by copying userSelected
     * into MailSentLoader.user1. The flag is then cleared, so the next creation shows the
     * missed-calls list.
     */
    @Override
    public Fragment chooseFragment(Bundle savedInstanceState) {
        Fragment fragment=null;
        String loguser=PreferenceManager.getDefaultSharedPreferences(this).getString(this.getResources().getString(R.string.REGISTERED_USER_MAIL),"INVALID");
        if(loguser.equals("INVALID"))
            fragment = new RegistrationFragment();
        else if(userInfoRotation) {
            MailSentLoader.user1 = userSelected;
            fragment = new UserInfoFragment();
            userInfoRotation=false;

        }
            else {
                fragment = new MissedCallsFragment();
            }


        return fragment;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The ACTIVITY_DEAD flag is true after onPause and false after onResume.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(this.getResources().getString(R.string.ACTIVITY_DEAD),true).commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(this.getResources().getString(R.string.ACTIVITY_DEAD),false).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // When a search was running before recreation, this expands the search action and restores
        // the saved key with submit set to false, so no new query is fired.
        if (rotationFlag&&searchStarted) {
            MenuItem searchItem = menu.findItem(R.id.search);
            MenuItemCompat.expandActionView(searchItem);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setIconifiedByDefault(false);
            searchView.onActionViewExpanded();
            searchView.setQuery(searchkey, false);
        }
       else if(rotationFlag&&nav_View_opened)
        {
            // Clears rotationFlag and calls d on the drawer layout with Gravity.START. It then
            // asks the fragment in fragment_holder to reapply its navigation view settings, and
            // the cast requires that fragment to be a MissedCallsFragment.
            DrawerLayout mDrawerlayout = (DrawerLayout) findViewById(R.id.drawerLayout);
            rotationFlag=false;
            mDrawerlayout.d(Gravity.START);
            MissedCallsFragment missedCallsFragment=(MissedCallsFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
            missedCallsFragment.navViewSettings();
        }
        else {
            // With no restore pending, both flags are reset so a later menu rebuild does not
            // reopen search.
            rotationFlag=false;
            searchStarted=false;
        }
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys match the ones written in onSaveInstanceState. A missing string comes back
        // null and a missing boolean comes back false.
        myUserName=savedInstanceState.getString("username");
        myMailId=savedInstanceState.getString("mailId");
        userSelected=savedInstanceState.getString("userSelected");
        selectedNumber=savedInstanceState.getString("selectedNumber");
        searchkey=savedInstanceState.getString("searchKey");
        searchStarted=savedInstanceState.getBoolean("isSearchStarted");
        nav_View_opened=savedInstanceState.getBoolean("isNavigationOpen");
        // Tells onCreateOptionsMenu that this instance was rebuilt from saved state.
        rotationFlag=true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("username", myUserName);
        outState.putString("mailId", myMailId);
        outState.putString("userSelected",userSelected);
        outState.putString("selectedNumber",selectedNumber);
        outState.putString("searchKey",searchkey);
        outState.putBoolean("isSearchStarted",searchStarted);
        outState.putBoolean("isNavigationOpen",nav_View_opened);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the theme screen, with its toolbar coloured from MainActivity.colorPrimary and installed
 * as the activity's support action bar. Selecting any options item writes the current
 * MainActivity.THEME and colorPrimary into default shared preferences under "theme" and
 * "colorPrimary". It then hands a new MissedCallsFragment to the support fragment manager.
 */
package com.ralrolin.hp1.lockerphone;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ac;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class ThemeFragment extends Fragment {

    ac parent;
    Toolbar tb;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parent=(ac)activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.theme_frag, null);
        setHasOptionsMenu(true);
        tb= (Toolbar) view.findViewById(R.id.toolbar_layout);
        // colorPrimary is used as a resource id; the 0 left by RegistrationFragment's
        // clearCustomisations removes the background instead.
        tb.setBackgroundResource(MainActivity.colorPrimary);
        parent.setSupportActionBar(tb);
        parent.getSupportActionBar().b(true);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null for an id not in the menu, so both items must exist in the
        // inflated menu or this throws.
        menu.findItem(R.id.clear_all).setVisible(false);
        menu.findItem(R.id.send_mail).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every item, whatever its id, saves both values with two separate commits and then leaves the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PreferenceManager.getDefaultSharedPreferences(parent).edit()
                .putInt("theme", MainActivity.THEME).commit();
        PreferenceManager.getDefaultSharedPreferences(parent).edit()
                .putInt("colorPrimary", MainActivity.colorPrimary)
                .commit();
        parent.getSupportFragmentManager()
                .a()
                .a(R.id.fragment_holder, new MissedCallsFragment())
                .a();
        return true;
    }
}

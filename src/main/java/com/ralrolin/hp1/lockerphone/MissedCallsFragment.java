/*
 * Shows the logged missed calls in a list fed by a loader, and hosts the drawer, status button and
 * search box around that list. onAttach keeps the activity and a preferences editor. onCreateView
 * builds and wires the views. onResume starts the loader, and onLoadFinished turns its cursor into
 * Userobjects rows for a RecycleAdapter. Three drawer choices only raise the refer, changeTheme or
 * signOut flags, and onDrawerClosed acts on them afterwards. Search state sits in FragmentChooser
 * statics so it outlives pause and rotation, and query text reaches the loader through
 * MailSentLoader.search_key before each restart.
 */
package com.ralrolin.hp1.lockerphone;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ab;
import android.support.v7.app.ac;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the raw LoaderCallbacks type, so the framework delivers results to the Object
 * overload of onLoadFinished, which forwards them to the Cursor overload.
 */
public class MissedCallsFragment extends Fragment implements android.support.v4.app.LoaderManager.LoaderCallbacks {
    DrawerLayout drawerLayout;
    FloatingActionButton fab;
    Toolbar tb;
    TextView empty_recycler;
    RecyclerView rv;
    /**
     * Editor on the default shared preferences, taken in onAttach. The status button commits
     * NOTIFICATION_STATUS through it, and sign-out clears every key through it.
     */
    SharedPreferences.Editor editor;
    CollapsingToolbarLayout collapse_layout;
    NavigationView nav_View;
    RecycleAdapter adapter;
    /**
     * Single loader id used by every initLoader, restartLoader and destroyLoader call here, and
     * the only id onCreateLoader answers.
     */
    public static final int MAIL_SENT_LOADER = 0;
    ActionBarDrawerToggle toggler;
    /**
     * parentA and alternateParent hold the same activity; alternateParent is that activity cast to
     * ac in onAttach.
     */
    Activity parentA;
    ac alternateParent;
    /**
     * True while the search box is open; the home button checks it to choose between ending the
     * search and calling the drawer.
     */
    boolean search_started = false;
    FrameLayout fl;
    SearchView searchView;
    /**
     * Set in onPause. The next onQueryTextChange still stores the key, but skips the loader
     * restart and clears this flag.
     */
    boolean item_found;
    /**
     * Raised by drawer menu items and reset in onDrawerClosed; each close acts on at most one,
     * checked in the order refer, changeTheme, signOut.
     */
    boolean refer, changeTheme, signOut;

    /**
     * true shows the "available" look on the fab; false shows the "do not disturb" one. The first
     * menu title follows the stored receive-mails setting, which its item reads back.
     */
    final void changeBg(boolean status) {
        if (status) {
            fab.setImageResource(android.R.drawable.presence_online);
        } else {
            fab.setImageResource(android.R.drawable.presence_busy);
        }
        // Refreshes the drawer's first title whenever the icon changes, so it needs nav_View and
        // parentA already set.
        navViewSettings();
        // MainActivity.colorAccent holds a colour resource id; setCustomBackground gives it a
        // default before the first call from there.
        ColorStateList color = ColorStateList.valueOf(alternateParent.getResources().getColor(MainActivity.colorAccent));
        fab.setBackgroundTintList(color);
    }

    /**
     * Passed to MailerThread for clear-all. Its arguments are ignored, and it restarts and
     * force-loads the loader so the list reloads after the operation.
     */
    RetrievalAfterStorage retrievalAfterStorage = new RetrievalAfterStorage() {
        @Override
        public void retrieveNow(String mail, boolean isNetwork) {
            alternateParent.getSupportLoaderManager().restartLoader(MAIL_SENT_LOADER, null, MissedCallsFragment.this).forceLoad();
        }
    };
    /**
     * The clicked item's text is not used; every row click passes a new UserInfoFragment with
     * R.id.fragment_holder to the support fragment manager.
     */
    HandleItemClick handleItemClick = new HandleItemClick() {
        @Override
        public void handlesItemClicks(String item_clicked) {
            alternateParent.getSupportFragmentManager().a().a(R.id.fragment_holder, new UserInfoFragment()).a();
        }
    };

    /**
     * Builds a plain-text share intent holding the store link, then opens a chooser only if some
     * activity can handle it. Otherwise it shows a dialog saying no app can complete the action.
     */
    final void referToContacts() {
        Intent share_Link = new Intent(Intent.ACTION_SEND);
        URL url;
        try {
            url = new URL("https://play.google.com/store/apps/details?id=com.ralrolin.hp1.lockerphone");
            share_Link.setType("text/plain");
            share_Link.putExtra(Intent.EXTRA_TEXT,
                    "Checkout this app " + url + " from playStore if your phone is in locker or to get your missed calls as mails");
            List<ResolveInfo> availableApps = alternateParent.getPackageManager().queryIntentActivities(share_Link,
                    PackageManager.MATCH_DEFAULT_ONLY);
            // Starting an intent that nothing resolves would throw ActivityNotFoundException, so
            // the matching activities are counted first.
            if (availableApps.size() > 0) {
                startActivity(Intent.createChooser(share_Link, "Refer Via.."));
            } else {
                android.support.v7.app.ab builder = new ab(new ContextThemeWrapper(parentA, R.style.AlertDialog1));
                builder.a("Attention").b("You don't have any apps installed to complete this action")
                        .a("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }).c();
            }

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns true whenever an active network exists, whether or not it is connected yet; a null
     * active network means false.
     */
    public boolean checkConnection() {
        ConnectivityManager cmg = (ConnectivityManager) parentA.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwk = cmg.getActiveNetworkInfo();
        if (nwk == null)
            return false;
        return true;
    }

    /**
     * Paints the toolbar, the main_mask frame and the collapsing layout with the stored primary
     * colour resource, then sets the status icon from the stored flag.
     */
    private void setCustomBackground(Toolbar tool, FrameLayout fl, CollapsingToolbarLayout collapse) {
        int currentColor = MainActivity.colorPrimary;
        // A value of 0 means no colour has been chosen yet. Primary and accent then both fall back
        // to R.color.colorPrimary, so the button tint matches the bars.
        if (currentColor == 0) {
            MainActivity.colorPrimary = R.color.colorPrimary;
            MainActivity.colorAccent = MainActivity.colorPrimary;
            currentColor = MainActivity.colorPrimary;
        }
        tool.setBackgroundResource(currentColor);
        fl.setBackgroundResource(currentColor);
        collapse.setBackgroundResource(currentColor);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(parentA);
        // The fab icon follows the stored authenticate flag, which is false when it has not been
        // set.
        changeBg(sharedPref.getBoolean(getResources().getString(R.string.NOTIFICATION_STATUS), false));
    }

    /**
     * Asks for confirmation before signing out. Both buttons close the dialog and restore sensor
     * orientation.
     */
    final void signOutUser() {
        // keep the orientation fixed while the dialog is shown
        alternateParent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        android.support.v7.app.ab alertDialogBuilder = new android.support.v7.app.ab(
                new ContextThemeWrapper(alternateParent, R.style.AlertDialog1));
        alertDialogBuilder.a("Confirm signout").b("Do you really want to Signout??").a(false).b("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        di.cancel();
                        alternateParent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }).a("Signout", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                dialog.cancel();
                // Signing out puts back the default theme and status bar colour, wipes the stored
                // preferences, then passes a RegistrationFragment to the fragment manager.
                alternateParent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                parentA.setTheme(R.style.AppTheme);
                // Window.setStatusBarColor exists only from API 21, so older devices keep their
                // bar colour.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = parentA.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                }
                // clear() removes every key in the default preferences, including
                // NOTIFICATION_STATUS and PREF_SWITCH; commit writes synchronously before the
                // fragment change.
                editor.clear().commit();
                alternateParent.getSupportFragmentManager().a().a(R.id.fragment_holder, new RegistrationFragment()).a();
            }
        }).c();
    }

    /**
     * Ends a search by collapsing the view, making the title visible again and bringing back the
     * drawer icon.
     */
    public void changeSearchView() {
        searchView.onActionViewCollapsed();
        collapse_layout.setCollapsedTitleTextColor(Color.WHITE);
        toggler.setDrawerIndicatorEnabled(true);
        search_started = false;
        // Destroying before initLoader forces a new loader instance rather than reusing the old
        // one; forceLoad then starts it.
        alternateParent.getSupportLoaderManager().destroyLoader(MAIL_SENT_LOADER);
        alternateParent.getSupportLoaderManager().initLoader(MAIL_SENT_LOADER, null, this).forceLoad();
    }

    /**
     * The framework re-creates fragments through this no-argument constructor.
     */
    public MissedCallsFragment() {
    }
    /**
     * Sets the first drawer title from PREF_SWITCH. The key counts as true when absent, so a fresh
     * install shows the "off" title, which the receive_mails handler reads as "currently on".
     */
    public void navViewSettings(){
        SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(parentA);
        if(pref.getBoolean(getResources().getString(R.string.PREF_SWITCH), true))
            nav_View.getMenu().getItem(0).setTitle(R.string.settings_notifications_off);
        else
            nav_View.getMenu().getItem(0).setTitle(R.string.settings_notifications_on);
    }

    /**
     * Only MAIL_SENT_LOADER yields a MailSentLoader; any other id returns null.
     */
    @Override
    public android.support.v4.content.Loader onCreateLoader(int id, Bundle args) {
        android.support.v4.content.Loader loader = null;
        switch (id) {
            case MAIL_SENT_LOADER:
                loader = new MailSentLoader(parentA);
                break;
        }
        return loader;
    }

    /**
     * Runs before onCreateView, so parentA, alternateParent and editor are set before any view
     * code uses them. The cast throws ClassCastException if the host activity is not an ac.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        editor = sharedPref.edit();
        parentA = activity;
        alternateParent = (ac) parentA;
    }

    /**
     * Inflates the layout and keeps its views in fields, sizes the app bar, and wires the status
     * button, drawer toggle and drawer menu. It ends by installing the toolbar and painting
     * colours, which must come last because changeBg needs fab and nav_View.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflate = inflater;
        View v = inflate.inflate(R.layout.missed_calls_layout, null);
        tb = (Toolbar) v.findViewById(R.id.toolbar);
        fl = (FrameLayout) v.findViewById(R.id.main_mask);
        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.e(Gravity.START);
            }
        });
        collapse_layout = (CollapsingToolbarLayout) v.findViewById(R.id.collapsing_toolbar);
        empty_recycler = (TextView) v.findViewById(R.id.empty_recycler);
        empty_recycler.setVisibility(View.GONE);
        drawerLayout = (DrawerLayout) v.findViewById(R.id.drawerLayout);
        collapse_layout.setTitle(getResources().getString(R.string.app_name));
        collapse_layout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        AppBarLayout app_bar = (AppBarLayout) v.findViewById(R.id.app_bar);
        DisplayMetrics metrics = new DisplayMetrics();
        parentA.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The app bar takes the full width and a third of the height; a 1080 by 1920 display gives
        // a 1080 by 640 pixel bar.
        app_bar.setLayoutParams(new CoordinatorLayout.LayoutParams(width, height / 3));
        fab = (FloatingActionButton) v.findViewById(R.id.fab);
        // Without this the fragment's onPrepareOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
        // Toggles NOTIFICATION_STATUS, which counts as false when absent. Turning it off is always
        // allowed; turning it on first needs checkConnection.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(parentA);
                if (pref.getBoolean(getResources().getString(R.string.NOTIFICATION_STATUS), false) == true) {
                    editor.putBoolean(getResources().getString(R.string.NOTIFICATION_STATUS), false).commit();
                    changeBg(false);
                    Toast.makeText(alternateParent, "Status:Do not disturb", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkConnection()) {
                        editor.putBoolean(getResources().getString(R.string.NOTIFICATION_STATUS), true).commit();
                        changeBg(true);
                        Toast.makeText(alternateParent, "Status:Available", Toast.LENGTH_SHORT).show();
                    } else {
                        // Orientation stays fixed while the warning is up and is released by the
                        // OK button; the dialog never changes the stored flag.
                        alternateParent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                        ab builder = new ab(new ContextThemeWrapper(alternateParent, R.style.AlertDialog1));
                        builder.a("Warning!!!").a(false).b("Please enable internet and retry").a("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog.cancel();
                                alternateParent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }
                        }).c();
                    }
                }
            }
        });
        nav_View = (NavigationView) v.findViewById(R.id.nav_View);
        // When f(START) is true on opening, the toggle sets FragmentChooser.nav_View_opened and
        // installs a touch listener that consumes every touch on the drawer layout, calling i with
        // the drawer view.
        toggler = new ActionBarDrawerToggle(parentA, drawerLayout, tb, R.string.Open, R.string.Close) {
            @Override
            public void onDrawerOpened(final View drawerView) {
                super.onDrawerOpened(drawerView);
                if (drawerLayout.f(Gravity.START)) {
                    FragmentChooser.nav_View_opened = true;
                    drawerLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            drawerLayout.i(drawerView);
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                FragmentChooser.nav_View_opened = false;
                drawerLayout.setOnTouchListener(null);
                // Invalidating the menu makes onPrepareOptionsMenu run again, which fetches the
                // search view anew.
                alternateParent.invalidateOptionsMenu();
                // Deferred drawer actions run only here, so their dialog or fragment change starts
                // after the drawer has closed.
                if (refer) {
                    refer = false;
                    referToContacts();
                } else if (changeTheme) {
                    changeTheme = false;
                    alternateParent.getSupportFragmentManager().a().a(R.id.fragment_holder, new ThemeFragment()).a();
                } else if (signOut) {
                    signOut = false;
                    signOutUser();
                }
            }
        };
        // The toolbar navigation listener, which handles the navigation button while the drawer
        // indicator is off, installs a touch listener calling e(START) when f(START) is true.
        toggler.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.f(Gravity.START)) {
                    drawerLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            drawerLayout.e(Gravity.START);
                            return true;
                        }
                    });
                }

            }
        });
        // receive_mails flips its own title and stores the new state at once; the other three
        // items call e(START), raise a flag for onDrawerClosed and return true.
        nav_View.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.receive_mails:
                        boolean status = true;
                        // A title equal to settings_notifications_off means mails are on, so this
                        // choice stores false and switches the title to the "on" text.
                        if (item.getTitle().equals(getResources().getString(R.string.settings_notifications_off))) {
                            status = false;
                            item.setTitle(getResources().getString(R.string.settings_notifications_on));
                        } else {
                            item.setTitle(getResources().getString(R.string.settings_notifications_off));
                        }
                        drawerLayout.e(Gravity.START);
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(parentA);
                        // This local editor hides the field, but it writes to the same default
                        // preferences.
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean(getResources().getString(R.string.PREF_SWITCH), status).commit();
                        // Breaking out returns false, so NavigationView does not show
                        // receive_mails as the selected item.
                        break;
                    case R.id.change_theme:
                        drawerLayout.e(Gravity.START);
                        changeTheme = true;
                        return true;
                    case R.id.refer_us:
                        refer = true;
                        drawerLayout.e(Gravity.START);
                        return true;
                    case R.id.signout:
                        signOut = true;
                        drawerLayout.e(Gravity.START);
                        return true;
                }
                return false;
            }
        });
        drawerLayout.setDrawerListener(toggler);
        // syncState is posted so it runs after the drawer layout is attached and laid out.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                toggler.syncState();
            }
        });
        rv = (RecyclerView) v.findViewById(R.id.rv_mails);
        ArrayList<Userobjects> users_list = new ArrayList<Userobjects>();
        alternateParent.setSupportActionBar(tb);
        alternateParent.getSupportActionBar().a(true);
        setCustomBackground(tb, fl, collapse_layout);
        return v;
    }

    /**
     * Receives the raw result and passes it on as a Cursor.
     */
    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object oc) {
        onLoadFinished(loader, (Cursor) oc);
    }

    /**
     * A null cursor shows an error toast and leaves the current list and adapter as they were.
     */
    public void onLoadFinished(android.support.v4.content.Loader loader, Cursor cr) {
        if (cr == null) {
            Toast.makeText(parentA, "unable to fetch data,try after sometime", Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<Userobjects> users_list = new ArrayList<Userobjects>();
        // An empty cursor shows the empty message and hides the list, but still falls through to
        // set an adapter with an empty list.
        if (cr.getCount() == 0) {
            empty_recycler.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty_recycler.setVisibility(View.GONE);
            int i = 0;
            // Walks from the last row back to the first, so rows appear in reverse cursor order; a
            // three-row cursor gives list order 3, 2, 1.
            cr.moveToLast();
            while (!cr.isBeforeFirst()) {
                Userobjects users_obj = new Userobjects();
                users_obj.setUsername(cr.getString(cr.getColumnIndex(alternateParent.getResources().getString(R.string.CALLER_NAME_COLUMN))));
                users_obj.setUsernumber(cr.getString(cr.getColumnIndex(alternateParent.getResources().getString(R.string.MOBILE_NUM_COLUMN))));
                users_obj.setCalleddate(cr.getString(cr.getColumnIndex(alternateParent.getResources().getString(R.string.MAILED_DATE_COLUMN))));
                users_obj.setCalledtime(cr.getString(cr.getColumnIndex(alternateParent.getResources().getString(R.string.MAILED_TIME_COLUMN))));
                // i always equals the list size before the add, so the placeholder is replaced by
                // users_obj at once.
                users_list.add(new Userobjects());
                users_list.set(i, users_obj);
                i++;
                cr.moveToPrevious();
            }
        }
        // A new adapter and layout manager are set on each load, carrying handleItemClick for row
        // clicks.
        adapter = new RecycleAdapter(alternateParent, users_list, handleItemClick, true);
        LinearLayoutManager llm = new LinearLayoutManager(alternateParent);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
    }

    /**
     * Holds one row's caller name, number, date and time, read from the cursor columns named by
     * string resources.
     */
    class Userobjects {
        private String username, usernumber, calleddate, calledtime;

        public String getCalleddate() {
            return calleddate;
        }

        public String getCalledtime() {
            return calledtime;
        }

        public String getUsername() {
            return username;
        }

        public String getUsernumber() {
            return usernumber;
        }

        public void setCalleddate(String calleddate) {
            this.calleddate = calleddate;
        }

        public void setCalledtime(String calledtime) {
            this.calledtime = calledtime;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUsernumber(String usernumber) {
            this.usernumber = usernumber;
        }

    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader cursorLoader) {
        cursorLoader.reset();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // Runs MailerThread with OPERATION_CLEAR; retrievalAfterStorage then restarts the
            // loader so the list shows the result.
            case R.id.clear_all:
                new MailerThread(parentA, retrievalAfterStorage).execute(getResources().getString(R.string.OPERATION_CLEAR));

                return true;
            case android.R.id.home:
                // Both flags set means a search was carried over rotation; the home press drops
                // the saved key and both flags so it is not restored again.
                if (FragmentChooser.rotationFlag && FragmentChooser.searchStarted) {
                    FragmentChooser.searchkey = "";
                    FragmentChooser.rotationFlag = false;
                    FragmentChooser.searchStarted = false;
                }
                // In search mode home ends the search; otherwise it calls d(START) on the drawer
                // and refreshes the first drawer title.
                if (search_started) {
                    changeSearchView();
                } else {
                    drawerLayout.d(Gravity.START);
                    navViewSettings();
                }
                return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // If a search is open it is recorded in FragmentChooser.searchStarted and the view is
        // collapsed. item_found keeps the next text change from reloading.
        if (search_started) {
            FragmentChooser.searchStarted = true;
            item_found = true;
            searchView.onActionViewCollapsed();
            collapse_layout.setCollapsedTitleTextColor(Color.WHITE);
            search_started = false;
        }
    }

    /**
     * Runs each time the menu is prepared, including after invalidateOptionsMenu, so the search
     * view and its listeners are fetched and set again every time.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // A set rotationFlag puts the toolbar back into search mode, with a back arrow, no drawer
        // icon and a transparent collapsed title.
        if (FragmentChooser.rotationFlag == true) {
            search_started = true;
            toggler.setDrawerIndicatorEnabled(false);
            toggler.setHomeAsUpIndicator(R.drawable.goback);
            collapse_layout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        }
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_started = true;
                searchView.onActionViewExpanded();
                toggler.setDrawerIndicatorEnabled(false);
                toggler.setHomeAsUpIndicator(R.drawable.goback);
                collapse_layout.setCollapsedTitleTextColor(Color.TRANSPARENT);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves submit handling to SearchView itself.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The key is stored before the restart, so the fresh load starts with the new
                // text.
                MailSentLoader.search_key = newText;
                if (item_found == false) {
                    alternateParent.getSupportLoaderManager().restartLoader(MAIL_SENT_LOADER, null, MissedCallsFragment.this).forceLoad();
                }
                item_found = false;
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the stored mail_count to 0 and cancels every notification this app has posted,
        // since the list is now on screen.
        PreferenceManager.getDefaultSharedPreferences(alternateParent)
                .edit().putInt("mail_count", 0).commit();
       NotificationManager nf_manager=(NotificationManager)alternateParent.getSystemService(Context.NOTIFICATION_SERVICE);
        nf_manager.cancelAll();

        // After a rotation with an open search, the saved key goes back to the loader before it
        // starts.
        if (FragmentChooser.rotationFlag == true && FragmentChooser.searchStarted) {
            MailSentLoader.search_key = FragmentChooser.searchkey;
        }
        // forceLoad makes the load run even when initLoader hands back an existing loader.
        alternateParent.getSupportLoaderManager().initLoader(MAIL_SENT_LOADER, null, this).forceLoad();

    }
}

// This is fragment which displays the missed calls list (mails list) details and also navigates to other settings of the application

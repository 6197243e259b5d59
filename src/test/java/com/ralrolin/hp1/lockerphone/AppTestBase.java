/*
 * Gives each Robolectric test a fresh start and a small driver for the app. newProcess() clears
 * the app's static fields, the test seeds preferences or calls, launch() starts FragmentChooser,
 * and every action ends in idle(). Checks on data loaded off the main thread go through waitUntil.
 * Seeding belongs before launch(), since a mail stored by registered() decides whether the list or
 * the registration form shows.
 */
package com.ralrolin.hp1.lockerphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Launches the app as a user does, and waits for the work it does off the main thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Set by launch() and replaced by rotate(); after a rotation a test must read activity again
     * rather than keep the earlier instance.
     */
    ActivityController<FragmentChooser> controller;
    FragmentChooser activity;

    @Before
    public void newProcess() {
        // Robolectric keeps statics from one test to the next; a new process starts without them.
        Dbthread.dbThreadObject = null;
        FragmentChooser.nav_View_opened = FragmentChooser.rotationFlag = FragmentChooser.searchStarted = FragmentChooser.userInfoRotation = false;
        FragmentChooser.myMailId = FragmentChooser.myUserName = FragmentChooser.userSelected = FragmentChooser.searchkey = FragmentChooser.selectedNumber = null;
        // A non-null user1 makes MailSentLoader load that caller's rows instead of a search, so a
        // value left here would change what the next test's list shows.
        MailSentLoader.user1 = MailSentLoader.number1 = MailSentLoader.search_key = null;
        MainActivity.colorPrimary = MainActivity.colorPrimaryDark = MainActivity.colorAccent = MainActivity.THEME = 0;
        RegistrationFragment.usedId = null;
    }

    String string(int id) {
        return context.getString(id);
    }

    void registered() {
        // commit() writes before it returns, so the address is stored by the time launch()
        // follows.
        prefs.edit().putString(string(R.string.REGISTERED_USER_MAIL), "alice@example.com").commit();
    }

    /** Stores missed calls as name, number, date, time, oldest first. */
    void calls(String... fields) {
        // Takes four fields per call: eight fields store two calls (i = 0 and i = 4), and a count
        // that is not a multiple of four fails with an index error on the last group.
        for (int i = 0; i < fields.length; i += 4)
            Dbthread.getDbThreadObject(context).insert_details(fields[i], fields[i + 1], fields[i + 2], fields[i + 3]);
    }

    void launch() {
        controller = Robolectric.buildActivity(FragmentChooser.class).setup();
        activity = controller.get();
        idle();
    }

    void rotate() {
        controller.recreate();
        activity = controller.get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each pass idles the looper, checks the condition, then sleeps 10 ms of real time so
        // background threads can progress; after 10 s of wall time the assertion fails with "timed
        // out".
        for (idle(); !condition.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    void drawerItem(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_View);
        // Clicks the row whose menu item has the id, taking child i as row i; an id with no row
        // clicks nothing and only idles.
        for (int i = 0; i < nav.getCount(); i++)
            if (nav.getMenu().getItem(i).getItemId() == id)
                nav.performItemClick(nav.getChildAt(i), i, id);
        idle();
    }

    boolean shown(int id) {
        View view = activity.findViewById(id);
        // isShown() needs every ancestor visible too, so a view on a hidden screen counts as not
        // shown, as does an id missing from the layout.
        return view != null && view.isShown();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows that the list shows, each as "name number date time". */
    List<String> rows(int listId) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        // Empty instead of an error while the list is missing, hidden or has no adapter yet, which
        // lets waitUntil keep polling during loading.
        if (list == null || !list.isShown() || list.getAdapter() == null)
            return rows;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.cardname_view)).getText() + " " + ((TextView) row.findViewById(R.id.cardnumber_view)).getText()
                    + " " + ((TextView) row.findViewById(R.id.carddate_view)).getText() + " " + ((TextView) row.findViewById(R.id.cardtime_view)).getText());
        }
        return rows;
    }
}

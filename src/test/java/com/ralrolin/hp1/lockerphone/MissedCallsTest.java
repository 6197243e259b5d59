/*
 * Checks the missed-call screens through the UI, starting each test registered with five stored
 * calls: two from Anand on one number, one from Jan and two "Unknown number" calls on different
 * numbers. Tests compare rows() with the constants, which use the "name number date time" form
 * rows() builds, across the list, search, the one-caller screen opened by tapping a row, deleting,
 * clearing and rotation.
 */
package com.ralrolin.hp1.lockerphone;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

/** The list of missed calls: listing, search, one caller, deleting and clearing. */
public class MissedCallsTest extends AppTestBase {
    /**
     * Numbered in storage order; the list shows them newest first, so position 0 is UNKNOWN4 and
     * position 1 is ANAND2, which the tapRow calls below rely on.
     */
    static final String ANAND1 = "Anand 9000000001 01-12-2026 10:00", JAN = "Jan 9000000002 02-12-2026 11:00",
            UNKNOWN3 = "Unknown number 9000000003 03-12-2026 12:00", ANAND2 = "Anand 9000000001 04-12-2026 13:00",
            UNKNOWN4 = "Unknown number 9000000004 05-12-2026 14:00";

    @Before
    public void storedCalls() {
        registered();
        calls("Anand", "9000000001", "01-12-2026", "10:00", "Jan", "9000000002", "02-12-2026", "11:00",
                "Unknown number", "9000000003", "03-12-2026", "12:00", "Anand", "9000000001", "04-12-2026", "13:00",
                "Unknown number", "9000000004", "05-12-2026", "14:00");
    }

    SearchView searchView() {
        return (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
    }

    void startSearch() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        idle();
    }

    /**
     * position is a child index among the laid-out rows, not an adapter position; after scrolling,
     * the caller subtracts the first visible position.
     */
    void tapRow(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_mails);
        list.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void listShowsStoredCallsNewestFirstAndMarksThemSeen() throws Exception {
        // A pending count and a posted notification give the test something to see reset once the
        // list has opened.
        prefs.edit().putInt("mail_count", 3).commit();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        notifications.notify(1, new Notification());
        launch();
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        assertEquals(asList(UNKNOWN4, ANAND2, UNKNOWN3, JAN, ANAND1), rows(R.id.rv_mails));
        assertFalse(shown(R.id.empty_recycler));
        assertEquals(0, prefs.getInt("mail_count", -1));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void emptyTableShowsNoContent() throws Exception {
        Dbthread.getDbThreadObject(context).clear_details();
        launch();
        waitUntil(() -> shown(R.id.empty_recycler));
        assertEquals(string(R.string.no_content), text(R.id.empty_recycler));
        assertEquals(Collections.emptyList(), rows(R.id.rv_mails));
    }

    @Test
    public void searchFiltersByPartOfTheNameAndLeavingShowsAll() throws Exception {
        launch();
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        startSearch();
        // "an" occurs in "Anand" and "Jan" but not in "Unknown number", so three of the five rows
        // stay, still newest first.
        searchView().setQuery("an", false);
        waitUntil(() -> rows(R.id.rv_mails).size() == 3);
        assertEquals(asList(ANAND2, JAN, ANAND1), rows(R.id.rv_mails));
        searchView().setQuery("zz", false);
        waitUntil(() -> shown(R.id.empty_recycler));
        // Leaving search brings back all five rows and collapses the search view again.
        menu(android.R.id.home);
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        assertTrue(searchView().isIconified());
    }

    @Test
    public void tappingACallerOpensTheirCallsAndHomeGoesBack() throws Exception {
        launch();
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        tapRow(1);
        // Row 1 is ANAND2, so the caller screen lists both Anand calls, newest first, and takes
        // Anand as its title.
        waitUntil(() -> rows(R.id.single_user_details).size() == 2);
        assertEquals(asList(ANAND2, ANAND1), rows(R.id.single_user_details));
        assertEquals("Anand", ((Toolbar) activity.findViewById(R.id.toolbar_layout)).getTitle().toString());
        menu(android.R.id.home);
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        // "Unknown number" rows are matched by the tapped number, not by the shared name.
        tapRow(0);
        waitUntil(() -> rows(R.id.single_user_details).size() == 1);
        assertEquals(asList(UNKNOWN4), rows(R.id.single_user_details));
    }

    @Test
    public void deletingACallersCallsEmptiesTheirScreenThenGoesBack() throws Exception {
        launch();
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        tapRow(1);
        waitUntil(() -> rows(R.id.single_user_details).size() == 2);
        // On the caller screen send_mail first deletes that caller's calls and leaves the empty
        // view; pressed again it returns to the list, now 5 - 2 = 3 rows.
        menu(R.id.send_mail);
        waitUntil(() -> shown(R.id.missed_empty));
        assertEquals(string(R.string.no_content), text(R.id.missed_empty));
        menu(R.id.send_mail);
        waitUntil(() -> rows(R.id.rv_mails).size() == 3);
        assertEquals(asList(UNKNOWN4, UNKNOWN3, JAN), rows(R.id.rv_mails));
        // Turned once its calls are gone, the caller's screen loads empty and still goes back.
        RecyclerView list = activity.findViewById(R.id.rv_mails);
        // JAN is position 2 of the three rows; after scrolling to it, its child index is 2 minus
        // the first visible position, for example child 0 when the list starts at JAN.
        list.setSelection(2);
        idle();
        tapRow(2 - list.getFirstVisiblePosition());
        waitUntil(() -> rows(R.id.single_user_details).size() == 1);
        assertEquals(asList(JAN), rows(R.id.single_user_details));
        menu(R.id.send_mail);
        waitUntil(() -> shown(R.id.missed_empty));
        rotate();
        menu(R.id.send_mail);
        // Removing Jan as well leaves UNKNOWN4 and UNKNOWN3.
        waitUntil(() -> rows(R.id.rv_mails).size() == 2);
    }

    @Test
    public void clearAllEmptiesTheList() throws Exception {
        launch();
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        menu(R.id.clear_all);
        waitUntil(() -> shown(R.id.empty_recycler));
        // Reads the table through Dbthread, so the test checks the stored calls and not only the
        // empty screen.
        assertEquals(0, Dbthread.getDbThreadObject(context).retrieve_details().getCount());
    }

    @Test
    public void searchAndCallerScreenComeBackAfterRotation() throws Exception {
        launch();
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        startSearch();
        // The lowercase query is expected to match "Jan", leaving one row.
        searchView().setQuery("jan", false);
        waitUntil(() -> rows(R.id.rv_mails).size() == 1);
        rotate();
        waitUntil(() -> rows(R.id.rv_mails).size() == 1);
        // After rotation the query text, the open search view and the filtered list all have to
        // come back.
        assertEquals("jan", searchView().getQuery().toString());
        assertTrue(searchView().isShown());
        menu(android.R.id.home);
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        tapRow(1);
        waitUntil(() -> rows(R.id.single_user_details).size() == 2);
        // The caller screen also survives rotation with both Anand rows.
        rotate();
        waitUntil(() -> rows(R.id.single_user_details).size() == 2);
        menu(android.R.id.home);
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
        // Back on the list, a later rotation stays on the list.
        rotate();
        waitUntil(() -> rows(R.id.rv_mails).size() == 5);
    }
}

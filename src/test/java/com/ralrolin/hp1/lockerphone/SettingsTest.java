/*
 * Tests the list screen's controls for a registered user with one stored call: the fab that
 * switches the status, the home button that opens the drawer, and the drawer's receive-mails,
 * refer, theme and sign-out items. Results are read from the default preferences, the fab icon's
 * resource id, the drawer's first title, toasts and dialogs; dialog(title) fails unless the latest
 * dialog is showing with that title. The theme test ends by clearing statics with newProcess() and
 * launching again, as a restart would.
 */
package com.ralrolin.hp1.lockerphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The list's status button and its drawer: receive-mails switch, refer, theme and sign out. */
public class SettingsTest extends AppTestBase {
    @Before
    public void registeredWithACall() {
        registered();
        calls("Anand", "9000000001", "01-12-2026", "10:00");
    }

    boolean drawerOpen() {
        return ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).f(Gravity.START);
    }

    String firstDrawerTitle() {
        return ((NavigationView) activity.findViewById(R.id.nav_View)).getMenu().getItem(0).getTitle().toString();
    }

    int fabIcon() {
        // Compares icons by the resource the fab's drawable was created from, so the expected
        // values are android.R.drawable ids.
        return shadowOf(((ImageButton) activity.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId();
    }

    int color(int viewId) {
        // The cast needs the view's background to be a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(viewId).getBackground()).getColor();
    }

    AlertDialog dialog(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void fabSwitchesTheStatus() {
        launch();
        // With NOTIFICATION_STATUS unset, launch shows the busy icon; each fab click flips the
        // stored status, the icon and the toast.
        assertEquals(android.R.drawable.presence_busy, fabIcon());
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(prefs.getBoolean(string(R.string.NOTIFICATION_STATUS), false));
        assertEquals(android.R.drawable.presence_online, fabIcon());
        // Switching on also sets the drawer's first title to the turn-off text.
        assertEquals(string(R.string.settings_notifications_off), firstDrawerTitle());
        assertEquals("Status:Available", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertFalse(prefs.getBoolean(string(R.string.NOTIFICATION_STATUS), true));
        assertEquals(android.R.drawable.presence_busy, fabIcon());
        assertEquals("Status:Do not disturb", ShadowToast.getTextOfLatestToast());
        // The drawer's first title follows the receive-mails setting, not the status, so opened by
        // a swipe its item still turns mails off.
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).d(Gravity.START);
        assertEquals(string(R.string.settings_notifications_off), firstDrawerTitle());
        drawerItem(R.id.receive_mails);
        assertFalse(prefs.getBoolean(string(R.string.PREF_SWITCH), true));
    }

    @Test
    public void switchingOnWithoutANetworkWarnsAndStaysOff() {
        launch();
        // The network is removed only after launch, so it is the switch-on path that finds it
        // missing.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.fab).performClick();
        idle();
        AlertDialog warning = dialog("Warning!!!");
        // While the warning shows, the orientation is held with NOSENSOR; closing it with OK gives
        // SENSOR back and leaves the status off with the busy icon.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(warning.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        assertFalse(prefs.getBoolean(string(R.string.NOTIFICATION_STATUS), false));
        assertEquals(android.R.drawable.presence_busy, fabIcon());
    }

    @Test
    public void homeOpensTheDrawerWhoseFirstItemSwitchesReceivingMails() {
        launch();
        assertFalse(drawerOpen());
        menu(android.R.id.home);
        assertTrue(drawerOpen());
        assertEquals(string(R.string.settings_notifications_off), firstDrawerTitle());
        drawerItem(R.id.receive_mails);
        // Choosing the item closes the drawer and flips PREF_SWITCH, and the first title swaps
        // between the off and on texts; a second round flips both back.
        assertFalse(drawerOpen());
        assertFalse(prefs.getBoolean(string(R.string.PREF_SWITCH), true));
        assertEquals(string(R.string.settings_notifications_on), firstDrawerTitle());
        menu(android.R.id.home);
        drawerItem(R.id.receive_mails);
        assertTrue(prefs.getBoolean(string(R.string.PREF_SWITCH), false));
        assertEquals(string(R.string.settings_notifications_off), firstDrawerTitle());
    }

    @Test
    public void referOpensAChooserWithTheLinkOrSaysNoAppCan() {
        launch();
        menu(android.R.id.home);
        drawerItem(R.id.refer_us);
        // No app answers ACTION_SEND for text/plain yet, so refer shows an Attention dialog and
        // its OK starts nothing.
        dialog("Attention").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.sharer";
        sharer.activityInfo.name = "Share";
        // Registering one share activity for that intent makes refer start a chooser whose inner
        // intent carries text with the app's package id.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        menu(android.R.id.home);
        drawerItem(R.id.refer_us);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.ralrolin.hp1.lockerphone"));
    }

    @Test
    public void themeRecoloursAndIsAppliedAtTheNextLaunch() {
        launch();
        menu(android.R.id.home);
        drawerItem(R.id.change_theme);
        assertTrue(shown(R.id.button_green));
        activity.findViewById(R.id.button_green).performClick();
        // Tapping green recolours toolbar_layout at once and stores four resource ids, the style
        // and three colours, which the next launch reads.
        assertEquals(context.getColor(R.color.green), color(R.id.toolbar_layout));
        assertEquals(R.style.green, prefs.getInt(string(R.string.THEME_KEY), 0));
        assertEquals(R.color.green, prefs.getInt(string(R.string.PRIMARY_COLOR_KEY), 0));
        assertEquals(R.color.dark_green, prefs.getInt(string(R.string.DARK_PRIMARY_COLOR), 0));
        assertEquals(R.color.colorAccentGreen, prefs.getInt(string(R.string.ACCENT_COLOR), 0));
        menu(android.R.id.home);
        assertTrue(shown(R.id.rv_mails));

        controller.pause().stop().destroy();
        // newProcess() resets MainActivity's colour fields to 0, so the green toolbar and dark
        // green status bar after this launch come from what was stored, not from values kept in
        // memory.
        newProcess();
        launch();
        assertEquals(context.getColor(R.color.green), color(R.id.toolbar));
        assertEquals(context.getColor(R.color.dark_green), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void signOutAsksFirstThenClearsSettingsAndShowsRegistration() {
        // A stored status gives sign-out more than the mail to remove; after confirming, every
        // preference is gone.
        prefs.edit().putBoolean(string(R.string.NOTIFICATION_STATUS), true).commit();
        launch();
        menu(android.R.id.home);
        drawerItem(R.id.signout);
        // The negative button cancels: the mail stays stored and the list remains on screen.
        dialog("Confirm signout").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("alice@example.com", prefs.getString(string(R.string.REGISTERED_USER_MAIL), null));
        assertTrue(shown(R.id.rv_mails));

        menu(android.R.id.home);
        drawerItem(R.id.signout);
        dialog("Confirm signout").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(shown(R.id.username));
        assertFalse(shown(R.id.rv_mails));
    }

    @Test
    public void openDrawerComesBackAfterRotation() {
        launch();
        menu(android.R.id.home);
        assertTrue(drawerOpen());
        rotate();
        // An open drawer is expected open again after rotation, with its first title restored.
        assertTrue(drawerOpen());
        assertEquals(string(R.string.settings_notifications_off), firstDrawerTitle());
    }
}

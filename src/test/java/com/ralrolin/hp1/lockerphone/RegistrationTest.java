package com.ralrolin.hp1.lockerphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen and registration by a mailed code, with the mail going to GreenMail. */
public class RegistrationTest extends AppTestBase {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server with no
     * received mails.
     */
    final GreenMail mailServer = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));

    @Before
    public void startMailServer() {
        // Host and port match the ServerSetup above, and the password matches the one given to the
        // server's user by setUser below.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", "3025");
        System.setProperty("mail.smtp.password", "YOUR_SMTP_PASSWORD");
        mailServer.setUser("noreply@mailer.example", "noreply@mailer.example", "YOUR_SMTP_PASSWORD");
        mailServer.start();
    }

    @After
    public void stopMailServer() {
        mailServer.stop();
    }

    void save(String name, String mail) {
        ((EditText) activity.findViewById(R.id.username)).setText(name);
        ((EditText) activity.findViewById(R.id.mailId)).setText(mail);
        activity.findViewById(R.id.save_button).performClick();
        idle();
    }

    /** The code in the latest mail to that address, once the dialog asking for it shows. */
    String mailedCode(String address, int mails) throws Exception {
        // Waits until exactly mails messages have arrived and a dialog exists, then reads the last
        // of them: for mails = 2 that is index 1.
        waitUntil(() -> mailServer.getReceivedMessages().length == mails && ShadowAlertDialog.getLatestAlertDialog() != null);
        MimeMessage mail = mailServer.getReceivedMessages()[mails - 1];
        assertEquals(address, mail.getAllRecipients()[0].toString());
        // Keeps only the digits of the body, so a body such as "Code: 4821" gives "4821"; every
        // digit in the body ends up in the result.
        return GreenMailUtil.getBody(mail).replaceAll("\\D", "");
    }

    EditText codeField() {
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.verificationcode);
    }

    void submit(String code) {
        codeField().setText(code);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.authetication_failed_ok).performClick();
        idle();
    }

    /** The error text shown under the field of that layout. */
    String error(int layoutId) {
        // Takes the layout's child at index 1 as the error view and gives null while it is not
        // shown, so a field without an error yields null.
        TextView error = (TextView) ((TextInputLayout) activity.findViewById(layoutId)).getChildAt(1);
        return error.isShown() ? error.getText().toString() : null;
    }

    @Test
    public void startShowsTheFormWithoutAMailAndTheListWithOne() {
        launch();
        // Without a stored mail the form shows; after the first activity is destroyed and a mail
        // stored, a new launch shows the drawer layout instead.
        assertTrue(shown(R.id.username) && shown(R.id.mailId) && shown(R.id.save_button));
        assertFalse(shown(R.id.drawerLayout));
        controller.pause().stop().destroy();
        registered();
        launch();
        assertTrue(shown(R.id.drawerLayout));
        assertFalse(shown(R.id.username));
    }

    @Test
    public void mailedCodeRegistersTheAddressAndOpensTheList() throws Exception {
        launch();
        save("Alice", "alice@example.com");
        String code = mailedCode("alice@example.com", 1);
        assertEquals(4, code.length());
        submit(code);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("alice@example.com", prefs.getString(string(R.string.REGISTERED_USER_MAIL), null));
        assertEquals("Alice", prefs.getString(string(R.string.REGISTERED_USER_NAME), null));
        assertTrue(shown(R.id.drawerLayout));
    }

    @Test
    public void nameAndAddressRulesShowTheirErrors() {
        launch();
        String[][] cases = {{"Al", "alice@example.com", "minimum length is 3"}, {"Alexandrina", "alice@example.com", "max length is 10"},
                {"Al1ce", "alice@example.com", "enter alphabets only"}, {"Alice", "alice@", "Invalid EmailId"}};
        for (String[] c : cases) {
            save(c[0], c[1]);
            // The form is not cleared between cases, since save() overwrites both fields; only the
            // address error is read from email_layout, the rest from username_layout.
            assertEquals(c[2], error(c[2].equals("Invalid EmailId") ? R.id.email_layout : R.id.username_layout));
        }
        // Every case fails validation, so no mail is sent.
        assertEquals(0, mailServer.getReceivedMessages().length);
    }

    @Test
    public void twoWrongCodesBlockTheAddress() throws Exception {
        launch();
        save("Alice", "alice@example.com");
        String code = mailedCode("alice@example.com", 1);
        // Picks a code sure to differ from the mailed one: 1001 if the mail held 1000, otherwise
        // 1000.
        String wrong = code.equals("1000") ? "1001" : "1000";
        submit(wrong);
        // After one wrong code the field is emptied and marked "Try Again", and the dialog stays
        // open.
        assertEquals("", codeField().getText().toString());
        assertEquals("Try Again", codeField().getError().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        submit(wrong);
        // A second wrong code closes the dialog, empties both form fields and stores nothing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("", text(R.id.username) + text(R.id.mailId));
        assertNull(prefs.getString(string(R.string.REGISTERED_USER_MAIL), null));

        save("Alice", "alice@example.com");
        // The same address is now refused by the form without a send, so the count stays at the
        // first mail.
        assertEquals("Mail already used,try with other mail", error(R.id.email_layout));
        assertEquals(1, mailServer.getReceivedMessages().length);
    }

    @Test
    public void cancelClosesTheDialogAndKeepsTheForm() throws Exception {
        launch();
        save("Alice", "alice@example.com");
        mailedCode("alice@example.com", 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.authetication_failed_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("alice@example.com", text(R.id.mailId));
        assertNull(prefs.getString(string(R.string.REGISTERED_USER_MAIL), null));
    }

    @Test
    public void aSendThatFailsSaysSo() throws Exception {
        // With the server stopped before launch the send fails: a toast appears and no code dialog
        // is made.
        mailServer.stop();
        launch();
        save("Alice", "alice@example.com");
        waitUntil(() -> "Authentication failed please check your mailId..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(shown(R.id.flayout));
    }

    @Test
    public void withoutANetworkRetryOpensTheFormOnceOneIsBack() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Keeps the current network so it can be restored once the offline path has been checked.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // Rotating while offline must still keep the form hidden.
        rotate();
        assertFalse(shown(R.id.username));
        activity.findViewById(R.id.retryNow).performClick();
        idle();
        // A retry while offline leaves the retry button on screen.
        assertTrue(shown(R.id.retryNow));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.retryNow).performClick();
        idle();
        assertTrue(shown(R.id.username));
    }

    @Test
    public void typedFieldsComeBackAfterRotation() {
        launch();
        ((EditText) activity.findViewById(R.id.username)).setText("Alice");
        ((EditText) activity.findViewById(R.id.mailId)).setText("alice@example.com");
        // Typed but unsaved fields must survive the activity being rebuilt.
        rotate();
        assertEquals("Alice", text(R.id.username));
        assertEquals("alice@example.com", text(R.id.mailId));
    }
}

/*
 * Collects a user name and email, checks them, mails a four-digit code and asks the user to type
 * it back before storing the pair. The save button runs validations on a separate thread and joins
 * it. On success, validations has already started a MailerThread, whose result arrives in
 * retrievalAfterStorage.retrieveNow under VERIFY_MAIL_OWNER. That callback shows a verification
 * dialog, and a matching code or a second wrong one leads to changeFragment. changeFragment either
 * saves the name and mail to default shared preferences and moves to MissedCallsFragment, or
 * clears the form and records the mail in usedId. Rotation is locked while the mail is pending and
 * unlocked by changeFragment, the dialog's cancel button and the send-failure branch.
 */
package com.ralrolin.hp1.lockerphone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.aa;
import android.support.v7.app.ab;
import android.support.v7.app.ac;
import android.support.v7.widget.AppCompatButton;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class RegistrationFragment extends Fragment {
    Activity parentA;
    ac alternateParent;
    TextInputLayout username_layout,email_layout;
    EditText username,mailId;
    /**
     * validationsresult is written by ValidationThread and read by the save handler after join;
     * registrationFailed picks the branch in changeFragment; nameValidationFailed is set by
     * validations when the name fails and is read and cleared by validationErrors.
     */
    boolean validationsresult,registrationFailed ,nameValidationFailed;
    FrameLayout flayout;
    AppCompatButton save_button;
    /**
     * The code last mailed by validations, compared as a string with what the user types in the
     * dialog.
     */
    String verification_code;
    static Bundle bundle;
    MailerThread mailerThread;
    TextInputLayout verification_layout;
    public static final String VERIFY_MAIL_OWNER= "verify_email_owner";
    /**
     * Static, so it outlives this fragment instance; each failed verification replaces it with a
     * fresh list holding only that mail, which the save button then refuses without sending
     * anything.
     */
    public static ArrayList usedId;

    public RegistrationFragment() {

    }

     /**
      * Runs once the dialog is closed by a matching code or by the second wrong one, and first
      * unlocks rotation. On success the mail and name go into default shared preferences under
      * keys from string resources, using commit so they are written before MissedCallsFragment is
      * handed to the support fragment manager. On failure the flag is reset so the next attempt
      * starts clean, and both fields are emptied.
      */
     final void changeFragment(){
         enableSensor(true);
                if(!registrationFailed){

                    Toast.makeText(parentA, "Set Available status here to receive mails", Toast.LENGTH_LONG).show();
                    PreferenceManager.getDefaultSharedPreferences(parentA).edit()
                            .putString(alternateParent.getResources().getString(R.string.REGISTERED_USER_MAIL), mailId.getText().toString())
                            .putString(alternateParent.getResources().getString(R.string.REGISTERED_USER_NAME), username.getText().toString())
                            .commit();
                    alternateParent.getSupportFragmentManager()
                            .a()
                            .a(R.id.fragment_holder, new MissedCallsFragment())
                            .a();
                }
                else{
                   registrationFailed=false;
                   usedId= new ArrayList();
                   usedId.add(mailId.getText().toString());
                   mailId.setText("");
                    mailId.clearFocus();
                    username.setText("");
                    Toast.makeText(parentA, "Please try with other MailId", Toast.LENGTH_LONG).show();
                }

            }
    /**
     * Resets MainActivity's static colorPrimary and THEME to 0 on every attach of this fragment.
     */
    private void clearCustomisations(){
        MainActivity.colorPrimary=0;
        MainActivity.THEME=0;
    }



    /**
     * Handed to MailerThread by validations; only the VERIFY_MAIL_OWNER id is handled and any
     * other id falls through the switch doing nothing.
     */
    RetrievalAfterStorage retrievalAfterStorage =new RetrievalAfterStorage() {
        @Override
        public void retrieveNow(String cursorLoaderId, boolean isSentSuccessfully) {
           switch(cursorLoaderId){
                case VERIFY_MAIL_OWNER :
                    if (isSentSuccessfully) {
                        // A one-element array lets the anonymous ok listener increment the count,
                        // since captured locals must be effectively final.
                        final int attempts[]= {0};
                        final View view = alternateParent.getLayoutInflater().inflate(R.layout.email_verification, null);
                        verification_layout = (TextInputLayout) view.findViewById(R.id.verification_code1);
                        Button ok = (Button) view.findViewById(R.id.authetication_failed_ok);
                        Button cancel = (Button) view.findViewById(R.id.authetication_failed_cancel);
                        // Hides the frame the save button showed while the mail was being sent.
                        flayout.setVisibility(View.INVISIBLE);
                        final aa alertBox = new ab(new ContextThemeWrapper(alternateParent,R.style.AppTheme1))
                                .a("Email Verification")
                                .a(false)
                                .b(view)
                                .c();
                        // Cancel only unlocks rotation and closes the dialog; registrationFailed
                        // is left alone and the fields keep their text, so the same form can be
                        // submitted again and a new code mailed.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                enableSensor(true);
                                mailId.setCursorVisible(true);
                                alertBox.hide();
                                alertBox.dismiss();

                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                attempts[0]++;
                                EditText actualcode = (EditText) view.findViewById(R.id.verificationcode);
                                String verify_code = actualcode.getText().toString();
                                if(verification_code.equals(verify_code)){
                                    alertBox.hide();
                                    alertBox.dismiss();
                                    changeFragment();
                                }
                                else{
                                    // Example: a first wrong code makes attempts 1, so the field
                                    // is cleared and marked "Try Again"; a second wrong code makes
                                    // attempts 2, sets registrationFailed and sends changeFragment
                                    // into its failure branch. A correct code at either try goes
                                    // straight to changeFragment.
                                    if (attempts[0] == 2) {
                                        registrationFailed=true;
                                        Toast.makeText(alternateParent, "Try with some other mailId", Toast.LENGTH_LONG).show();
                                        email_layout.setErrorEnabled(false);
                                        username_layout.setErrorEnabled(false);
                                        alertBox.dismiss();
                                        alertBox.hide();
                                        changeFragment();
                                    }
                                    else{
                                        actualcode.setText("");
                                        actualcode.setError("Try Again");
                                        actualcode.setEnabled(true);
                                    }

                                }

                            }
                        });

                    }
                    else {
                        // Sending failed: no dialog is shown, rotation is unlocked and the cursor
                        // restored so the user can edit the mail.
                        flayout.setVisibility(View.INVISIBLE);
                        enableSensor(true);
                        mailId.setCursorVisible(true);
                        Toast.makeText(alternateParent, "Authentication failed please check your mailId..", Toast.LENGTH_LONG).show();

                    }
                   break;

            }




        }
    };

    /**
     * Runs validations on the current field text and leaves the outcome in validationsresult for
     * the save handler to read after join.
     */
    class ValidationThread implements Runnable{

        @Override
        public void run() {

            if(validations(username.getText().toString(),mailId.getText().toString())){
                validationsresult =true;

            }
            else
                validationsresult=false;




        }
    }

/**
 * Only the presence of an active network is checked, not whether it is connected;
 * getActiveNetworkInfo returns null when there is none.
 */
public boolean checkConnection(Context context){
    ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return activeNetwork != null;
}

    /**
     * true lets the sensor drive orientation again; false fixes it, used while a verification mail
     * is outstanding.
     */
    public void enableSensor(boolean status){
        if (status)
            alternateParent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        else
            alternateParent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentA=activity;
        clearCustomisations();
        // The cast throws ClassCastException if the host activity is not an ac.
        alternateParent=(ac)parentA;



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewx;
        // Chooses between the registration form and a retry screen at the moment the view is
        // built.
        if(checkConnection(parentA)){
           View view = inflater.inflate(R.layout.signupreg, null);
           bundle= new Bundle();
           username_layout = (TextInputLayout) view.findViewById(R.id.username_layout);
           email_layout = (TextInputLayout) view.findViewById(R.id.email_layout);
           username=(EditText)view.findViewById(R.id.username) ;
           mailId=(EditText)view.findViewById(R.id.mailId);
           flayout=(FrameLayout)view.findViewById(R.id.flayout);
           flayout.setVisibility(View.INVISIBLE);
           save_button=(AppCompatButton)view.findViewById(R.id.save_button);
           save_button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   mailId.setCursorVisible(false);
                   int buttonErrorDrawableId = R.drawable.procressbar_1;
                   save_button.setBackgroundResource(buttonErrorDrawableId);
                   // A mail already in usedId skips validation and mailing; with
                   // nameValidationFailed false, validationErrors shows the "Mail already used"
                   // message.
                   if(usedId!=null && usedId.contains(mailId.getText().toString())){
                       nameValidationFailed=false;
                       validationErrors();
                   }
                   else {
                       ValidationThread validationThread = new ValidationThread();
                       Thread thread = new Thread(validationThread);
                       thread.start();
                       try {
                           // join blocks the click handler until validations returns, so
                           // validationsresult is read only after the thread has written it.
                           thread.join();
                           if (!validationsresult)
                               validationErrors();
                           else {
                               // Rotation is locked and the frame shown until retrieveNow reports
                               // the send result.
                               enableSensor(false);
                               flayout.setVisibility(View.VISIBLE);
                           }
                       } catch (InterruptedException e) {
                           e.printStackTrace();
                       }
                   }
               }
           });

           viewx=view;
       }
       else{
           final View view1 = inflater.inflate(R.layout.nowifi, null);
           Button retry = (Button) view1.findViewById(R.id.retryNow);
           retry.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Without a connection the retry click does nothing; with one, a new
                   // RegistrationFragment is handed to the support fragment manager for
                   // fragment_holder.
                   if (checkConnection(parentA))
                       ((ac)parentA).getSupportFragmentManager().a()
                               .a(R.id.fragment_holder, new RegistrationFragment())
                               .a();

               }});
           viewx=view1;
       }

        return viewx;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the fields FragmentChooser saved across a rotation; the flag is cleared so this
        // happens once. The no-network screen has no fields, so the flag waits for the form.
        if (FragmentChooser.rotationFlag && username != null){
            username.setText(FragmentChooser.myUserName);
            mailId.setText(FragmentChooser.myMailId);
            FragmentChooser.rotationFlag =false;
        }


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for FragmentChooser, which saves them across a rotation and onResume puts them back.
        if (username != null) {
            FragmentChooser.myUserName = username.getText().toString();
            FragmentChooser.myMailId = mailId.getText().toString();
        }
    }

    /**
     * Shows one error at a time and clears the other field's error. For the name, example: "ab"
     * gives the minimum message, an 11-letter name the maximum one, and "ab1" (length 3) the
     * alphabets message. For the mail, the message depends on whether usedId holds it.
     */
    public void validationErrors(){
        mailId.setCursorVisible(true);
        String uname=username.getText().toString();
        if(nameValidationFailed) {
            String nameerror;
            if (uname.length() < 3)
                nameerror = "minimum length is 3";
            else if (uname.length() > 10)
                nameerror = "max length is 10";
            else
                nameerror = "enter alphabets only";
            nameValidationFailed=false;
            email_layout.setErrorEnabled(false);
            username_layout.setError(nameerror);
            username_layout.setErrorEnabled(true);
            username.setFocusable(true);
        }
        else{
            String mail=mailId.getText().toString();
            String mailerror;
            if(usedId!=null && usedId.contains(mail))
                mailerror="Mail already used,try with other mail";
            else
                mailerror="Invalid EmailId";
            username_layout.setErrorEnabled(false);
            email_layout.setError(mailerror);
            email_layout.setErrorEnabled(true);
            mailId.setFocusable(true);
        }



    }
    /**
     * The name must be 3 to 10 ASCII letters. The mail must then parse and validate as an
     * InternetAddress, and a failure returns false without touching nameValidationFailed, so the
     * mail error is shown. Only when both pass is a code generated and mailed, and true returned.
     */
    public boolean validations(String name,String mail) {
        boolean result = false;
        if (name.matches("^[a-zA-Z]{3,10}$")) {
            try {
                InternetAddress emailAddr = new InternetAddress(mail);
                emailAddr.validate();
            } catch (AddressException ex) {
              return result;
            }

            mailerThread = new MailerThread(parentA, retrievalAfterStorage);
            Random r =new SecureRandom();
            // nextInt(10000) gives 0 to 9999; for example 42 becomes 1042 while 5678 stays, so the
            // code always lies in 1000 to 9999.
            int verification_no =r.nextInt(10000);
            // keep the code at four digits
            verification_code=Integer.toString(verification_no<1000?verification_no+1000:verification_no);
            String verificationMessage = "Your Email verification code for LockerPhone is " + verification_code;
            // The id passed first comes back to retrieveNow, which is how the callback picks the
            // verification branch.
            mailerThread.execute(VERIFY_MAIL_OWNER, mail, verificationMessage);

            result = true;

        }
        else
            nameValidationFailed=true;



    return result;

}

}

/*
 * Runs one of three operations off the main thread, chosen by the first string argument: clear
 * every stored call record, delete the records of one caller, or send a verification mail over
 * SMTP. Each outcome goes to RetrievalAfterStorage.retrieveNow together with the operation name.
 * For the database operations that callback runs inside doInBackground. For the mail operation it
 * runs later, in onPostExecute.
 */
package com.ralrolin.hp1.lockerphone;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailerThread extends AsyncTask<String,Void,Void> {
   Context context;
   RetrievalAfterStorage retrievalAfterStorage;
    /**
     * operationDone keeps values[0] so onPostExecute can tell which operation ran, and
     * operationStatus carries the outcome to the callback.
     */
    boolean operationStatus;
    String operationDone="";

    public MailerThread(Context context, RetrievalAfterStorage retrievalAfterStorage)
    {
        this.context=context;
        this.retrievalAfterStorage=retrievalAfterStorage;
    }
    @Override
    protected Void doInBackground(String... values) {

        // For the database operations, values[1] is the caller name. For mail, values[1] is the
        // recipient and values[2] the message body.
        operationDone=values[0];
        if(values[0].equals(context.getResources().getString(R.string.OPERATION_CLEAR)))
        {
            // Reported from within doInBackground, so for clear and delete retrieveNow runs on the
            // background thread.
            operationStatus=Dbthread.getDbThreadObject(context).clear_details();
            retrievalAfterStorage.retrieveNow(operationDone,operationStatus);
        }

        else if(values[0].equals(context.getResources().getString(R.string.OPERATION_DELETE_SELECTED)))
        {

            operationStatus=Dbthread.getDbThreadObject(context).delete_selected(values[1]);
            retrievalAfterStorage.retrieveNow(operationDone,operationStatus);
        }
        else
        if (operationDone.equals("verify_email_owner")){
        try {
            String mToRecipient = values[1];
            Properties props = new Properties();
            // STARTTLS on port 587 (or mail.smtp.port) with authentication; the same account is
            // passed again to connect below, its password taken from mail.smtp.password.
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
            // getDefaultInstance returns the process-wide default Session, so the properties and
            // authenticator given on the first call stay in effect for later calls.
            Session session = Session.getDefaultInstance(props, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication("noreply@mailer.example", System.getProperty("mail.smtp.password"));
                }
            });
            MimeMessage mMessage = new MimeMessage(session);
            mMessage.setSubject("You have a verification mail");
            mMessage.setText(values[2]);
            mMessage.setFrom(new InternetAddress("noreply@mailer.example"));
            mMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(mToRecipient));
            Transport mTransport = session.getTransport("smtp");
            mTransport.connect(System.getProperty("mail.smtp.host", "smtp.gmail.com"), "noreply@mailer.example", System.getProperty("mail.smtp.password"));
            mTransport.sendMessage(mMessage, mMessage.getAllRecipients());
            mTransport.close();
            // Set only when sendMessage returns without throwing. Any failure along the way,
            // including a malformed recipient address, lands in the catch and reports false.
            operationStatus = true;

        } catch (Exception e) {
            e.printStackTrace();
            operationStatus = false;
           }
        }

        // An operation name matching none of the three falls through, and no callback is made.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Only the mail operation reports from here, on the main thread.
        if(operationDone.equals("verify_email_owner"))
        {
            retrievalAfterStorage.retrieveNow(operationDone,operationStatus);
        }
    }
}

/*
 * Callback through which MailerThread reports an operation id and a success flag back to a
 * fragment.
 */
package com.ralrolin.hp1.lockerphone;

interface RetrievalAfterStorage {
    public void retrieveNow(String id,boolean status);
}

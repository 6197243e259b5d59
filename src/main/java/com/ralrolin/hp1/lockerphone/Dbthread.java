/*
 * Stores call records in one SQLite table and handles inserts, queries and deletes on it through a
 * single shared helper. getDbThreadObject builds that helper on first use. The constructor opens
 * the writable and readable handles that every later method reuses. closeDbobjects shuts those
 * handles but leaves the shared instance in place. Table and column names come from string
 * resources, both when onCreate builds the table and in each query. Two lookups also write their
 * arguments into static fields of FragmentChooser.
 */
package com.ralrolin.hp1.lockerphone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Dbthread extends SQLiteOpenHelper {
    public static int VERSION = 1;
    Context context;
    SQLiteDatabase db_writer = null;
    SQLiteDatabase db_reader = null;

    public Dbthread(Context context) {
        super(context, context.getResources().getString(R.string.LOCKERS_DATABASE), null, VERSION);
        this.context = context;
        // Opening the handles here creates the database and runs onCreate on first launch, so no
        // method below ever opens them itself.
        db_writer = this.getWritableDatabase();
        db_reader = this.getReadableDatabase();

    }
    /**
     * Later calls to getDbThreadObject ignore their context argument and return this first
     * instance.
     */
    static Dbthread dbThreadObject;
    public static Dbthread getDbThreadObject(Context context){
        if(dbThreadObject == null)
        { dbThreadObject=new Dbthread(context);
        }
        return dbThreadObject;
    }

    public void closeDbobjects() {
        try {
            // The close is skipped when both handles are already shut, and any exception is
            // printed and dropped.
            if (db_reader.isOpen() || db_writer.isOpen())
                this.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The index column is filled by AUTOINCREMENT. Errors are printed and swallowed, so callers
     * get no sign of a failed insert.
     */
    public void insert_details(String username, String numbers, String datecall, String timecall) {
        try {
            ContentValues mailvalues = new ContentValues();
            mailvalues.put(context.getResources().getString(R.string.CALLER_NAME_COLUMN), username);
            mailvalues.put(context.getResources().getString(R.string.MOBILE_NUM_COLUMN), numbers);
            mailvalues.put(context.getResources().getString(R.string.MAILED_DATE_COLUMN), datecall);
            mailvalues.put(context.getResources().getString(R.string.MAILED_TIME_COLUMN), timecall);
            db_writer.insert(context.getResources().getString(R.string.MAIL_SENT_TABLE), null, mailvalues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all rows and columns, unsorted, and the caller must close the cursor.
     */
    public Cursor retrieve_details() {
        return db_reader.query(context.getResources().getString(R.string.MAIL_SENT_TABLE), null, null, null, null, null, null);
    }


    /**
     * Passing "1" as the where clause makes delete remove every row and return how many it
     * removed. That number is compared with the count taken just before: 4 counted and 4 deleted
     * gives true, and an empty table gives 0 == 0, also true.
     */
    public boolean clear_details() {

        String[] column = new String[]{context.getResources().getString(R.string.MAIL_INDEX_COLUMN)};
        Cursor cursor = db_writer.query(context.getResources().getString(R.string.MAIL_SENT_TABLE), column, null, null, null, null, null);
        int cntOfRowsAffected = cursor.getCount();
        cursor.close();
        int result = db_writer.delete(context.getResources().getString(R.string.MAIL_SENT_TABLE), "1", null);
        return (result == cntOfRowsAffected);

    }


    /**
     * Returns true whatever the delete matched, including zero rows.
     */
    public boolean delete_selected(String name) {

        db_writer.delete(context.getResources().getString(R.string.MAIL_SENT_TABLE), context.getResources().getString(R.string.CALLER_NAME_COLUMN) + " = ?", new String[]{name});
        return true;
    }

    /**
     * name must not be null, since equals is called on it. The label "Unknown number" switches the
     * match from caller name to the number held in MailSentLoader.number1. Both branches record
     * the selection in FragmentChooser so it can be saved across recreation.
     */
    public Cursor retrieve_details(String name) {
        Cursor cursor;
        FragmentChooser.userSelected = name;
        if (name.equals("Unknown number")) {
            FragmentChooser.selectedNumber = MailSentLoader.number1;
            cursor = db_reader.query(context.getResources().getString(R.string.MAIL_SENT_TABLE), null, context.getResources().getString(R.string.MOBILE_NUM_COLUMN) + " = ?", new String[]{MailSentLoader.number1}, null, null, null, null);
        } else
            cursor = db_reader.query(context.getResources().getString(R.string.MAIL_SENT_TABLE), null, context.getResources().getString(R.string.CALLER_NAME_COLUMN) + " = ?", new String[]{name}, null, null, null, null);

        return cursor;
    }


    public Cursor search_contact(String name) {
        Cursor cursor;
        FragmentChooser.searchkey = name;
        if (name == null)
            cursor = retrieve_details();
        else {
            String query = "select * from " + context.getResources().getString(R.string.MAIL_SENT_TABLE) + " where " + context.getResources().getString(R.string.CALLER_NAME_COLUMN) + " like ?";

            // The term is bound as an argument and wrapped in %, so "an" matches "Dan". A null
            // name returns every row instead.
            cursor = db_reader.rawQuery(query, new String[]{"%" + name + "%"});
        }
        return cursor;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Builds an autoincrementing integer key plus four text columns. This runs only when the
        // database is first created.
        String createTable1 = "Create Table " + context.getResources().getString(R.string.MAIL_SENT_TABLE) + "(" + context.getResources().getString(R.string.MAIL_INDEX_COLUMN) + " integer primary key AUTOINCREMENT," + context.getResources().getString(R.string.CALLER_NAME_COLUMN) + " text," + context.getResources().getString(R.string.MOBILE_NUM_COLUMN) + " text," + context.getResources().getString(R.string.MAILED_DATE_COLUMN) + " text," + context.getResources().getString(R.string.MAILED_TIME_COLUMN) + " text)";
        sqLiteDatabase.execSQL(createTable1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldversion, int newversion) {

    }
}

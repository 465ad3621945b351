package com.ellalio.qrcodereaderAdw;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Tables "qrview" (saved codes) and "qrviewstory" (scan history), each with _id, title and
 * description. The constructor only hands the context on, so it may run before onCreate.
 */
public class QrDatabase extends SQLiteOpenHelper {

    public QrDatabase( Context context ) {
        super( context, "qrcode.db", null, 1 );
    }

    /** The table an intent's "qr" extra names: 1 is "qrview", 2 is "qrviewstory". */
    public static String table( int qr ) {
        // Any other value, 0 and the default 2 included, gives qrviewstory.
        return qr == 1 ? "qrview" : "qrviewstory";
    }

    @Override
    public void onCreate( SQLiteDatabase db ) {
        for (String table : new String[]{ "qrview", "qrviewstory" }) {
            // Both tables share one layout, so every method below serves either table by name.
            db.execSQL( "CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT)" );
        }
    }

    /**
     * Runs only once the version 1 given to super is raised.
     */
    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
    }

    public Cursor getRecords( String table ) {
        return getReadableDatabase().query( table, null, null, null, null, null, "_id" );
    }

    /** The record's title and description, or null when the table has no such record. */
    public String[] getRecord( long id, String table ) {
        // Both strings are read before try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query( table, new String[]{ "title", "description" },
                "_id = ?", new String[]{ String.valueOf( id ) }, null, null, null )) {
            return cursor.moveToFirst() ? new String[]{ cursor.getString( 0 ), cursor.getString( 1 ) } : null;
        }
    }

    /**
     * Only the id is bound, so table goes into the SQL as given and must be a name from table().
     * An unknown id changes no row.
     */
    public void updateRecord( long id, String table, String title, String description ) {
        ContentValues values = new ContentValues();
        values.put( "title", title );
        values.put( "description", description );
        getWritableDatabase().update( table, values, "_id = ?", new String[]{ String.valueOf( id ) } );
    }

    public void deleteRecord( long id, String table ) {
        getWritableDatabase().delete( table, "_id = ?", new String[]{ String.valueOf( id ) } );
    }
}

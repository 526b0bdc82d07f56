/*
 * SQLiteOpenHelper for a separate database with a single notes table. Each row holds a note
 * string, a timestamp stored as the text of System.currentTimeMillis(), and an integer status that
 * starts at 0. Inserts and status updates both write the current time, and the list read sorts by
 * that column newest first, so updating a row moves it to the front. Lookups match note text
 * through a bound "note=?" argument, and update and delete address rows by their autoincrement id.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvinix.cisme.antivirus.db.SecurityLevelDao;

import java.util.ArrayList;
import java.util.List;

public class SecurityLevelDaoHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes onUpgrade run on existing installs, which drops the table and every
     * stored row.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "points_db";

    private static final String TABLE_NOTES = "notes";

    private static final String KEY_ID = "id";

    private static final String KEY_NOTE = "note";

    private static final String KEY_Time_Stamp = "timestamp";

    private static final String Cridit_status = "status";

    /**
     * status defaults to 0 in the schema, and insertNote also writes 0 explicitly.
     */
    private static final String CREATE_TABLE_POINT = "CREATE TABLE "
            + TABLE_NOTES + "(" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_NOTE + " TEXT,"
            + KEY_Time_Stamp + " TEXT,"
            + Cridit_status + " INTEGER DEFAULT 0"
            + ")";

    public SecurityLevelDaoHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_POINT);

    }

    /**
     * There is no migration: the old table and its rows are discarded and the current schema is
     * recreated empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);

        // create new tables
        onCreate(db);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long insertNote(String note) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NOTE, note);
        values.put(KEY_Time_Stamp, String.valueOf(System.currentTimeMillis()));
        values.put(Cridit_status, 0);
        // insert row
        long id = db.insert(TABLE_NOTES, null, values);

        // close db connection
        db.close();

        return id;
    }

    /**
     * Returns the id of the first row whose note equals the argument, as a string. When no row
     * matches, moveToFirst leaves the cursor before any row, getInt throws, and the catch returns
     * "0". Autoincrement ids start at 1, so "0" never names a real row.
     */
    public String getNotesID(String note) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NOTES, new String[]{"id", "note",
                "timestamp"}, "note=?", new String[]{note}, null, null,
                null, null);
        if (cursor != null)
            cursor.moveToFirst();
        try {
            int secAns = cursor.getInt(cursor.getColumnIndex("id"));
            cursor.close();
            return String.valueOf(secAns);
        } catch (Exception e) {
            e.printStackTrace();
            cursor.close();
            return "0";
        }
    }

    /**
     * True when at least one row has exactly this note text.
     */
    public boolean getNoteAvailable(String note) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NOTES, new String[]{"id", "note",
                        "timestamp"},
                "note=?", new String[]{note}, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public List<SecurityLevelDao> getAllSecurityLevelDaos() {
        List<SecurityLevelDao> securityLevelDaos = new ArrayList<SecurityLevelDao>();
        SQLiteDatabase db = this.getWritableDatabase();

        // timestamp is a TEXT column, so DESC compares strings. Millisecond values with the same
        // number of digits still sort in numeric order.
        String selectQuery = "SELECT  * FROM " + TABLE_NOTES + " ORDER BY "+KEY_Time_Stamp+" DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false for an empty table, so the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                SecurityLevelDao securityLevelDao=new SecurityLevelDao();
                securityLevelDao.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                securityLevelDao.setNote(cursor.getString(cursor.getColumnIndex(KEY_NOTE)));
                securityLevelDao.setTimestamp(cursor.getString(cursor.getColumnIndex(KEY_Time_Stamp)));
                securityLevelDao.setStatus(cursor.getInt(cursor.getColumnIndex(Cridit_status)));
                securityLevelDaos.add(securityLevelDao);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // close db connection
        db.close();

        // return notes list
        return securityLevelDaos;
    }

    /**
     * Counts rows by loading all of them and asking the cursor for its size.
     */
    public int getNotesCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NOTES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();


        // return count
        return count;
    }

    /**
     * Any status string other than "0", in any letter case, stores 1, so "1", "2" and "yes" all
     * become 1. Also refreshes the timestamp. Returns the number of rows changed, which is 0 when
     * no row has that id.
     */
    public int updateNote(String id, String status) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Time_Stamp, String.valueOf(System.currentTimeMillis()));
        values.put(Cridit_status, status.equalsIgnoreCase("0") ? 0 : 1);

        // updating row
        return db.update(TABLE_NOTES, values, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
    }

    /**
     * Uses only the item's id; the argument's other fields are ignored.
     */
    public void deleteNote(SecurityLevelDao securityLevelDao) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NOTES, KEY_ID + " = ?",
                new String[] { String.valueOf(securityLevelDao.getId()) });
        db.close();
    }
}

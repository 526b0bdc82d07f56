/*
 * Stores breach records in the table "account_pawned_data" and maps them to and from BreachData.
 * There are methods to insert one record, read every record, delete every row and count rows. All
 * of them use mDb from ComodoBaseDao as it is and never open or close it, so the caller has to
 * make sure it is open.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.BreachData;

import java.util.ArrayList;
import java.util.List;

public class AccountPawnedDao extends ComodoBaseDao {
    private static final String TAG = AccountPawnedDao.class.getSimpleName();

    /**
     * These names must match the columns of the table; COLUMN_ID is the standard BaseColumns._ID
     * key.
     */
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DOMAIN = "domain";
    public static final String COLUMN_BREACH_DATE = "breach_date";
    public static final String COLUMN_IS_ACTIVE = "is_active";
    public static final String COLUMN_IS_SENSITIVE = "is_sensitive";
    public static final String COLUMN_DATA_COMPROMISED = "data_compromised";
    public static final String COLUMN_DESCRIPTION = "description";


    /**
     * SQLiteDatabase.insert returns -1 on failure, and the same value is used when an exception is
     * caught, so one comparison covers both cases.
     */
    private static final int INVALID_ROW_ID = -1;

    public AccountPawnedDao(Context context) {
        super(context);
    }

    /**
     * The two flags are put as Booleans, which ContentValues stores in SQLite as 1 or 0. The
     * method returns true only if a row id other than -1 came back.
     */
    public boolean insert(BreachData breachData) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, breachData.getName());
        values.put(COLUMN_TITLE, breachData.getTitle());
        values.put(COLUMN_DOMAIN, breachData.getDomain());
        values.put(COLUMN_BREACH_DATE, breachData.getBreachDate());
        values.put(COLUMN_IS_ACTIVE, breachData.isActive());
        values.put(COLUMN_IS_SENSITIVE, breachData.isSensitive());
        values.put(COLUMN_DATA_COMPROMISED, breachData.getDataClasses());
        values.put(COLUMN_DESCRIPTION, breachData.getDescription());
        long rowId;
        try {
            rowId = mDb.insert("account_pawned_data", null, values);
        } catch (Exception e) {
            Log.e(TAG, "insert: ", e);
            rowId = INVALID_ROW_ID;
        }
        return rowId != INVALID_ROW_ID;
    }

    /**
     * Returns null if the query throws or gives no cursor, and otherwise a list that may be empty.
     * Flags are read back as ints, where any non-zero value means true, and the last constructor
     * argument is always null.
     */
    public List<BreachData> getAllRecord() {
        List<BreachData> breachDataList = null;
        Cursor cursor = null;
        try {
            // The first argument true makes this a DISTINCT query over all columns, so fully
            // identical rows come back only once.
            cursor = mDb.query(true, "account_pawned_data", null, null, null, null, null, null, null);
            if (cursor != null) {
                breachDataList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        breachDataList.add(new BreachData(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_DOMAIN)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_BREACH_DATE)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_DATA_COMPROMISED)),
                                cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)),
                                cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ACTIVE)) != 0,
                                cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SENSITIVE)) != 0, null));
                        cursor.moveToNext();
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return breachDataList;
    }

    /**
     * Deletes every row, and returns false when the table was already empty because nothing was
     * deleted.
     */
    public boolean delete() {
        return mDb.delete("account_pawned_data", null, null) > 0;
    }

    /**
     * queryNumEntries runs a count query over the whole table.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(mDb, "account_pawned_data");
    }
}

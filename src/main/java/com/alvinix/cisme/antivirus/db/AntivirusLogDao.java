/*
 * Stores two logs, the scan history in "scanlog" and the activity feed in "recentactivities",
 * mapped to ScanLogItem and RecentActivitiesItem. Both tables share the time column, which is also
 * used for ordering. insertScanLog is the only method that opens the database and then closes it.
 * Every other method uses mDb in whatever state it is in, so after insertScanLog the database must
 * be opened again before they are called.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.provider.BaseColumns;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.RecentActivitiesItem;
import com.alvinix.cisme.antivirus.model.ScanLogItem;

import java.util.ArrayList;
import java.util.List;

public class AntivirusLogDao extends ComodoBaseDao {
    private static final String TAG = AntivirusLogDao.class.getSimpleName();

    /**
     * This column is public and is used by both tables; queries sort by it with the newest first.
     */
    public static final String COLUMN_NAME_TIME = "time";

    private static final String COLUMN_NAME_SCAN_TYPE = "scantype";

    private static final String COLUMN_NAME_VIRUS = "virus";

    private static final String COLUMN_NAME_RISK = "risk";

    private static final String COLUMN_NAME_APP_NAME = "appname";

    private static final String COLUMN_NAME_APP_COUNT = "appcount";

    public AntivirusLogDao(Context context) {
        super(context);
    }

    /**
     * Returns the new row id, or -1 if SQLite failed to insert; the database is closed again
     * before returning.
     */
    public long insertScanLog(ScanLogItem item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_TIME, item.getTime());
        values.put(COLUMN_NAME_SCAN_TYPE, item.getScanType());
        values.put(COLUMN_NAME_VIRUS, item.getVirus());
        values.put(COLUMN_NAME_RISK, item.getRisk());
        values.put(COLUMN_NAME_APP_NAME, item.getAppName());
        values.put(COLUMN_NAME_APP_COUNT, item.getAppCount());

        open();
        long result = mDb.insert("scanlog", null, values);
        mDb.close();
        return result;

    }

    /**
     * rowId is written into the WHERE clause as a number; the method returns true only if a row
     * with that _ID existed.
     */
    public boolean deleteScanLog(int rowId) {
        return mDb.delete("scanlog", BaseColumns._ID + "=" + rowId, null) > 0;
    }

    public boolean deleteAllScanLog() {
        return mDb.delete("scanlog", null, null) > 0;
    }

    public boolean deleteAllRecentActivities() {
        return mDb.delete("recentactivities", null, null) > 0;
    }

    /**
     * Deletes from recentactivities every row whose time equals the smallest time in the table, so
     * one call removes the oldest entry, or all of them if several share that same earliest time.
     */
    public boolean deleteRowsAfter100Record(int recordCount) {
        Log.e(TAG, recordCount + "");
        return mDb.delete("recentactivities", COLUMN_NAME_TIME + " = (select min("+COLUMN_NAME_TIME+") from recentactivities)", null) > 0;
    }

    /**
     * Returns every scan log row, newest first, as an empty list when the table has none; DISTINCT
     * drops fully identical rows.
     */
    public List<ScanLogItem> fetchAllLog() {
        List<ScanLogItem> list = new ArrayList<>();
        Cursor cursor = mDb.query(true, "scanlog", null,
                null, null, null, null, COLUMN_NAME_TIME + " desc", null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ScanLogItem item = new ScanLogItem();
                item.setId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
                item.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
                item.setScanType(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_SCAN_TYPE)));
                item.setVirus(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_VIRUS)));
                item.setRisk(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_RISK)));
                item.setAppName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_APP_NAME)));
                item.setAppCount(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_APP_COUNT)));

                list.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null when no row has this id, and the cursor is closed on both branches.
     */
    public ScanLogItem fetchScanLog(int id) throws SQLException {
        Cursor cursor = mDb.query(true, "scanlog", null, BaseColumns._ID + "=" + id, null, null, null, null, null);
        if (cursor.moveToFirst() && !cursor.isAfterLast()) {
            ScanLogItem item = new ScanLogItem();
            item.setId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
            item.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
            item.setScanType(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_SCAN_TYPE)));
            item.setVirus(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_VIRUS)));
            item.setRisk(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_RISK)));
            item.setAppName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_APP_NAME)));
            item.setAppCount(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_APP_COUNT)));

            cursor.close();
            return item;
        } else {
            cursor.close();
            return null;
        }
    }

    /*INSERT, DELETE RECENT ACTIVITIES*/
    private static final String COLUMN_NAME_TITLE = "title";
    private static final String COLUMN_NAME_SUMMARY = "summary";
    private static final String COLUMN_NAME_OPERATION_TYPE = "operationtype";
    private static final String COLUMN_NAME_APP_TYPE = "apptype";


    /**
     * The title is resolved with mContext at insert time and stored as text. The method returns
     * the row id, or -1 on failure.
     */
    public long insertActivity(RecentActivitiesItem item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_TIME, item.getDate());
        values.put(COLUMN_NAME_TITLE, item.getTitle(mContext));
        values.put(COLUMN_NAME_SUMMARY, item.getSummary());
        values.put(COLUMN_NAME_OPERATION_TYPE, item.getType());
        values.put(COLUMN_NAME_APP_TYPE, item.getAppType());
        return mDb.insert("recentactivities", null, values);
    }

    /**
     * This has the same effect as deleteAllRecentActivities: every activity row is removed.
     */
    public boolean deleteAllOperationLog() {
        return mDb.delete("recentactivities", null, null) > 0;
    }

    /**
     * Passing 0 means "no time filter".
     */
    public List<RecentActivitiesItem> fetchAllActivities() {
        return fetchAllActivities(0);
    }

    /**
     * With timeStamp 0 every activity is returned. Any other value keeps only rows strictly newer
     * than it; for example, 1000 returns rows with time 1001 and later but not 1000. The results
     * are always ordered newest first.
     */
    public List<RecentActivitiesItem> fetchAllActivities(long timeStamp) {
        List<RecentActivitiesItem> list = new ArrayList<>();
        Cursor cursor;
        if (timeStamp == 0) {
            cursor = mDb.query(true, "recentactivities", null,
                    null, null, null, null, COLUMN_NAME_TIME + " desc", null);
        } else {
            cursor = mDb.query(true, "recentactivities", null, COLUMN_NAME_TIME + ">?", new String[]{String.valueOf(timeStamp)}, null, null, COLUMN_NAME_TIME + " desc", null);
        }
        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {
                RecentActivitiesItem item = new RecentActivitiesItem();
                item.setType(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_OPERATION_TYPE)));
                item.setAppType(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_APP_TYPE)));
                item.setDate(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
                item.setSummary(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_SUMMARY)));

                list.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Counts only scanlog rows, not the activity rows.
     */
    public long getCountOfLog() {
        return DatabaseUtils.queryNumEntries(mDb, "scanlog");
    }

}

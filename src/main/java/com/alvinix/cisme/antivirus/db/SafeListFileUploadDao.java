/*
 * Stores and reads rows of the safelist_app table, each holding a package name, file path, type
 * and attempt count. Items are written as ContentValues keyed by the COLUMN_ constants and read
 * back by walking a cursor into SafeListUploadFileItem objects. Updates, deletes and attempt
 * lookups key on the package name, while type is used for filtering and bulk deletes. The mDb
 * handle from ComodoBaseDao must be opened with open() or getReadableDb() before any call.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.SafeListUploadFileItem;
import com.alvinix.cisme.antivirus.util.PackageManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class SafeListFileUploadDao extends ComodoBaseDao {
    private static final String TAG = SafeListFileUploadDao.class.getSimpleName();
    /**
     * SQLiteDatabase.insert returns this value for a row that was not written; it is also assigned
     * when insert throws.
     */
    private static final int INVALID_ROW_ID = -1;
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_ATTEMPT = "attempt";
    public static final String COLUMN_TYPE = "type";

    public SafeListFileUploadDao(Context context) {
        super(context);
    }
    /**
     * Adds one row and returns true if SQLite gave it a row id. Any exception is logged and
     * reported as false.
     */
    public boolean insert(SafeListUploadFileItem item) {
        long rowId;
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE, item.getType());
        values.put(COLUMN_PACKAGE_NAME, item.getPackageName());
        values.put(COLUMN_PATH, item.getPath());
        values.put(COLUMN_ATTEMPT, item.getAttempt());
        try {
            rowId = mDb.insert(ComodoBaseDao.TB_NAME_SAFELIST_APPS, null, values);
        } catch (Exception ex) {
            rowId = INVALID_ROW_ID;
            Log.e(TAG, "insert: ", ex);
        }

        return rowId != INVALID_ROW_ID;
    }
    /**
     * Rewrites type, package name, path and attempt of every row whose package name matches, and
     * returns true if any row changed. Exceptions from the update are not caught.
     */
    public boolean update(String package_name, int type, String path, int attempt) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE, type);
        values.put(COLUMN_PACKAGE_NAME, package_name);
        values.put(COLUMN_PATH, path);
        values.put(COLUMN_ATTEMPT, attempt);
        String where = COLUMN_PACKAGE_NAME + QUESTION_MARK_EXPRESSION;
        return mDb.update(TB_NAME_SAFELIST_APPS, values, where, new String[]{String.valueOf(package_name)}) > 0;
    }
    /**
     * Returns all distinct rows as items. The list is empty for an empty table, and the result is
     * null when the query throws or returns no cursor.
     */
    public List<SafeListUploadFileItem> findAll() {
        Cursor cursor;
        List<SafeListUploadFileItem> fileItems = null;
        try {
            cursor = mDb.query(true, TB_NAME_SAFELIST_APPS,
                    null, null, null, null, null, null, null);
            if (cursor != null) {
                fileItems = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                        String packageName = cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGE_NAME));
                        String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                        int attempt = cursor.getInt(cursor.getColumnIndex(COLUMN_ATTEMPT));

                        // Skips rows with a null or empty package name. For kept rows, the APK
                        // value comes from PackageManagerUtil.getApplicationAPK for that package.
                        if (!TextUtils.isEmpty(packageName))
                            fileItems.add(new SafeListUploadFileItem(type, packageName, path, PackageManagerUtil.getApplicationAPK(packageName),
                                    attempt));

                        cursor.moveToNext();
                    }
                } // Else the data set is empty
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "findAll: ", ex);
        }
        return fileItems;
    }
    /**
     * Same as findAll but restricted to rows whose type equals givenType. No ordering is
     * requested, so results come in the order SQLite returns them.
     */
    public List<SafeListUploadFileItem> findGivenType(int givenType) {
        Cursor cursor;
        List<SafeListUploadFileItem> fileItems = null;

        try {
            cursor = mDb.query(true, TB_NAME_SAFELIST_APPS,
                    null, COLUMN_TYPE + QUESTION_MARK_EXPRESSION, new String[]{String.valueOf(givenType)}, null, null, null, null);

            if (cursor != null) {
                fileItems = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                        String packageName = cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGE_NAME));
                        String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                        int attempt = cursor.getInt(cursor.getColumnIndex(COLUMN_ATTEMPT));

                        if (!TextUtils.isEmpty(packageName))
                            fileItems.add(new SafeListUploadFileItem(type, packageName, path, PackageManagerUtil.getApplicationAPK(packageName),
                                    attempt));

                        cursor.moveToNext();
                    }
                } // Else the data set is empty

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "findGivenType: ", ex);
        }

        return fileItems;
    }
    /**
     * Returns true only when at least one row for the package was removed.
     */
    public boolean delete(String packageName) {
        return mDb.delete(TB_NAME_SAFELIST_APPS, COLUMN_PACKAGE_NAME + QUESTION_MARK_EXPRESSION, new String[]{packageName}) > 0;
    }
    /**
     * Clears the whole table; returns false if it was already empty.
     */
    public boolean delete() {
        return mDb.delete(TB_NAME_SAFELIST_APPS, null, null) > 0;
    }
    /**
     * Deletes every row of the given type and returns true if any existed.
     */
    public boolean deleteByType(int type) {
        return mDb.delete(TB_NAME_SAFELIST_APPS, COLUMN_TYPE + QUESTION_MARK_EXPRESSION,
                new String[]{String.valueOf(type)}) > 0;
    }
    /**
     * Row count via DatabaseUtils.queryNumEntries over the whole table.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(mDb, TB_NAME_SAFELIST_APPS);
    }
    /**
     * Gives the attempt value of the first row for the package. It returns 0 when none matches or
     * the query throws, so an unknown package reads as zero attempts.
     */
    public int getCountTry(String packageName) {
        Cursor cursor;
        int attempt = 0;
        try {
            cursor = mDb.query(true, TB_NAME_SAFELIST_APPS,
                    null, COLUMN_PACKAGE_NAME + QUESTION_MARK_EXPRESSION, new String[]{String.valueOf(packageName)}, null, null, null,
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // When more than one row exists for the package, only the first returned row's
                    // count is used.
                    attempt = cursor.getInt(cursor.getColumnIndex(COLUMN_ATTEMPT));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return attempt;

    }
}

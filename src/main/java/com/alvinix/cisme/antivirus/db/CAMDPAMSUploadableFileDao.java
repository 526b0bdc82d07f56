/*
 * Stores and reads rows of the camdpams_file_upload table, each holding a package name, file path,
 * type, attempt count, data mode and size. Writes go through ContentValues keyed by the COLUMN_
 * constants, and reads walk a cursor to rebuild CamdpamsUploadableFileItem objects. Lookups,
 * updates, deletes and counts key on package name, type or data mode. Every method uses the mDb
 * handle inherited from ComodoBaseDao, so open() or getReadableDb() must be called first and
 * close() afterwards.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.CamdpamsUploadableFileItem;
import com.alvinix.cisme.antivirus.util.PackageManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class CAMDPAMSUploadableFileDao extends ComodoBaseDao {

    private static final String TAG = CAMDPAMSUploadableFileDao.class.getSimpleName();
    /**
     * SQLiteDatabase.insert returns this value when the row was not written; insert also assigns
     * it after catching an exception, so both kinds of failure report false.
     */
    private static final int INVALID_ROW_ID = -1;

    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_ATTEMPT = "attempt";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_DATA_MODE = "data_mode";
    public static final String COLUMN_SIZE = "size";

    public CAMDPAMSUploadableFileDao(Context context) {
        super(context);
    }

    /**
     * Returns true when SQLite produced a new row id. Insert errors are logged and turned into
     * false rather than thrown. No check is made here for an existing row with the same package
     * name.
     */
    public boolean insert(CamdpamsUploadableFileItem item) {
        long rowId;
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE, item.getType());
        values.put(COLUMN_PACKAGE_NAME, item.getPackageName());
        values.put(COLUMN_PATH, item.getPath());
        values.put(COLUMN_ATTEMPT, item.getAttempt());
        values.put(COLUMN_DATA_MODE,item.getData_mode());
        values.put(COLUMN_SIZE, item.getSize());

        try {
            rowId = mDb.insert(ComodoBaseDao.TB_NAME_CAMDPAMS_FILE_UPLOAD, null, values);
        } catch (Exception ex) {
            rowId = INVALID_ROW_ID;
            Log.e(TAG, "insert: ", ex);
        }

        return rowId != INVALID_ROW_ID;
    }
    /**
     * Overwrites every stored column of each row whose package_name equals the given name,
     * package_name included, so passing a new attempt count is how the stored count changes.
     * Returns true if at least one row matched. Unlike insert, database errors are not caught
     * here.
     */
    public boolean update(String package_name, int type, String path, int attempt, String Data_mode, long size) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE, type);
        values.put(COLUMN_PACKAGE_NAME, package_name);
        values.put(COLUMN_PATH, path);
        values.put(COLUMN_ATTEMPT, attempt);
        values.put(COLUMN_DATA_MODE, Data_mode);
        values.put(COLUMN_SIZE, size);

        // Builds "package_name=?", with the name passed as a bound argument rather than written
        // into the SQL text.
        String where = COLUMN_PACKAGE_NAME + QUESTION_MARK_EXPRESSION;
        return mDb.update(TB_NAME_CAMDPAMS_FILE_UPLOAD, values, where, new String[]{String.valueOf(package_name)}) > 0;
    }

    /**
     * Returns every distinct row as an item. The list is empty when the table has no rows, and the
     * result is null when the query throws or yields no cursor, so callers must handle both cases.
     */
    public List<CamdpamsUploadableFileItem> findAll() {
        Cursor cursor;
        List<CamdpamsUploadableFileItem> uploadableFileItems = null;
        try {
            // Distinct query with no selection, grouping or ordering, so rows come back in
            // whatever order SQLite returns them.
            cursor = mDb.query(true, TB_NAME_CAMDPAMS_FILE_UPLOAD,
                    null, null, null, null, null, null, null);
            if (cursor != null) {
                uploadableFileItems = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                        String packageName = cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGE_NAME));
                        String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                        int attempt = cursor.getInt(cursor.getColumnIndex(COLUMN_ATTEMPT));
                        String Data_mode = cursor.getString(cursor.getColumnIndex(COLUMN_DATA_MODE));
                        long size = cursor.getLong(cursor.getColumnIndex(COLUMN_SIZE));

                        // Rows with a null or empty package name are skipped. For the other rows,
                        // the package name is also passed to PackageManagerUtil.getApplicationAPK,
                        // and its result is stored in the item.
                        if (!TextUtils.isEmpty(packageName))
                            uploadableFileItems.add(new CamdpamsUploadableFileItem(type, packageName, path, PackageManagerUtil.getApplicationAPK(packageName),
                                    attempt, Data_mode, size));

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
        return uploadableFileItems;
    }

    /**
     * Works like findAll but keeps only rows whose type equals givenType, ordered by size
     * ascending. For example, sizes 900, 120 and 4000 come back as 120, 900, 4000. The null and
     * empty-list rules are the same as in findAll.
     */
    public List<CamdpamsUploadableFileItem> findGivenType(int givenType) {
        Cursor cursor;
        List<CamdpamsUploadableFileItem> uploadableFileItems = null;

        try {
            cursor = mDb.query(true, TB_NAME_CAMDPAMS_FILE_UPLOAD,
                    null, COLUMN_TYPE + QUESTION_MARK_EXPRESSION, new String[]{String.valueOf(givenType)}, null, null, COLUMN_SIZE, null);

            if (cursor != null) {
                uploadableFileItems = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                        String packageName = cursor.getString(cursor.getColumnIndex(COLUMN_PACKAGE_NAME));
                        String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                        int attempt = cursor.getInt(cursor.getColumnIndex(COLUMN_ATTEMPT));
                        long size = cursor.getLong(cursor.getColumnIndex(COLUMN_SIZE));
                        String Data_mode = cursor.getString(cursor.getColumnIndex(COLUMN_DATA_MODE));

                        if (!TextUtils.isEmpty(packageName))
                            uploadableFileItems.add(new CamdpamsUploadableFileItem(type, packageName, path, PackageManagerUtil.getApplicationAPK(packageName),
                                    attempt, Data_mode, size));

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

        return uploadableFileItems;
    }

    /**
     * Removes all rows for the package and returns true only if at least one row was deleted.
     */
    public boolean delete(String packageName) {
        return mDb.delete(TB_NAME_CAMDPAMS_FILE_UPLOAD, COLUMN_PACKAGE_NAME + QUESTION_MARK_EXPRESSION, new String[]{packageName}) > 0;
    }

    /**
     * Empties the table; returns false when it was already empty.
     */
    public boolean delete() {
        return mDb.delete(TB_NAME_CAMDPAMS_FILE_UPLOAD, null, null) > 0;
    }

    public boolean deleteByType(int type) {
        return mDb.delete(TB_NAME_CAMDPAMS_FILE_UPLOAD, COLUMN_TYPE + QUESTION_MARK_EXPRESSION,
                new String[]{String.valueOf(type)}) > 0;
    }

    /**
     * Counts rows with DatabaseUtils.queryNumEntries, which runs a COUNT over the whole table.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(mDb, TB_NAME_CAMDPAMS_FILE_UPLOAD);
    }

    /**
     * Returns the attempt value of the first row matching the package name. It returns 0 when no
     * row matches or the query fails, so a missing row and a zero count look the same to the
     * caller.
     */
    public int getCountTry(String packageName) {
        Cursor cursor;
        int attempt = 0;
        try {
            cursor = mDb.query(true, TB_NAME_CAMDPAMS_FILE_UPLOAD,
                    null, COLUMN_PACKAGE_NAME + QUESTION_MARK_EXPRESSION, new String[]{String.valueOf(packageName)}, null, null, null,
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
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
    /**
     * Returns false when at least one row has the given data mode and true otherwise. It also
     * returns true when the query throws, because status starts as true and is only cleared after
     * a positive count.
     */
    public boolean isOnlyWIFINetworkRequired(String data_mode) {
        Cursor cursor;
        int count = 0;
        boolean status = true;
        try {
            cursor = mDb.query(true, TB_NAME_CAMDPAMS_FILE_UPLOAD,
                    null, COLUMN_DATA_MODE + QUESTION_MARK_EXPRESSION, new String[]{String.valueOf(data_mode)}, null, null, null,
                    null);

            if (cursor != null) {
                // Only the number of matching rows matters here, so no column is read before the
                // cursor is closed.
                count = cursor.getCount();
                cursor.close();
            }
            if (count>0){
                status=false;
            }
        } catch (Exception ex) {
            Log.e(TAG, "isOnlyWIFINetworkRequired: ",ex );
        }
        return status;
    }
}

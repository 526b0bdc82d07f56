/*
 * Shared base of the DAOs. It holds the database name, every table name, SQL fragments used to
 * build where clauses, and the helper for antivirus.db. Subclasses run their queries on mDb, which
 * stays null until open() or getReadableDb() succeeds. Both of those return this, so the call can
 * be chained onto the constructor, and close() shuts the helper's database.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.helper.AntivirusSQliteHelper;

public abstract class ComodoBaseDao {

    private static final String TAG = ComodoBaseDao.class.getSimpleName();

    // DB name
    public static final String DB_NAME_ANTIVIRUS = "antivirus.db";

    // Table name
    public static final String TB_NAME_SCAN_LOG = "scanlog";
    public static final String TB_NAME_URL_SCAN = "urlscan";
    public static final String TB_NAME_UNSAFE_APPS = "scanresultapps";
    public static final String TB_NAME_BLOCKED_ITEMS = "blockeditems";
    public static final String TB_NAME_FILTERS = "filters";
    public static final String TB_NAME_CMC_LOG = "cmclog";
    public static final String TB_NAME_RECENT_ACTIVITIES = "recentactivities";
    public static final String TB_NAME_CACHED_APPS = "cachedapps";
    public static final String TB_NAME_CAMDPAMS_FILE_UPLOAD = "camdpams_file_upload";
    public static final String TB_NAME_UPLOADABLE_FILE_UPLOAD = "uploadable_file";
    public static final String TB_NAME_ACCOUNT_PAWNED_DATA = "account_pawned_data";
    public static final String TB_NAME_SAFELIST_APPS = "safelist_app";

    protected final Context mContext;

    protected AntivirusSQliteHelper mDbHelper;
    protected SQLiteDatabase mDb;

    public final String AND_EXPRESSION = "=? AND ";
    public final String OR_EXPRESSION = "=? OR ";
    public final String NOT_IN_EXPRESSION = " NOT IN ";
    /**
     * Appended to a column name to form "column=?"; the value itself goes in the selection
     * arguments.
     */
    public final String QUESTION_MARK_EXPRESSION = "=?";

    public ComodoBaseDao(Context context) {
        this.mContext = context;
        // Creating the helper does not open the database; that waits for open() or
        // getReadableDb().
        mDbHelper = new AntivirusSQliteHelper(mContext);
    }

    /**
     * On failure the error is only logged and mDb keeps its earlier value, which is null on a
     * first call. Later queries then fail instead of this method.
     */
    public ComodoBaseDao open() throws SQLException {
        try {
            mDb = mDbHelper.getWritableDatabase();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return this;
    }

    public ComodoBaseDao getReadableDb() throws SQLException {
        try {
            mDb = mDbHelper.getReadableDatabase();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return this;
    }

    /**
     * Closes the helper and with it the database it opened. Errors are logged and not rethrown.
     */
    public void close() {
        try {
            mDbHelper.close();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

}

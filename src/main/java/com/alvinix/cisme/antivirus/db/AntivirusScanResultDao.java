/*
 * Stores the apps and SD-card files found by a scan in a table whose name the caller passes, such
 * as "scanresultapps" or "cachedapps", and reads them back as ScannableItemInfo. On reading, the
 * threat level and item type are derived from stored integer columns. Entries whose package name
 * is in the trusted list from TrustedListContentHelper are left out both when reading and when
 * checking for malware or risky apps. Most methods open the database themselves and close it when
 * they are done, so calls do not share an open connection.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.CardViewItemType;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.model.ScannableItemType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AntivirusScanResultDao extends ComodoBaseDao {
    private static final String TAG = AntivirusScanResultDao.class.getSimpleName();
    /**
     * The issdcardfile column holds 1 for an app and 0 for an SD-card file.
     */
    private static final int FILE_TYPE_APP = 1;
    private static final int FILE_TYPE_SDCARD = 0;

    public AntivirusScanResultDao(Context context) {
        super(context);
    }

    /**
     * Only APP and SDCARD_FILE items are stored, and any other type is skipped. Each item is
     * inserted in its own open/insert/close cycle.
     */
    public void insertScanResultItems(String tableName, List<ScannableItemInfo> scanResult) {
        for (ScannableItemInfo scannableItemInfo : scanResult) {
            if (scannableItemInfo.getScannableItemType().equals(ScannableItemType.APP) || scannableItemInfo.getScannableItemType().equals(ScannableItemType.SDCARD_FILE)) {
                insertUnsafeItem(tableName, scannableItemInfo);
            }
        }
    }

    public void insertUnsafeItem(String tableName, ScannableItemInfo item) {
        ContentValues values = new ContentValues();
        // Every type other than SDCARD_FILE is stored as an app.
        int fileType = item.getScannableItemType().equals(ScannableItemType.SDCARD_FILE) ? FILE_TYPE_SDCARD : FILE_TYPE_APP;
        values.put("packagename", item.getPkgName());
        values.put("sourcedir", item.getSourceDir());
        values.put("appname", item.getAppName());
        values.put("apptype", item.getAppType());
        values.put("verdict", item.getVerdict());
        values.put("verdictname", item.getVerdictName());
        values.put("verdictlevel", item.getVerdictLevel());
        values.put("issdcardfile", fileType);
        try {
            open();
            long id = mDb.insert(tableName, null, values);
            // The logged id is -1 when SQLite could not insert the row.
            Log.e(TAG, String.valueOf(id));
            mDb.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Uses one compiled statement inside one transaction, but binds only six columns, so
     * verdictname and verdictlevel are not written. A row whose execute fails is logged and
     * skipped, and the rest are still committed. A null value makes bindString throw outside the
     * inner try, which ends the transaction without success so that nothing is committed.
     */
    public void bulkInsertUnsafeItems(String tableName, List<ScannableItemInfo> scanResult) {
        open();
        String sql = "Insert into " + tableName + " (packagename, sourcedir, appname, apptype, verdict, issdcardfile) values(?,?,?,?,?,?)";
        SQLiteStatement statement = mDb.compileStatement(sql);
        mDb.beginTransaction();
        try {
        for (ScannableItemInfo item : scanResult) {

            int fileType = item.getScannableItemType().equals(ScannableItemType.SDCARD_FILE) ? FILE_TYPE_SDCARD : FILE_TYPE_APP;
            statement.bindString(1, item.getPkgName());
            statement.bindString(2, item.getSourceDir());
            statement.bindString(3, item.getAppName());
            statement.bindString(4, Integer.toString(item.getAppType()));
            statement.bindString(5, item.getVerdict());
            statement.bindString(6, Integer.toString(fileType));
            try {
                statement.execute();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        // endTransaction in the finally block commits only if this line was reached; otherwise it
        // rolls back.
        mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
            statement.close();
            close();
        }
    }

    /**
     * Returns an empty list if the query throws. The trusted list is read once per call and then
     * checked against each row.
     */
    public List<ScannableItemInfo> getScanResultItems(String tableName) {
        getReadableDb();
        List<ScannableItemInfo> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDb.query(tableName, null, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        if (cursor == null) {
            return result;
        }

        List<String> trustedList = TrustedListContentHelper.getTrustedList(mContext);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ScannableItemInfo item = new ScannableItemInfo();

                item.setPkgName(cursor.getString(cursor.getColumnIndex("packagename")));
                item.setAppName(cursor.getString(cursor.getColumnIndex("appname")));
                item.setSourceDir(cursor.getString(cursor.getColumnIndex("sourcedir")));
                item.setAppType(cursor.getInt(cursor.getColumnIndex("apptype")));
                item.setVerdict(cursor.getString(cursor.getColumnIndex("verdict")));
                item.setVerdictName(cursor.getString(cursor.getColumnIndex("verdictname")));
                item.setVerdictLevel(cursor.getString(cursor.getColumnIndex("verdictlevel")));

                // app type 1 is risky, 2 is malware
                switch (item.getAppType()) {
                    case 1:
                        item.setScannableItemThreatLevel(ScannableItemThreatLevel.NEEDS_ATTENTION);
                        break;
                    case 2:
                        item.setScannableItemThreatLevel(ScannableItemThreatLevel.RISK);
                        break;
                    default:
                        item.setScannableItemThreatLevel(ScannableItemThreatLevel.CLEAN);
                        break;
                }

                item.setCardViewItemType(CardViewItemType.SCANNED_ITEM);
                // A stored value other than 0 or 1 leaves the item type unset.
                if (cursor.getInt(cursor.getColumnIndex("issdcardfile")) == FILE_TYPE_SDCARD)
                    item.setScannableItemType(ScannableItemType.SDCARD_FILE);
                else if (cursor.getInt(cursor.getColumnIndex("issdcardfile")) == FILE_TYPE_APP)
                    item.setScannableItemType(ScannableItemType.APP);

                // Trusted packages are dropped here, so callers never see them even though their
                // rows stay in the table.
                if (!trustedList.contains(item.getPkgName())) {
                    result.add(item);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        close();
        return result;
    }

    public boolean isMalwareExists() {
        return isExists(2);
    }

    public boolean isRiskyExists() {
        return isExists(1);
    }

    /**
     * Builds one "?" placeholder per trusted package name; for example, three trusted names give
     * "(?,?,?)", bound to those names. An empty trusted list gives "()", which SQLite accepts and
     * which excludes nothing. Only scanresultapps is searched, and the result is false if the
     * query throws.
     */
    private boolean isExists(int type) {
        getReadableDb();
        List<String> trustedList = TrustedListContentHelper.getTrustedList(mContext);
        String[] notInList = trustedList.toArray(new String[trustedList.size()]);

        StringBuilder sb = new StringBuilder();
        sb.append('(');
        for (int i = 0; i < notInList.length; i++) {
            // A length above 1 means a placeholder is already there, so a comma comes before every
            // placeholder except the first.
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('?');
        }
        sb.append(')');

        boolean isExists = false;
        try {
            Cursor cursor = mDb.rawQuery("SELECT count(*)" +
                    " FROM scanresultapps" +
                    " WHERE apptype = " + type +
                    " AND packagename NOT IN " + sb.toString(), notInList);
            if (cursor != null && cursor.moveToFirst()) {
                // The result is true only when the count of matching rows is above zero.
                isExists = !cursor.isAfterLast() && cursor.getInt(0) > 0;
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(TAG, "isExists: ", e);
        } finally {
            close();
        }
        return isExists;
    }

    /**
     * Removes every row of the given table whose packagename column equals the given value.
     */
    public void deleteItem(String tableName, String pkgName) {
        try {
            open();
            mDb.delete(tableName, "packagename=?", new String[]{pkgName});
            close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void deleteAllItems(String tableName) {
        try {
            open();
            mDb.delete(tableName, null, null);
            close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Both tables are read, and the trusted list applied, before anything is deleted, so trusted
     * entries are never checked. For each SD-card entry whose file no longer exists on disk,
     * deleteItem is called with that entry's source path.
     */
    public void deleteRecordIfNotExists() {
        List<ScannableItemInfo> scanResults = getScanResultItems("cachedapps");
        List<ScannableItemInfo> finalScanResult = getScanResultItems("scanresultapps");

        for (int i = 0; i < scanResults.size(); i++) {
            ScannableItemInfo item = scanResults.get(i);
            if (item.getScannableItemType().equals(ScannableItemType.SDCARD_FILE)
                    && !new File(item.getSourceDir()).exists()) {
                deleteItem("cachedapps", item.getSourceDir());
            }
        }
        for (int i = 0; i < finalScanResult.size(); i++) {
            ScannableItemInfo item = finalScanResult.get(i);
            if (item.getScannableItemType().equals(ScannableItemType.SDCARD_FILE)
                    && !new File(item.getSourceDir()).exists()) {
                deleteItem("scanresultapps", item.getSourceDir());
            }
        }

    }
}

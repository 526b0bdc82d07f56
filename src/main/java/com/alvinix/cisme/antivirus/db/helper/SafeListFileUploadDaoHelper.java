/*
 * Static wrappers that each open a new SafeListFileUploadDao, run one query or write, and close it
 * in a finally block, so no connection outlives a call and callers never manage the DAO's
 * lifecycle. Any exception, including one thrown by open, is caught and turned into a fallback
 * result: false for writes and deletes, null for the list queries, -1 for the row count and 0 for
 * the attempt count. Calls share no state here beyond what the DAO stores.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.SafeListFileUploadDao;
import com.alvinix.cisme.antivirus.model.SafeListUploadFileItem;

import java.util.List;

/**
 * Helper Class for transaction with SafeListFileUploadDao
 */
public class SafeListFileUploadDaoHelper {
    private static final String TAG = "SafeListUpload";

    /**
     * Builds an item from the arguments, passing null as the fourth constructor argument, and
     * inserts it. Returns the DAO's insert result, or false if building the item, opening the DAO
     * or inserting throws.
     */
    public static boolean insertRecord(Context context, int status,
                                       String packageName, String filePath, int attempt) {
        boolean value = false;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                SafeListUploadFileItem safeListFileUpload = new SafeListUploadFileItem(
                        status, packageName, filePath, null, attempt);
                value = safeListFileUploadDao.insert(safeListFileUpload);
            } finally {
                // The finally close runs whether insert returns or throws, so a failed insert
                // still releases the DAO before the outer catch logs the error.
                safeListFileUploadDao.close();
            }
            // Reached only when nothing above threw, so this info line marks a completed insert
            // call, whatever insert returned.
            Log.i(TAG, "insertRecord: " + packageName);

        } catch (Exception e) {
            Log.e(TAG, "insertRecord: ", e);
        }
        return value;
    }

    /**
     * Updates the row matched by packageName with the given status, path and attempt. Returns
     * false on any exception, which is printed to standard error rather than logged under TAG.
     */
    public static boolean updateRecord(Context context, int status,
                                       String packageName, String filePath, int attempt) {
        boolean value = false;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                value = safeListFileUploadDao.update(packageName, status, filePath,
                        attempt);
            } finally {
                safeListFileUploadDao.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Returns every row from findAll, or null when the read failed, so callers must tell null
     * apart from an empty list. NullPointerException is unchecked, so the throws clause forces
     * nothing on callers, and one raised inside the try is caught here anyway.
     */
    public static List<SafeListUploadFileItem> getFileList(Context context)
            throws NullPointerException {
        List<SafeListUploadFileItem> list = null;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                list = safeListFileUploadDao.findAll();
            } finally {
                safeListFileUploadDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "getFileList: ", e);
        }
        return list;
    }

    /**
     * Works like getFileList but returns only rows whose status equals the given value; null again
     * means failure.
     */
    public static List<SafeListUploadFileItem> getGivenType(Context context,
                                                            int status) throws NullPointerException {
        List<SafeListUploadFileItem> list = null;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                list = safeListFileUploadDao.findGivenType(status);
            } finally {
                safeListFileUploadDao.close();
            }

        } catch (Exception e) {
            Log.e(TAG, "getFileList: ", e);
        }
        return list;
    }

    /**
     * Deletes the row matched by packagePath and returns the DAO's result, or false on failure.
     */
    public static boolean deleteRecord(Context context, String packagePath) {
        boolean value = false;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                value = safeListFileUploadDao.delete(packagePath);
            } finally {
                safeListFileUploadDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteRecord: ", e);
        }
        return value;
    }

    /**
     * Removes every row through the no-argument delete; returns false on failure.
     */
    public static boolean deleteAllRecords(Context context) {
        boolean value = false;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                value = safeListFileUploadDao.delete();
            } finally {
                safeListFileUploadDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteAllRecords: ", e);
        }
        return value;
    }

    /**
     * Removes only rows whose status equals filterStatus and leaves rows with other statuses in
     * place.
     */
    public static boolean deleteAllRecordsByType(Context context,
                                                 int filterStatus) {
        boolean value = false;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                value = safeListFileUploadDao.deleteByType(filterStatus);
            } finally {
                safeListFileUploadDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteAllRecords: ", e);
        }
        return value;
    }


    /**
     * -1 is the failure value, so it cannot be mistaken for an empty table, which gives 0.
     */
    public static long getCount(Context context) {
        long value = -1;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                value = safeListFileUploadDao.getCount();
            } finally {
                safeListFileUploadDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "getCount: ", e);
        }
        return value;
    }

    /**
     * Returns the stored attempt count for path. On failure it returns 0, which looks the same as
     * a path with no recorded attempts.
     */
    public static int getAttemptCount(Context context, String path) {
        int count = 0;
        try {
            SafeListFileUploadDao safeListFileUploadDao = new SafeListFileUploadDao(
                    context);
            safeListFileUploadDao.open();
            try {
                count = safeListFileUploadDao.getCountTry(path);
            } finally {
                safeListFileUploadDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "AttemptCount : ", e);
        }
        return count;
    }

}

/*
 * Static wrappers that each run a single UploadableFileDao operation on the file records. A new
 * DAO is built from the context, opened, used once and closed in a finally block, so it is closed
 * even when the operation throws. Any exception, including one thrown while opening, is caught and
 * logged, and the caller only sees a fallback value: false for the boolean methods, null for the
 * lists and -1 for the count. No DAO is kept between calls, so the methods can be called in any
 * order.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.UploadableFileDao;
import com.alvinix.cisme.antivirus.model.UploadableFileItem;

import java.util.List;

public class UploadableFileDaoHelper {

    private static final String TAG = "UploadableFileDaoHelper";

    /**
     * Stores one record with the given category, path and original name, passing null as the
     * fourth UploadableFileItem argument. Returns what the DAO insert reports, or false if
     * anything throws.
     */
    public static boolean insertRecord(Context context, int category, String filePath,
                                       String orgFileName) {
        boolean result = false;
        try {
            UploadableFileDao uploadableFileDao = new UploadableFileDao(context);
            uploadableFileDao.open();
            try {
                UploadableFileItem item = new UploadableFileItem(category, filePath,
                        orgFileName, null);
                result = uploadableFileDao.insert(item);
            } finally {
                uploadableFileDao.close();
            }
            // Reached after close whether the insert returned true or false, so this info line
            // alone does not mean the row was stored.
            Log.i(TAG, "insertRecord: " + filePath);
        } catch (Exception e) {
            Log.e(TAG, "insertRecord: ", e);
        }
        return result;
    }

    /**
     * Returns the records found by findAll, or null when opening or reading fails, so callers must
     * check for null before iterating.
     */
    public static List<UploadableFileItem> getFileList(Context context)
            throws NullPointerException {
        List<UploadableFileItem> uploadableFileItemList = null;
        try {
            UploadableFileDao uploadableFileDao = new UploadableFileDao(context);
            uploadableFileDao.open();
            try {
                uploadableFileItemList = uploadableFileDao.findAll();
            } finally {
                uploadableFileDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "getFileList: ", e);
        }
        return uploadableFileItemList;
    }

    /**
     * Follows the same pattern as getFileList but passes the category to findGivenType; a failure
     * also yields null.
     */
    public static List<UploadableFileItem> getGivenType(Context context,
                                                        int category) throws NullPointerException {
        List<UploadableFileItem> uploadableFileItems = null;
        try {
            UploadableFileDao uploadableFileDao = new UploadableFileDao(context);
            uploadableFileDao.open();
            try {
                uploadableFileItems = uploadableFileDao.findGivenType(category);
            } finally {
                uploadableFileDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "getFileList: ", e);
        }
        return uploadableFileItems;
    }

    /**
     * Deletes by path and returns the DAO result; false covers both a delete the DAO reports as
     * failed and an exception.
     */
    public static boolean deleteRecord(Context context, String path) {
        boolean result = false;
        try {
            UploadableFileDao uploadableFileDao = new UploadableFileDao(
                    context);
            uploadableFileDao.open();
            try {
                result = uploadableFileDao.delete(path);
            } finally {
                uploadableFileDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteRecord: ", e);
        }
        return result;
    }

    /**
     * Uses the DAO delete that takes no argument; returns false on any exception.
     */
    public static boolean deleteAllRecords(Context context) {
        boolean result = false;
        try {
            UploadableFileDao uploadableFileDao = new UploadableFileDao(
                    context);
            uploadableFileDao.open();
            try {
                result = uploadableFileDao.delete();
            } finally {
                uploadableFileDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteAllRecords: ", e);
        }
        return result;
    }

    public static boolean deleteAllRecordsByType(Context context, int category) {
        boolean result = false;
        try {
            UploadableFileDao uploadableFileDao = new UploadableFileDao(
                    context);
            uploadableFileDao.open();
            try {
                result = uploadableFileDao.deleteByType(category);
            } finally {
                uploadableFileDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteAllRecords: ", e);
        }
        return result;
    }

    public static long getCount(Context context) {
        // Starts at -1 so a failure can be told apart from an empty store, which would report 0.
        long count = -1;
        try {
            UploadableFileDao uploadableFileDao = new UploadableFileDao(
                    context);
            uploadableFileDao.open();
            try {
                count = uploadableFileDao.getCount();
            } finally {
                uploadableFileDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "getCount: ", e);
        }
        return count;
    }

}

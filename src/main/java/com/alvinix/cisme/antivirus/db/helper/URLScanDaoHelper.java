/*
 * Static wrappers around URLScanDao that store, delete, find and count URL scan results. Each call
 * creates a new DAO, opens it, runs one operation and closes it in a finally block, so no
 * connection is held between calls. Failures are handled by group: inserts let exceptions reach
 * the caller, deletes return false, finders return null and counts return 0.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.URLScanDao;
import com.alvinix.cisme.antivirus.model.URLScanItem;

import java.util.List;

public class URLScanDaoHelper {

    private static final String TAG = "URLScanDaoHelper";

    /**
     * The two insert helpers have no catch, so DAO exceptions propagate to the caller after the close.
     */
    public static boolean insertSingleRecord(final Context context, URLScanItem urlScanItem) {
        // open runs outside the try, so if it throws, close is not called and the exception goes
        // straight to the caller.
        URLScanDao urlScanDao = new URLScanDao(context);
        urlScanDao.open();
        try {
            return urlScanDao.insert(urlScanItem);
        } finally {
            urlScanDao.close();
        }
    }

    /**
     * Passes the whole list to the DAO's list overload within one opened session, instead of
     * opening once per item.
     */
    public static boolean insertMultipleRecords(final Context context, List<URLScanItem> urlScanItem) {
        URLScanDao urlScanDao = new URLScanDao(context);
        urlScanDao.open();
        try {
            return urlScanDao.insert(urlScanItem);
        } finally {
            urlScanDao.close();
        }
    }

    /**
     * Deletes by numeric id; false covers both a false result from the DAO and an exception.
     */
    public static boolean deleteRecord(Context context, int id) {
        boolean value = false;
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                value = urlScanDao.delete(id);
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "deleteRecord:", ex);
        }
        return value;
    }

    /**
     * Overload that deletes by url string instead of id, with the same false-on-failure rule.
     */
    public static boolean deleteRecord(Context context, String url) {
        boolean value = false;
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                value = urlScanDao.delete(url);
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "deleteRecord: ", ex);
        }
        return value;
    }

    /**
     * The no-argument delete clears every scan record; returns false on failure.
     */
    public static boolean deleteAllRecords(Context context) {
        boolean value = false;
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                value = urlScanDao.delete();
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "deleteAllRecords: ", ex);
        }
        return value;
    }


    /**
     * null means failure and must be told apart from an empty result. The finally close runs after
     * findAll has produced its list.
     */
    public static List<URLScanItem> findAllRecords(Context context) {
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                return urlScanDao.findAll();
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "findAllRecords: ", ex);
            return null;
        }
    }

    /**
     * Returns the DAO's matches for the given url, or null when the lookup throws.
     */
    public static List<URLScanItem> findByUrl(Context context, String ur) {
        try {
            URLScanDao URLScanDao = new URLScanDao(context);
            URLScanDao.open();
            try {
                return URLScanDao.findByUrl(ur);
            } finally {
                URLScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "findAllRecords: ", ex);
            return null;
        }
    }

    /**
     * Returns the DAO's item for id, or null when opening or reading throws.
     */
    public static URLScanItem findById(Context context, int id) {
        try {
            URLScanDao URLScanDao = new URLScanDao(context);
            URLScanDao.open();
            try {
                return URLScanDao.findById(id);
            } finally {
                URLScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "findById: ", ex);
            return null;
        }
    }

    /**
     * Returns 0 on failure, which looks the same as an empty table.
     */
    public static long getCount(Context context) {
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                return urlScanDao.getCount();
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "getCount: ", ex);
            return 0;
        }
    }

    /**
     * Same open, call, close pattern as getCount, delegating to getRiskyCount with the same 0
     * fallback.
     */
    public static long getRiskyCount(Context context) {
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                return urlScanDao.getRiskyCount();
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "getRiskyCount: ", ex);
            return 0;
        }
    }

    /**
     * Counterpart of getRiskyCount for clean results, also returning 0 on failure.
     */
    public static long getCleanCount(Context context) {
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                return urlScanDao.getCleanCount();
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "getCleanCount: ", ex);
            return 0;
        }
    }

    /**
     * Number of stored records for one url, as counted by the DAO; returns 0 on failure.
     */
    public static long getURLCount(Context context, String url) {
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                return urlScanDao.getURLCount(url);
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "getURLCount: ", ex);
            return 0;
        }
    }

    /**
     * Number of risky records for one url; returns 0 on failure, like the other counts.
     */
    public static long getRiskyURLCount(Context context, String url) {
        try {
            URLScanDao urlScanDao = new URLScanDao(context);
            urlScanDao.open();
            try {
                return urlScanDao.getRiskyURLCount(url);
            } finally {
                urlScanDao.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "getRiskyURLCount: ", ex);
            return 0;
        }
    }

}

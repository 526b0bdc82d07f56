/*
 * Static entry points that save, read and delete filter groups through SecureBrowsingFiltersDao,
 * each call creating its own DAO instance. Reads and deletes wrap the DAO call in open and a
 * finally close, while the save overloads call insertFilter on a fresh DAO with no open or close
 * here. Every failure is logged and swallowed: saves and deletes just return, fetchAllFilterIds
 * falls back to an empty map and fetchFilter to null.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.SecureBrowsingFiltersDao;
import com.alvinix.cisme.antivirus.model.filter.FilterGroup;

import java.util.HashMap;
import java.util.Map;

public final class SecureBrowsingFiltersDaoHelper {
    private static final String TAG = SecureBrowsingFiltersDaoHelper.class.getSimpleName();

    /**
     * The private constructor stops the class from being instantiated; every member is static.
     */
    private SecureBrowsingFiltersDaoHelper() {
    }

    /**
     * Shortest overload: saves a group with only its id set, delegating with guid 0 and a null
     * name.
     */
    public static void saveFilter(Context context, int filterId) {
        saveFilter(context, filterId, 0, 0, null);
    }

    /**
     * Builds a new FilterGroup from the id, guid and name, then inserts it.
     */
    public static void saveFilter(Context context, int filterId, int initVal, int guid, String name) {
        try {
            FilterGroup filterGroup = new FilterGroup();
            filterGroup.setId(filterId);
            filterGroup.setGuid(guid);
            filterGroup.setName(name);

            new SecureBrowsingFiltersDao(context).insertFilter(filterGroup);
        } catch (Exception e) {
            Log.e(TAG, "saveFilter: ", e);
        }
    }

    /**
     * Inserts an already built group as it is, for callers that set more fields than the overloads
     * above.
     */
    public static void saveFilter(Context context, FilterGroup filterGroup) {
        try {
            new SecureBrowsingFiltersDao(context).insertFilter(filterGroup);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static Map<Integer, Integer> fetchAllFilterIds(Context context) {
        try {
            SecureBrowsingFiltersDao secureBrowsingFiltersDao = new SecureBrowsingFiltersDao(context);
            secureBrowsingFiltersDao.open();
            try {
                // The return value is computed before the finally block closes the DAO, so the map
                // is already in hand when the connection is released.
                return secureBrowsingFiltersDao.fetchAllFilterIds();
            } finally {
                secureBrowsingFiltersDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // An empty map on failure lets callers iterate without a null check, unlike
            // fetchFilter, which returns null.
            return new HashMap<>();
        }
    }

    public static void deleteFilter(Context context, int filterId) {
        try {
            SecureBrowsingFiltersDao secureBrowsingFiltersDao = new SecureBrowsingFiltersDao(context);
            secureBrowsingFiltersDao.open();
            try {
                secureBrowsingFiltersDao.deleteFilter(filterId);
            } finally {
                secureBrowsingFiltersDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void deleteAllFilters(Context context) {
        try {
            SecureBrowsingFiltersDao secureBrowsingFiltersDao = new SecureBrowsingFiltersDao(context);
            secureBrowsingFiltersDao.open();
            try {
                secureBrowsingFiltersDao.deleteAllFilters();
            } finally {
                secureBrowsingFiltersDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static FilterGroup fetchFilter(Context context, int filterId) {
        try {
            SecureBrowsingFiltersDao secureBrowsingFiltersDao = new SecureBrowsingFiltersDao(context);
            secureBrowsingFiltersDao.open();
            try {
                return secureBrowsingFiltersDao.fetchFilter(filterId);
            } finally {
                secureBrowsingFiltersDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }
}

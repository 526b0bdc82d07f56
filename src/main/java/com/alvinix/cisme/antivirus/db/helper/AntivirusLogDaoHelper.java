/*
 * Static wrappers around AntivirusLogDao for two logs in antivirus.db: scan results and recent
 * activities. Most methods open a fresh DAO, make one call and close it in finally. Only
 * getTotalCountOfScanLog catches exceptions; the others let them reach the caller. The fetch
 * methods copy DAO results into a caller-owned list after the DAO is closed. Fetching activities
 * also passes the count of rows beyond 100 to deleteRowsAfter100Record.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.AntivirusLogDao;
import com.alvinix.cisme.antivirus.model.RecentActivitiesItem;
import com.alvinix.cisme.antivirus.model.ScanLogItem;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Antivirus Log dao helper wraps the database operations of AntivirusLogDao.
 * This class provides static functions that can be called from all other
 * classes.
 *
 */
public final class AntivirusLogDaoHelper {
	private static final String TAG = AntivirusLogDaoHelper.class
			.getSimpleName();

	private AntivirusLogDaoHelper() {
		// no objects
	}

	/**
	 * Builds a ScanLogItem from the arguments and hands it to insertScanLog on a new DAO, with
	 * startTime stored as the log's time.
	 */
	public static void saveScanLog(Context context, int type, long startTime,
			int virusCount, int riskAppCount, String appName, int totalApp) {
		ScanLogItem scanLogItem = new ScanLogItem();
		scanLogItem.setTime(startTime);
		scanLogItem.setScanType(type);
		scanLogItem.setVirus(virusCount);
		scanLogItem.setRisk(riskAppCount);
		scanLogItem.setAppName(appName);
		scanLogItem.setAppCount(totalApp);
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(context);// Connects
																		// to
																		// antivirus.db
																		// and
																		// does
																		// the
																		// insertion.
		antivirusLogDao.insertScanLog(scanLogItem); // Insertion query is called
	}

	/**
	 * Clears the given list and refills it with every scan log. The list is filled only after
	 * close, so if the fetch throws, the caller is left with an emptied list.
	 */
	public static void fetchAllScanLog(Context context,
			List<BaseItemModel> toWhere) {
		if (null != toWhere)
			toWhere.clear();
		else
			toWhere = new ArrayList<BaseItemModel>();

		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(context);
		antivirusLogDao.open();
		List<ScanLogItem> scanlog;
		try {
			scanlog = antivirusLogDao.fetchAllLog();
		} finally {
			antivirusLogDao.close();
		}
		toWhere.addAll(scanlog);
	}

	public static void deleteScanLog(Context mContext, int mPos) {
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(mContext);
		antivirusLogDao.open();
		try {
			antivirusLogDao.deleteScanLog(mPos);
		} finally {
			antivirusLogDao.close();
		}
	}

	public static void deleteAllScanLog(Context mContext) {
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(mContext);
		antivirusLogDao.open();
		try {
			antivirusLogDao.deleteAllScanLog();
		} finally {
			antivirusLogDao.close();
		}
	}

	/**
	 * Recent Activity section.
	 */

	public static void deleteAllRecentActivities(Context mContext) {
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(mContext);
		antivirusLogDao.open();
		try {
			antivirusLogDao.deleteAllRecentActivities();
		} finally {
			antivirusLogDao.close();
		}
	}

	/**
	 * extraRows is the number of rows past the first 100, as computed by fetchAllActvities.
	 */
	public static void deleteRowsAfter100Record(Context mContext, int extraRows) {
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(mContext);
		antivirusLogDao.open();
		try {
			antivirusLogDao.deleteRowsAfter100Record(extraRows);
		} finally {
			antivirusLogDao.close();
		}
	}

	public static void saveRecentActivity(Context context, String summary,
			int appType, int operationType) {
		RecentActivitiesItem activitiesItem = new RecentActivitiesItem();
		activitiesItem.setType(operationType);
		activitiesItem.setAppType(appType);
		// Stamps the activity with the current wall-clock time in milliseconds.
		activitiesItem.setDate(new Date().getTime());
		activitiesItem.setSummary(context, summary);
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(context);
		antivirusLogDao.open();
		try {
			// The row id returned by insertActivity is only logged, not returned.
			Log.e(TAG, Long.toString(antivirusLogDao.insertActivity(activitiesItem)));
		} finally {
			antivirusLogDao.close();
		}

	}

	/**
	 * Returns the DAO's result directly, and the finally block closes the DAO after that value is
	 * computed.
	 */
	public static List<RecentActivitiesItem> fetchAllActivitiesLog(
			Context context, long timeInMill) {
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(context);
		antivirusLogDao.open();
		try {
			return antivirusLogDao
					.fetchAllActivities(timeInMill);
		} finally {
			antivirusLogDao.close();
		}
	}

	public static void fetchAllActvities(Context context,
			List<BaseItemModel> toWhere) {
		if (null != toWhere)
			toWhere.clear();
		else
			toWhere = new ArrayList<BaseItemModel>();
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(context);
		antivirusLogDao.open();
		List<RecentActivitiesItem> activities;
		try {
			activities = antivirusLogDao
					.fetchAllActivities();
		} finally {
			antivirusLogDao.close();
		}
		// Caps the log at 100. With 130 rows, extraRows is 30, the DAO is asked to delete 30 rows
		// and the last 30 entries are dropped from the list, leaving 100 to show.
		if (activities.size() > 100) {
			int extraRows = activities.size() - 100;
			deleteRowsAfter100Record(context, extraRows);
			// Removing from the end each time keeps the first 100 in list order and avoids
			// shifting the remaining elements.
			for (int i = 0; i < extraRows; i++) {

				activities.remove(activities.size() - 1); // Removing 101th
															// onwards records
															// from
															// resultset list;
															// since only 100
															// records
															// needs to be
															// displayed.
			}
		}
		toWhere.addAll(activities);
	}

	public static void deleteAllOperationLog(Context mContext) {
		AntivirusLogDao antivirusLogDao = new AntivirusLogDao(mContext);
		antivirusLogDao.open();
		try {
			antivirusLogDao.deleteAllOperationLog();
		} finally {
			antivirusLogDao.close();
		}
	}

	public static long getTotalCountOfScanLog(Context mContext) {
		// Starts at 0, so a failure reads as an empty log, unlike the -1 used by the other
		// helpers' counts.
		long retValue = 0;
		try {
			AntivirusLogDao antivirusLogDao = new AntivirusLogDao(mContext);
			antivirusLogDao.open();
			try {
				retValue = antivirusLogDao.getCountOfLog();
			} finally {
				antivirusLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "getTotalCountOfScanLog: ", e);
		}
		return retValue;
	}
}

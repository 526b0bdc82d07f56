/*
 * Static wrappers around CmcLogDao for the cmclog table, each opening a fresh DAO for one call and
 * closing it in finally. The insert methods let exceptions reach the caller. The delete, find and
 * count methods catch and log them and return false, null or 0 instead.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.cmc.AbstractLogEvent;
import com.alvinix.cisme.antivirus.db.CmcLogDao;

import java.util.List;

public class CmcLogDaoHelper {
	private static final String TAG = "CmcLogDaoHelper";

	/**
	 * Nothing is caught here. A failure to open propagates before the try is entered, and a failed
	 * insert propagates after close has run.
	 */
	public static boolean insertSingleRecord(Context mContext,
			AbstractLogEvent abstractLogEvent) {

		CmcLogDao cmcLogDao = new CmcLogDao(mContext);
		cmcLogDao.open();
		try {
			return cmcLogDao.insert(abstractLogEvent);
		} finally {
			cmcLogDao.close();
		}
	}

	/**
	 * Hands the whole list to the DAO's list overload of insert in one open/close cycle.
	 */
	public static boolean insertMultipleRecords(Context mContext,
			List<AbstractLogEvent> abstractLogs) {

		CmcLogDao cmcLogDao = new CmcLogDao(mContext);
		cmcLogDao.open();
		try {
			return cmcLogDao.insert(abstractLogs);
		} finally {
			cmcLogDao.close();
		}
	}

	/**
	 * Two overloads: this one deletes by row id, the next by the stored data string.
	 */
	public static boolean deleteRecord(Context mContext, int id) {
		boolean isCompleted = false;
		try {
			CmcLogDao cmcLogDao = new CmcLogDao(mContext);
			cmcLogDao.open();
			try {
				isCompleted = cmcLogDao.delete(id);
			} finally {
				cmcLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "deleteRecord:", e);
		}
		return isCompleted;
	}

	public static boolean deleteRecord(Context mContext, String data) {
		boolean isCompleted = false;
		try {
			CmcLogDao cmcLogDao = new CmcLogDao(mContext);
			cmcLogDao.open();
			try {
				isCompleted = cmcLogDao.delete(data);
			} finally {
				cmcLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "deleteRecord: ", e);
		}
		return isCompleted;
	}

	public static boolean deleteAllRecords(Context mContext) {
		boolean isCompleted = false;
		try {
			CmcLogDao cmcLogDao = new CmcLogDao(mContext);
			cmcLogDao.open();
			try {
				isCompleted = cmcLogDao.delete();
			} finally {
				cmcLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "deleteAllRecords: ", e);
		}
		return isCompleted;
	}

	/**
	 * Returning inside the inner try still runs close before the caller gets the list; null comes
	 * back only when something throws.
	 */
	public static List<String> findAllRecords(Context mContext) {
		try {
			CmcLogDao cmcLogDao = new CmcLogDao(mContext);
			cmcLogDao.open();
			try {
				return cmcLogDao.findAll();
			} finally {
				cmcLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "findAllRecords: ", e);
		}
		return null;
	}

	public static List<String> findByCategory(Context mContext,
			String eventCategory) {
		try {
			CmcLogDao cmcLogDao = new CmcLogDao(mContext);
			cmcLogDao.open();
			try {
				return cmcLogDao.findByCategory(eventCategory);
			} finally {
				cmcLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "findByCategory: ", e);
		}
		return null;
	}

	/**
	 * null means the lookup threw; whatever the DAO returns for an unknown id is passed through
	 * unchanged.
	 */
	public static String findById(Context mContext, int id) {
		try {
			CmcLogDao cmcLogDao = new CmcLogDao(mContext);
			cmcLogDao.open();
			try {
				return cmcLogDao.findById(id);
			} finally {
				cmcLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "findById: ", e);
		}
		return null;
	}

	/**
	 * Returns 0 on failure, so an error reads as an empty log.
	 */
	public static long getCount(Context mContext) {
		try {
			CmcLogDao cmcLogDao = new CmcLogDao(mContext);
			cmcLogDao.open();
			try {
				return cmcLogDao.getCount();
			} finally {
				cmcLogDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "getCount: ", e);
		}
		return 0;
	}

}

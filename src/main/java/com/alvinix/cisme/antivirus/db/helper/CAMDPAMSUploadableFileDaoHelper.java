/*
 * Static wrappers around CAMDPAMSUploadableFileDao for the camdpams_file_upload table, which has
 * one row per package with its file path, type, attempt count, size and data mode. Each method
 * opens a fresh DAO, runs one call and closes it in finally. It then catches any exception, logs
 * it and returns a fallback: false, null, -1 or 0 depending on the method. insertRecord reads the
 * file size from disk before storing it, while updateRecord takes the size from its caller.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.CAMDPAMSUploadableFileDao;
import com.alvinix.cisme.antivirus.model.CamdpamsUploadableFileItem;

import java.io.File;
import java.util.List;

public class CAMDPAMSUploadableFileDaoHelper {

	private final static String TAG = "CAMDPAMSUploadableFileDaoHelper";

	/**
	 * Returns what the DAO's insert reports, or false when opening, inserting or closing throws.
	 */
	public static boolean insertRecord(Context mContext, int fileType,
			String packageName, String path, int attempt, String dataMode) {
		boolean isCompleted = false;

		// Size stays at this default when path is null, empty or names no existing file. Otherwise
		// it becomes the file's length in bytes, so a 2048-byte file stores 2048.
		long size = 999999999999L;
		if (path != null && path.length() != 0) {
			File file = new File(path);
			if (file.exists()) {
				size = file.length();
			}
		}

		try {
			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {

				CamdpamsUploadableFileItem ucdmsUploadableFileItem = new CamdpamsUploadableFileItem(
						fileType, packageName, path, null, attempt, dataMode, size);
				isCompleted = camdpamsUploadableFileDao
						.insert(ucdmsUploadableFileItem);

			} finally {
				camdpamsUploadableFileDao.close();
			}
			// Logged only when the block above finished without throwing; the DAO result itself
			// may still be false.
			Log.i(TAG, "insertRecord: " + packageName);
		} catch (Exception e) {
			Log.e(TAG, "insertRecord: ", e);
		}

		return isCompleted;
	}

	/**
	 * Hands every field, fileSize included, to the DAO's update. Unlike insertRecord it reads
	 * nothing from disk, and it returns false on any exception.
	 */
	public static boolean updateRecord(Context context, int type,
			String packageName, String path, int attempt, String dataMode,
			long fileSize) {
		
		boolean isComplete = false;
		try {
			CAMDPAMSUploadableFileDao camdpamsFileUploadDao = new CAMDPAMSUploadableFileDao(
					context);
			camdpamsFileUploadDao.open();
			try {
				isComplete = camdpamsFileUploadDao.update(packageName, type, path,
						attempt, dataMode, fileSize);
			} finally {
				camdpamsFileUploadDao.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isComplete;
	}

	/**
	 * Returns null rather than an empty list if any step throws.
	 */
	public static List<CamdpamsUploadableFileItem> getFileList(Context mContext)
			throws NullPointerException {

		List<CamdpamsUploadableFileItem> fileItems = null;
		try {

			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				fileItems = camdpamsUploadableFileDao.findAll();
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "getFileList: ", e);
		}

		return fileItems;
	}

	/**
	 * Has the same fallback as getFileList, with the rows filtered by fileType through
	 * findGivenType.
	 */
	public static List<CamdpamsUploadableFileItem> getGivenType(
			Context mContext, int fileType) throws NullPointerException {

		List<CamdpamsUploadableFileItem> fileItems = null;
		try {

			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				fileItems = camdpamsUploadableFileDao.findGivenType(fileType);
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "getFileList: ", e);
		}

		return fileItems;
	}

	/**
	 * Returns false when the DAO's delete(pakageName) returns false or anything throws.
	 */
	public static boolean deleteRecord(Context mContext, String pakageName) {

		boolean isCompleted = false;
		try {
			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				isCompleted = camdpamsUploadableFileDao.delete(pakageName);
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "deleteRecord: ", e);
		}

		return isCompleted;
	}

	/**
	 * Calls the DAO's no-argument delete, as opposed to deleteRecord's delete(pakageName) for a
	 * single package.
	 */
	public static boolean deleteAllRecords(Context mContext) {
		boolean isCompleted = false;
		try {
			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				isCompleted = camdpamsUploadableFileDao.delete();
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "deleteAllRecords: ", e);
		}

		return isCompleted;
	}

	public static boolean deleteAllRecordsByType(Context mContext, int type) {
		boolean isCompleted = false;
		try {
			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				isCompleted = camdpamsUploadableFileDao.deleteByType(type);
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "deleteAllRecords: ", e);
		}

		return isCompleted;
	}

	/**
	 * -1 signals failure, separate from a count of 0.
	 */
	public static long getCount(Context mContext) {
		long retValue = -1;
		try {
			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				retValue = camdpamsUploadableFileDao.getCount();
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "getCount: ", e);
		}
		return retValue;
	}

	/**
	 * Falls back to 0 on failure, so a failure can't be told apart from a stored count of 0.
	 */
	public static int getAttemptCount(Context mContext, String packageName) {
		int retValue = 0;
		try {
			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				retValue = camdpamsUploadableFileDao.getCountTry(packageName);
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "AttemptCount : ", e);
		}
		return retValue;
	}
	
	/**
	 * Defaults to false, so if the DAO call fails the upload is treated as not limited to Wi-Fi.
	 */
	public static boolean isOnlyWIFINetworkRequiredToUpload(Context mContext, String packageName) {
		boolean isWIFIRequired = false;
		try {
			CAMDPAMSUploadableFileDao camdpamsUploadableFileDao = new CAMDPAMSUploadableFileDao(
					mContext);
			camdpamsUploadableFileDao.open();
			try {
				isWIFIRequired = camdpamsUploadableFileDao.isOnlyWIFINetworkRequired(packageName);
			} finally {
				camdpamsUploadableFileDao.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "isOnlyWIFINetworkRequiredToUpload : ", e);
		}
		return isWIFIRequired;
	}

}

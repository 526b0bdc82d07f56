/*
 * Keeps entries for files queued for upload in the uploadable_file table, each with a type, a
 * package name and a path, using the mDb handle inherited from ComodoBaseDao. Reads turn rows into
 * UploadableFileItem objects and attach the result of PackageManagerUtil.getApplicationAPK for
 * each package, leaving out rows with an empty package name. Inserts and reads log and swallow
 * exceptions, while the deletes and the count let them propagate to the caller.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.UploadableFileItem;
import com.alvinix.cisme.antivirus.util.PackageManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadableFileDao extends ComodoBaseDao {

	private static final String TAG = "UploadableFileDao";

	public UploadableFileDao(Context context) {
		super(context);
	}

	/**
	 * Success means mDb.insert returned a row id other than INVALID_ROW_ID; an exception leaves id
	 * at that value, so it also reports false.
	 */
	public boolean insert(UploadableFileItem uploadableFileItem) {
		ContentValues args = new ContentValues();
		args.put("type", uploadableFileItem.getType());
		args.put("package_name", uploadableFileItem.getPackageName());
		args.put("path", uploadableFileItem.getPath());

		long id = INVALID_ROW_ID;
		try {
			id = mDb.insert("uploadable_file", null, args);
		} catch (Exception e) {
			Log.e(TAG, "insert: ", e);
		}

		return id != INVALID_ROW_ID ? true : false;
	}

	/**
	 * Returns null if the query yields no cursor or throws before the list exists; an exception
	 * raised while reading rows is logged and the items gathered so far are returned. Rows with a
	 * null or empty package_name are skipped, so the list can be shorter than getCount().
	 */
	public List<UploadableFileItem> findAll() {
		List<UploadableFileItem> retVal = null;

		try {
			Cursor c = mDb.query(true, "uploadable_file", null, null, null,
					null, null, null, null);
			if (c != null) {
				retVal = new ArrayList<UploadableFileItem>();
				if (c.moveToFirst()) {
					while (!c.isAfterLast()) {
						int type = c.getInt(c.getColumnIndex(COLUMN_TYPE));
						String packageName = c.getString(c
								.getColumnIndex(COLUMN_PACKAGE_NAME));
						String path = c.getString(c.getColumnIndex(COLUMN_PATH));

						if (!TextUtils.isEmpty(packageName)) {
							UploadableFileItem item = new UploadableFileItem(
									type, packageName, path,
									PackageManagerUtil
											.getApplicationAPK(packageName));
							retVal.add(item);
						}
						
						c.moveToNext();
					}
				}
				if (!c.isClosed())
					c.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "findAll: ", e);
		}

		return retVal;
	}

	/**
	 * Filters on type in SQL and otherwise maps rows as findAll does. For example, with rows of
	 * types 1, 1 and 2 where one type-1 row has an empty package name, type 1 yields a single
	 * item.
	 */
	public List<UploadableFileItem> findGivenType(int type) {
		List<UploadableFileItem> retVal = null;

		try {
			Cursor c = mDb.query(true, "uploadable_file", null,
					COLUMN_TYPE + "=?", new String[] { String.valueOf(type) },
					null, null, null, null);

			if (c != null) {
				retVal = new ArrayList<UploadableFileItem>();
				if (c.moveToFirst()) {
					while (!c.isAfterLast()) {
						int itemType = c.getInt(c.getColumnIndex(COLUMN_TYPE));
						String packageName = c.getString(c
								.getColumnIndex(COLUMN_PACKAGE_NAME));
						String path = c.getString(c.getColumnIndex(COLUMN_PATH));

						if (!TextUtils.isEmpty(packageName)) {
							UploadableFileItem item = new UploadableFileItem(
									itemType, packageName, path,
									PackageManagerUtil
											.getApplicationAPK(packageName));
							retVal.add(item);
						}
						
						c.moveToNext();
					}
				}
				if (!c.isClosed())
					c.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "findGivenType: ", e);
		}

		return retVal;
	}

	/**
	 * Removes every row for the package, whatever its type, and returns true when at least one row
	 * was deleted.
	 */
	public boolean delete(String packageName) {
		boolean bIsSuccess = mDb.delete("uploadable_file", COLUMN_PACKAGE_NAME
				+ "=?", new String[] { packageName }) > 0;

		return bIsSuccess;
	}

	public boolean delete() {
		boolean bIsSuccess = mDb.delete("uploadable_file", null, null) > 0;

		return bIsSuccess;
	}

	/**
	 * Returns false when no row of this type existed, so callers cannot tell an empty match from a
	 * table that was already empty.
	 */
	public boolean deleteByType(int type) {
		return mDb.delete("uploadable_file", COLUMN_TYPE + "=?",
				new String[] { String.valueOf(type) }) > 0;
	}

	public long getCount() {
		return DatabaseUtils.queryNumEntries(mDb, "uploadable_file");
	}

	/**
	 * Equals the value SQLiteDatabase.insert returns on failure, so insert can compare its result
	 * against it.
	 */
	private static final int INVALID_ROW_ID = -1;

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TYPE = "type";

	public static final String COLUMN_PACKAGE_NAME = "package_name";
	public static final String COLUMN_PATH = "path";
}

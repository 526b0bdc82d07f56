/*
 * Reads, writes and counts rows of the urlscan table through the mDb handle inherited from
 * ComodoBaseDao, mapping each row to a URLScanItem with an id, url, risk flag and date. Single and
 * batch inserts report success as a boolean and log failures instead of throwing, and deletes
 * report whether any row was removed. Lookups read items by the column names declared at the end
 * of the class, and the count methods use DatabaseUtils.queryNumEntries with optional url and
 * is_risky filters.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.alvinix.cisme.antivirus.model.URLScanItem;

import java.util.ArrayList;
import java.util.List;

public class URLScanDao extends ComodoBaseDao {

	private final String TAG = "URLScanDao";

	public URLScanDao(Context context) {
		super(context);
	}

	/**
	 * SQLiteDatabase.insert returns -1 on failure, and an exception leaves id at -1 too, so both
	 * cases give false.
	 */
	public boolean insert(URLScanItem urlscan) {
		ContentValues urlscanVal = new ContentValues();
		urlscanVal.put("url", urlscan.getUrl());
		urlscanVal.put("is_risky", urlscan.getIsRisky());
		urlscanVal.put("date", urlscan.getDate());
		long id = -1;
		try {
			id = mDb.insert("urlscan", null, urlscanVal);
		} catch (Exception e) {
			Log.e(TAG, "ERROR", e);
		}
		return id == -1 ? false : true;
	}

	/**
	 * Runs every insert in one transaction. If any row throws, setTransactionSuccessful is never
	 * reached, endTransaction rolls back the whole batch, and the method returns false. An empty
	 * list inserts nothing and returns true.
	 */
	public boolean insert(final List<URLScanItem> urlscans) {
		SQLiteStatement stmt = null;
		try {
			stmt = mDb
					.compileStatement("INSERT INTO urlscan VALUES (?,?,?,?);");
			mDb.beginTransaction();
			try {
				for (URLScanItem urlscan : urlscans) {
					// Clearing leaves position 1 unbound, so it is inserted as NULL; the three
					// values go to the second, third and fourth columns in table order.
					stmt.clearBindings();
					stmt.bindString(2, urlscan.getUrl());
					stmt.bindLong(3, urlscan.getIsRisky());
					stmt.bindLong(4, urlscan.getDate());
					stmt.execute();
				}
				mDb.setTransactionSuccessful();
			} finally {
				mDb.endTransaction();
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, "ERROR", e);
		} finally {
			// Runs on success and on failure alike, after the transaction has already ended.
			if (stmt != null)
				stmt.close();
		}
		return false;
	}

	public boolean delete(int id) {
		return mDb.delete("urlscan", "_id=?",
				new String[] { String.valueOf(id) }) > 0 ? true : false;
	}

	/**
	 * A null url becomes the text "null" through String.valueOf.
	 */
	public boolean delete(String url) {
		return mDb.delete("urlscan", "url=?",
				new String[] { String.valueOf(url) }) > 0 ? true : false;
	}

	public boolean delete() {
		return mDb.delete("urlscan", null, null) > 0 ? true : false;
	}

	/**
	 * Returns null only if the query yields no cursor; otherwise it returns a list, which is empty
	 * when the table has no rows.
	 */
	public List<URLScanItem> findAll() {
		Cursor c = mDb.query(true, "urlscan", null, null, null, null, null,
				null, null);
		List<URLScanItem> retVal = null;
		if (c != null) {
			retVal = new ArrayList<URLScanItem>();
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {
					URLScanItem urlscan = new URLScanItem();
					urlscan.setId(c.getInt(c.getColumnIndex(COLUMN_NAME_ID)));
					urlscan.setUrl(c.getString(c
							.getColumnIndex(COLUMN_NAME_URL)));
					urlscan.setIsRisky(c.getInt(c
							.getColumnIndex(COLUMN_NAME_IS_RISKY)));
					urlscan.setDate(c.getLong(c
							.getColumnIndex(COLUMN_NAME_DATE)));
					retVal.add(urlscan);
					c.moveToNext();
				}
			}
			if (!c.isClosed())
				c.close();
		}
		return retVal;
	}

	/**
	 * Returns null when no row has this id; if several rows matched, only the first would be read.
	 */
	public URLScanItem findById(int id) {
		Cursor c = mDb.query(true, "urlscan", null, COLUMN_NAME_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		URLScanItem retVal = null;
		if (c != null) {
			if (c.moveToFirst()) {
				if (!c.isAfterLast()) {
					retVal = new URLScanItem();
					retVal.setId(c.getInt(c.getColumnIndex(COLUMN_NAME_ID)));
					retVal.setUrl(c.getString(c.getColumnIndex(COLUMN_NAME_URL)));
					retVal.setIsRisky(c.getInt(c
							.getColumnIndex(COLUMN_NAME_IS_RISKY)));
					retVal.setDate(c.getLong(c.getColumnIndex(COLUMN_NAME_DATE)));
				}
			}
			if (!c.isClosed())
				c.close();
		}
		return retVal;
	}

	/**
	 * Every row with exactly this url is returned, one item per stored scan, so repeated scans of
	 * a url give several items.
	 */
	public List<URLScanItem> findByUrl(String url) {
		Cursor c = mDb.query(true, "urlscan", null, COLUMN_NAME_URL + "=?",
				new String[] { url }, null, null, null, null);
		List<URLScanItem> retVal = null;
		if (c != null) {
			retVal = new ArrayList<URLScanItem>();
			if (c.moveToFirst()) {
				while (!c.isAfterLast()) {
					URLScanItem urlscan = new URLScanItem();
					urlscan.setId(c.getInt(c.getColumnIndex(COLUMN_NAME_ID)));
					urlscan.setUrl(c.getString(c
							.getColumnIndex(COLUMN_NAME_URL)));
					urlscan.setIsRisky(c.getInt(c
							.getColumnIndex(COLUMN_NAME_IS_RISKY)));
					urlscan.setDate(c.getLong(c
							.getColumnIndex(COLUMN_NAME_DATE)));
					retVal.add(urlscan);
					c.moveToNext();
				}
			}
			if (!c.isClosed())
				c.close();
		}
		return retVal;
	}

	public long getCount() {
		return DatabaseUtils.queryNumEntries(mDb, "urlscan");
	}

	/**
	 * Counts rows whose is_risky is 1, while getCleanCount counts 0, so rows with any other value
	 * fall into neither and the two need not add up to getCount(). For example, 5 rows flagged 1,
	 * 3 flagged 0 and 1 flagged 2 give 5, 3 and 9.
	 */
	public long getRiskyCount() {
		long retVal = DatabaseUtils.queryNumEntries(mDb, "urlscan",
				"is_risky=?", new String[] { String.valueOf(1) });
		return retVal;
	}

	public long getCleanCount() {
		long retVal = DatabaseUtils.queryNumEntries(mDb, "urlscan",
				"is_risky=?", new String[] { String.valueOf(0) });
		return retVal;
	}

	public long getURLCount(String url) {
		long retVal = DatabaseUtils.queryNumEntries(mDb, "urlscan", "url=?",
				new String[] { url });
		return retVal;
	}

	/**
	 * Both conditions must hold: a url scanned three times and flagged risky once gives 1 here and
	 * 3 from getURLCount.
	 */
	public long getRiskyURLCount(String url) {
		long retVal = DatabaseUtils.queryNumEntries(mDb, "urlscan",
				"url=? AND is_risky=?",
				new String[] { url, String.valueOf(1) });
		return retVal;
	}

	/**
	 * The find methods read columns by these names, while insert and the count methods spell the
	 * same names as literals, so a rename must change both.
	 */
	public static final String COLUMN_NAME_ID = "_id";
	public static final String COLUMN_NAME_URL = "url";
	public static final String COLUMN_NAME_IS_RISKY = "is_risky";
	public static final String COLUMN_NAME_DATE = "date";
}

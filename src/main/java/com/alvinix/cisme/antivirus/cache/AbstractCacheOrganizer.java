package com.alvinix.cisme.antivirus.cache;

import android.content.Context;

import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class acts as an abstract class for caching the unwanted items in the
 * scan result database
 * 
 */

public abstract class AbstractCacheOrganizer {

	protected Context mContext;

	/**
	 * This is Constructor, to initialize the instance of Context
	 * 
	 * @param context
	 */
	public AbstractCacheOrganizer(Context context) {
		mContext = context;

	}

	/**
	 * @param tableName
	 *            the table to be emptied
	 */
	protected void deleteCache(String tableName) {

		// Removes every row of the given table, not only this scan's items.
		AntivirusScanResultDao resultTableDao = new AntivirusScanResultDao(mContext);

		// First we can empty the existing items from the table
		resultTableDao.deleteAllItems(tableName);
	}

	/**
	 * This method is used to write the unsafe item into the database. It checks
	 * how the configuration parameters are set based on that it writes into the
	 * database
	 * 
	 * @param tableName
	 * @param appItemInfo
	 */
	protected void writeCache(String tableName, ScannableItemInfo appItemInfo) {

		// Risky items are always stored. Items needing attention are stored only when
		// "show_unknowns" is exactly the string "true". If that key is missing, items needing
		// attention are not written, while risky items still are.
		JSONObject jObject = Util.applyRemoteConfigParamsFromGeneric();

		try {

			String show_unknown = jObject != null && jObject.has("show_unknowns") ? jObject.getString("show_unknowns") : "";

			if (
					(show_unknown.equals("true")
							&& appItemInfo.isItemNeedsAttantion()) ||
							appItemInfo.isItemRisky()) {
				AntivirusScanResultDao resultTableDao = new AntivirusScanResultDao(
						mContext);
				resultTableDao.insertUnsafeItem(tableName, appItemInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public abstract void writeCache(ScannableItemInfo appItemInfo);

	public abstract void deleteCache();

}

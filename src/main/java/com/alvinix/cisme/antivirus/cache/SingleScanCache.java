package com.alvinix.cisme.antivirus.cache;

import android.content.Context;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

/**
 * 
 * This class represents the caching mechanism for caching the single scan
 * results in the database
 * 
 */

public class SingleScanCache extends AbstractCacheOrganizer {

	/**
	 * This is the constructor
	 * 
	 * @param context
	 *            the Context instance
	 */
	public SingleScanCache(Context context) {
		super(context);
	}

	/**
	 * Single scans never clear a table, so their results accumulate.
	 */
	@Override
	public void deleteCache() {
		//no deletion required
	}

	@Override
	public void writeCache(ScannableItemInfo appItemInfo) {
		AntivirusPreferenceManager aPreferenceManager = AntivirusPreferenceManager
				.getPreferenceManager(mContext);

		String table = null;

		// If Realtime protection is set then write into the scan result
		// table otherwise write into the cached apps table
		if (aPreferenceManager.isRealTimeProtectionActive()) {
			table = "scanresultapps";
			} else {
			table = "cachedapps";
			}

		super.writeCache(table, appItemInfo);
	}
}

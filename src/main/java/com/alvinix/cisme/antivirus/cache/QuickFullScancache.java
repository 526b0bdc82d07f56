package com.alvinix.cisme.antivirus.cache;

import android.content.Context;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

/**
 * This class represents the caching mechanism for caching the results in the
 * database after quickscan and full scan
 * 
 */

public class QuickFullScancache extends AbstractCacheOrganizer {

	/**
	 * This is the constructor
	 * 
	 * @param context
	 *            the Context instance
	 */
	public QuickFullScancache(Context context) {
		super(context);
	}

	@Override
	public void deleteCache()
	{
		// Clears the same table writeCache fills, so a quick or full scan result can replace the
		// previous one.
		super.deleteCache("scanresultapps");
	}

	@Override
	public void writeCache(ScannableItemInfo appItemInfo) {

		super.writeCache("scanresultapps", appItemInfo);

	}

}

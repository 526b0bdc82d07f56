/*
 * Collects scan parameters through chainable setters, each storing one value and returning the
 * builder, and leaves build() to subclasses, which pass the collected fields to a scanner factory.
 * Fields left unset stay null, or 0 for scanId.
 */
package com.alvinix.cisme.antivirus.scanner.builder;

import android.content.Context;

import com.alvinix.cisme.antivirus.cache.AbstractCacheOrganizer;
import com.alvinix.cisme.antivirus.logger.AbstractActivityLogger;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.AbstractScanner;
import com.alvinix.cisme.antivirus.scanner.engine.IEngine;

import java.util.List;

public abstract class IScannerBuilder {

	protected Context mContext;
	protected IVirusScanServiceCallback mCallBack;
	protected IEngine mEngine;
	protected List<ScannableItemInfo> mScannableItemInfoList;
	protected AbstractActivityLogger mLogger;
	protected AbstractCacheOrganizer mOrganizer;
	/**
	 * 0 means no id was set; UrlScanner.getScanner keeps its previous id when given 0.
	 */
	protected long scanId;
	public IScannerBuilder(Context context) {
		mContext = context;
	}

	public IScannerBuilder setVirusScanCallBack(IVirusScanServiceCallback callBack) {

		this.mCallBack = callBack;
		return this;
	}

	public IScannerBuilder setScannableItemInfoList(List<ScannableItemInfo> scannableItemInfoList) {

        this.mScannableItemInfoList = scannableItemInfoList;
		return this;
	}

	public IScannerBuilder setEngine(IEngine engine) {

        this.mEngine = engine;
		return this;
	}

	public IScannerBuilder setLogger(AbstractActivityLogger logger) {

        this.mLogger = logger;
		return this;
	}

	public IScannerBuilder setCacheOrganizer(AbstractCacheOrganizer organizer) {

        this.mOrganizer = organizer;
		return this;
	}

	public IScannerBuilder setScanId(long scanId) {
		this.scanId = scanId;
		return this;
	}

	/**
	 * Subclasses decide which scanner the collected fields configure.
	 */
	public abstract AbstractScanner build();
}

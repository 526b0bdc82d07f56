/*
 * Item model carrying one FilterVersion, read and written through a plain getter and setter; it
 * starts null.
 */
package com.alvinix.cisme.antivirus.model.filter;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

public class Filter extends BaseItemModel {
	private FilterVersion version;

	public FilterVersion getVersion() {
		return version;
	}

	public void setVersion(FilterVersion version) {
		this.version = version;
	}
}

/*
 * A Jackson data class. ignoreUnknown lets a source carrying extra JSON fields parse without
 * error.
 */
package com.alvinix.cisme.antivirus.model.filter;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A source of web-filter categories, holding its category groups.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterSource extends BaseItemModel {
	/**
	 * This stays null when the JSON has no group field, so check it before iterating.
	 */
	private FilterGroup[] group;

	public FilterGroup[] getGroup() {
		return group;
	}

	public void setGroup(FilterGroup[] group) {
		this.group = group;
	}
}

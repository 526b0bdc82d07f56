/*
 * A Jackson data class. ignoreUnknown lets extra JSON fields parse without error, and only
 * resource is bound.
 */
package com.alvinix.cisme.antivirus.model.filter;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A version of the web-filter definitions, holding its resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterVersion extends BaseItemModel {
	/**
	 * This stays null when the JSON has no resource field, so check it before reading from it.
	 */
	private FilterResource resource;

	public FilterResource getResource() {
		return resource;
	}

	public void setResource(FilterResource resource) {
		this.resource = resource;
	}
}

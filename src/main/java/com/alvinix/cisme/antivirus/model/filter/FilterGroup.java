package com.alvinix.cisme.antivirus.model.filter;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One web-filter category: its id, guid and name, as the filters table stores them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterGroup extends BaseItemModel {
	private int id;
	private long guid;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getGuid() {
		return guid;
	}

	public void setGuid(long guid) {
		this.guid = guid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

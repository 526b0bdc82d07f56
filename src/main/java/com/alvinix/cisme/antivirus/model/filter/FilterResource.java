/*
 * Item model holding a language id, a language name and an array of FilterSource entries, shaped
 * for Jackson JSON binding.
 */
package com.alvinix.cisme.antivirus.model.filter;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Makes Jackson skip JSON properties that have no matching property here instead of failing, so
 * extra keys in the input are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterResource extends BaseItemModel {
	private int LANGID;
	private String Language;
	private FilterSource[] source;

	public int getLANGID() {
		return LANGID;
	}

	public void setLANGID(int lANGID) {
		LANGID = lANGID;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public FilterSource[] getSource() {
		return source;
	}

	public void setSource(FilterSource[] source) {
		this.source = source;
	}
}

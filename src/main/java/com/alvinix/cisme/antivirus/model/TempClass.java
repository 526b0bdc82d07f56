/*
 * Immutable holder for one string, which getText returns unchanged.
 */
package com.alvinix.cisme.antivirus.model;

public class TempClass {

	private final String word;
	
	public TempClass(final String word) {
		this.word = word;
	}

	public String getText() {
		return word;
	}
}

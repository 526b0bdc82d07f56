package com.alvinix.cisme.antivirus.cardview;

import android.view.View;

/**
 * 
 * This class represents the abstract implementation of the cardview for the
 * recyclerview
 * 
 */

public abstract class AbstractCardView {

	/**
	 * This method should provide the view for showing the information in the
	 * recyclerview where allocated
	 * 
	 * @return the View of the card
	 */
	public abstract View getView();

	/**
	 * This method is used to call the UIinitialization of the cardview
	 */
	protected abstract void init();

}

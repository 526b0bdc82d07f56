package com.alvinix.cisme.antivirus.cardview;

import android.content.Context;
import android.os.Handler;

import com.alvinix.cisme.antivirus.model.CardViewItemType;

/**
 * This class represents the abstract implementation of the card model for the
 * recyclerview items
 * 
 */

public abstract class AbstractCardModel {

	// CardViewItem type, indicates which types cardviews and returned objects
	// are used
	protected CardViewItemType cardViewItemType = CardViewItemType.NONE;

	// Used to identify which SharedPreference item is matching with this card
	protected String preferenceId;

	// If an user defined object is wanted to store, it can be added.
	// Getter/setter will provide access to the object
	protected Object userObject;

	// CardTitle will be shown evident id the cardView design
	protected String cardTitle;

	// CarView description
	protected String cardDescription;

	// The id of small icon
	protected int cardSmallIconId;

	// The id of large image
	protected int cardImageResourceId;

	// If CardImage is not available, this provides the background of the card,
	// If the default designed background is not suitable
	protected int cardImageBackgroundColorId;

	// The label of primary action of the card
	protected String cardPrimaryActionName;

	// The label of secondary action of the card
	protected String cardSecondaryActionName;

	// When the UI related processing required,this is most suitable the handler
	private Handler handler;

	// The context instance
	private Context itemContext;

	// Primary action of the card is the first button of the card from left
	private AbstractOnClickListener primaryAction;

	// Secondary action of the card is the second button of the card from left
	private AbstractOnClickListener secondaryAction;

	/**
	 * @return the cardViewItemType
	 */
	public CardViewItemType getCardViewItemType() {
		// Defaults to NONE. CardViewGenerator builds no card for NONE and returns null.
		return cardViewItemType;
	}

	/**
	 * @return the primaryAction
	 */
	public AbstractOnClickListener getPrimaryAction() {
		// Null unless set. CardViewGenerator sets it only for scanned-item, real-time protection,
		// update and scan-needed cards.
		return primaryAction;
	}

	/**
	 * @param primaryAction
	 *            the primaryAction to set
	 */
	public void setPrimaryAction(AbstractOnClickListener primaryAction) {
		this.primaryAction = primaryAction;
	}

	/**
	 * @return the secondaryAction
	 */
	public AbstractOnClickListener getSecondaryAction() {
		// CardViewGenerator sets this only for scanned-item cards, to an ignore action.
		return secondaryAction;
	}

	/**
	 * @param secondaryAction
	 *            the secondaryAction to set
	 */
	public void setSecondaryAction(AbstractOnClickListener secondaryAction) {
		this.secondaryAction = secondaryAction;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		// Overwritten by CardViewGenerator.getCardView with its result handler each time a card is
		// built for this model.
		return handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * @return the itemContext
	 */
	public Context getItemContext() {
		// Overwritten by CardViewGenerator.getCardView with the generator's context, like the
		// handler.
		return itemContext;
	}

	/**
	 * @param itemContext
	 *            the itemContext to set
	 */
	public void setItemContext(Context itemContext) {
		this.itemContext = itemContext;
	}

	/**
	 * @param cardViewItemType
	 *            the cardViewItemType to set
	 */
	public void setCardViewItemType(CardViewItemType cardViewItemType) {
		// Must match the concrete model class, because CardViewGenerator casts the model according
		// to this type. A mismatch throws ClassCastException.
		this.cardViewItemType = cardViewItemType;
	}

	/**
	 * @return the cardTitle
	 */
	public String getCardTitle() {
		return cardTitle;
	}

	/**
	 * @param cardTitle
	 *            the cardTitle to set
	 */
	public void setCardTitle(String cardTitle) {
		this.cardTitle = cardTitle;
	}

	/**
	 * @return the cardDescription
	 */
	public String getCardDescription() {
		return cardDescription;
	}

	/**
	 * @param cardDescription
	 *            the cardDescription to set
	 */
	public void setCardDescription(String cardDescription) {
		this.cardDescription = cardDescription;
	}

	/**
	 * @return the cardSmallIconId
	 */
	public int getCardSmallIconId() {
		return cardSmallIconId;
	}

	/**
	 * @param cardSmallIconId
	 *            the cardSmallIconId to set
	 */
	public void setCardSmallIconId(int cardSmallIconId) {
		this.cardSmallIconId = cardSmallIconId;
	}

	/**
	 * @return the cardImageResourceId
	 */
	public int getCardImageResourceId() {
		return cardImageResourceId;
	}

	/**
	 * @param cardImageResourceId
	 *            the cardImageResourceId to set
	 */
	public void setCardImageResourceId(int cardImageResourceId) {
		this.cardImageResourceId = cardImageResourceId;
	}

	/**
	 * @return the cardImageBackgroundColorId
	 */
	public int getCardImageBackgroundColorId() {
		return cardImageBackgroundColorId;
	}

	/**
	 * @param cardImageBackgroundColorId
	 *            the cardImageBackgroundColorId to set
	 */
	public void setCardImageBackgroundColorId(int cardImageBackgroundColorId) {
		this.cardImageBackgroundColorId = cardImageBackgroundColorId;
	}

	/**
	 * @return the cardPrimaryActionName
	 */
	public String getCardPrimaryActionName() {
		return cardPrimaryActionName;
	}

	/**
	 * @param cardPrimaryActionName
	 *            the cardPrimaryActionName to set
	 */
	public void setCardPrimaryActionName(String cardPrimaryActionName) {
		this.cardPrimaryActionName = cardPrimaryActionName;
	}

	/**
	 * @return the cardSecondaryActionName
	 */
	public String getCardSecondaryActionName() {
		return cardSecondaryActionName;
	}

	/**
	 * @param cardSecondaryActionName
	 *            the cardSecondaryActionName to set
	 */
	public void setCardSecondaryActionName(String cardSecondaryActionName) {
		this.cardSecondaryActionName = cardSecondaryActionName;
	}

	/**
	 * @return the preferenceId
	 */
	public String getPreferenceId() {
		return preferenceId;
	}

	/**
	 * @param preferenceId
	 *            the preferenceId to set
	 */
	public void setPreferenceId(String preferenceId) {
		this.preferenceId = preferenceId;
	}

	/**
	 * @return the userObject
	 */
	public Object getUserObject() {
		// The type is unchecked; readers must cast back to whatever the caller stored.
		return userObject;
	}

	/**
	 * @param userObject
	 *            the userObject to set
	 */
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

}

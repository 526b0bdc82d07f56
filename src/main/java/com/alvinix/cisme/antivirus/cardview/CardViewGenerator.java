package com.alvinix.cisme.antivirus.cardview;

import android.content.Context;
import android.os.Handler;

import com.alvinix.cisme.antivirus.cardview.newfeature.NewFeatureCard;
import com.alvinix.cisme.antivirus.cardview.newfeature.NewFeatureCardModel;
import com.alvinix.cisme.antivirus.cardview.permission.MissingPermissionCard;
import com.alvinix.cisme.antivirus.cardview.permission.MissingPermissionCardModel;
import com.alvinix.cisme.antivirus.cardview.promotedapp.PromotedAppCard;
import com.alvinix.cisme.antivirus.cardview.promotedapp.PromotedAppCardModel;
import com.alvinix.cisme.antivirus.cardview.social.SocialCard;
import com.alvinix.cisme.antivirus.cardview.social.SocialCardModel;
import com.alvinix.cisme.antivirus.cardview.systemstatus.actions.DatabaseUpdateAction;
import com.alvinix.cisme.antivirus.cardview.systemstatus.actions.IgnoreAction;
import com.alvinix.cisme.antivirus.cardview.systemstatus.actions.RealTimeProtectionEnableAction;
import com.alvinix.cisme.antivirus.cardview.systemstatus.actions.ScanNeededAction;
import com.alvinix.cisme.antivirus.cardview.systemstatus.actions.UninstallRemoveAction;
import com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews.AppCountCard;
import com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews.ApplicationCard;
import com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews.DatabaseUpdateCard;
import com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews.RealTimeProtectionCard;
import com.alvinix.cisme.antivirus.cardview.systemstatus.cardviews.ScanNeededCard;
import com.alvinix.cisme.antivirus.cardview.totalactivity.TotalActivityCard;
import com.alvinix.cisme.antivirus.cardview.totalactivity.TotalActivityCardModel;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

/**
 * It generates the card view corresponds to the given model. The type of model
 * will determine what type of card view generated
 * 
 */
public class CardViewGenerator {

	private final Handler resultOperationsHandler;
	private final Context mContext;

	/**
	 * Constructor
	 * 
	 * @param resultOperationsHandler
	 *            instance of Handler that will be used for process callbacks
	 * @param context
	 *            instance of Context
	 */
	public CardViewGenerator(Handler resultOperationsHandler, Context context) {
		// The handler and context given here are shared by every card this generator builds.
		this.resultOperationsHandler = resultOperationsHandler;
		this.mContext = context;
	}

	/**
	 * This method will generate a card view if corresponding model is valid
	 * 
	 * @param model
	 *            AbstractCardModel
	 * @return AbstractCardView object of valid type
	 */
	public AbstractCardView getCardView(AbstractCardModel model) {

		// Every model gets this generator's handler and context, replacing earlier values, so card
		// actions post their messages to resultOperationsHandler.
		model.setHandler(resultOperationsHandler);
		model.setItemContext(mContext);

		AbstractCardView view = null;

		// The first five types cast the model to ScannableItemInfo; the rest cast to their own
		// model classes, so the type must match the runtime class. A null type throws
		// NullPointerException at the switch. NONE and unlisted types return null, which callers
		// must handle.
		switch (model.getCardViewItemType()) {
		case SCANNED_ITEM:
			view = getApplicationCard((ScannableItemInfo) model);
			break;

		case RTP:
			view = getRTPCard((ScannableItemInfo) model);
			break;
		case UPDATE:
			view = getDBCard((ScannableItemInfo) model);
			break;
		case NEED_SCAN:
			view = getScanCard((ScannableItemInfo) model);
			break;

		case SCANNED_APP_COUNT:
			view = getAppCountCard((ScannableItemInfo) model);
			break;

		case PROMOTED_APP:
			view = getPromotedAppCardView((PromotedAppCardModel) model);
			break;
		case NEW_FEATURE:
			view = getNewFeatureCardView((NewFeatureCardModel) model);
			break;
		case SOCIAL:
			view = getSocialShareCard((SocialCardModel) model);
			break;

		case TOTAL_ACTIVITY:
			view = getTotalActivityCard((TotalActivityCardModel) model);
			break;

		case MISSING_PERMISSION:
			view = getMissingPermissionCard((MissingPermissionCardModel) model);
			break;

		default:
			break;
		}

		return view;

	}

	/**
	 * Generates and returns a promoted app card view based on a given
	 * promoted app card model
	 * 
	 * @param cardModel
	 * @return AbstractCardView Promoted app card view
	 */
	private AbstractCardView getPromotedAppCardView(
			PromotedAppCardModel cardModel) {
		// No actions are attached for promoted app cards here.
		return new PromotedAppCard(cardModel, mContext);

	}

	/**
	 * Generates and returns a new feature card view based on a given new
	 * feature card model
	 * 
	 * @param cardModel
	 * @return AbstractCardView New feature card view
	 */
	private AbstractCardView getNewFeatureCardView(
			NewFeatureCardModel cardModel) {
		return new NewFeatureCard(cardModel, mContext);

	}

	/**
	 * This method will generate the card view for the story of number of
	 * applications scanned
	 * 
	 * @param scannableItemInfo
	 *            the ScannableItemInfo instance containing details
	 * @return the View instance of the card
	 */
	private AbstractCardView getAppCountCard(ScannableItemInfo scannableItemInfo) {
		return new AppCountCard(scannableItemInfo, mContext);
	}

	/**
	 * Obtain the Application card view to represent application information in
	 * the recycler view of the card.
	 * 
	 * @param scannableItemInfo
	 * 
	 */
	private AbstractCardView getApplicationCard(
			ScannableItemInfo scannableItemInfo) {

		// PrimaryAction: While the first button is pressed from left in app
		// cardview
		scannableItemInfo.setPrimaryAction(new UninstallRemoveAction(
				scannableItemInfo));

		// SecondaryAction: While the second button is pressed from left in app
		// cardview
		scannableItemInfo.setSecondaryAction(new IgnoreAction(scannableItemInfo));

		// Both actions are attached to the model before it is passed to the card.
		return new ApplicationCard(scannableItemInfo, mContext);
	}

	/**
	 * This method will generate the card view for the story of no realtime
	 * protection
	 * 
	 * @param scannableItemInfo
	 *            the ScannableItemInfo instance containing details
	 * @return the View instance of the card
	 */
	private AbstractCardView getRTPCard(ScannableItemInfo scannableItemInfo) {
		// Only a primary action is set here; the secondary action keeps whatever the model already
		// held.
		scannableItemInfo
				.setPrimaryAction(new RealTimeProtectionEnableAction(
						scannableItemInfo));

		return new RealTimeProtectionCard(scannableItemInfo, mContext);
	}

	private AbstractCardView getDBCard(ScannableItemInfo scannableItemInfo) {
		// As with the protection card, only the primary action is set.
		scannableItemInfo.setPrimaryAction(new DatabaseUpdateAction(
				scannableItemInfo));
		return new DatabaseUpdateCard(scannableItemInfo, mContext);
	}

	/**
	 * This method will generate the card view for the story of a needed scan
	 * 
	 * @return the View instance of the card
	 */
	private AbstractCardView getScanCard(ScannableItemInfo scannableItemInfo) {
		// Only the primary action is set; the scan card gets no secondary action here.
		scannableItemInfo.setPrimaryAction(new ScanNeededAction(
				scannableItemInfo));
		return new ScanNeededCard(scannableItemInfo, mContext);
	}

	/**
	 * Generates and returns a new card view based on a given social card model
	 * 
	 * @param cardModel
	 * @return AbstractCardView Social sharing card view
	 */
	private AbstractCardView getSocialShareCard(AbstractCardModel cardModel) {
		// The parameter is typed as the base model, so the cast fails if the type and class
		// disagree.
		return new SocialCard((SocialCardModel) cardModel, mContext);
	}

	/**
	 * Generates and returns a new card view based on a given total activity
	 * model
	 * 
	 * @param totalActivityCardModel
	 * @return AbstractCardView Total activity card view
	 */
	private AbstractCardView getTotalActivityCard(
			AbstractCardModel totalActivityCardModel) {
		// The cast throws ClassCastException if the model's type was set to TOTAL_ACTIVITY on
		// another class.
		return new TotalActivityCard((TotalActivityCardModel) totalActivityCardModel,
				mContext);
	}

	/**
	 * This method generates and returns a new card view based on a given
	 * missing permission card model
	 * 
	 * @param cardModel
	 * @return AbstractCardView Missing permission card view
	 */
	private AbstractCardView getMissingPermissionCard(
			AbstractCardModel cardModel) {
		// The cast throws ClassCastException if the model's type was set to MISSING_PERMISSION on
		// another class.
		return new MissingPermissionCard((MissingPermissionCardModel) cardModel,
				mContext);
	}
}

/*
 * Builds the ordered list of card models for the system status screen. It is rebuilt on
 * construction and on every refresh. The order is: on the scanning view, a scanned-app count card
 * first; then the shared AntivirusConstants.systemStatusList; then attention items derived from
 * preferences; then cards from each provider in turn. Total-activity cards are left out on the
 * scanning view. Views come from a CardViewGenerator, and each position plays a slide-in animation
 * the first time the list reaches it.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;
import com.alvinix.cisme.antivirus.cardview.CardViewGenerator;
import com.alvinix.cisme.antivirus.cardview.newfeature.NewFeatureProvider;
import com.alvinix.cisme.antivirus.cardview.permission.MissingPermissionProvider;
import com.alvinix.cisme.antivirus.cardview.promotedapp.PromotedAppProvider;
import com.alvinix.cisme.antivirus.cardview.social.NewSocialShareProvider;
import com.alvinix.cisme.antivirus.cardview.totalactivity.TotalActivityProvider;
import com.alvinix.cisme.antivirus.model.CardViewItemType;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;

import java.util.ArrayList;
import java.util.List;

public class SystemStatusAdapterHelper {

	/**
	 * Emptied and refilled on every build, so it only reflects the preference state at the last
	 * fill.
	 */
	private final List<ScannableItemInfo> additionalRiskyItems = new ArrayList<>();
	private final boolean fromScanningView;
	/**
	 * Highest position already animated; starting at -1 lets position 0 animate, and it is not
	 * reset on refresh.
	 */
	private int lastPosition = -1;

	private final CardViewGenerator viewGenerator;
	private final List<AbstractCardModel> contentList = new ArrayList<>();

	private final Context context;

	public SystemStatusAdapterHelper(Context context, Handler handler, boolean fromScanningView) {
		this.context = context;
		this.fromScanningView = fromScanningView;
		viewGenerator = new CardViewGenerator(handler, context);
		// Filling in the constructor makes size and getItemAt valid as soon as the helper exists.
		fillContentList();
	}

	private void fillContentList() {
		// Clearing first keeps refresh from appending duplicates of every card.
		contentList.clear();

		// This adds straight into contentList before anything else, so the count card, when
		// present, is at position 0.
		setScannedAppCount();
		prepareAdditionalItems();

		contentList.addAll(AntivirusConstants.systemStatusList);
		contentList.addAll(additionalRiskyItems);
		// Each provider is initialised and then drained with its hasNext/getNext pair; the order
		// of these blocks is the order the cards appear on screen.
		MissingPermissionProvider.init(context);
		while (MissingPermissionProvider.hasNextFeature()) {
			contentList.add(MissingPermissionProvider.getNextFeature());
		}

		NewFeatureProvider.init(context);
		while (NewFeatureProvider.hasNextFeature()) {
			contentList.add(NewFeatureProvider.getNextFeature());
		}

		PromotedAppProvider.init(context);
		while (PromotedAppProvider.hasNextFeature()) {
			contentList.add(PromotedAppProvider.getNextFeature());
		}

		// On the scanning view the total-activity cards are skipped.
		if (!fromScanningView) {
			TotalActivityProvider.init(context);
			while (TotalActivityProvider.hasNextCard()) {
				contentList.add(TotalActivityProvider.getNextCard());
			}
		}

		NewSocialShareProvider.init(context);
		while (NewSocialShareProvider.hasNextFeature()) {
			contentList.add(NewSocialShareProvider.getNextFeature());
		}
	}

	public View getView(int position) {
		AbstractCardModel itemModel = getItemAt(position);
		View view = viewGenerator.getCardView(itemModel).getView();
		// Animates only when a position beyond the furthest one seen is reached: after showing
		// 0–4, going back to 2 plays nothing, while reaching 5 animates and sets lastPosition to
		// 5.
		if (view != null && position > lastPosition) {
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
			lastPosition = position;
		}
		return view;
	}

	public AbstractCardModel getItemAt(int position) {
		return contentList.get(position);
	}

	public int size() {
		return contentList.size();
	}

	private void prepareAdditionalItems() {
		// Adds up to three NEEDS_ATTENTION items, in this order: real-time protection off, virus
		// database out of date, quick scan needed.
		additionalRiskyItems.clear();
		if (!AntivirusPreferenceManager.getPreferenceManager(context).isRealTimeProtectionActive()) {
			ScannableItemInfo realTimeIt = new ScannableItemInfo();

			realTimeIt.setCardViewItemType(CardViewItemType.RTP);
			realTimeIt.setScannableItemThreatLevel(ScannableItemThreatLevel.NEEDS_ATTENTION);
			realTimeIt.setAppName(context.getString(R.string.real_time_protection_inactive));
			realTimeIt.setSummary(context.getString(R.string.tap_to_activate));

			realTimeIt.setDate("15min");
			additionalRiskyItems.add(realTimeIt);
		}

		if (!AntivirusPreferenceManager.getPreferenceManager(context).isVirusDbUpToDate()) {
			ScannableItemInfo needUpdateIt = new ScannableItemInfo();

			needUpdateIt.setCardViewItemType(CardViewItemType.UPDATE);
			needUpdateIt.setScannableItemThreatLevel(ScannableItemThreatLevel.NEEDS_ATTENTION);
			needUpdateIt.setAppName(context.getString(R.string.update_new_virusdb_available));
			needUpdateIt.setSummary(context.getString(R.string.tap_to_update));
			needUpdateIt.setDate("20min");

			additionalRiskyItems.add(needUpdateIt);
		}

		// Unlike the two checks above, this one adds its item when the preference returns true.
		if (AntivirusPreferenceManager.getPreferenceManager(context).quickScanNeeded()) {
			ScannableItemInfo needScanIt = new ScannableItemInfo();

			needScanIt.setCardViewItemType(CardViewItemType.NEED_SCAN);
			needScanIt.setScannableItemThreatLevel(ScannableItemThreatLevel.NEEDS_ATTENTION);
			needScanIt.setAppName(context.getString(R.string.need_scan_subtitle));
			needScanIt.setSummary(context.getString(R.string.tap_to_scan));
			needScanIt.setDate("1h 43min");
			additionalRiskyItems.add(needScanIt);
		}
	}

	public void setScannedAppCount() {
		if (fromScanningView) {
			ScannableItemInfo totalAppCountItem = new ScannableItemInfo();
			totalAppCountItem.setCardViewItemType(CardViewItemType.SCANNED_APP_COUNT);
			// The count is carried as the item's app name text; a stored count of 120 becomes
			// "120".
			totalAppCountItem.setAppName(String.valueOf(AntivirusPreferenceManager.getPreferenceManager(context).getTotalLastScanItemCount()));
			totalAppCountItem.setSummary(context.getString(R.string.scanned_apps_text));
			contentList.add(totalAppCountItem);
		}
	}

	public List<ScannableItemInfo> getAdditionalRiskyItems() {
		// Returns the live internal list, which the next fill clears and rebuilds.
		return additionalRiskyItems;
	}

	public void removeFromContent(Object object) {
		contentList.remove(object);
		// Also removing it from the shared static list keeps the next fill from adding it back;
		// cards from the providers and the attention items are regenerated whenever their
		// condition still holds.
		AntivirusConstants.systemStatusList.remove(object);
	}

	public void refresh() {
		fillContentList();
	}
}

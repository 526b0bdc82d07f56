/*
 * Builds and hands out the cards that announce new features. init empties the shared static map
 * and registers FeatureToggler callbacks for the firewall and secure-browsing flags. Their active
 * branch adds a NewFeatureCardModel keyed by its preference id, unless the user has already tried
 * that feature. Callers then poll hasNextFeature and take cards one at a time with getNextFeature,
 * which removes each card it returns, so a card is returned at most once per init.
 */
package com.alvinix.cisme.antivirus.cardview.newfeature;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.FeatureToggler;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.newfeature.action.FeatureInNewActivityClickAction;
import com.alvinix.cisme.antivirus.cardview.newfeature.action.FeatureSecureBrowsingClickAction;
import com.alvinix.cisme.antivirus.model.CardViewItemType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility to show new feature details to the user.
 * Holds current new feature items.
 * Current implementation is based on {@link NewFeatureCardModel}
 *
 */
public class NewFeatureProvider {

    private static final String TAG = "NewFeatureProvider";

    /**
     * Keyed by the preference id that marks a feature as tried, so each feature appears at most
     * once; a HashMap keeps no insertion order.
     */
    private static final Map<String, NewFeatureCardModel> NEW_FEATURE = new HashMap<>();

    private NewFeatureProvider() {
    }

    /**
     * Provides currently available features.
     *
     * @param context current context
     */
    public static void init(final Context context) {
        // Clearing first drops cards left from an earlier call, so the map holds only features
        // that are still eligible now.
        NEW_FEATURE.clear();

        new FeatureToggler(R.bool.feature_firewall, context) {
            @Override
            public void onFeatureActive() {
                // The firewall card is skipped once the user has tried it, and on devices below
                // API 21 (Lollipop).
                if(!AntivirusPreferenceManager.getPreferenceManager(context).isFeatureTried("fire_wall_try") &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

                    NewFeatureCardModel mCardModel = new NewFeatureCardModel(
                            context.getString(R.string.new_feature_text),
                            context.getString(R.string.firewall),
                            CardViewItemType.NEW_FEATURE
                    );

                    mCardModel.setCardImageResourceId(R.drawable.card_firewall);
                    mCardModel.setCardSmallIconId(R.drawable.ic_fiber_new_black_24dp);
                    mCardModel.setCardImageBackgroundColorId(R.color.firewall_card_background);
                    mCardModel.setCardPrimaryActionName(context.getString(R.string.new_feature_card_view_action_text));
                    // The preference id must match the key checked above:
                    // AbstractFeatureClickAction marks this id as tried on tap, which keeps the
                    // card out of later init calls.
                    mCardModel.setPreferenceId("fire_wall_try");
                    mCardModel.setPrimaryAction(new FeatureInNewActivityClickAction(mCardModel));

                    NEW_FEATURE.put("fire_wall_try",mCardModel);
                }
            }

            @Override
            public void onFeatureInActive() {
                Log.i(TAG, "onFeatureInActive: Firewall");
            }
        };

        new FeatureToggler(R.bool.feature_secure_browsing, context) {
            @Override
            public void onFeatureActive() {
                // Also skipped when secure browsing is already on; the card's own action turns it
                // on, so after one tap both conditions exclude it.
                if(!AntivirusPreferenceManager.getPreferenceManager(context).isFeatureTried("secure_browsing_try") &&
                        !AntivirusPreferenceManager.getPreferenceManager(context).isSecureBrowsingEnabled()){

                    NewFeatureCardModel mCardModel = new NewFeatureCardModel(
                            context.getString(R.string.new_feature_text),
                            context.getString(R.string.secure_browsing_title),
                            CardViewItemType.NEW_FEATURE
                    );

                    mCardModel.setCardImageResourceId(R.drawable.secure_browsing_logo);
                    mCardModel.setCardSmallIconId(R.drawable.ic_fiber_new_black_24dp);
                    mCardModel.setCardImageBackgroundColorId(R.color.secure_browsing_item);
                    mCardModel.setCardPrimaryActionName(context.getString(R.string.tap_to_activate));
                    mCardModel.setPrimaryAction(new FeatureSecureBrowsingClickAction(mCardModel));
                    mCardModel.setPreferenceId("secure_browsing_try");

                    NEW_FEATURE.put("secure_browsing_try",mCardModel);
                }
            }

            @Override
            public void onFeatureInActive() {
                // Only logs; no card is added for an inactive feature.
                Log.i(TAG, "onFeatureInActive: Secure Browsing");
            }
        };
    }

    /**
     * Returns <i>true</i> if there is a new feature to show.
     *
     * @return true if there is a new feature to show.
     */
    public static boolean hasNextFeature() {
        return !NEW_FEATURE.isEmpty();
    }

    /**
     * Returns the actual new feature. After this method call, feature
     * will not be available anymore.
     *
     * @return actual new feature
     * @see NewFeatureCardModel
     */
    public static NewFeatureCardModel getNextFeature() {
        NewFeatureCardModel mNewFeatureCardModel = null;
        // Takes whichever key the HashMap iterator yields first, which need not be the first one
        // added; with an empty map the method returns null.
        Iterator<String> mIterator = NEW_FEATURE.keySet().iterator();

        if (mIterator.hasNext()) {
            String messageId = mIterator.next();
            mNewFeatureCardModel = NEW_FEATURE.get(messageId);
            // Removing the entry lets hasNextFeature turn false after the last card, e.g. two
            // cards from init give two non-null results, then null.
            NEW_FEATURE.remove(messageId);
        }

        return mNewFeatureCardModel;
    }

}

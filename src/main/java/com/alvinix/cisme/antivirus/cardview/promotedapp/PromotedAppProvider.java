/*
 * Keeps a static queue of promoted-app cards, one for each listed package that
 * PackageManagerUtil.controlAppState reports false for. init clears and refills the map, after
 * which callers loop on hasNextFeature and getNextFeature, each call removing one card, so every
 * card is handed out at most once per init. The map is shared by all callers for the life of the
 * process.
 */
package com.alvinix.cisme.antivirus.cardview.promotedapp;

import android.content.Context;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.CardViewItemType;
import com.alvinix.cisme.antivirus.util.PackageManagerUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PromotedAppProvider {

    /**
     * Keyed by package name, so a second card for the same package replaces the first; HashMap
     * keeps no order, so the order cards come out in is not fixed.
     */
    private final static Map<String, PromotedAppCardModel> PROMOTED_APPS_MAP = new HashMap<>();

    private PromotedAppProvider() {
    }

    public static void init(final Context context) {
        // Clearing first means a repeated init never keeps a card for a package whose state has
        // changed since the last call.
        PROMOTED_APPS_MAP.clear();

        createPromotedApp(
                context,
                context.getResources().getString(R.string.app_lock_title),
                context.getResources().getString(R.string.applock_card_view_description_text),
                "com.alvinix.cisme.applock",
                "utm_source%3DCAL-RedirectLink%26utm_medium%3DCMS-Inapp%26anid%3Dadmob",
                R.drawable.applock_cardview,
                R.drawable.ic_lock_black_24dp,
                android.R.color.transparent,
                R.string.applock_card_view_action_text);

        createPromotedApp(
                context,
                context.getResources().getString(R.string.antitheft_title),
                context.getResources().getString(R.string.antitheft_card_view_description_text),
                "com.alvinix.mobile.comodoantitheft",
                "utm_source%3DCAT-RedirectLink%26utm_medium%3DCMS-Inapp%26anid%3Dadmob",
                R.drawable.antitheft_cardview,
                R.drawable.ic_location_on_black_24dp,
                R.color.antitheft_card_background,
                R.string.antitheft_card_view_action_text);
    }

    public static boolean hasNextFeature() {
        return !PROMOTED_APPS_MAP.isEmpty();
    }

    /**
     * Example: with both packages qualifying, the first two calls return the two cards in map
     * order and remove them; a third call returns null and hasNextFeature becomes false.
     */
    public static PromotedAppCardModel getNextFeature() {
        PromotedAppCardModel model = null;
        final Iterator<String> iterator = PROMOTED_APPS_MAP.keySet().iterator();
        if (iterator.hasNext()) {
            String key = iterator.next();
            model = PROMOTED_APPS_MAP.get(key);
            PROMOTED_APPS_MAP.remove(key);
        }
        return model;
    }

    private static void createPromotedApp(final Context context, final String title, final String description, final String packageName, final String referrer, final int imageId,
                                          final int imageIconId, final int imageBackgroundColorId, final int actionNameId) {

        // Only packages for which controlAppState returns false get a card; each model is wired to
        // its own PromotedAppAction before it is stored.
        if (!PackageManagerUtil.controlAppState(packageName, context)) {
            final PromotedAppCardModel cardModelApp1 = new PromotedAppCardModel(title, description, packageName, referrer, CardViewItemType.PROMOTED_APP);
            cardModelApp1.setCardImageResourceId(imageId);
            cardModelApp1.setCardSmallIconId(imageIconId);

            cardModelApp1.setCardImageBackgroundColorId(imageBackgroundColorId);
            cardModelApp1.setCardPrimaryActionName(context.getResources().getString(actionNameId));
            cardModelApp1.setPrimaryAction(new PromotedAppAction(cardModelApp1));
            PROMOTED_APPS_MAP.put(packageName, cardModelApp1);
        }
    }
}

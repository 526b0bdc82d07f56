/*
 * Supplies the social share card through the same one-shot queue as the promoted apps: init clears
 * the static map and adds the Facebook card only while the preference "facebook_share_click" is
 * not marked as tried, and getNextFeature removes and returns it. FacebookShareAction marks that
 * same preference tried on click, so after a tap the next init adds nothing.
 */
package com.alvinix.cisme.antivirus.cardview.social;

import android.content.Context;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.social.action.FacebookShareAction;
import com.alvinix.cisme.antivirus.model.CardViewItemType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NewSocialShareProvider {

    private static final Map<String, SocialCardModel> SOCIAL_SHARE = new HashMap<>();

    public static void init(final Context context) {
        SOCIAL_SHARE.clear();
        final AntivirusPreferenceManager preferenceUtil = AntivirusPreferenceManager.getPreferenceManager(context);
        if (!preferenceUtil.isFeatureTried("facebook_share_click")) {
            // The description is empty; SocialCard never shows a description.
            final SocialCardModel socialCardFacebook = new SocialCardModel(context.getResources().getString(R.string.facebook_card_title_text), "",
                    CardViewItemType.SOCIAL);
            socialCardFacebook.setCardImageResourceId(R.drawable.facebook_share_cardview_600);
            socialCardFacebook.setCardSmallIconId(R.drawable.facebook_like);
            socialCardFacebook.setCardPrimaryActionName(context.getResources().getString(R.string.facebook_card_action_text));
            // The preference id must match the key checked above, since the action uses it to mark
            // the feature tried.
            socialCardFacebook.setPreferenceId("facebook_share_click");
            socialCardFacebook.setPrimaryAction(new FacebookShareAction(socialCardFacebook));
            SOCIAL_SHARE.put("facebook_share_click", socialCardFacebook);
        }
    }

    public static boolean hasNextFeature() {
        return !SOCIAL_SHARE.isEmpty();
    }

    /**
     * Returns null once the map is empty.
     */
    public static SocialCardModel getNextFeature() {
        SocialCardModel model = null;
        final Iterator<String> iterator = SOCIAL_SHARE.keySet().iterator();
        if (iterator.hasNext()) {
            String key = iterator.next();
            model = SOCIAL_SHARE.get(key);
            SOCIAL_SHARE.remove(key);
        }
        return model;
    }
}

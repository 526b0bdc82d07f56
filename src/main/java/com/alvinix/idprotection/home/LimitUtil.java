/*
 * Decides whether the user may add more monitored email addresses or credit cards, reading the
 * stored counts from the default shared preferences on every call instead of caching them. The
 * email checks and the combined checks apply only after a login email is stored. The card-only
 * checks are gated by the offer-wall flag instead. A missing count reads as -1 and blocks adding,
 * and a count at or above 20 reaches that kind's cap.
 */
package com.alvinix.idprotection.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvinix.idprotection.breach.LimitType;
import com.caldador.utils.PreferenceUtil;

public class LimitUtil {
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Both caps are compared with >=, so a stored count of exactly 20 already blocks that kind of
     * item.
     */
    private final int emailMaxCount = 20;
    private final int ccMaxCount = 20;

    public LimitUtil(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    public boolean canEnableAdd() {
        int allEmailCount = preferences.getInt("IPAllEmailCount", -1);
        int ccCount = preferences.getInt("IPCcCount", -1);
        String loginned = preferences.getString("loginned_email","");
        boolean isLoginDone = loginned != null && !loginned.isEmpty();
        // With no stored login email, no limit applies, so add is allowed before the counts are
        // checked at all.
        if(!isLoginDone)return  true;
        if(allEmailCount < 0 || ccCount < 0) return false;
        // Add stays enabled while either kind has room. Email 20 and card 5 give true; both at 20
        // give false.
        return !(allEmailCount >= emailMaxCount && ccCount >= ccMaxCount);
    }

    public boolean canEnableEmailAdd() {
        int allEmailCount = preferences.getInt("IPAllEmailCount", -1);
        String loginned = preferences.getString("loginned_email","");
        boolean isLoginDone = loginned != null && !loginned.isEmpty();
        if(!isLoginDone)return  true;
        if(allEmailCount < 0) return false;
        return !(allEmailCount >= emailMaxCount);
    }

    public boolean canEnableCcAdd() {
        int ccCount = preferences.getInt("IPCcCount", -1);
        boolean isOfferWallAvailable = PreferenceUtil.isOfferWallAvailable(context);
        if (!isOfferWallAvailable)return  true;
        if(ccCount < 0) return false;
        return !(ccCount >= ccMaxCount);
    }

    public LimitType getLimit() {
        int emailCount = preferences.getInt("IPAllEmailCount", -1);
        int ccCount = preferences.getInt("IPCcCount", -1);
        String loginned = preferences.getString("loginned_email","");
        boolean isLoginDone = loginned != null && !loginned.isEmpty();
        if(!isLoginDone) return  LimitType.ALL;
        // Missing counts give NONE. Otherwise email 20 and card 3 skip the first two branches and
        // give CREDIT_CARD, and both under 20 give ALL.
        if(emailCount < 0 || ccCount < 0) return LimitType.NONE;
        if (emailCount < emailMaxCount && ccCount < ccMaxCount)
            return LimitType.ALL;
        else if (emailCount < emailMaxCount)
            return LimitType.EMAIL;
        else if (ccCount < ccMaxCount)
            return LimitType.CREDIT_CARD;
        else
            return LimitType.NONE;
    }

    public LimitType getLimitEmail() {
        int emailCount = preferences.getInt("IPAllEmailCount", -1);
        String loginned = preferences.getString("loginned_email","");
        boolean isLoginDone = loginned != null && !loginned.isEmpty();
        if(!isLoginDone) return  LimitType.ALL;
        if(emailCount < 0) return LimitType.NONE;
        if (emailCount < emailMaxCount)
            return LimitType.EMAIL;
        else
            return LimitType.NONE;
    }

    public LimitType getLimitCc() {
        int ccCount = preferences.getInt("IPCcCount", -1);
        boolean isOfferWallAvailable = PreferenceUtil.isOfferWallAvailable(context);

        // Here the offer-wall flag decides whether limits apply, not the login. Without it,
        // everything is allowed and the card count is not checked.
        if (!isOfferWallAvailable) return LimitType.ALL;
        if(ccCount < 0 ) return LimitType.NONE;

        if (ccCount < ccMaxCount)
            return LimitType.CREDIT_CARD;
        else
            return LimitType.NONE;
    }
}

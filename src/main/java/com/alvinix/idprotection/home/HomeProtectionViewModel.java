/*
 * Drives the home screen's two rows (email at index 0, card at index 1) and a breach label and
 * count, using a HomeRepository created on the first getData call. getData must run first, because
 * until then homeRepository, emailCount and allEmailCount are null. Counts cached in preferences
 * are turned into text with remote-config strings and written into the rows' observable fields.
 * fetchEmailCount requests fresh counts and skips the email request when no login email is stored.
 * setCheckEvent and setCheckEventCc each log a one-time analytics event.
 */
package com.alvinix.idprotection.home;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.appsflyer.AppsFlyerLib;
import com.caldador.utils.PreferenceUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeProtectionViewModel extends AndroidViewModel {

    private HomeRepository homeRepository;
    private LiveData<Integer> emailCount;
    private LiveData<Integer> allEmailCount;
    /**
     * Holds the breach label and formatted count that setBreachCount writes.
     */
    ProtctionHomeModel protctionHomeModel = new ProtctionHomeModel();

    public HomeProtectionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The null check makes setup run once per ViewModel; later calls return the same LiveData.
     * setDefaultEmail has to follow the repository's creation because it calls into it.
     */
    MutableLiveData<List<HomeModel>> getData(Context context) {
        if (homeRepository == null) {
            homeRepository = new HomeRepository(context);
            setDefaultEmail(context);
            emailCount = homeRepository.getEmailCount();
            allEmailCount = homeRepository.getAllEmailCount();
            // Starts the breach request; its result arrives later through the repository's
            // breachCountList.
            homeRepository.fetchBreachCount();
        }

        return homeRepository.getLiveData();
    }

    LiveData<Integer> getEmailCount() {
        return emailCount;
    }

    LiveData<Integer> getAllEmailCount() {
        return allEmailCount;
    }

    HomeRepository getHomeRepository() {
        return homeRepository;
    }

    void updateEmailCount(int anInt) {
        List<HomeModel> models = homeRepository.getLiveData().getValue();
        // The empty-list guard protects the index 0 access; index 0 is the email row, as
        // HomeRepository builds it.
        if (models != null && models.size() > 0) {
            // Example: 3 gives "3 " plus the remote email word, while 0 or a negative number gives
            // the noEmail string.
            models.get(0).countText.set(anInt <= 0 ? homeRepository.getRemoteModel().noEmail : anInt + " " + homeRepository.getRemoteModel().email);
        }
    }

    void updateCcCount(int anInt) {
        ProtectionHomeRemoteModel protctionHomeRemoteModel = homeRepository.getRemoteModel();
        List<HomeModel> models = homeRepository.getLiveData().getValue();
        if (models != null && models.size() > 0) {
            if (anInt > 0) {
                // Example: 1 gives "1 " plus cc, and 2 gives "2 " plus ccs.
                models.get(1).countText.set(anInt + " " + (anInt == 1 ? protctionHomeRemoteModel.cc : protctionHomeRemoteModel.ccs));
                models.get(1).checkNow.set(PreferenceUtil.isOfferWallAvailable(getApplication()) ?  protctionHomeRemoteModel.checkNow : protctionHomeRemoteModel.checkNow);
                // upgradeStatus follows the offer wall check in both branches; only the count text
                // differs between them.
                models.get(1).upgradeStatus.set(PreferenceUtil.isOfferWallAvailable(getApplication()));
            } else {
                models.get(1).countText.set(protctionHomeRemoteModel.no);
                models.get(1).checkNow.set(PreferenceUtil.isOfferWallAvailable(getApplication()) ?  protctionHomeRemoteModel.checkNow : protctionHomeRemoteModel.checkNow);

                models.get(1).upgradeStatus.set(PreferenceUtil.isOfferWallAvailable(getApplication()));
            }
        }
    }

    /**
     * refresh shows the cached counts at once, then fresh ones are requested. The email request
     * needs a stored login email, but the card request is always sent.
     */
    void fetchEmailCount(Context context) {
        refresh();
        if (isLoginDone(context)) {
            homeRepository.fetchEmailCount();
        }

        homeRepository.fetchCcCount();
    }

    public void refresh() {
        updateEmailCount(getCount());
        // Both values are read from preferences that the repository writes after each successful
        // fetch, so refresh shows the last known counts.
        updateCcCount(homeRepository.getCcCount());
    }

    int getCount() {
        return homeRepository.getCount();
    }

    private void setDefaultEmail(Context context) {
        // When logged in, the stored login email is inserted as an email credential.
        if (isLoginDone(context)) {
            final String string = PreferenceManager.getDefaultSharedPreferences(context).getString("loginned_email", "");
            homeRepository.setDefaultEmail(string, context);
        }
    }

    boolean isLoginDone(Context context) {
        final String string = PreferenceManager.getDefaultSharedPreferences(context).getString("loginned_email", "");
        // The empty default means a missing key counts as not logged in.
        return string != null && !string.isEmpty();

    }

     void setCheckEvent(final Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is written before logging, so each event fires at most once until the app's
        // preferences are cleared.
        if (!sharedPreferences.getBoolean("FirstEmailCheck", false)) {
            sharedPreferences.edit().putBoolean("FirstEmailCheck", true).apply();

            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_content", "id_protection_default");
            eventValue.put("af_class", "ProtectionHome");
            // The same event name and values go to both the AppsFlyer and Firebase Analytics
            // libraries.
            AppsFlyerLib.getInstance().trackEvent(context, "af_id_protection_first_email", eventValue);

            Bundle bundle = new Bundle();
            bundle.putString("af_content", "id_protection_default");
            bundle.putString("af_class", "ProtectionHome");
            FirebaseAnalytics.getInstance(context).logEvent("af_id_protection_first_email", bundle);
        }
    }

     void setCheckEventCc(final Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sharedPreferences.getBoolean("FirstCcCheck", false)) {
            sharedPreferences.edit().putBoolean("FirstCcCheck", true).apply();

            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_content", "id_protection_default");
            eventValue.put("af_class", "ProtectionHome");
            AppsFlyerLib.getInstance().trackEvent(context, "af_id_protection_first_cc", eventValue);

            Bundle bundle = new Bundle();
            bundle.putString("af_content", "id_protection_default");
            bundle.putString("af_class", "ProtectionHome");
            FirebaseAnalytics.getInstance(context).logEvent("af_id_protection_first_cc", bundle);
        }
    }

    public ProtectionHomeRemoteModel getRemoteModel() {
        return homeRepository.getRemoteModel();
    }

    /**
     * anIntCount must be a valid index into breachCountList. NumberFormat uses the default locale;
     * for example 12345 becomes "12,345" under US English.
     */
    void setBreachCount(int anIntCount) {
        ArrayList<BreachCountItem> breachCountItems = homeRepository.breachCountList.getValue();
        if (breachCountItems != null) {
            protctionHomeModel.breachLable.set(breachCountItems.get(anIntCount).brreachLabel);
            protctionHomeModel.count.set(NumberFormat.getInstance().format(breachCountItems.get(anIntCount).count));
        }
    }
}

/*
 * Backs the firewall settings screen's single toggle for showing the popup. The constructor builds
 * the toggle's text from the stored remote config JSON. refresh syncs the checked state from the
 * "firewallPopup" default shared preference, and update writes that preference and logs an
 * analytic event. On the first refresh the key is missing, so it is stored as true before being
 * read.
 */
package com.alvinix.firewall.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.ViewModel;

import com.alvinix.firewall.R;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.settings.SettingModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SettingsFWViewModel extends ViewModel {
    public SettingModel enablePopup;
    public String title;

    public SettingsFWViewModel() {
        Gson gson = new Gson();
        // Fields are read from the result with no null check, so remote config JSON must already
        // be stored.
        SettingsFWRemoteModel remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<SettingsFWRemoteModel>() {
        }.getType());

        enablePopup = new SettingModel();
        enablePopup.title = remoteModel.showPopup;
        enablePopup.desc.set(remoteModel.showPopupDesc);

        title = remoteModel.fwSettings;
        enablePopup.icon = R.drawable.ic_pop_up;
        enablePopup.id = 1;
        enablePopup.visible = true;
        // Starts unchecked until refresh reads the saved preference.
        enablePopup.status.set(false);

    }


    public void refresh(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() updates the in-memory preferences at once, so the read below already sees true.
        // Its false default applies only if the key is still absent.
        if (!sharedPreferences.contains("firewallPopup"))
            update(context, true);

        enablePopup.status.set(sharedPreferences.getBoolean("firewallPopup", false));
    }



    public void update(Context context, boolean status) {

        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("firewallPopup", status)
                .apply();

        if (status)
            AnalyticEvents.sendSuccess(context, "Enable_ShowPopUp", "FirewallSettingsScr");
        else
            AnalyticEvents.sendSuccess(context, "Disable_ShowPopup", "FirewallSettingsScr");
    }


}

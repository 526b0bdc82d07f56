/*
 * Builds the five setting rows shown on the settings screen, taking their text from a
 * remote-config JSON string parsed into SettingsRemoteModel and the inactivity values from
 * LockSettingRepo. The activity calls changeInactiveStatus and setTime after a row changes; they
 * persist the value and update the observable fields the layout is bound to.
 */
package com.alvinix.applock.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alvinix.applock.R;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.settings.SettingModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SettingsHomeModel extends AndroidViewModel {
    public String title;
    public SettingModel enable, changePassword, admin, enableInactive, inactiveTime;
    private final LockSettingRepo repo;
    public SettingsRemoteModel remoteModel;

    public SettingsHomeModel(@NonNull Application application) {
        super(application);

        repo = new LockSettingRepo(application);

        Gson gson = new Gson();
        Type type = new TypeToken<SettingsRemoteModel>() {
        }.getType();
        // Every row title and description below reads from this parsed object.
        remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), type);
        title = remoteModel.settings;

        enable = new SettingModel();
        enable.id = 1;
        enable.icon = R.drawable.ic_lock_open_black_24dp;
        enable.title = remoteModel.enableDisable;
        enable.desc.set(remoteModel.edDesc);
        enable.visible = true;
        // Starts on; the activity's onResume replaces it with the saved lock switch.
        enable.status.set(true);


        changePassword = new SettingModel();
        changePassword.id = 2;
        changePassword.title = remoteModel.changePattern;
        changePassword.desc.set(remoteModel.chpDesc);
        changePassword.icon = R.drawable.ic_lock_pattern_black_24dp;
        changePassword.visible = false;
        changePassword.status.set(false);

        admin = new SettingModel();
        admin.id = 3;
        admin.title = remoteModel.activateAdmin;
        admin.desc.set(remoteModel.adDesc);
        admin.icon = R.drawable.ic_admin_settings;
        admin.visible = true;
        // Replaced in onResume by the live device-admin state.
        admin.status.set(false);


        enableInactive = new SettingModel();
        enableInactive.id = 4;
        enableInactive.icon = R.drawable.ic_time_lock;
        enableInactive.title = remoteModel.inactiveTitle;
        enableInactive.desc.set(remoteModel.inactiveDesc);
        enableInactive.visible = true;
        enableInactive.status.set(repo.isInactiveEnabled());

        inactiveTime = new SettingModel();
        inactiveTime.id = 5;
        inactiveTime.icon = R.drawable.ic_time_lock;
        inactiveTime.title = remoteModel.inactivePeriod;
        inactiveTime.desc.set(getInactiveText());
        inactiveTime.visible = false;
        // The timeout row is shown only while the inactivity switch is on; changeInactiveStatus
        // keeps this in step.
        inactiveTime.visibleItem.set(repo.isInactiveEnabled());
    }

    public SettingsRemoteModel getRemoteModel() {
        return remoteModel;
    }

    /**
     * Turns the stored seconds into a label: below 60 gives e.g. "30 " plus the seconds word,
     * exactly 60 gives "1 " plus the minute word, and anything larger, such as 1000, falls back to
     * the inactive-lock text.
     */
    String getInactiveText() {
        String desc = remoteModel.inactiveLock;
        int time = repo.getInactiveTime();
        if (time < 60) {
            desc = time + " " + remoteModel.seconds;
        } else if (time == 60) {
            desc = "1 " + remoteModel.minute;
        }
        return desc;
    }

    void changeInactiveStatus() {
        // Reads the switch value already set by the click, saves it and shows or hides the timeout
        // row to match.
        boolean status = enableInactive.status.get();
        repo.setEnableInactive(status);
        inactiveTime.visibleItem.set(status);

    }

    void setTime(int which) {
        // Maps a dialog index to seconds: 1 to 30, 2 to 60, 3 to 1000, and 0 or any other index to
        // 5.
        int time = 5;
        switch (which) {
            case 1:
                time = 30;
                break;
            case 2:
                time = 60;
                break;
            case 3:
                time = 1000;
                break;
        }
        repo.setInactiveTime(time);
        inactiveTime.desc.set(getInactiveText());
    }

    int selectedInactiveIndex() {
        int time = repo.getInactiveTime();
        switch (time) {
            case 5:
                return 0;
            case 30:
                return 1;
            case 60:
                return 2;
            case 1000:
                return 3;
        }
        // Stored times outside the four choices preselect the first item.
        return 0;
    }
}

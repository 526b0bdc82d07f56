/*
 * Builds the three bindable settings rows, worded from the stored remote config, that
 * SettingsActivity shows and handles. Each row's id is the key SettingsActivity.onSwitchClick
 * switches on, so ids 1 to 3 must stay in step with its cases. The activity overwrites the
 * starting switch and flag values in onCreate from saved preferences.
 */
package com.alvinix.vault.settings;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.alvinix.vault.R;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.settings.SettingModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SettingHomeModel extends ViewModel {
    /**
     * Starts true; SettingsActivity sets it from the saved lock type on create and again after the
     * authentication dialog.
     */
    public ObservableBoolean isPattern = new ObservableBoolean(true);
    public ObservableBoolean isGuestPremium = new ObservableBoolean(false);
    public SettingRemoteModel remoteModel;
    public SettingModel enable;
    public SettingModel changeValidationMethod;
    public SettingModel changePattern;

    public SettingHomeModel() {
        Gson gson = new Gson();
        remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<SettingRemoteModel>() {
        }.getType());
        enable = new SettingModel();
        enable.id = 1;
        enable.icon = R.drawable.ic_lock_open_white_24dp;
        enable.title = remoteModel.enableDisable;
        enable.desc.set(remoteModel.edDesc);
        enable.visible = true;
        enable.status.set(true);
        // Despite its field name, this row has id 2 and the change-pattern wording, and
        // onSwitchClick case 2 opens pattern creation for it.
        changeValidationMethod = new SettingModel();
        changeValidationMethod.id = 2;
        changeValidationMethod.icon = R.drawable.ic_lock_pattern_white_24dp;
        changeValidationMethod.title = remoteModel.changepattern;
        changeValidationMethod.desc.set(remoteModel.changePasscodePattern);
        changeValidationMethod.visible = false;
        changeValidationMethod.status.set(false);
        changePattern = new SettingModel();
        changePattern.id = 3;
        changePattern.title = remoteModel.changeAuthenticationMethod;
        changePattern.desc.set(remoteModel.changeCurrentAuthenticationMethod);
        changePattern.icon = R.drawable.ic_lock_authentication_white_24dp;
        changePattern.visible = false;
        changePattern.status.set(false);
    }

    public SettingRemoteModel getRemoteModel() {
        return remoteModel;
    }
}

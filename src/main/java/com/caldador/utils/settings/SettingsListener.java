/*
 * Receives clicks on a settings row or on its switch.
 */
package com.caldador.utils.settings;

public interface SettingsListener {

    void onOptionClick(SettingModel model);

    void onSwitchClick(SettingModel model);
}

package com.caldador.utils.settings;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * One settings row. id tells the screen which row was clicked, icon is a drawable id, visible
 * shows the switch and visibleItem the whole row.
 */
public class SettingModel {
    public int id;
    public int icon;
    public String title;
    public final ObservableField<String> desc = new ObservableField<>();
    public final ObservableBoolean status = new ObservableBoolean();
    public boolean visible;
    public final ObservableBoolean visibleItem = new ObservableBoolean(true);
}

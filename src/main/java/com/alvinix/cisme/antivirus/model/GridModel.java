/*
 * Backs one grid tile in a data-binding layout. Observable values cover the upcoming,
 * quota-visibility, loading, new-item and transfer-visibility flags, a progress value and a
 * FeatureStatus. The title, texts, icon ids and key are plain fields. Only the observable fields
 * notify bound views when they are set, so changing title, icon or the texts after binding does
 * not refresh the view.
 */
package com.alvinix.cisme.antivirus.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class GridModel extends BaseObservable {
    public ObservableBoolean upcoming = new ObservableBoolean(false);
    public ObservableBoolean quotaVisible = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean newItem = new ObservableBoolean(false);

    public ObservableInt progress = new ObservableInt(10);


    public ObservableBoolean visibleTransfer = new ObservableBoolean(false);
    public String upComingText;
    public String title;

    public int iconDisable;

    public int icon;
    public String newKey;

    /**
     * Starts at INACTIVE, and the constructor then overwrites it with the value it is given.
     */
    public ObservableField<FeatureStatus> active = new ObservableField<>(FeatureStatus.INACTIVE);

    /**
     * upComing and newAvailable are Boolean objects that are unboxed for ObservableBoolean.set, so
     * passing null throws a NullPointerException.
     */
    public GridModel(Boolean upComing, String title, Boolean newAvailable, FeatureStatus active, int icon, String newKey, String upComingText, int iconDisable) {
        this.upcoming.set(upComing);
        this.newItem.set(newAvailable);
        this.active.set(active);
        this.title = title;
        this.icon = icon;
        this.newKey = newKey;
        this.upComingText = upComingText;
        this.iconDisable = iconDisable;
    }

    public enum FeatureStatus {
        INACTIVE,
        ENABLE_INACTIVE,
        ACTIVE
    }
}

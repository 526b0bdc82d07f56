/*
 * State for one home row. title, description, icon and type are plain fields that HomeRepository
 * sets once. countText, checkNow and upgradeStatus are observable, so HomeProtectionViewModel can
 * change them later and bound views update without rebuilding the list.
 */
package com.alvinix.idprotection.home;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class HomeModel extends BaseObservable {
    public int icon;
    public String title;
    public String description;
    public ObservableBoolean upgradeStatus = new ObservableBoolean(false);
    public ObservableField<String> countText = new ObservableField<>();
    public ObservableField<String> checkNow = new ObservableField<>("");
    public String comingSoon;
    public String upgrade;
    public String type;

    /**
     * Only checkNow goes into an observable; comingSoon and upgrade are kept as plain strings.
     */
    public HomeModel(String checkNow, String comingSoon, String upgrade) {
        this.checkNow.set(checkNow);
        this.comingSoon = comingSoon;
        this.upgrade = upgrade;
    }
}

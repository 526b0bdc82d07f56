package com.alvinix.firewall.manage;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One app's firewall rule: 1 in wifiStatus or mobileDataStatus blocks the app on that network.
 * The ignored fields hold what the list row shows.
 */
@Entity
public class FirewallAppInfo {
    @PrimaryKey
    @NonNull
    public String packageName = "";
    public int wifiStatus;
    public int mobileDataStatus;

    @Ignore
    public String appName;
    @Ignore
    public Drawable drawableIcon;
    @Ignore
    public final ObservableInt wifi = new ObservableInt();
    @Ignore
    public final ObservableInt mobile = new ObservableInt();
    @Ignore
    public final ObservableField<String> statusText = new ObservableField<>();
}

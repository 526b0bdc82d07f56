package com.alvinix.applock.lockmanager;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the lock manager from the remote config JSON; a key missing from it leaves its field
 * null.
 */
public class LockRemoteModel {

    @SerializedName("applock_t")
    public String title;

    @SerializedName("locked")
    public String locked;

    @SerializedName("unlocked")
    public String unlocked;

    @SerializedName("search")
    public String search;

    @SerializedName("applock_setting")
    public String settings;
}

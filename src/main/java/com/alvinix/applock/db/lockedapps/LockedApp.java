package com.alvinix.applock.db.lockedapps;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A locked app: a row exists for every package the user locked. timeStamp is when the app was last
 * left after an unlock, for the inactivity lock. The ignored fields hold what the list row shows.
 */
@Entity(tableName = "lockedapp")
public class LockedApp {
    @PrimaryKey
    @NonNull
    public String packageName = "";
    public String appName;
    public boolean vault;
    public long timeStamp;

    @Ignore
    public ObservableBoolean status = new ObservableBoolean();
    @Ignore
    public Drawable drawableIcon;
}

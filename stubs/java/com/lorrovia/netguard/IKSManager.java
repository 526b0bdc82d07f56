// Stands in for the VPN SDK's IKSManager, the internet kill switch (IKS) that blocks traffic while
// the VPN is down. Only the members the app calls; the switch's state is kept in the stand-in's own
// preferences file, so it lasts across processes as the device's setting would.
package com.lorrovia.netguard;

import android.content.Context;
import android.content.SharedPreferences;

public class IKSManager
{
    private static IKSManager instance;
    private final SharedPreferences state;

    private IKSManager(Context context)
    {
        state = context.getApplicationContext().getSharedPreferences("lorrovia_iks", Context.MODE_PRIVATE);
    }

    public static synchronized IKSManager getInstance(Context context)
    {
        if (instance == null)
            instance = new IKSManager(context);
        return instance;
    }

    public boolean isIKSEnabled()
    {
        return state.getBoolean("enabled", false);
    }

    public void disableIks()
    {
        state.edit().putBoolean("enabled", false).apply();
    }
}

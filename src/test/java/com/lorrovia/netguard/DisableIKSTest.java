/*
 * Robolectric test that stores the kill switch as enabled, starts DisableIKS, and checks that the
 * activity finished itself during setup and that IKSManager then reports the switch off.
 */
package com.lorrovia.netguard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisableIKSTest {

    @Test
    public void turnsTheKillSwitchOffAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // the kill switch as the SDK stand-in keeps it, left on
        app.getSharedPreferences("lorrovia_iks", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit();
        DisableIKS screen = Robolectric.buildActivity(DisableIKS.class).setup().get();
        // This holds only if the activity called finish() while it was being created, started or
        // resumed.
        assertTrue(screen.isFinishing());
        assertFalse(IKSManager.getInstance(app).isIKSEnabled());
    }
}

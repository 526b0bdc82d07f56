/*
 * Checks that AntivirusPreferenceManager stores its settings in the default shared preferences
 * under keys taken from string resources, with fixed defaults. It also checks that the manager
 * keeps the last push message as JSON built from chosen bundle fields. setUp clears the static
 * instance by reflection, so each test's manager is built from the current application context.
 */
package com.alvinix.cisme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AntivirusPreferenceManagerTest {

    private Context context;
    private AntivirusPreferenceManager manager;

    @Before
    public void setUp() throws Exception {
        // The manager is a process-wide singleton: start each test from this test's context.
        Field instance = AntivirusPreferenceManager.class.getDeclaredField("mInstance");
        // setAccessible lets reflection write the field whatever its access modifier is.
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
        manager = AntivirusPreferenceManager.getPreferenceManager(context);
    }

    @Test
    public void settingsLiveUnderTheirResourceKeysWithTheirDefaults() {
        // The defaults are real-time protection on, SD-card protection off and scheduled scan off.
        assertTrue(manager.isRealTimeProtectionActive());
        assertFalse(manager.isRealTimeProtectionSDActive());
        assertFalse(manager.isScheduledScan());

        manager.setRealTimeProtectionActivationState(false);
        manager.setScheduledScan(true);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The raw reads use the opposite default, so each assertion fails if the manager wrote
        // under a different key.
        assertFalse(prefs.getBoolean(context.getString(R.string.setting_real_time_protection_key), true));
        assertTrue(prefs.getBoolean(context.getString(R.string.setting_scheduled_scan_key), false));
        assertFalse(manager.isRealTimeProtectionActive());
    }

    @Test
    public void lastPushMessageKeepsItsFieldsAndAnEmptyOneClearsIt() throws Exception {
        Bundle push = new Bundle();
        push.putString("id", "7");
        push.putString("contentKey", "db_update");
        // Only the fields the manager copies out of the bundle survive. "id" and "contentKey" are
        // kept, and "unrelated" is dropped.
        push.putString("unrelated", "dropped");
        manager.setLastFcmMessage(push);

        JSONObject stored = new JSONObject(manager.getLastFcmMessage());
        assertEquals("7", stored.getString("id"));
        assertEquals("db_update", stored.getString("contentKey"));
        assertFalse(stored.has("unrelated"));

        // Storing an empty string clears the message, so the getter then returns null rather than
        // "".
        manager.setLastFcmMessage("");
        assertNull(manager.getLastFcmMessage());
    }
}

/*
 * Opens the settings screen with a pattern already set and works through its rows, which are found
 * by position. Turning off the enable switch writes lockStatus false, and the change-pattern row
 * starts the create screen. The admin switch asks the system to add the device admin; after a
 * shadow marks it active and the activity pauses and resumes, the switch shows checked, and
 * turning it off removes the admin and writes adminStatus false. Turning on the inactivity switch
 * shows the hidden period row, whose chooser writes AppLockInactiveStatusTime and updates the
 * row's label.
 */
package com.alvinix.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvinix.applock.admin.DeviceAdminReceiver;
import com.alvinix.applock.password.create.CreatePasswordActivity;
import com.alvinix.applock.settings.SettingsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings switch the lock off, change the pattern, turn the device admin on and off, and set the inactivity lock. */
@RunWith(RobolectricTestRunner.class)
public class AppLockSettingsTest {
    /**
     * Remote-config texts used to check the labels of the rows.
     */
    private JSONObject texts;

    @Before
    public void setUp() throws Exception {
        texts = AppLockTests.reset();
        AppLockTests.setPattern("1478");
    }

    /** Rows 1-5 under the toolbar: enable, change pattern, admin, inactivity lock, inactivity period. */
    private static View row(SettingsActivity activity, int id) {
        // Rows are taken by index in the parent of the bottom navigation view, so any child added
        // before them in the layout shifts every index.
        return ((ViewGroup) activity.findViewById(R.id.bottomNavigationView).getParent()).getChildAt(id);
    }

    private static CompoundButton toggle(SettingsActivity activity, int id) {
        // Each row's switch has the same id, switch2, so the lookup is limited to one row.
        return row(activity, id).findViewById(R.id.switch2);
    }

    @Test
    public void settingsRowsDoWhatTheySay() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // Lets posted work settle before the first switch states are read.
        AppLockTests.idle();
        assertEquals(texts.getString("enable_disable"), ((TextView) row(activity, 1).findViewById(R.id.textView9)).getText().toString());
        assertTrue(toggle(activity, 1).isChecked());
        // The period row stays hidden while the inactivity lock is off.
        assertEquals(View.GONE, row(activity, 5).getVisibility());

        toggle(activity, 1).performClick();
        assertFalse(AppLockTests.prefs().getBoolean("lockStatus", true));

        row(activity, 2).performClick();
        assertEquals(CreatePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ComponentName admin = new ComponentName(activity, DeviceAdminReceiver.class);
        // Turning the switch on only sends an add-admin request for a result; nothing becomes
        // active by itself, so the shadow below marks the admin active.
        toggle(activity, 3).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        DevicePolicyManager policies = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policies).setActiveAdmin(admin);
        // The switch is checked only after this pause and resume, so the screen takes the active
        // admin into account when it resumes.
        controller.pause().resume();
        AppLockTests.idle();
        assertTrue(toggle(activity, 3).isChecked());
        toggle(activity, 3).performClick();
        assertFalse(policies.isAdminActive(admin));
        assertFalse(AppLockTests.prefs().getBoolean("adminStatus", true));

        toggle(activity, 4).performClick();
        AppLockTests.idle();
        assertTrue(AppLockTests.prefs().getBoolean("AppLockInactiveStatus", false));
        assertEquals(View.VISIBLE, row(activity, 5).getVisibility());
        row(activity, 5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 0);
        AppLockTests.idle();
        // List position 3 must store 1000; the default of 5 makes a missing key fail.
        assertEquals(1000, AppLockTests.prefs().getInt("AppLockInactiveStatusTime", 5));
        assertEquals(texts.getString("al_inact_unt"), ((TextView) row(activity, 5).findViewById(R.id.textView10)).getText().toString());
    }
}

/*
 * Opens the lock manager with a pattern set and usage access and overlay granted, then waits for
 * the app list to load. It checks that the settings app starts locked and Camera starts unlocked,
 * locks Camera with its switch, unlocks it by tapping the row, and filters the list through the
 * toolbar search. Rows are read from the RecyclerView after forcing a layout on every call,
 * because only laid-out children can be inspected. Lock changes reach the table on another thread,
 * so each one is polled through AppLockTests.locked.
 */
package com.alvinix.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.applock.lockmanager.LockManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The manager lists the launchable apps, locks and unlocks one in the table, and searches by name. */
@RunWith(RobolectricTestRunner.class)
public class LockManagerTest {

    @Before
    public void setUp() throws Exception {
        AppLockTests.reset();
        AppLockTests.setPattern("1478");
        // Granted before the activity is built, so the screen can see them when it starts.
        AppLockTests.grantUsageAccessAndOverlay();
    }

    private static RecyclerView list(LockManagerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_a_lock_manager);
        // Forced on every call, so that adapter changes produce child views; the 2000-pixel height
        // leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static List<String> shown(LockManagerActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // textView holds the app label shown in each row.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }

    private static View row(LockManagerActivity activity, String name) {
        // If the name is absent, indexOf returns -1 and getChildAt returns null, so callers first
        // wait until the name is shown.
        return list(activity).getChildAt(shown(activity).indexOf(name));
    }

    @Test
    public void appsAreListedLockedUnlockedAndSearched() throws Exception {
        LockManagerActivity activity = Robolectric.buildActivity(LockManagerActivity.class).setup().get();
        AppLockTests.idleUntil(() -> shown(activity).contains("Camera"));
        // The progress bar is hidden once the list has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_a_lock_manager).getVisibility());
        assertTrue(shown(activity).contains("Notes"));
        // the system settings are locked from the start
        assertTrue(AppLockTests.locked("com.android.settings"));
        assertFalse(AppLockTests.locked(AppLockTests.CAMERA));
        // textView2 is the status text next to each app's switch.
        assertEquals("Unlocked", ((TextView) row(activity, "Camera").findViewById(R.id.textView2)).getText().toString());

        ((CompoundButton) row(activity, "Camera").findViewById(R.id.switch1)).performClick();
        // The switch writes to the table off the main thread, so the lock is polled for.
        AppLockTests.idleUntil(() -> AppLockTests.locked(AppLockTests.CAMERA));
        assertEquals("Locked", ((TextView) row(activity, "Camera").findViewById(R.id.textView2)).getText().toString());

        // Tapping the row itself toggles the lock back off.
        row(activity, "Camera").performClick();
        AppLockTests.idleUntil(() -> !AppLockTests.locked(AppLockTests.CAMERA));
        assertFalse(((CompoundButton) row(activity, "Camera").findViewById(R.id.switch1)).isChecked());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.mi_search).getActionView();
        // submit is false, so the filter has to come from the text change; the list is polled
        // until only one row remains.
        search.setQuery("Cam", false);
        AppLockTests.idleUntil(() -> shown(activity).size() == 1);
        assertEquals("Camera", shown(activity).get(0));
    }
}

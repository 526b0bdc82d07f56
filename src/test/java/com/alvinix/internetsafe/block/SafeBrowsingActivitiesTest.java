/*
 * Runs two safe-browsing screens under Robolectric: the warning screen's confirm button must send
 * the browser package to a fixed page, clear Util.currentURL and finish, and the block manager
 * must show its empty view once the database tables are cleared.
 */
package com.alvinix.internetsafe.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvinix.internetsafe.R;
import com.alvinix.internetsafe.block.manager.BlockManagerActivity;
import com.alvinix.internetsafe.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SafeBrowsingActivitiesTest {

    @Test
    public void warningScreenSendsTheBrowserBackToSafetyOnConfirm() {
        // The package and url extras must appear in the started intent and at the end of the
        // dialog message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockBrowsingActivity.class)
                .putExtra("package", "com.android.chrome").putExtra("url", "malicious-site.test");
        BlockBrowsingActivity activity = Robolectric.buildActivity(BlockBrowsingActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("malicious-site.test"));

        // The idle after the positive click lets the started activity and finish be recorded
        // before they are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.google.com/", next.getDataString());
        assertEquals("com.android.chrome", next.getPackage());
        assertEquals("", Util.currentURL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlListScreenOpensOnItsOwn() throws Exception {
        // Clearing every table leaves the block list empty, so the empty view is the expected
        // state.
        Util.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        ActivityController<BlockManagerActivity> controller = Robolectric.buildActivity(BlockManagerActivity.class).setup();
        View empty = controller.get().findViewById(R.id.tv_a_block_manager_empty);
        // Waits up to 100 rounds of 50 ms of real time (5 s), idling the looper each round, for
        // the list to load and show the empty view.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}

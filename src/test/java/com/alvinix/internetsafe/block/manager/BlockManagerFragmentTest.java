/*
 * Runs the block-list fragment end to end inside a bare AppCompatActivity under Robolectric. It
 * starts from an emptied app database, adds a URL through the add sheet, checks the stored rows
 * and the on-screen list, then removes the URL through a confirm dialog. The fragment's results
 * arrive asynchronously, so each step that waits on the database or the list goes through await,
 * which polls and drains the main looper. The database belongs to the app, so clearAllTables has
 * to run before the fragment loads its list.
 */
package com.alvinix.internetsafe.block.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.internetsafe.R;
import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BlockManagerFragmentTest {

    @Test
    public void userAddsAUrlSeesItListedAndDeletesItAfterConfirming() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Clearing before the fragment is attached makes its first list load see no rows, so the
        // empty label becomes visible.
        Util.getAppDatabase(activity).clearAllTables();
        BlockManagerFragment fragment = new BlockManagerFragment();
        Bundle args = new Bundle();
        // The fragment reads its empty-state text from the "show_empty" argument, and the
        // assertion below expects that exact string.
        args.putString("show_empty", "No websites yet");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView returns its view right
        // after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        TextView empty = root.findViewById(R.id.tv_a_block_manager_empty);
        RecyclerView list = root.findViewById(R.id.rv_a_block_manager);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No websites yet", empty.getText().toString());

        // add: the sheet checks the address first
        root.findViewById(R.id.fab_a_block_manager).performClick();
        // Draining the looper lets the sheet's show transaction run, so the fragment tagged
        // "AddSafeURL" can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("AddSafeURL")).getDialog();
        EditText input = sheet.findViewById(R.id.editText);
        // An address that isn't a URL is refused with a toast, and the sheet stays open for
        // another try.
        input.setText("not a url");
        sheet.findViewById(R.id.button2).performClick();
        assertEquals("Enter a valid url", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        input.setText("https://www.new-block.test/page");
        sheet.findViewById(R.id.button2).performClick();

        await(() -> list.getAdapter().getItemCount() == 1 && empty.getVisibility() == View.GONE);
        URLModel stored = Util.getAppDatabase(activity).urlDao().getURL("www.new-block.test/page");
        assertEquals("www.new-block.test", stored.baseUrl);
        assertEquals(1, stored.blockStatus);
        assertNotNull(Util.getAppDatabase(activity).getUserUrlDao().getURL("www.new-block.test/page"));
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt(0)
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("www.new-block.test/page", ((TextView) row.findViewById(R.id.textView)).getText().toString());

        // delete: only after the user confirms
        row.findViewById(R.id.imageView).performClick();
        // The idle shows the confirmation dialog, and the row stays until button3 is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.button3).performClick();
        await(() -> empty.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 0);
        assertNull(Util.getAppDatabase(activity).urlDao().getURL("www.new-block.test/page"));
    }

    /**
     * Checks the condition, then up to 100 times sleeps 50 ms and drains the main looper, which
     * gives about 5 s in all. A condition that already holds returns at once, and the final
     * assertTrue fails the test if it never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Registers one breach for an address on the rule's BreachLookup and adds the same address as a
 * device account, then opens PawnedActivity. It checks that the address is prefilled and its
 * breach is listed, then searches an address with no breach and expects the empty view to replace
 * the list. The file also holds await, the polling helper that the other account tests import
 * statically.
 */
package com.alvinix.cisme.antivirus.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.PawnedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.BreachLookup;
import stubs.server.ServerRule;

/**
 * The breach check of an e-mail address (PawnedActivity) against the breach lookup of
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BreachCheckTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void checksTheDeviceAddressOnOpenThenAnotherTypedOne() throws Exception {
        // The two data classes given here are expected in the row joined by a comma and a space:
        // "Email addresses, Passwords".
        server.get(BreachLookup.class).addBreach("me@mail.test", "ShopSite", "shop.test", "2019-05-01", "Email addresses", "Passwords");
        // The device account of type "com.google" is the address the screen is expected to put in
        // the search field on open.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("me@mail.test", "com.google"));

        PawnedActivity activity = Robolectric.buildActivity(PawnedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // After one item has arrived, measure and layout force a layout pass, so that row 0 exists
        // as child 0 before it is read.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("me@mail.test", ((EditText) activity.findViewById(R.id.input_search)).getText().toString());
        assertEquals("ShopSite", ((TextView) list.getChildAt(0).findViewById(R.id.breach_title)).getText().toString());
        assertEquals("Email addresses, Passwords", ((TextView) list.getChildAt(0).findViewById(R.id.breach_data_classes)).getText().toString());

        ((EditText) activity.findViewById(R.id.input_search)).setText("clean@mail.test");
        activity.findViewById(R.id.button_search).performClick();
        // The second address has no breach in BreachLookup, so the empty view shows and the list
        // is gone, while the search field stays visible.
        await(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(activity.findViewById(R.id.input_search).getVisibility() == View.VISIBLE);
    }

    /**
     * Polls for up to 10 seconds of wall time. Each round runs the main-looper tasks due within 20
     * ms of simulated time, tests the condition, then sleeps 20 ms of real time so background work
     * such as server calls can post its results. A condition that is already true, like () ->
     * true, just idles the looper once.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            // The deadline is checked only after a failed test, so a condition met on the last
            // round still passes; a timeout throws AssertionError.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}

/*
 * Walks the pattern screens by hand: each helper builds an activity from the previous intent,
 * draws or taps, and returns the intent Robolectric recorded, so the steps chain as create,
 * confirm, success. The first test starts from the lock manager with no stored pattern, confirms
 * the same pattern twice, checks that it is stored only in encrypted form, and checks that OK
 * reopens the manager with FromCreate. It then changes the pattern from a plain create intent, and
 * OK starts nothing. The second test checks that a three-dot pattern is refused with the pwd_limit
 * toast and that a mismatched confirmation keeps the old pattern.
 */
package com.alvinix.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvinix.applock.lockmanager.LockManagerActivity;
import com.alvinix.applock.password.create.CreatePasswordActivity;
import com.alvinix.applock.password.success.SuccessPasswordActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first pattern is drawn twice from the lock manager, stored encrypted, and the manager opens; it can be changed later. */
@RunWith(RobolectricTestRunner.class)
public class AppLockPatternTest {
    /**
     * The remote-config texts returned by reset; they let toast text be compared against the
     * configured string.
     */
    private JSONObject texts;

    @Before
    public void setUp() throws Exception {
        texts = AppLockTests.reset();
    }

    private static Intent next(Activity activity) {
        // Returns null when the activity started nothing, which the assertNull checks rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent drawOn(Intent intent, String dots) {
        // The extras carried by the incoming intent, such as verifyPassword, decide whether this
        // screen records a first drawing or confirms one.
        CreatePasswordActivity activity = Robolectric.buildActivity(CreatePasswordActivity.class, intent).setup().get();
        AppLockTests.draw(activity.findViewById(R.id.pattern_lock_view), dots);
        return next(activity);
    }

    private static Intent okOnSuccess(Intent success) {
        SuccessPasswordActivity done = Robolectric.buildActivity(SuccessPasswordActivity.class, success).setup().get();
        // button5 is clicked on the most recent dialog, the one the success screen showed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button5).performClick();
        return next(done);
    }

    @Test
    public void firstPatternIsConfirmedStoredAndOpensTheManagerThenChanged() throws Exception {
        LockManagerActivity manager = Robolectric.buildActivity(LockManagerActivity.class).setup().get();
        // reset leaves no pattern stored, so the manager's first move is to start the create
        // screen.
        Intent create = next(manager);
        assertEquals(CreatePasswordActivity.class.getName(), create.getComponent().getClassName());

        Intent confirm = drawOn(create, "1478");
        assertTrue(confirm.getBooleanExtra("verifyPassword", false));
        Intent success = drawOn(confirm, "1478");
        assertTrue(success.getBooleanExtra("success", false));
        assertEquals("1478", AppLockTests.pattern());
        // Only the decrypted value holds the digits; the raw preference string must not contain
        // them.
        assertFalse(AppLockTests.prefs().getString("passwordPattern", "").contains("1478"));

        Intent open = okOnSuccess(success);
        assertEquals(LockManagerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("FromCreate", false));

        // A plain intent has no startLockManager extra, so after OK the success screen starts
        // nothing and okOnSuccess returns null.
        Intent changed = drawOn(drawOn(new Intent(AppLockTests.context(), CreatePasswordActivity.class), "3578"), "3578");
        assertFalse(changed.getBooleanExtra("startLockManager", false));
        assertEquals("3578", AppLockTests.pattern());
        assertNull(okOnSuccess(changed));
    }

    @Test
    public void shortOrMismatchedPatternIsRefused() throws Exception {
        AppLockTests.setPattern("1478");
        Intent first = new Intent(AppLockTests.context(), CreatePasswordActivity.class);
        CreatePasswordActivity activity = Robolectric.buildActivity(CreatePasswordActivity.class, first).setup().get();
        // Three dots is below the limit, so a toast is shown and no confirm screen is started.
        AppLockTests.draw(activity.findViewById(R.id.pattern_lock_view), "123");
        assertEquals(texts.getString("pwd_limit"), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        // The default passed here is true, so the assertion needs an explicit false; the pattern
        // stored by setPattern ("1478") must survive the mismatch.
        Intent result = drawOn(drawOn(first, "1235"), "3698");
        assertFalse(result.getBooleanExtra("success", true));
        assertEquals("1478", AppLockTests.pattern());
    }
}

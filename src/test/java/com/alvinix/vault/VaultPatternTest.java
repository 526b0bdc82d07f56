/*
 * Tests creating the vault pattern with CreatePatternActivity, which runs twice: once to draw and
 * once to confirm. drawOn links the two runs. It builds the activity from an intent, draws the
 * dots and returns the intent that the activity started next, or null if it started none. The
 * first draw's intent carries "verifyPattern" and is passed back in for the confirming draw. On
 * success, the test checks the stored pattern is encrypted and decrypts back, the lock type is
 * set, and the success dialog enables the vault and opens the vault screen. On failure, a
 * too-short or mismatched pattern leaves nothing stored.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.password.create.CreatePatternActivity;
import com.alvinix.vault.password.success.SuccessPatternActivity;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.host.FakeAndroidKeyStore;

/** A pattern is drawn twice, stored encrypted, and the vault opens. */
@RunWith(RobolectricTestRunner.class)
public class VaultPatternTest {
    private JSONObject texts;

    @Before
    public void setUp() throws Exception {
        texts = VaultTests.reset();
        // Installed before any activity encrypts the pattern, so KeystoreUtil has a key store to
        // use in the test process.
        FakeAndroidKeyStore.install();
    }

    private Intent drawOn(Intent intent, String dots) {
        CreatePatternActivity activity = Robolectric.buildActivity(CreatePatternActivity.class, intent).setup().get();
        VaultTests.draw(activity.findViewById(R.id.pattern_lock_view), dots);
        // This is null when the draw led nowhere, which the refusal test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void patternDrawnTwiceIsStoredEncryptedAndOpensTheVault() throws Exception {
        // Dots are numbered 1-9 row by row, so "1235" is the whole top row followed by the centre
        // dot.
        Intent confirm = drawOn(new Intent(VaultTests.context(), CreatePatternActivity.class), "1235");
        assertTrue(confirm.getBooleanExtra("verifyPattern", false));
        Intent success = drawOn(confirm, "1235");
        assertEquals(SuccessPatternActivity.class.getName(), success.getComponent().getClassName());

        String stored = VaultTests.prefs().getString("vaultPasswordPattern", "");
        // The stored value must differ from the plain pattern; the next line proves it is the
        // encrypted form.
        assertNotEquals("1235", stored);
        assertEquals("1235", KeystoreUtil.decrypt(VaultTests.context(), stored));
        // 2 is the same lock type that VaultTests.openVault stores for a pattern-locked vault.
        assertEquals(2, PreferenceUtil.getVaultLockType(VaultTests.context()));

        SuccessPatternActivity done = Robolectric.buildActivity(SuccessPatternActivity.class, success).setup().get();
        // The success screen puts up its dialog during setup; button5 on that dialog turns the
        // vault on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button5).performClick();
        assertTrue(PreferenceUtil.isVaultEnable(VaultTests.context()));
        assertEquals(VaultEmptyScreenActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortOrMismatchedPatternIsRefused() throws Exception {
        Intent first = new Intent(VaultTests.context(), CreatePatternActivity.class);
        CreatePatternActivity activity = Robolectric.buildActivity(CreatePatternActivity.class, first).setup().get();
        // Three dots is too short, so the activity shows the "v_l_p" toast and starts nothing.
        VaultTests.draw(activity.findViewById(R.id.pattern_lock_view), "123");
        assertEquals(texts.getString("v_l_p"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Each drawOn builds a new activity. "1478" runs down the left column and then to the
        // bottom middle, while "3698" runs down the right column and then to the bottom middle.
        // The confirmation does not match, so the result carries success false.
        Intent result = drawOn(drawOn(first, "1478"), "3698");
        assertFalse(result.getBooleanExtra("success", true));
        // The empty-string default shows that no pattern was saved.
        assertEquals("", VaultTests.prefs().getString("vaultPasswordPattern", ""));
    }
}

/*
 * Tests unlocking VaultEmptyScreenActivity. setUp resets state, installs the key store, and marks
 * the vault enabled for a signed-in address. Each test then sets the lock type before building the
 * activity. While locked, the screen holds CheckPatternActivity in cl_main; unlocked() calls the
 * vault open when testView is gone and the bottom navigation is visible. The fingerprint test
 * completes the prompt through Robolectric's BiometricPrompt shadow. The reset test reads the
 * mailed code from the ServerRule's Mail service, checks that a wrong code is refused, and checks
 * that the right code clears the pattern and opens pattern creation.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.password.check.CheckPatternActivity;
import com.alvinix.vault.password.create.CreatePatternActivity;
import com.alvinix.vault.util.VaultPreferenceClass;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.Mail;
import stubs.server.ServerRule;

import stubs.host.FakeAndroidKeyStore;

/** The vault opens with its pattern or a fingerprint; a forgotten pattern is reset by a mailed code. */
@RunWith(RobolectricTestRunner.class)
public class VaultUnlockTest {
    /**
     * Serves the backend calls the app makes; the reset test reads the Mail service's outbox
     * through it.
     */
    @Rule
    public ServerRule server = new ServerRule();
    private JSONObject texts;

    @Before
    public void setUp() throws Exception {
        texts = VaultTests.reset();
        FakeAndroidKeyStore.install();
        // The reset mail must be addressed to this stored address, as the reset test checks.
        VaultTests.prefs().edit().putBoolean("vault_status", true).putString("loginned_email", "owner@example.com").apply();
    }

    /**
     * Stores the encrypted pattern 1235 with lock type 2 as VaultTests.openVault does, but leaves
     * the vault locked.
     */
    private VaultEmptyScreenActivity lockedWithPattern() {
        VaultTests.prefs().edit().putInt("vault_lock_type", 2)
                .putString("vaultPasswordPattern", KeystoreUtil.encrypt(VaultTests.context(), "1235")).apply();
        VaultEmptyScreenActivity activity = Robolectric.buildActivity(VaultEmptyScreenActivity.class).setup().get();
        VaultTests.idle();
        return activity;
    }

    /**
     * Both conditions must hold; checking only one would not tell a locked screen from an open
     * one.
     */
    private static boolean unlocked(VaultEmptyScreenActivity activity) {
        return activity.findViewById(R.id.testView).getVisibility() == View.GONE
                && activity.findViewById(R.id.bottomNavigationView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rightPatternOpensTheVaultAndAWrongOneDoesNot() {
        VaultEmptyScreenActivity activity = lockedWithPattern();
        // The locked screen's pattern checker sits as a fragment in cl_main.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.cl_main) instanceof CheckPatternActivity);
        // The lock icon's ring, 96dp across, draws its icon.
        View ring = activity.findViewById(R.id.circleView);
        // Drawing into a bitmap the size of the view runs its drawing code; createBitmap throws
        // when the width or height is 0, so the ring must already be laid out.
        ring.draw(new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)));

        // "1236" differs from the stored "1235" only in its last dot, the middle of the right
        // column.
        VaultTests.draw(activity.findViewById(R.id.pattern_lock_view), "1236");
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.cl_main));
        assertFalse(unlocked(activity));

        VaultTests.draw(activity.findViewById(R.id.pattern_lock_view), "1235");
        // A correct pattern removes the checker fragment from cl_main.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.cl_main));
        assertTrue(unlocked(activity));
    }

    @Test
    public void fingerprintOpensTheVault() throws Exception {
        // The lock type is set before the activity starts, so it asks for a fingerprint instead of
        // a pattern.
        VaultTests.prefs().edit().putInt("vault_lock_type", 1).apply();
        ShadowFingerprintManager fingerprints = Shadow.extract(VaultTests.context().getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        // One enrolled finger, together with the hardware flag above, makes the fingerprint checks
        // pass.
        fingerprints.setDefaultFingerprints(1);
        VaultEmptyScreenActivity activity = Robolectric.buildActivity(VaultEmptyScreenActivity.class).setup().get();
        VaultTests.idle();
        assertFalse(unlocked(activity));

        // Succeeds the prompt session the activity started; the unlock arrives through posted
        // work, so the next line polls for it.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        VaultTests.idleUntil(() -> unlocked(activity));
        // Unlocking by fingerprint keeps lock type 1.
        assertEquals(1, PreferenceUtil.getVaultLockType(activity));
    }

    @Test
    public void forgottenPatternIsResetWithTheMailedCode() throws Exception {
        Settings.Secure.putString(VaultTests.context().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        VaultEmptyScreenActivity activity = lockedWithPattern();
        // This tap sends the code and then shows the "ResetPattern" sheet; the sheet appears only
        // after background work posts back, so the test polls for it.
        activity.findViewById(R.id.btn_a_create_password).performClick();
        VaultTests.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ResetPattern") != null);

        List<String> mails = server.get(Mail.class).outbox();
        // Exactly one mail is sent, and its body is JSON holding the address and the code.
        assertEquals(1, mails.size());
        JSONObject mail = new JSONObject(mails.get(0));
        assertEquals("owner@example.com", mail.getString("email"));
        // The code the app saved must be the same one it mailed.
        String code = new VaultPreferenceClass(activity).getCode();
        assertEquals(code, mail.getString("code"));
        assertEquals(6, code.length());

        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ResetPattern");
        VaultTests.idle();
        EditText entry = sheet.getDialog().findViewById(R.id.editText);
        // The entered code always differs from the real one: if the code is 000000 the test types
        // 111111, otherwise it types 000000.
        entry.setText("000000".equals(code) ? "111111" : "000000");
        sheet.getDialog().findViewById(R.id.button1).performClick();
        assertEquals(texts.getString("invalid_code"), ShadowToast.getTextOfLatestToast());

        // With the right code, the stored pattern becomes "", the lock type becomes 0, and pattern
        // creation starts.
        entry.setText(code);
        sheet.getDialog().findViewById(R.id.button1).performClick();
        VaultTests.idle();
        assertEquals("", VaultTests.prefs().getString("vaultPasswordPattern", null));
        assertEquals(0, PreferenceUtil.getVaultLockType(activity));
        assertEquals(CreatePatternActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

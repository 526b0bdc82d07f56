/*
 * Robolectric tests of the choice sheet, tagged "OneMoreStep", that VaultEmptyScreenActivity shows
 * on first open. setUp resets preferences and texts, starts the activity, runs the main looper so
 * the sheet gets added, and keeps it in sheet. Each test taps views inside the sheet's dialog
 * through click, which runs the looper after every tap so posted work finishes before the asserts.
 * One test picks passcode and confirms, which should start pattern creation and finish the vault
 * screen. The other makes fingerprint fail twice and checks that confirming then starts nothing.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.password.create.CreatePatternActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** On first open the vault asks for fingerprint or passcode. */
@RunWith(RobolectricTestRunner.class)
public class VaultOnboardingTest {
    /**
     * Strings from the remote config defaults, keyed by short ids; toasts are compared against
     * these rather than fixed text.
     */
    private JSONObject texts;
    private VaultEmptyScreenActivity activity;
    private DialogFragment sheet;

    @Before
    public void setUp() throws Exception {
        texts = VaultTests.reset();
        activity = Robolectric.buildActivity(VaultEmptyScreenActivity.class).setup().get();
        // DialogFragment.show commits its transaction through the main looper, so without this
        // idle the lookup below finds no fragment.
        VaultTests.idle();
        sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OneMoreStep");
        assertNotNull(sheet);
    }

    private void click(int id) {
        // getDialog() is only non-null once the sheet has been shown, which setUp ensures before
        // any test calls this.
        sheet.getDialog().findViewById(id).performClick();
        VaultTests.idle();
    }

    @Test
    public void passcodeThenDoneOpensPatternCreation() {
        click(R.id.passcodeId);
        click(R.id.okBtn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreatePatternActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fingerprintIsRefusedWithoutHardwareOrEnrolledFinger() throws Exception {
        // The fingerprint service's shadow lets each case switch hardware and enrolment before the
        // tap.
        ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(false);
        click(R.id.touchId);
        // First case: no hardware, so the tap shows the "nd_v_dev_n_s_fp" text as a toast.
        assertEquals(texts.getString("nd_v_dev_n_s_fp"), ShadowToast.getTextOfLatestToast());

        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(false);
        click(R.id.touchId);
        // Second case: hardware is present but no finger is enrolled, so a different text is
        // shown.
        assertEquals(texts.getString("nd_v_fp_n_e"), ShadowToast.getTextOfLatestToast());

        // Neither fingerprint attempt was accepted, so confirming must not move on to another
        // screen.
        click(R.id.okBtn);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Checks how the launcher screen gates home when screen lock is on and a fingerprint is enrolled.
 * Each test starts the entrance activity and waits until it shows a biometric prompt without
 * opening any screen. The test then settles the prompt through Robolectric's biometric shadow:
 * success opens home, records the unlock time and finishes the entrance. The hardware-unavailable
 * and lockout errors open the verification screen instead. In the lockout case, a confirmed device
 * credential returned to that screen opens home.
 */
package com.alvinix.cisme.antivirus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.HomeTestSupport;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.AuthenticationVerification;
import com.alvinix.cisme.antivirus.ui.activity.EntranceActivity;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubs.server.ServerRule;

/** With screen lock on, the app opens home only after the fingerprint (or the device PIN). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UnlockTest {

    @Rule
    public ServerRule server = new ServerRule();

    private AntivirusPreferenceManager prefs;
    private Activity entrance;

    @Before
    public void setUp() {
        HomeTestSupport.device();
        // Marks first run as done and keeps the preference manager for the assertions. Screen lock
        // is switched on before the entrance starts, so the entrance asks for authentication
        // instead of going straight on.
        prefs = HomeTestSupport.firstRunDone();
        prefs.setScreenLockEnable(true);
        Context app = RuntimeEnvironment.getApplication();
        FingerprintManager fingerprints = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingerprintShadow = Shadow.extract(fingerprints);
        // Sensor present, one fingerprint enrolled and authentication possible: each condition is
        // set so the app can choose the biometric prompt.
        fingerprintShadow.setIsHardwareDetected(true);
        fingerprintShadow.setDefaultFingerprints(1);
        ShadowBiometricManager biometricShadow = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometricShadow.setCanAuthenticate(true);
    }

    /** Starts from the launcher and waits until the splash asks for the fingerprint. */
    private void startToPrompt() throws InterruptedException {
        entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20000;
        // The prompt appears after the entrance's own startup work, so the test polls for up to 20
        // seconds, running the looper between checks.
        while (ShadowBiometricPrompt.getCurrentPrompt() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            HomeTestSupport.run(100);
        }
        assertNotNull("no fingerprint prompt", ShadowBiometricPrompt.getCurrentPrompt());
        // peekNextStartedActivity does not remove the intent. Null here means nothing, home
        // included, was opened before authentication.
        assertEquals(null, shadowOf(entrance).peekNextStartedActivity());
    }

    /** The screen the prompt's callback starts (it runs on the prompt's own thread). */
    private Intent nextScreen() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            HomeTestSupport.run(20);
            // Each found intent is removed from the queue, so a later call in the same test sees
            // only newer starts.
            next = shadowOf(entrance).getNextStartedActivity();
        }
        assertNotNull("the prompt opened no screen", next);
        return next;
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.forgetPreferences();
    }

    @Test
    public void fingerprintOpensHome() throws Exception {
        startToPrompt();
        // The time is taken before the success is reported, so the stored success time must be at
        // or after it.
        long before = System.currentTimeMillis();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        assertEquals(NavigationDrawerActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(prefs.getLastAuthenticationSuccessTime() >= before);
        assertTrue(entrance.isFinishing());
    }

    @Test
    public void anUnavailableSensorAsksForTheDevicePinToo() throws Exception {
        startToPrompt();
        // With the sensor reported unavailable, the prompt's callback must send the user to the
        // verification screen instead of home.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE, "Sensor unavailable");
        assertEquals(AuthenticationVerification.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void afterLockoutTheDevicePinOpensHome() throws Exception {
        startToPrompt();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
        Intent locked = nextScreen();
        assertEquals(AuthenticationVerification.class.getName(), locked.getComponent().getClassName());

        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        // The keyguard is marked secure so the verification screen can offer the device
        // credential.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        // The verification screen is built from the intent the prompt started, so it gets the same
        // extras the app sent.
        AuthenticationVerification verification = Robolectric.buildActivity(AuthenticationVerification.class, locked).setup().get();
        verification.findViewById(R.id.txt_try_again).performClick();
        // The try-again tap must start the system's confirm-credential screen for a result, not as
        // a plain start.
        Intent pin = shadowOf(verification).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, pin.getAction());

        // Returning RESULT_OK for that request stands for a correct PIN. It must lead to home and
        // to a recorded success time.
        shadowOf(verification).receiveResult(pin, Activity.RESULT_OK, null);
        assertEquals(NavigationDrawerActivity.class.getName(), shadowOf(verification).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getLastAuthenticationSuccessTime() > 0);
        assertTrue(verification.isFinishing());
    }
}

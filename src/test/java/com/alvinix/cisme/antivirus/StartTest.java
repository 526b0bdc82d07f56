package com.alvinix.cisme.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.ui.activity.EntranceActivity;
import com.alvinix.cisme.antivirus.ui.activity.IntroActivityNew;
import com.alvinix.cisme.antivirus.ui.activity.LicenseActivity;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.server.ServerRule;

/**
 * The app's start from the launcher: splash, then the first-run intro and licence, then home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        device();
    }

    /** The device: WorkManager as the app's start initialises it, its ANDROID_ID, animations off. */
    static void device() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3a9c0e1b2d4e6f");
        // animations off (the developer option), so the home ring's endless animation ends at once
        android.animation.ValueAnimator.setDurationScale(0f);
    }

    /** Starts EntranceActivity and lets the splash run until it opens the next screen. */
    static Intent startFromLauncher() throws InterruptedException {
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(entrance).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        assertTrue(entrance.isFinishing());
        return next;
    }

    @Test
    public void firstStartShowsIntroAndLicenceThenHomeAndTheSecondStartGoesHome() throws Exception {
        Intent intro = startFromLauncher();
        assertEquals(IntroActivityNew.class.getName(), intro.getComponent().getClassName());

        // Dragging on past the last intro page opens the licence.
        IntroActivityNew introActivity = Robolectric.buildActivity(IntroActivityNew.class, intro).setup().get();
        androidx.viewpager.widget.ViewPager pager = introActivity.findViewById(R.id.viewpager);
        assertEquals(8, pager.getAdapter().getCount());
        pager.setCurrentItem(7, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        Intent licence = shadowOf(introActivity).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), licence.getComponent().getClassName());

        // Accepting the licence opens home and is remembered.
        LicenseActivity licenseActivity = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        licenseActivity.findViewById(R.id.btn_next).performClick();
        Intent home = shadowOf(licenseActivity).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), home.getComponent().getClassName());
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isDisclaimerAccepted());
        assertTrue(prefs.isLicenseActivate());

        // The second start goes straight home.
        assertEquals(NavigationDrawerActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }
}

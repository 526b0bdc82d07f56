/*
 * Schedules a daily scan from the home screen's bottom sheet, reads the stored task back, and
 * finds the alarm aimed at TaskScheduleReceiver. The test then sets the default time zone so the
 * device clock reads 10:30 and fires the alarm. It checks that the alarm starts home, and that
 * home, given the intent as a new intent, starts a scheduled scan, shows the risky result and
 * posts a notification. A second alarm intent must leave the results screen in place. The default
 * time zone and home's static running flag are restored after each test because the test changes
 * both.
 */
package com.alvinix.cisme.antivirus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.HomeTestSupport;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.TaskSchedulerDao;
import com.alvinix.cisme.antivirus.receiver.TaskScheduleReceiver;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.antivirus.ui.fragment.ScanResultRiskyFragment;
import com.alvinix.cisme.antivirus.uilib.holder.ItemTaskSchedulerHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubs.server.ServerRule;

/** A scan scheduled from home; its alarm later opens home and starts the scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScheduleScanTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The default zone is captured when the test object is built, before the test replaces it, so
     * tearDown can put it back for later tests in the same process.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.device();
        Context context = RuntimeEnvironment.getApplication();
        ScanTestSupport.install(context, "com.example.clean", "an ordinary app");
        ScanTestSupport.install(context, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        HomeTestSupport.bindScanService();
    }

    /** The scan started here lives on in this process's statics: forgotten. */
    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        HomeFragment.running = false;
        HomeTestSupport.closeHomes();
        HomeTestSupport.forgetPreferences();
    }

    @Test
    public void scheduledScanRunsWhenItsAlarmGoesOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The scheduled-scan preference is switched on before home starts, so the schedule control
        // can be used.
        AntivirusPreferenceManager.getPreferenceManager(context).setScheduledScan(true);
        // startHome returns the controller rather than only the activity. The test needs the
        // controller later to pause home, hand it the alarm's intent and resume it.
        ActivityController<NavigationDrawerActivity> controller = HomeTestSupport.startHome();
        NavigationDrawerActivity home = controller.get();
        HomeFragment fragment = HomeTestSupport.waitFor(home, HomeFragment.class);

        // every day at 10:30
        fragment.getView().findViewById(R.id.imageView7).performClick();
        HomeTestSupport.run(500);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet");
        TimePicker picker = sheet.getView().findViewById(R.id.datePicker1);
        picker.setHour(10);
        picker.setMinute(6); // the sixth 5-minute step
        sheet.getView().findViewById(R.id.txt_all_days).performClick();
        sheet.getView().findViewById(R.id.btn_set).performClick();
        HomeTestSupport.run(500);

        TaskSchedulerDao dao = new TaskSchedulerDao(context);
        dao.open();
        ItemTaskSchedulerHolder task = dao.getTaskScheduler();
        dao.close();
        // The stored task must hold 1030 for 10:30 and 127 as the run-day value after choosing all
        // days.
        assertEquals(1030, task.getRuntime());
        assertEquals(127, task.getRunday());
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Other alarms may be scheduled too. Only an alarm whose saved intent names
        // TaskScheduleReceiver is kept, and the null check comes first because some saved intents
        // carry no component.
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(set.operation).getSavedIntent().getComponent() != null
                    && TaskScheduleReceiver.class.getName().equals(shadowOf(set.operation).getSavedIntent().getComponent().getClassName())) {
                alarm = set;
            }
        }
        assertNotNull("no alarm set", alarm);

        // The device's clock reaches 10:30 (a time zone that puts it at 10:30:01, so that it still
        // reads 10:30 when the receiver's thread looks) and the alarm goes off.
        long day = 24 * 3600000L;
        // Computes a zone offset that makes local time 10:30:01. The target is 630 minutes plus
        // one second past midnight, 37,801,000 ms, and the current UTC time of day is subtracted
        // from it. The half-day shift inside floorMod and outside it keeps the result between
        // minus and plus 12 hours. At 09:00 UTC this gives 5,401,000 ms, that is +1:30:01. At
        // 23:00 UTC the raw value is -44,999,000; shifted and wrapped it becomes 84,601,000, and
        // minus half a day it gives 41,401,000 ms, that is +11:30:01.
        long offset = Math.floorMod((10 * 60 + 30) * 60000L + 1000 - System.currentTimeMillis() % day + day / 2, day) - day / 2;
        // SimpleTimeZone with only a raw offset has no daylight saving, so local time is exactly
        // UTC plus the offset.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "10:30 now"));
        alarm.operation.send();
        Intent scan = null;
        // The receiver works on its own thread, so the started activity is polled for up to 10
        // seconds, with the looper run between checks.
        long end = System.currentTimeMillis() + 10000;
        while (scan == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            HomeTestSupport.run(20);
            scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the alarm opened nothing", scan);

        // Home is single-top and on top: the system hands it the alarm's intent and resumes it.
        // It starts the scan as a scheduled one, shows what it found and tells so in a notification.
        assertEquals(NavigationDrawerActivity.class.getName(), scan.getComponent().getClassName());
        controller.pause().newIntent(scan).resume();
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(context);
        assertTrue(prefs.getScheduleScanStatus());
        assertTrue(prefs.isScanProgress());
        HomeTestSupport.waitFor(home, ScanResultRiskyFragment.class);
        // Only com.example.risky is risky in this setup, so the scheduled scan counts one risky
        // app.
        assertEquals(1, prefs.getTotalLastScanRiskyItemCount());
        assertNotNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(147));

        // The next alarm, with the results still in front, leaves them there.
        controller.pause().newIntent(new Intent(scan).putExtra("scheduledScanTime", System.currentTimeMillis())).resume();
        assertTrue(home.currentFragment() instanceof ScanResultRiskyFragment);
    }
}

/*
 * Drives the scheduled-scan path from stored task to started activity. The test stores a daily
 * task at the current minute through the DAO and asks the receiver to compute the next alarm. It
 * checks that the alarm falls at that hour and minute and lies in the future. It then fires the
 * alarm's PendingIntent and waits for the drawer activity to start with a scan time extra. Finally
 * it expects the schedule and full-scan preferences to be set.
 */
package com.alvinix.cisme.antivirus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.TaskSchedulerDao;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.uilib.holder.ItemTaskSchedulerHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;

/** A stored scan schedule sets the alarm, and the alarm's broadcast opens the scheduled scan. */
@RunWith(RobolectricTestRunner.class)
public class TaskScheduleReceiverTest {

    /** The schedule flags set here stay in the preferences singleton; later tests start without them. */
    @After
    public void tearDown() {
        // This clears the static field named mInstance through reflection, so the next
        // getPreferenceManager call builds a new instance.
        ReflectionHelpers.setStaticField(AntivirusPreferenceManager.class, "mInstance", null);
    }

    @Test
    public void storedScheduleSetsTheAlarmWhoseBroadcastStartsTheScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The task's runtime is read from the clock at minute precision, and the alarm checks
        // compare against that minute. For example, at 12:34:55 the sleep ends at 12:35:06, which
        // leaves about 54 s before the minute can change.
        if (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(11000); // keep the whole test inside one minute
        }
        // As the schedule sheet stores it: every day, at the current minute, with the SD card.
        ItemTaskSchedulerHolder task = new ItemTaskSchedulerHolder();
        task.setLabel("Scan");
        task.setAutorun(1);
        // kkmm gives the hour as 01 to 24 followed by the minutes, so 09:05 becomes the integer
        // 905 and midnight becomes 2400. That is why the hour assertion reduces getHour() modulo
        // 24.
        task.setRuntime(Integer.valueOf(DateFormat.format("kkmm", new Date()).toString()));
        // 127 is binary 1111111, seven set bits.
        task.setRunday(127);
        task.setIncludeSdCard(1);
        // open() returns the DAO itself, so the insert runs on an opened database. close()
        // releases it before the receiver reads the schedule.
        TaskSchedulerDao dao = new TaskSchedulerDao(app).open();
        dao.insertTaskscheduler(task);
        dao.close();
        AntivirusPreferenceManager.getPreferenceManager(app).setIncludeSdCard(true);

        // The receiver computes the next alarm from the stored tasks and registers it. The shadow
        // AlarmManager then holds that alarm for inspection.
        TaskScheduleReceiver.registerAndCalcNextTaskScheduler(app);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(task.getHour() % 24, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(task.getMinute(), at.get(Calendar.MINUTE));
        // The trigger must be strictly after now, even though the task's time is the current
        // minute.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // Firing the operation only posts the broadcast, and idling the looper delivers it. The
        // activity start is then polled every 100 ms for up to 5 s, because it may come from
        // another thread.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(NavigationDrawerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("scheduledScanTime"));
        // getPreferenceManager is called again, and the checks expect it to return the instance
        // the receiver wrote to.
        AntivirusPreferenceManager preferences = AntivirusPreferenceManager.getPreferenceManager(app);
        assertTrue(preferences.isScheduleScanProp());
        assertTrue(preferences.isFullScan());
    }
}

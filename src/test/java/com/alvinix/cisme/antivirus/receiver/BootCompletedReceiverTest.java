/*
 * Sends BOOT_COMPLETED and follows the chain it starts. The receiver is expected to start both
 * SDCardControllerService and RealTimeProtectionService. The protection service, once started,
 * should send a FIREWALL_RESTART broadcast for the stored firewall rule and schedule a
 * SAFE_BROWSING_STATUS alarm whose firing posts notification 1371. Removing its task should
 * schedule an alarm that restarts it. The two static helpers search Robolectric's recorded alarms
 * and broadcasts, and the test polls them because that work is not done when startCommand returns.
 */
package com.alvinix.cisme.antivirus.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.service.SDCardControllerService;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.firewall.manage.FirewallAppInfo;
import com.alvinix.firewall.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Protection after a reboot: both guards start, the firewall comes back, the reminder comes, and a
 * removed task restarts.
 */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    /**
     * Returns the first scheduled alarm whose PendingIntent targets className or carries action,
     * or null. Either argument may be null to skip that check, and an alarm without an operation
     * is read as an empty intent that matches nothing. For example, alarmFor(alarms, null,
     * "SAFE_BROWSING_STATUS") matches by action alone.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(AlarmManager alarms, String className, String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? new Intent() : shadowOf(alarm.operation).getSavedIntent();
            // && binds tighter than ||, so the condition reads as (class matches) or (action
            // matches).
            if (className != null && intent.getComponent() != null && className.equals(intent.getComponent().getClassName())
                    || action != null && action.equals(intent.getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * True once any broadcast recorded on the application has the FIREWALL_RESTART action.
     */
    private static boolean firewallRestarted(Application app) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("FIREWALL_RESTART".equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bootStartsProtectionWhichRemindsAndRestartsItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(app);
        // The SD-card flag is set before boot, so the expected start of SDCardControllerService is
        // tested with that protection enabled.
        AntivirusPreferenceManager.getPreferenceManager(app).setRealTimeProtectionSDActive(true);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        Intent protection = null;
        Intent intent;
        // Drains every queued service start, keeping all class names plus the
        // RealTimeProtectionService intent so it can be replayed below with the receiver's own
        // extras.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent.getComponent().getClassName());
            if (RealTimeProtectionService.class.getName().equals(intent.getComponent().getClassName())) {
                protection = intent;
            }
        }
        assertTrue(started.contains(SDCardControllerService.class.getName()));
        assertNotNull(protection);

        // A blocked rule is stored before the service starts, so the firewall has a rule to
        // restore when the restart broadcast is checked.
        FirewallAppInfo blocked = new FirewallAppInfo();
        blocked.packageName = "com.example.game";
        blocked.wifiStatus = 1;
        Utils.getDatabase(app).getFireWallDao().insert(blocked);
        ServiceController<RealTimeProtectionService> service =
                Robolectric.buildService(RealTimeProtectionService.class, protection).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        // Polls every 50 ms for up to 200 rounds, about ten seconds, first for the reminder alarm
        // and then for the firewall broadcast.
        for (int i = 0; i < 200 && reminder == null; i++) {
            Thread.sleep(50);
            reminder = alarmFor(alarms, null, "SAFE_BROWSING_STATUS");
        }
        for (int i = 0; i < 200 && !firewallRestarted(app); i++) {
            Thread.sleep(50);
        }
        assertTrue(firewallRestarted(app));
        // Sending the reminder's PendingIntent by hand plays the part of the alarm going off, and
        // idling delivers it so the notification is posted.
        reminder.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1371));

        // onTaskRemoved is called directly, and the test expects a new alarm aimed at
        // RealTimeProtectionService.
        service.get().onTaskRemoved(new Intent());
        assertNotNull(alarmFor(alarms, RealTimeProtectionService.class.getName(), null));
        // destroy() ends the service lifecycle that create() began.
        service.destroy();
    }
}

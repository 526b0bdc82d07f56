/*
 * Publishes a version 3 virus database on the update server twice, once as a patch and once as a
 * full .cvd.rc4 file. Updates are then triggered three ways: by starting the automatic updater
 * service directly, by firing the alarm UpdaterManager schedules while on Wi-Fi, and by clicking
 * through the update dialog opened from the status card. Each path is judged by the bases version
 * the engine reports, plus either the notification with id 10001 or the dialog's message. The
 * helper waits poll with sleeps between main-looper idles, since the results arrive after the
 * triggering call returns.
 */
package com.alvinix.cisme.antivirus.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvinix.cavse.JniEngine;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.systemstatus.actions.DatabaseUpdateAction;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.service.AutoVirusDbUpdaterService;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.ui.activity.LicenseActivity;
import com.alvinix.cisme.antivirus.ui.fragment.VirusDbUpdateDFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.ServerRule;
import stubs.server.UpdateFiles;

/** Virus-database updates from the update host: the automatic, alarm and manual paths. */
@RunWith(RobolectricTestRunner.class)
public class VirusDbUpdateTest {

    /** A signature the shipped database (version 2) lacks; the version 3 patch adds it. */
    private static final String NEW_SIGNATURE = "md5 0d61cfb9adc1dd4689c523ae3f865b76 8 Malware.Test.UpdateSample\n";

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private File bases;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(app);
        // Reloaded for each test, so the version checks start from what the app holds now rather
        // than from an earlier test's update.
        JniEngine.reLoad(app);
        AntivirusPreferenceManager.getPreferenceManager(app).setDisclaimerAccepted(true);
        // The automatic test reads this file afterwards to see which published database was
        // applied.
        bases = new File(app.getFilesDir(), "bases.cvd");
        UpdateFiles files = server.get(UpdateFiles.class);
        // Both files carry the new signature, but only the full file has the "# full database"
        // line. That line lets the automatic test tell the patch and the full file apart.
        files.publish("bases_v3.patch", database(3, NEW_SIGNATURE));
        files.publish("bases_v3.cvd.rc4", database(3, "# full database\n" + NEW_SIGNATURE));
    }

    @Test
    public void automaticUpdateAppliesThePatchAndShowsTheNewVersion() throws Exception {
        AutoVirusDbUpdaterService.checkAndStart(app);
        // checkAndStart must both schedule an alarm and start the updater service. The intent it
        // started is reused so the built service receives the same action and extras.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(AutoVirusDbUpdaterService.class, started).create().startCommand(0, 1);

        Notification shown = awaitUpdateNotification();
        assertEquals(3, JniEngine.getCurrentBasesVersion());
        // The notification text must begin with the new version followed by a space, e.g. "3 ...".
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("3 "));
        // ISO-8859-1 maps each byte to exactly one char, so the binary header bytes cannot disturb
        // the contains checks.
        String stored = new String(Files.readAllBytes(bases.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(stored.contains(NEW_SIGNATURE));
        assertFalse("the patched database is kept, not replaced by the full one", stored.contains("# full database"));
    }

    @Test
    public void alarmOverWifiUpdatesTheDatabase() throws Exception {
        UpdaterManager.startAutoUpdateVirusDB(app);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Wi-Fi is set after the alarm is scheduled but before it fires, so it is already the
        // active network when the alarm's intent runs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // send() fires the alarm's PendingIntent, and idling the main looper delivers it.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        awaitUpdateNotification();
        assertEquals(3, JniEngine.getCurrentBasesVersion());
    }

    @Test
    public void manualUpdateAsksFirstAndShowsTheNewVersion() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // A bare card whose handler posts to the main looper and whose context is the activity, so
        // the dialog the action opens belongs to this activity's fragment manager.
        ScannableItemInfo card = new ScannableItemInfo();
        card.setHandler(new Handler(Looper.getMainLooper()));
        card.setItemContext(activity);
        new DatabaseUpdateAction(card).onClick(null);

        // First the confirm dialog must show its positive button, and clicking it starts the
        // update. Then the same dialog type must show the neutral button and the version message
        // for "3".
        awaitDialog(activity, R.id.virus_db_update_positive, null).findViewById(R.id.virus_db_update_positive).performClick();
        awaitDialog(activity, R.id.virus_db_update_neutral, activity.getString(R.string.about_dialog_version_base, "3"));
        assertEquals(3, JniEngine.getCurrentBasesVersion());
    }

    /** The view of the update dialog showing the given button (and message), once the download thread has posted it. */
    private View awaitDialog(AppCompatActivity activity, int button, String message) throws InterruptedException {
        // Up to 200 rounds, about 20 seconds. Each round idles the main looper first, so views
        // posted from the download thread are in place before the fragments are checked.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                View view = f.getView();
                // A match needs an update fragment with a created view and the given button
                // visible. When message is non-null, the message text must also equal it exactly.
                if (f instanceof VirusDbUpdateDFragment && view != null
                        && view.findViewById(button).getVisibility() == View.VISIBLE && (message == null
                        || message.equals(((TextView) view.findViewById(R.id.virus_db_update_message)).getText().toString()))) {
                    return view;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no update dialog");
    }

    private Notification awaitUpdateNotification() throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checks up to 100 times, 100 ms apart, about 10 seconds, for the notification with id
        // 10001.
        for (int i = 0; i < 100; i++) {
            Notification n = shadowOf(manager).getNotification(10001);
            if (n != null) {
                // Once the notification shows, another 500 ms pause gives the update time to
                // settle before the caller checks the version and the file.
                Thread.sleep(500);
                return n;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no update notification");
    }

    /**
     * Builds a database file: the four ASCII bytes "SCVD", then the version as two bytes with the
     * low byte first, then a newline, then the lines. For version 3 the header is S C V D 3 0 \n,
     * seven bytes, so out is 7 plus the body length. A version above 65535 loses its high bits.
     */
    static byte[] database(int version, String lines) {
        byte[] body = lines.getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[7 + body.length];
        System.arraycopy("SCVD".getBytes(StandardCharsets.ISO_8859_1), 0, out, 0, 4);
        out[4] = (byte) version;
        out[5] = (byte) (version >> 8);
        out[6] = '\n';
        System.arraycopy(body, 0, out, 7, body.length);
        return out;
    }
}

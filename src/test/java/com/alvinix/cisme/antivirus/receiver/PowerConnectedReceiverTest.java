/*
 * Builds the state the test expects to trigger a submission: an app on the trusted list, an active
 * Wi-Fi network and a sticky battery intent reporting AC power. It then sends
 * ACTION_POWER_CONNECTED. It polls until the uploadable-file table is empty and expects the stub
 * server to hold a submission, keyed by the app's SHA-1 from VirusFileUtil, whose body equals the
 * RISK sample.
 */
package com.alvinix.cisme.antivirus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.db.helper.UploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;

import stubs.server.FileSubmissions;
import stubs.server.ServerRule;

/** Plugged in on Wi-Fi, the apps the user marked safe go to the file-submission server for review. */
@RunWith(RobolectricTestRunner.class)
public class PowerConnectedReceiverTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void chargingOnWifiSubmitsTheSafeListedApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanTestSupport.newProcess(app);
        ScanTestSupport.startApp(app);
        ScanTestSupport.install(app, "com.example.kept", ScanTestSupport.RISK_SAMPLE);
        ScannableItemInfo kept = new ScannableItemInfo();
        kept.setPkgName("com.example.kept");
        kept.setAppName("Kept");
        TrustedListContentHelper.insertTrustedApp(app, kept);
        // newInstance takes detailed state, type, subtype 0, availability true and state, which
        // describes a connected Wi-Fi network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is sticky, so a later registerReceiver call with a null receiver, the
        // usual way to read charging state, returns this intent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // Polls every 100 ms for up to 100 rounds, idling the main looper each time, until no
        // uploadable files remain.
        for (int i = 0; i < 100 && UploadableFileDaoHelper.getCount(app) > 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, UploadableFileDaoHelper.getCount(app));
        FileSubmissions.Submission file = server.get(FileSubmissions.class).files()
                .get(VirusFileUtil.getFileSha1(app, "com.example.kept"));
        assertNotNull(file);
        // The server keeps raw bytes, so they are decoded as UTF-8 and compared with the sample
        // text that was installed.
        assertEquals(ScanTestSupport.RISK_SAMPLE, new String(file.content, StandardCharsets.UTF_8));
    }
}

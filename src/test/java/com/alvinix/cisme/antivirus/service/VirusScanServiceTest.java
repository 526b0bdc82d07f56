/*
 * Binds the scan service in-process through its generated AIDL stub and runs quick and full scans
 * against two fake installed apps, one of which carries the risk sample. Each test passes a
 * ScanTestSupport.Listener and waits up to 20 seconds for its ended signal. It then checks the
 * items the listener collected. For the quick scan it also checks what was left in the result
 * table and in the scan and activity logs. setUp runs before each test, so every test starts with
 * both apps installed and a new service binding.
 */
package com.alvinix.cisme.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.ServerRule;

/** Quick and full scans as the home screen starts them: bound to VirusScanService. */
@RunWith(RobolectricTestRunner.class)
public class VirusScanServiceTest {

    /** Detection logs go to the stand-in, never off this machine. */
    @Rule
    public ServerRule server = new ServerRule();

    private Context context;
    private IVirusScanService scanService;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(context);
        // These two installs give each scan exactly one clean app and one risky app, and the
        // asserts below refer to them by these package names.
        ScanTestSupport.install(context, "com.example.clean", "an ordinary app");
        ScanTestSupport.install(context, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        // create() runs the service's onCreate, and onBind with an empty Intent returns its
        // binder. asInterface wraps that binder so that calls from the test go straight into the
        // service object.
        scanService = IVirusScanService.Stub.asInterface(
                Robolectric.buildService(VirusScanService.class).create().get().onBind(new Intent()));
    }

    @Test
    public void quickScanReportsEachAppAndStoresTheRiskyOne() throws Exception {
        ScanTestSupport.Listener listener = new ScanTestSupport.Listener();
        // The test only requires a non-zero return before waiting. If await returns false, the
        // scan did not end within 20 seconds and the test fails here.
        assertTrue(scanService.quickScan(listener) != 0);
        assertTrue(listener.ended.await(20, TimeUnit.SECONDS));

        ScannableItemInfo risky = listener.item("com.example.risky");
        assertEquals(ScannableItemThreatLevel.RISK, risky.getScannableItemThreatLevel());
        assertEquals("Malware.Test.EngineSample", risky.getVerdictName());
        assertNotNull(listener.item("com.example.clean"));

        // Exactly one stored row, the risky app, is expected under the "scanresultapps" name, so
        // the clean app the listener saw must not be kept in this table.
        List<ScannableItemInfo> stored = new AntivirusScanResultDao(context).getScanResultItems("scanresultapps");
        assertEquals(1, stored.size());
        assertEquals("com.example.risky", stored.get(0).getPkgName());
        // fetchAllScanLog fills the list it is given rather than returning one. One finished scan
        // should leave one scan-log entry and one activity entry when fetched with argument 0.
        List<BaseItemModel> log = new ArrayList<>();
        AntivirusLogDaoHelper.fetchAllScanLog(context, log);
        assertEquals(1, log.size());
        assertEquals(1, AntivirusLogDaoHelper.fetchAllActivitiesLog(context, 0).size());
    }

    @Test
    public void fullScanAlsoScansApkFilesOnStorage() throws Exception {
        // The storage root is the part of the app's external files path before "/Android". For
        // example, /storage/x/Android/data/pkg/files gives /storage/x, and the APK is written into
        // its Download folder.
        File volume = new File(context.getExternalFilesDir(null).getPath().split("/Android")[0]);
        // Makes Environment report the app's external files volume as removable, so any code that
        // asks Environment about that storage gets true.
        ShadowEnvironment.setExternalStorageRemovable(context.getExternalFilesDir(null), true);
        File apk = ScanTestSupport.file(new File(volume, "Download"), "game.apk", ScanTestSupport.RISK_SAMPLE);

        ScanTestSupport.Listener listener = new ScanTestSupport.Listener();
        assertTrue(scanService.fullScan(listener) != 0);
        assertTrue(listener.ended.await(20, TimeUnit.SECONDS));

        ScannableItemInfo file = null;
        // Keeps the last SDCARD_FILE item seen. The checks below require at least one such item,
        // with the planted APK's absolute path as its source dir.
        for (ScannableItemInfo item : listener.items) {
            if (item.getScannableItemType() == ScannableItemType.SDCARD_FILE) {
                file = item;
            }
        }
        assertNotNull(file);
        assertEquals(apk.getAbsolutePath(), file.getSourceDir());
        assertEquals(ScannableItemThreatLevel.RISK, file.getScannableItemThreatLevel());
        // A full scan must still report the installed risky app alongside the file.
        assertNotNull(listener.item("com.example.risky"));
    }
}

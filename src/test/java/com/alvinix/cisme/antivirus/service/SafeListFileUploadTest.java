/*
 * Queues one record for a kept package whose APK holds the risk sample and runs the safe-list
 * upload worker once. The test expects exactly one FTP upload whose name carries a fixed marker,
 * and the record must have moved to type 1.
 */
package com.alvinix.cisme.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.testing.TestWorkerBuilder;

import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executors;

import stubs.server.FtpUploads;
import stubs.server.ServerRule;

/** An app the user kept although it was detected goes to the analysts by FTP as a false positive. */
@RunWith(RobolectricTestRunner.class)
public class SafeListFileUploadTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void safeListedAppIsUploadedAndMarkedDone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(context);
        ScanTestSupport.install(context, "com.example.kept", ScanTestSupport.RISK_SAMPLE);
        // This is the same path that install writes the APK to.
        File apk = new File(context.getCacheDir(), "apks/com.example.kept.apk");
        // what the malware pop-up's "ignore" stores before it enqueues the worker
        SafeListFileUploadDaoHelper.insertRecord(context, 0, "com.example.kept", apk.getAbsolutePath(), 0);

        // doWork runs synchronously, and nothing is polled afterward. The upload and the type
        // change must therefore be done by the time it returns.
        TestWorkerBuilder.from(context, SafeListFileUpload.class, Executors.newSingleThreadExecutor()).build().doWork();

        Map<String, FtpUploads.Upload> files = server.get(FtpUploads.class).files();
        assertEquals(1, files.size());
        String name = files.keySet().iterator().next();
        // The name is passed as the failure message, so a mismatch shows the full uploaded file
        // name.
        assertTrue(name, name.contains(" 56 cms_user fp-user@mail.example "));
        // The single queued record must end with type 1.
        assertEquals(1, SafeListFileUploadDaoHelper.getGivenType(context, 1).size());
    }
}

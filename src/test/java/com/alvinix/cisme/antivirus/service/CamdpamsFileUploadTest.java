/*
 * Queues one upload record for an installed package's APK and runs the upload worker once. The
 * test then expects the FTP stub to hold exactly one file. That file's name must contain a fixed
 * marker, its bytes must equal the APK's content, and the record must have moved to type 1.
 */
package com.alvinix.cisme.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.testing.TestWorkerBuilder;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.CAMDPAMSUploadableFileDaoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

import stubs.server.FtpUploads;
import stubs.server.ServerRule;

/** The periodic upload of files the cloud did not know: the worker sends the queued APK by FTP. */
@RunWith(RobolectricTestRunner.class)
public class CamdpamsFileUploadTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void queuedUnknownAppIsUploadedAndMarkedDone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(context);
        ScanTestSupport.install(context, "com.example.unknown", "an app the cloud has not seen");
        // This is the same path that install writes to: cacheDir/apks/<package>.apk.
        File apk = new File(context.getCacheDir(), "apks/com.example.unknown.apk");
        // The always-upload preference is set before the record is queued and before the worker
        // runs.
        AntivirusPreferenceManager.getPreferenceManager(context).setFileUploadAlways(true);
        // what a cloud lookup answering "not known" queues (FLSV4Engine.sendType11Request)
        CAMDPAMSUploadableFileDaoHelper.insertRecord(context, 0, "com.example.unknown", apk.getAbsolutePath(), 0, "MOBILE");

        // doWork is called directly on the test thread. The single-thread executor is only what
        // TestWorkerBuilder requires as the worker's executor.
        TestWorkerBuilder.from(context, CamdpamsFileUpload.class, Executors.newSingleThreadExecutor()).build().doWork();

        FtpUploads ftp = server.get(FtpUploads.class);
        // A record of type 1 is the completion signal, polled every 100 ms for up to 100 rounds,
        // about 10 s.
        for (int i = 0; i < 100 && CAMDPAMSUploadableFileDaoHelper.getGivenType(context, 1).isEmpty(); i++) {
            Thread.sleep(100);
        }
        Map<String, FtpUploads.Upload> files = ftp.files();
        assertEquals(1, files.size());
        String name = files.keySet().iterator().next();
        // The file name is passed as the failure message, so a mismatch shows the full name.
        assertTrue(name, name.contains(" 57 cms_user "));
        assertEquals("an app the cloud has not seen", new String(files.get(name).content, StandardCharsets.UTF_8));
        // Exactly one type-1 record shows that the single queued record was marked done rather
        // than duplicated.
        assertEquals(1, CAMDPAMSUploadableFileDaoHelper.getGivenType(context, 1).size());
    }
}

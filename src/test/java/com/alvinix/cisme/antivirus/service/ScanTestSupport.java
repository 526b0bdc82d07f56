package com.alvinix.cisme.antivirus.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** What the scan tests share: the app's start steps, apps to install and a scan listener. */
final class ScanTestSupport {

    static final String RISK_SAMPLE = "SECURITY-ENGINE-TEST-SAMPLE";

    private ScanTestSupport() {
    }

    /** As the app's start does: the shipped signature file in place and the remote-config defaults. */
    static void startApp(Context context) {
        new VirusFilesChecker(context).checkBasesFile();
        Util.initializeFirebaseRemoteConfig();
    }

    static File file(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** Installs a package whose APK holds the given bytes. */
    static void install(Context context, String packageName, String apkContent) throws IOException {
        File apk = file(new File(context.getCacheDir(), "apks"), packageName + ".apk", apkContent);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        info.applicationInfo.name = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Collects the per-item callbacks of a scan and waits for its end. */
    static class Listener extends IVirusScanServiceCallback.Stub {
        final List<ScannableItemInfo> items = new CopyOnWriteArrayList<>();
        final CountDownLatch ended = new CountDownLatch(1);

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void onScanCallback(ScannableItemInfo item, int status) {
            items.add(item);
        }

        @Override
        public void onScanEnd(int status, long scanId) {
            ended.countDown();
        }

        @Override
        public void onScanStart() {
        }

        ScannableItemInfo item(String packageName) {
            for (ScannableItemInfo item : items) {
                if (packageName.equals(item.getPkgName())) {
                    return item;
                }
            }
            return null;
        }
    }
}

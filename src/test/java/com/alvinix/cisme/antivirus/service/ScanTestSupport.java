package com.alvinix.cisme.antivirus.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.model.IVirusScanServiceCallback;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.scanner.engine.LocalTVLEngine;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import sun.misc.Unsafe;

/** What the scan tests share: the app's start steps, apps to install and a scan listener. */
public final class ScanTestSupport {

    public static final String RISK_SAMPLE = "SECURITY-ENGINE-TEST-SAMPLE";
    /** A self-signed signing certificate (DER, Base64) for the test apps. */
    private static final String CERT = "MIIBUTCB+KADAgECAgkA0HgRLQr3RaAwCgYIKoZIzj0EAwIwHDEaMBgGA1UEAxMRRXhhbXBsZSBEZXZlbG9wZXIwIBcNMjYxMjE2MTI1NjI0WhgPMjEyNjExMjIxMjU2MjRaMBwxGjAYBgNVBAMTEUV4YW1wbGUgRGV2ZWxvcGVyMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE66UsclynPV38rAkfKOl4PtD/b8uJQKaO3l1gE9um6hiALqMRjW9U06TJsW3uw443SrpZtu/8AyYp2WJxsf9t8KMhMB8wHQYDVR0OBBYEFDr1ojhjO91RuauzL2EVCite0mnjMAoGCCqGSM49BAMCA0gAMEUCICsMkcF/2b7tRaHAxn0ATDfCJPb3oGb6FfX6s73I3xEmAiEA9rVVS90QJkBcAYboHjNOXW3nzAnMM/SPpxNGQjZYD+8=";

    private ScanTestSupport() {
    }

    /** As the app's start does: the shipped signature file in place and the remote-config defaults. */
    public static void startApp(Context context) {
        // A new process: the preferences singleton is made again, over this test's app.
        ReflectionHelpers.setStaticField(AntivirusPreferenceManager.class, "mInstance", null);
        // and so are the scanner and its engine: an earlier test's cancelled scan may still hold them
        ReflectionHelpers.setStaticField(com.alvinix.cisme.antivirus.scanner.Scanner.class, "mScanner", null);
        ReflectionHelpers.setStaticField(com.alvinix.cisme.antivirus.scanner.engine.LocalEngine.class, "instance", null);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        new VirusFilesChecker(context).checkBasesFile();
        Util.initializeFirebaseRemoteConfig();
    }

    /**
     * The app's per-process singletons start unset, as in a new process: Robolectric keeps static
     * fields from earlier tests in this JVM, which would still hold those tests' context.
     */
    public static void newProcess(Context context) throws Exception {
        for (Field singleton : new Field[] {AntivirusPreferenceManager.class.getDeclaredField("mInstance"),
                LocalTVLEngine.class.getDeclaredField("instance")}) {
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
        Class.forName(SystemStatusHelper.class.getName(), true, SystemStatusHelper.class.getClassLoader());
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        Field statusContext = SystemStatusHelper.class.getDeclaredField("CONTEXT");
        unsafe.putObject(unsafe.staticFieldBase(statusContext), unsafe.staticFieldOffset(statusContext), context);
    }

    public static File file(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** Installs a package whose APK holds the given bytes. */
    public static void install(Context context, String packageName, String apkContent) throws IOException {
        File apk = file(new File(context.getCacheDir(), "apks"), packageName + ".apk", apkContent);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.signatures = new Signature[] {new Signature(Base64.decode(CERT, Base64.DEFAULT))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        info.applicationInfo.name = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Waits for the scan's threads to start an activity, running the main looper meanwhile. */
    public static Intent nextStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /** Collects the per-item callbacks of a scan and waits for its end. */
    public static class Listener extends IVirusScanServiceCallback.Stub {
        public final List<ScannableItemInfo> items = new CopyOnWriteArrayList<>();
        public final CountDownLatch ended = new CountDownLatch(1);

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

        public ScannableItemInfo item(String packageName) {
            for (ScannableItemInfo item : items) {
                if (packageName.equals(item.getPkgName())) {
                    return item;
                }
            }
            return null;
        }
    }
}

/*
 * Builds the lock list from the launcher activities and the stored rows, and adds or removes a row
 * when a lock changes; the list comes back as a lazy Single that the caller subscribes to.
 */
package com.alvinix.applock.lockmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.applock.db.lockedapps.LockedAppDAO;
import com.alvinix.applock.utils.Util;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Joins the launchable apps with the locked-app table. Reads and writes run one after another on
 * one thread, so a list loaded after a change already holds it.
 */
public class LockRepository {

    /**
     * Static, so every LockRepository queues onto the same thread, which is what puts a read after
     * any earlier write.
     */
    private static final Scheduler DB_THREAD = Schedulers.from(Executors.newSingleThreadExecutor());
    private final Context context;
    private final LockedAppDAO dao;

    public LockRepository(Context context) {
        this.context = context;
        dao = Util.getAppDatabase(context).getLockedAppDAO();
    }

    /**
     * Every app with a launcher entry, sorted by name, each marked locked when it has a row.
     */
    public Single<List<LockedApp>> getLockedAppSingle() {
        // Nothing runs until the Single is subscribed; the package manager queries then run on
        // DB_THREAD as well.
        return Single.fromCallable(() -> {
            Map<String, LockedApp> locked = new HashMap<>();
            for (LockedApp app : dao.getAll()) {
                locked.put(app.packageName, app);
            }
            PackageManager manager = context.getPackageManager();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Map<String, LockedApp> apps = new HashMap<>();
            // An app with two launcher activities appears twice in this query; only its first
            // entry is kept.
            for (ResolveInfo info : manager.queryIntentActivities(launcher, 0)) {
                String packageName = info.activityInfo.packageName;
                if (apps.containsKey(packageName)) {
                    continue;
                }
                // A stored row is reused so its saved fields, such as vault, carry over; the name
                // and icon are reloaded each time.
                LockedApp app = locked.get(packageName);
                if (app == null) {
                    app = new LockedApp();
                    app.packageName = packageName;
                }
                app.appName = info.activityInfo.applicationInfo.loadLabel(manager).toString();
                app.drawableIcon = info.activityInfo.applicationInfo.loadIcon(manager);
                app.status.set(locked.containsKey(packageName));
                apps.put(packageName, app);
            }
            List<LockedApp> list = new ArrayList<>(apps.values());
            // Sorting ignores case: Camera, browser, Alarm becomes Alarm, browser, Camera.
            Collections.sort(list, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
            return list;
        }).subscribeOn(DB_THREAD);
    }

    /**
     * Locking stores the app's row, unlocking deletes it.
     */
    public void updateStatus(LockedApp bean, boolean status, boolean vaultStatus) {
        // The caller gets no result and a failure is only printed. vaultStatus is used only when
        // locking.
        Completable.fromAction(() -> {
            if (status) {
                bean.vault = vaultStatus;
                dao.insert(bean);
            } else {
                dao.delete(bean.packageName);
            }
        }).subscribeOn(DB_THREAD).subscribe(() -> {
        }, Throwable::printStackTrace);
    }
}

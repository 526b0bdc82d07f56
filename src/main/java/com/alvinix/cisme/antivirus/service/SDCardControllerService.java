/*
 * Runs a foreground service that puts recursive file observers on the external storage roots.
 * onCreate posts the notification, then a background thread collects the roots from
 * VirusFileUtil.getSDCardRootPaths and the "sdCard" entry of ExternalStorage. That thread builds
 * one observer per existing directory and finishes through FinishListener, which starts all
 * observers watching. The observer list is static and shared, and every access locks on the list
 * itself. onDestroy stops and empties it. The static start helpers launch the service only when
 * storage permission is already held, or when the permission request returns true.
 */
package com.alvinix.cisme.antivirus.service;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.scanner.RecursiveFileObserver;
import com.alvinix.cisme.antivirus.ui.activity.EntranceActivity;
import com.alvinix.cisme.antivirus.util.ExternalStorage;
import com.alvinix.cisme.antivirus.util.PermissionUtil;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Set;

public class SDCardControllerService extends Service {
    private static final String TAG = "SDCardControllerService";
    /**
     * Static, so the list outlives any one service instance and the static
     * startWatchingAllObservers can reach it. Every read and write synchronizes on the list
     * object.
     */
    private static final ArrayList<RecursiveFileObserver> mFileObserver = new ArrayList<>();
    /**
     * Called by the setup thread once the observers have been added to the list.
     */
    private SDCardControllerService.FinishListener mFinishListener;
    public SDCardControllerService() {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() called with: ");
        // The notification goes up before the slow storage discovery begins, so the service is in
        // the foreground from the start.
        showNotification();
        mFinishListener = new SDCardControllerService.FinishListener() {
            @Override
            public void onFinish() {
                startWatchingAllObservers();
            }

        };
        // Discovering storage and building the observers touches the file system, so it runs off
        // the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> sdCardfiles = new ArrayList<>();
                Set<String> result=VirusFileUtil.getSDCardRootPaths(getApplicationContext());
                for (String element : result) {
                        File file = new File(element);
                        sdCardfiles.add(file);
                }
                HashMap<String, File> allStorageLocations = ExternalStorage.getAllStorageLocations();
                File sdCard = allStorageLocations.get("sdCard");

                if(sdCard!=null){
                sdCardfiles.add(sdCard);
                }

                createFileObs(sdCardfiles);
                // Runs only after createFileObs has filled the list, so every observer built here
                // gets started.
                mFinishListener.onFinish();
            }
        });
        thread.start();


    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground is called again with the same id, 2. This replaces the notification
        // rather than adding a second one.
        showNotification();
        Log.d(TAG, "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
        // onStartCommand can run before the setup thread has filled the list. The loop then starts
        // only what is present, and the later onFinish call starts the remaining observers.
        startWatchingAllObservers();
        // START_STICKY asks the system to recreate the service after it is killed. Recreation runs
        // onCreate again, and the intent may be null.
        return START_STICKY;
    }

    private void showNotification() {
        String channelID = "newInstalledApp";

        Intent notificationIntent = new Intent(this, EntranceActivity.class);
        // The PendingIntent opens EntranceActivity when the notification is tapped. FLAG_IMMUTABLE
        // is required for PendingIntents on newer Android releases.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelID)
                .setContentTitle(this.getString(R.string.app_name))
                .setContentText("Real Time Protection")
                .setSmallIcon(R.drawable.white_icon)
                .setColor(getResources().getColor(R.color.green))
                .setContentIntent(pendingIntent)
                .setShowWhen(false);

        Notification notification = notificationBuilder.build();
        startForeground(2, notification);
    }



    public interface FinishListener {
        void onFinish();
    }
    /**
     * The work runs on a new thread while holding the list lock, so createFileObs and onDestroy
     * wait until it finishes. The try block wraps the whole loop. An exception from one observer
     * is printed and ends the loop, so the observers after it are not started.
     */
    public static void startWatchingAllObservers() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (mFileObserver) {
                        for (RecursiveFileObserver fileObserver : mFileObserver) {
                            fileObserver.startWatching();
                        }
                    }
                } catch (ConcurrentModificationException cme) {
                    cme.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only through startService; a bind request reaches this throw.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // The list is static and survives the instance. Without clear(), a recreated service would
        // add a second set of observers for the same directories.
        synchronized (mFileObserver) {
            for (RecursiveFileObserver fileObserver : mFileObserver) {
                fileObserver.stopWatching();
            }
            mFileObserver.clear();
        }
        super.onDestroy();
    }
    private void createFileObs(ArrayList<File> sdCardfiles) {

        for (File file : sdCardfiles) {
            // Null entries, plain files and missing paths are skipped. Only existing directories
            // get an observer.
            if (file != null && file.isDirectory() && file.exists())
                synchronized (mFileObserver) {
                    mFileObserver.add(new RecursiveFileObserver(this, file.getAbsolutePath()));
                }
        }

    }



    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved() called with: rootIntent = [" + rootIntent + "]");
        // When the user removes the app's task, the service is started again, but only if storage
        // permission is still held.
        startSdCarControllerServiceHas(this);
    }

    /**
     * Checks storage permission without asking for it and starts the service only when it is held.
     * Returns that same result.
     */
    public static boolean startSdCarControllerServiceHas(Context context) {
        boolean startPermissionHas = PermissionUtil.hasStoragePermission(context);
        startService(context, startPermissionHas);
        return startPermissionHas;
    }

    /**
     * Starts the service only when requestStoragePermission returns true, and returns that value
     * to the caller.
     */
    public static boolean startSdCarControllerServiceRequest(Activity context) {
        boolean startPermissionRequested = PermissionUtil.requestStoragePermission(context);
        startService(context, startPermissionRequested);
        return startPermissionRequested;
    }

    public static boolean startSdCarControllerServiceRequest(Fragment context) {
        boolean startPermissionRequested = PermissionUtil.requestStoragePermission(context);
        // The AndroidX Fragment's host activity serves as the Context for starting the service.
        startService(context.getActivity(), startPermissionRequested);
        return startPermissionRequested;
    }

    /**
     * Same as above for the framework android.app.Fragment.
     */
    public static boolean startSdCarControllerServiceRequest(android.app.Fragment context) {
        boolean startPermissionRequested = PermissionUtil.requestStoragePermission(context);
        startService(context.getActivity(), startPermissionRequested);
        return startPermissionRequested;
    }

    /**
     * When the flag is false, nothing happens.
     */
    private static void startService(Context context, boolean startPermissionRequested) {
        if (startPermissionRequested) {
            context.startService(new Intent(context, SDCardControllerService.class));
        }
    }
}

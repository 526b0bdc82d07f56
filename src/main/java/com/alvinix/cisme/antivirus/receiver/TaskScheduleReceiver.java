/*
 * Schedules and runs scheduled scans. registerAndCalcNextTaskScheduler asks TaskSchedulerDao for
 * the next task after the current time and sets one wakeup alarm that targets this receiver. When
 * that alarm fires, onReceive first schedules the following alarm and then starts a TaskRunnable
 * thread. Under a wake lock, that thread sets the scheduled-scan preferences and opens
 * NavigationDrawerActivity for each task due today. The static context and preference manager set
 * by the scheduling method are shared with TaskRunnable, so scheduling must run before a task run.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.TaskSchedulerDao;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.antivirus.uilib.holder.ItemTaskSchedulerHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskScheduleReceiver extends BroadcastReceiver {
    
    private static final String TAG = "TaskScheduleReceiver";
    /**
     * One partial wake lock shared by all runs, created on first use under the class lock. It is
     * reference counted, so each acquire must be matched by a release before the CPU may sleep.
     */
    private static volatile PowerManager.WakeLock wlInstance = null;
    private static AntivirusPreferenceManager mAntivirusPreferenceManager;
    private static Context sContext;
    
    private synchronized static PowerManager.WakeLock getLock(Context context) {
        if (wlInstance == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wlInstance = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getString(R.string.app_name) + " wakelock");
            wlInstance.setReferenceCounted(true);
        }
        return (wlInstance);
    }
    
    public static void registerAndCalcNextTaskScheduler(Context context) {
        sContext = context;
        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        // Time of day as an hhmm integer from the kk pattern, whose hours run from 1 to 24; for
        // example 14:30 gives 1430 and 00:30 gives 2430.
        int currentTime = Integer.valueOf(DateFormat.format("kkmm", new Date()).toString());
        ItemTaskSchedulerHolder nextTask = null;
        try {
            TaskSchedulerDao dao = new TaskSchedulerDao(context);
            dao.open();
            nextTask = dao.calcNextTaskScheduler(currentTime);
            dao.close();
        } catch (Exception e) {
            Log.e(TAG, "registerAndCalcNextTaskScheduler: ", e);
        }
        
        // With no task stored, or when the query failed, no alarm is set and any earlier alarm
        // stays as it was.
        if (nextTask == null) {
            return;
        }
        
        Calendar c = Calendar.getInstance();
        // "kk" counts the hour after midnight as 24, the end of the day before.
        if (currentTime >= 2400) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        c.set(Calendar.HOUR_OF_DAY, nextTask.getHour());
        c.set(Calendar.MINUTE, nextTask.getMinute());
        c.set(Calendar.SECOND, 0);
        
        // A task whose runtime is not after now moves to the next day; for example, at 1430 a
        // runtime of 900 gives 09:00 tomorrow. Calendar is lenient, so adding one to the day of
        // the month rolls over into the next month.
        if (nextTask.getRuntime() <= currentTime) {
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        }
        
        Intent intent = new Intent(context, TaskScheduleReceiver.class);
        // Request code 0 and an intent with no action make every call build an equal
        // PendingIntent, so a new alarm replaces the previous one and cancel finds it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M onward the alarm may fire while the device is idle in Doze.
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        }
    }
    
    public static void cancel(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, TaskScheduleReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        registerAndCalcNextTaskScheduler(context);
        // The alarm intent built above has no action; a broadcast that has one only reschedules
        // and starts no task run.
        if (intent.getAction() == null) {
            new Thread(new TaskRunnable(context)).start();
        }
    }
    
    /**
     * As an inner class it is created from a receiver instance. It reads the static preference
     * manager and context, so those must be set before run.
     */
    public class TaskRunnable implements Runnable {
        private final Context ctx;
        
        
        public TaskRunnable(Context context) {
            ctx = context;
        }
        
        @Override
        public void run() {
            PowerManager.WakeLock wakeLock = getLock(ctx);
            wakeLock.acquire();
            try {
                int currentTime = Integer.valueOf(DateFormat.format("kkmm", new Date()).toString());
                TaskSchedulerDao dao = new TaskSchedulerDao(ctx);
                dao.open();
                final List<ItemTaskSchedulerHolder> taskSchedule = dao.getTaskScheduler(currentTime);
                dao.close();
                for (ItemTaskSchedulerHolder itemTaskSchedulerHolder : taskSchedule) {
                    // get the current week day
                    Calendar cal = Calendar.getInstance();
                    int day = cal.get(Calendar.DAY_OF_WEEK);
                    if (day == 1) { // if sunday
                        day = 8; // set to day 8 to fire up and pass the isRun(d)
                    }
                    // isRun gets 1 for Monday through 7 for Sunday; for example Wednesday, whose
                    // DAY_OF_WEEK is 4, passes 3.
                    if (itemTaskSchedulerHolder != null && itemTaskSchedulerHolder.isRun(day - 1)) {
                        // Every due task sets the same scheduled-scan flags; a full scan is chosen
                        // only when the SD card is included.
                        mAntivirusPreferenceManager.setScheduleScanProp(true);
                        mAntivirusPreferenceManager.setScheduleScan(true);
                        if (mAntivirusPreferenceManager.isIncludeSdCard()) {
                            mAntivirusPreferenceManager.setScheduleScanFullScan(true);
                        } else {
                            mAntivirusPreferenceManager.setScheduleScanFullScan(false);
                        }
                        // The activity is started only when HomeFragment.running is false, and the
                        // scan time is passed in scheduledScanTime as epoch milliseconds.
                        if (!HomeFragment.running) {
                            Intent intent = new Intent(sContext, NavigationDrawerActivity.class);
                            intent.putExtra("scheduledScanTime", new Date().getTime());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            sContext.startActivity(intent);
                        }
                    }
                }
            } finally {
                // Released in finally, so the reference-counted lock is returned even when the DAO
                // or the preferences throw.
                wakeLock.release();
            }
        }
        
    }
}

/*
 * Builds and posts the app's Android notifications: scan progress and scan results, virus database
 * updates, real-time protection verdicts, account and subscription prompts, and promotional
 * reminders. Every member is static, and they share mutable state: systemStatusIcon is set from
 * the system status or from a threat level, then read by getColor, getFinishResultString and
 * updateNotificationAttributes, so a later notification's colour and summary depend on whichever
 * method last wrote it. Scan progress must go through initProgressBarNotification, then
 * notifyScanProgressBar any number of times, then finishScanProgressBar. Message texts come from
 * remote configuration and are copied into static strings by applyRemoteConfiguration before they
 * are used.
 */
package com.alvinix.cisme.antivirus.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.appsflyer.AppsFlyerLib;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.receiver.StartHomeScreenReceiver;
import com.alvinix.cisme.antivirus.scanner.SingleScannerHelper;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.activity.PawnedActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.alvinix.idprotection.home.ProtectionHomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationUtil {
    /**
     * Log tag, used only when resolving a launcher intent fails.
     */
    private static final String TAG = "NotificationUtil";
    /**
     * Set only by initProgressBarNotification. notifyScanProgressBar and finishScanProgressBar
     * post through it, and the delayed dismiss runnable checks it for null before cancelling.
     */
    private static NotificationManager notificationManager;
    /**
     * Scan progress reuses this id whenever the system notification preference is on, and
     * showSystemNotificationIcon cancels it, so a finished scan removes the progress entry.
     */
    public static final int SYSTEM_STATUS_NOTIFICATION_ID = 99;
    public static final int CALL_BLOCKING_NOTIFICATION_ID = 98;
    /**
     * Id used for scan progress and results when the system notification preference is off.
     */
    public static final int SCAN_NOTIFICATION_ID = 1;
    /**
     * Delay, in milliseconds, before dismissNotificationAfterPeriodOfTime cancels the scan
     * notification: 5000 ms is five seconds.
     */
    private static final long NOTIFICATION_DISMISS_TIME = 5000;
    /**
     * Drawable id shared across calls. It starts green and is overwritten by
     * setSystemStatusNotifIcon and by each push method. getColor and getFinishResultString branch
     * on its exact value, so a drawable they do not list falls through to their default branch.
     */
    private static int systemStatusIcon = R.drawable.ic_launcher_green_notf;
    /**
     * One builder kept for the life of a scan, so progress updates and the final result replace a
     * single notification instead of stacking new ones.
     */
    private static NotificationCompat.Builder mScanProgressBarBuilder;
    /**
     * Message texts and comparison keys, null until applyRemoteConfiguration or
     * showUpdateNotification first fills them. After a failed read they keep their previous
     * values.
     */
    private static String login_user, ac_pre, log_ac_pre, lim_user,noti_topic,noti_content;
    private static String pw, id_pr_nf, sf_nf, man_sn_nf,  scheduleScanString ,ntf_one_month_t;
    /**
     * Reassigned on each call to one of the show*Notification methods that records a preference
     * flag.
     */
    private static AntivirusPreferenceManager antivirusPreferenceManager;
    /**
     * Reassigned from the given context by every method that posts through the compat manager.
     */
    private static NotificationManagerCompat notificationManagerCompat;

    /**
     * Private constructor: the class is only a holder for static methods.
     */
    private NotificationUtil() {
    }


    /**
     * Refreshes the ongoing status display. It does not post a notification itself: it broadcasts
     * the current title and icon to the real-time protection service, then cancels the progress
     * notification id.
     */
    public static void showSystemNotificationIcon(Context context) {
        // When the user has turned the system notification off, neither the broadcast nor the
        // cancel happens.
        if (!AntivirusPreferenceManager.getPreferenceManager(context).isSystemNotificationOn()) {
            return;
        }
        // Recomputes systemStatusIcon first, so the icon in the broadcast matches the title built
        // on the next line.
        setSystemStatusNotifIconIcon();
        String tittle = getNotificationTitle(context);
        Intent intentUpdate = new Intent();
        // Concatenating a Class object uses its toString form, "class " plus the fully qualified
        // name. The action is therefore that text followed by "_UpdateTitle", and a receiver has
        // to register exactly that string.
        intentUpdate.setAction(RealTimeProtectionService.class + "_UpdateTitle");
        intentUpdate.putExtra("title", tittle);
        intentUpdate.putExtra("icon", systemStatusIcon);
        context.sendBroadcast(intentUpdate);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(SYSTEM_STATUS_NOTIFICATION_ID);

    }

    /**
     * Announces a virus database update in-app, then posts a notification naming the new version,
     * but only when a positive database version is known.
     */
    public static void showUpdateNotification(Context context) {

        // The in-app broadcast goes out before the version check, so listeners learn of the update
        // even if no notification follows.
        broadcastUpdateNotification(context);

        // Topic and content come from remote configuration. If reading fails, the catch only
        // prints the trace and the previous values, or null, are used below.
        try {
            JSONObject json = Util.applyRemoteConfig();
            noti_topic= json.getString("noti_topic");
            noti_content= json.getString("noti_content");

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        // A version of 0 or below means no database version is known, and nothing is posted.
        if (VirusFilesChecker.getVirusDbVersion(context) > 0) {

            notificationManagerCompat = NotificationManagerCompat.from(context);
            // Side effect: the shared icon becomes yellow, so a later getColor or
            // getFinishResultString call sees the risky state until something resets it.
            systemStatusIcon = R.drawable.ic_launcher_yellow_notf;
            // Example: a database version of 2415 gives the summary "2415 " followed by
            // noti_content.
            String summary = VirusFilesChecker.getVirusDbVersion(context) + " " + noti_content;
            Intent pushNotificationIntent = new Intent(context, NavigationDrawerActivity.class);
            pushNotificationIntent.putExtra("show_scan_result", true);
            pushNotificationIntent.putExtra("bottomNavigationKey", "about");
            // The MIME type takes part in PendingIntent matching, so this request-code-0 intent
            // stays separate from the other intents to NavigationDrawerActivity that use a
            // different type or none.
            pushNotificationIntent.setType("db_update");
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(NavigationDrawerActivity.class);
            stackBuilder.addNextIntent(pushNotificationIntent);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
            // tap always delivers the latest show_scan_result and bottomNavigationKey values.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, pushNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // From Lollipop on, the small icon is the white silhouette tinted by setColor. Older
            // versions show the coloured launcher icon directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Fixed id 10001, so each newer database notification replaces the previous one
                // instead of adding another.
                notificationManagerCompat.notify(10001, new NotificationCompat.Builder(context, "dbupdate")
                        .setSmallIcon(R.drawable.white_icon)
                        .setContentTitle(noti_topic)
                        .setContentText(summary)
                        .setSubText(context.getString(R.string.tap_to_scan))
                        .setColor(context.getResources().getColor(R.color.risky_primary))
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setContentIntent(pendingIntent)
                        .build());
            } else {
                notificationManagerCompat.notify(10001, new NotificationCompat.Builder(context, "dbupdate")
                        .setSmallIcon(systemStatusIcon)
                        .setContentTitle(noti_topic)
                        .setContentText(summary)
                        .setSubText(context.getString(R.string.tap_to_scan))
                        .setColor(context.getResources().getColor(R.color.risky_primary))
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setContentIntent(pendingIntent)
                        .build());

            }
            // Logged only after the notification is actually posted.
            sendNotificationEvent(context, "af_new_db_update_show");
        }
    }

    /**
     * Sends an in-app broadcast with status "update". It is limited to the app's own package by
     * setPackage, so other apps do not receive it.
     */
    private static void broadcastUpdateNotification(Context context) {
        Intent intent = new Intent("NEWNOTIFICATION_TRUE");
        intent.setPackage("com.alvinix.cisme.antivirus");
        intent.putExtra("notification_status", "update");
        context.sendBroadcast(intent);
    }
    /**
     * Sends the same "true" status broadcast as broadcastNewNotification.
     */
    private static void registerNotificationReceiver(Context context) {
        Intent intent = new Intent("NEWNOTIFICATION_TRUE");
        intent.setPackage("com.alvinix.cisme.antivirus");
        intent.putExtra("notification_status", "true");
        context.sendBroadcast(intent);
    }
    /**
     * Tells in-app listeners that a new notification exists, using status "true". The push methods
     * call it before building their notification.
     */
    private static void broadcastNewNotification(Context context) {
        Intent intent = new Intent("NEWNOTIFICATION_TRUE");
        intent.setPackage("com.alvinix.cisme.antivirus");
        intent.putExtra("notification_status", "true");
        context.sendBroadcast(intent);
    }

    /**
     * Cancels any notification this app posted under the given id. Cancelling an id that is not
     * showing has no effect.
     */
    public static void cancelNotification(Context mContext, int notifID) {
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(notifID);
    }

    /**
     * Maps the current system status to the status title string. NO_STATE and any unlisted value
     * both fall back to the app name.
     */
    public static String getNotificationTitle(Context context) {
        String title;
        SystemStatus status = SystemStatusHelper.getSystemStatus();
        switch (status) {
            case SAFE:
                title = context.getResources().getString(R.string.state_safe);
                break;
            case RISKY:
                title = context.getResources().getString(R.string.state_needs_attention);
                break;
            case DANGER:
                title = context.getResources().getString(R.string.state_at_risk);
                break;
            case NO_STATE:
                title = context.getResources().getString(R.string.app_name);
                break;
            default:
                title = context.getResources().getString(R.string.app_name);
                break;
        }
        return title;
    }

    /**
     * Reads the current system status and applies it to the shared icon. Call it before anything
     * that reads systemStatusIcon when the result must reflect the live status.
     */
    public static void setSystemStatusNotifIconIcon() {
        SystemStatus status = SystemStatusHelper.getSystemStatus();
        setSystemStatusNotifIcon(status);
    }

    /**
     * Writes only the shared systemStatusIcon field. NO_STATE and unlisted values both give blue,
     * and getColor maps blue to the scan colour.
     */
    public static void setSystemStatusNotifIcon(SystemStatus status) {
        switch (status) {
            case SAFE:
                systemStatusIcon = R.drawable.ic_launcher_green_notf;
                break;
            case RISKY:
                systemStatusIcon = R.drawable.ic_launcher_yellow_notf;
                break;
            case DANGER:
                systemStatusIcon = R.drawable.ic_launcher_red_notf;
                break;
            case NO_STATE:
                systemStatusIcon = R.drawable.ic_launcher_blue_notf;
                break;
            default:
                systemStatusIcon = R.drawable.ic_launcher_blue_notf;
                break;
        }
    }

    /**
     * Creates the shared progress builder and caches the NotificationManager. It must run before
     * notifyScanProgressBar, which dereferences both without a null check.
     */
    public static void initProgressBarNotification(Context context, ScannableItemInfo info) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mScanProgressBarBuilder = new NotificationCompat.Builder(context, "scanProgress");
        // Lollipop and later get the white icon tinted with the scan blue. Older versions get the
        // blue launcher icon instead, since tinting does not apply there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mScanProgressBarBuilder.setContentTitle(context.getString(R.string.scanning)).setSmallIcon(R.drawable.white_icon);
            mScanProgressBarBuilder.setColor(context.getResources().getColor(R.color.scan_blue)).setShowWhen(false);
        } else {
            mScanProgressBarBuilder.setContentTitle(context.getString(R.string.scanning)).setSmallIcon(R.drawable.ic_launcher_blue_notf).setShowWhen(false);
        }
        mScanProgressBarBuilder.setAutoCancel(true);

        // A tap on the progress notification sends a broadcast to StartHomeScreenReceiver instead
        // of opening an activity directly.
        Intent notificationIntent = new Intent(context, StartHomeScreenReceiver.class);
        notificationIntent.setAction(StartHomeScreenReceiver.START_HOME_ACTION);

        // FLAG_IMMUTABLE keeps the broadcast intent from being altered by whoever fires the
        // PendingIntent.
        PendingIntent pendingNotificationIntent = PendingIntent.getBroadcast(context, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        mScanProgressBarBuilder.setContentIntent(pendingNotificationIntent);
    }

    /**
     * Builds an explicit launcher intent for the named package. It returns null when the package
     * is not installed, or when no launcher activity is found, because next() then throws and the
     * catch logs it.
     */
    private static Intent getSecureAppIntent(Context context, String packageName) {
        Intent secureAppIntent = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);

            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            // SINGLE_TOP and BROUGHT_TO_FRONT are set only on this query intent. The returned
            // intent is built fresh without them.
            resolveIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            resolveIntent.setPackage(pi.packageName);

            // Only activities in the target package that declare MAIN and LAUNCHER are returned,
            // and the first one is used.
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                String launchPackage = ri.activityInfo.packageName;
                String launchClassName = ri.activityInfo.name;
                secureAppIntent = new Intent(Intent.ACTION_MAIN);
                secureAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Targeting the exact component makes the intent launch that activity directly,
                // not go through a chooser.
                ComponentName componentName = new ComponentName(launchPackage,
                        launchClassName);
                secureAppIntent.setComponent(componentName);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return secureAppIntent;
    }

    /**
     * Posts a per-app verdict from real-time protection. It skips entirely when
     * SingleScannerHelper says no action should be visible for this item.
     */
    public static void showNotificationForRealTimeProtection(Context context, ScannableItemInfo info) {
        boolean showNotif = SingleScannerHelper.isRTPActionVisible(info, context);
        if (!showNotif) {
            return;
        }

        String title;
        // RISK maps to DANGER (red) and NEEDS_ATTENTION to RISKY (yellow). Every other threat
        // level maps to SAFE (green). Setting the shared icon here is what makes getColor below
        // pick the matching tint.
        if (info.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.RISK)) {
            setSystemStatusNotifIcon(SystemStatus.DANGER);
            title = context.getString(R.string.state_at_risk);
        } else if (info.getScannableItemThreatLevel().equals(ScannableItemThreatLevel.NEEDS_ATTENTION)) {
            setSystemStatusNotifIcon(SystemStatus.RISKY);
            title = context.getString(R.string.state_needs_attention);
        } else {
            setSystemStatusNotifIcon(SystemStatus.SAFE);
            title = context.getString(R.string.state_safe);
        }


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent pushNotificationIntent = new Intent(context, NavigationDrawerActivity.class);
        pushNotificationIntent.putExtra("show_scan_result", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing NavigationDrawerActivity on top of the
        // stack and delivers the intent to it.
        pushNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // This intent has no MIME type, so it matches other untyped request-code-0 PendingIntents
        // to the same activity, and FLAG_UPDATE_CURRENT overwrites their extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, pushNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Fixed id 123: a newer verdict replaces the previous one, so only the latest scanned app
        // is shown.
        notificationManager.notify(123, new NotificationCompat.Builder(context, "newInstalledApk")
                .setSmallIcon(R.drawable.white_icon)
                .setContentTitle(info.getAppName())
                .setContentText(title)
                .setColor(NotificationUtil.getColor(context))
                .setAutoCancel(true)
                .setOngoing(false)
                .setShowWhen(false)
                .setContentIntent(pendingIntent)
                .build());
    }


    /**
     * Updates and reposts the progress bar. totalProgress is read as a percentage against a
     * maximum of 100, so 42 draws the bar at 42% and fills the percentage string with "42".
     */
    public static void notifyScanProgressBar(SystemStatus status, Context context, int totalProgress) {

        mScanProgressBarBuilder.setContentInfo(context.getResources().getString(R.string.scan_progress_percentage, Integer.toString(totalProgress)));
        mScanProgressBarBuilder.setProgress(100, totalProgress, false);
        // Only the shared icon field changes here. The builder's small icon stays as
        // initProgressBarNotification set it, so the status only affects later colour and summary
        // lookups.
        setSystemStatusNotifIcon(status);
        // With the system notification on, progress takes over the status id 99. Otherwise it uses
        // the separate scan id 1.
        if (AntivirusPreferenceManager.getPreferenceManager(context).isSystemNotificationOn()) {
            notificationManager.notify(SYSTEM_STATUS_NOTIFICATION_ID, mScanProgressBarBuilder.build());
        } else {
            notificationManager.notify(SCAN_NOTIFICATION_ID, mScanProgressBarBuilder.build());
        }

    }

    /**
     * Turns the progress notification into a result summary. It must follow a scan, since it reads
     * the item counts and the live system status.
     */
    public static void finishScanProgressBar(Context context) {
        // Refreshes the remote strings first, so scheduleScanString below and the comparison
        // inside pushNotify use current values.
        applyRemoteConfiguration();
        // Recreates the builder when no scan started one in this process, so the updates below
        // never hit a null builder. The info argument is not read, so null is passed.
        if (mScanProgressBarBuilder == null) {
            NotificationUtil.initProgressBarNotification(context, null);
        }

        // Recomputes the icon from the live status, so the title, summary and tint reflect the
        // final scan result, not the last progress update.
        NotificationUtil.setSystemStatusNotifIconIcon();
        NotificationUtil.updateNotificationAttributes(context, context.getString(R.string.scanning_finished), NotificationUtil.getFinishResultString(context));
        // With the system notification on, the finished builder is not posted.
        // showSystemNotificationIcon broadcasts the status and cancels id 99, which removes the
        // progress entry.
        if (AntivirusPreferenceManager.getPreferenceManager(context).isSystemNotificationOn()) {
            NotificationUtil.showSystemNotificationIcon(context);
            // A scheduled scan also gets a push notice under id 147. The two flags are then
            // flipped, so the notice is shown once per scheduled run and the scan is recorded as
            // done.
            if (AntivirusPreferenceManager.getPreferenceManager(context).getScheduleScanStatus()) {
                long timestamp = System.currentTimeMillis();
                // scheduleScanString stays null if remote configuration never loaded. In that case
                // the push notice is skipped but the flags are still reset.
                if (scheduleScanString != null) {
                    pushNotify(context, scheduleScanString, 147);
                }
                AntivirusPreferenceManager.getPreferenceManager(context).setScanStatus(true);
                AntivirusPreferenceManager.getPreferenceManager(context).setScheduleScanStatus(false);
            }


        } else {
            // Without the system notification, the result replaces the progress notification under
            // the same scan id 1.
            notificationManager.notify(SCAN_NOTIFICATION_ID, mScanProgressBarBuilder.build());
        }
    }

    /**
     * Applies the result title and summary. setProgress(0, 0, false) removes the bar entirely.
     */
    private static void updateNotificationAttributes(Context context, String tittle, String summary) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mScanProgressBarBuilder.setSmallIcon(R.drawable.white_icon).setContentTitle(tittle).setContentText(summary).setProgress(0, 0, false);
            // Tint is applied only from Lollipop on. Before that, the coloured icon chosen by
            // systemStatusIcon carries the status.
            mScanProgressBarBuilder.setColor(getColor(context));
        } else {
            mScanProgressBarBuilder.setSmallIcon(systemStatusIcon).setContentTitle(tittle).setContentText(summary).setProgress(0, 0, false);
        }
    }

    /**
     * Derives the accent colour from systemStatusIcon by exact drawable match. red, yellow, green
     * and blue map to the danger, risky, safe and scan colours, and anything else, such as
     * white_icon or use_not, gets the disabled grey.
     */
    public static int getColor(Context context) {

        if (systemStatusIcon == R.drawable.ic_launcher_red_notf) {
            return context.getResources().getColor(R.color.dangerous_primary);
        } else if (systemStatusIcon == R.drawable.ic_launcher_yellow_notf) {
            return context.getResources().getColor(R.color.risky_primary);
        } else if (systemStatusIcon == R.drawable.ic_launcher_green_notf) {
            return context.getResources().getColor(R.color.safe_primary_dark);
        } else if (systemStatusIcon == R.drawable.ic_launcher_blue_notf) {
            return context.getResources().getColor(R.color.scan_blue);
        } else {
            return context.getResources().getColor(R.color.disabled_button_bg);
        }

    }

    /**
     * Builds the result sentence from the shared icon and the quick-scan counts. The icon, not the
     * counts, decides which branch is taken, so call setSystemStatusNotifIconIcon first.
     */
    public static String getFinishResultString(Context context) {
        String result = "";

        // The counts come back as an array indexed by the helper's INDEX_RISKY and
        // INDEX_NEEDS_ATTENTION constants.
        int[] riskyAndNeedsAttentionItemCount = QuickScanItemCountUtil.returnRiskyAndNeedsAttentionItemCount(context);
        int riskyItemCount = riskyAndNeedsAttentionItemCount[QuickScanItemCountUtil.INDEX_RISKY];
        int needsAttentionItemCount = riskyAndNeedsAttentionItemCount[QuickScanItemCountUtil.INDEX_NEEDS_ATTENTION];

        if (systemStatusIcon == R.drawable.ic_launcher_red_notf) {
            // Red case: 3 risky items and 0 needing attention use the risk-only text with 3. With
            // 3 risky and 2 needing attention, the combined text gets 3 and 2.
            if (needsAttentionItemCount == 0) {
                result = String.format(context.getString(R.string.notif_scan_result_risk_text)
                        , riskyItemCount);
            } else {
                result = String.format(context.getString(R.string.notif_scan_result_risk_and_needs_attention_text)
                        , riskyItemCount
                        , needsAttentionItemCount);
            }

        } else if (systemStatusIcon == R.drawable.ic_launcher_yellow_notf) {
            // Yellow case: when SystemStatusHelper reports an existing risky entry, the
            // needs-attention count fills the template. Otherwise the same template gets the
            // check_system_status text.
            if (SystemStatusHelper.isRiskyExist()) {
                result = String.format(context.getString(R.string.notif_scan_result_needs_attention_text)
                        , needsAttentionItemCount);
            } else {
                result = String.format(context.getString(R.string.notif_scan_result_needs_attention_text)
                        , context.getString(R.string.check_system_status));
            }

        } else if (systemStatusIcon == R.drawable.ic_launcher_green_notf) {
            // Green means no findings, so the plain secure text is used without counts.
            result = context.getString(R.string.secure);
        } else {
            // Blue or any other icon gives the generic finished text.
            result = context.getString(R.string.scanning_finished);
        }

        return result;
    }

    /**
     * Schedules removal of the scan result on the main looper after NOTIFICATION_DISMISS_TIME. The
     * runnable holds the context until it runs.
     */
    private static void dismissNotificationAfterPeriodOfTime(final Context context) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // notificationManager is only set once a progress notification has been
                // initialised. Without it there is nothing to cancel and the status is not
                // refreshed either.
                if (notificationManager != null) {
                    notificationManager.cancel(SCAN_NOTIFICATION_ID);
                    // After the scan entry disappears, the status broadcast is sent again if the
                    // user keeps the system notification on.
                    if (AntivirusPreferenceManager.getPreferenceManager(context).isSystemNotificationOn()) {
                        NotificationUtil.showSystemNotificationIcon(context);
                    }

                }
            }
        }, NOTIFICATION_DISMISS_TIME);
    }

    /**
     * Removes the call-blocking notification under its fixed id 98. Nothing else in this class
     * posts under that id.
     */
    public static void cancelCallBlockingNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(CALL_BLOCKING_NOTIFICATION_ID);
    }

    /**
     * Posts a notice that opens PawnedActivity. TaskStackBuilder puts NavigationDrawerActivity's
     * declared parents underneath it, so Back leads into the app, not out of it.
     */
    public static void showAccountPawnedNotification(Context context){


        notificationManagerCompat = NotificationManagerCompat.from(context);
        // Sets the shared icon to yellow. This is used for the small icon below Lollipop and also
        // changes later getColor results.
        systemStatusIcon = R.drawable.ic_launcher_yellow_notf;

        Intent pushNotificationIntent = new Intent(context, PawnedActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(NavigationDrawerActivity.class);
        stackBuilder.addNextIntent(pushNotificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Id 1369 is also used by pushNotification and pushLastDateExpiryNotification, so these
        // three replace one another.
        int notificationId = 1369;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "dbupdate")
                    .setSmallIcon(R.drawable.white_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Your account has been Pawned Please click for more details")
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setContentIntent(resultPendingIntent)
                    .build());
        } else {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "dbupdate")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Your account has been Pawned Please click for more details")
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setContentIntent(resultPendingIntent)
                    .build());

        }
    }

    /**
     * Posts a titled message that opens either the user profile or the premium screen. The title
     * alone chooses the destination.
     */
    public static void pushNotification(Context context, String tittle,String message) {
        // Remote configuration is initialised and its values copied in before the title
        // comparison, so login_user and lim_user are current.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        notificationManagerCompat = NotificationManagerCompat.from(context);

        // use_not is not one of getColor's cases, so later colour lookups fall back to the
        // disabled grey until the icon is reset.
        systemStatusIcon = R.drawable.use_not;
        Intent pushNotificationIntent;

        // equalsIgnoreCase returns false for a null argument, so when the keys never loaded, every
        // title goes to AccountPremiumActivity. A null tittle throws here.
        if (tittle.equalsIgnoreCase(login_user)||tittle.equalsIgnoreCase(lim_user)){
            pushNotificationIntent = new Intent(context, Userprofile.class);

        }else {
          pushNotificationIntent = new Intent(context, AccountPremiumActivity.class);

        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(NavigationDrawerActivity.class);
        stackBuilder.addNextIntent(pushNotificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        int notificationId = 1369;
        // The default notification sound URI is set explicitly. With setOnlyAlertOnce, a repost
        // under the same id while the notification is still showing does not sound again.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "dbupdate")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(tittle)
                    .setContentText(message)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setOngoing(false)
                    .setContentIntent(resultPendingIntent)
                    .setOnlyAlertOnce(true)
                    .setSound(alarmSound).build());
        } else {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "dbupdate")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(tittle)
                    .setContentText(message)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setOngoing(false)
                    .setContentIntent(resultPendingIntent)
                    .setOnlyAlertOnce(true)
                    .setSound(alarmSound)
                    .build());

        }
    }
    /**
     * Posts a reminder whose text is params_one under the caller's id. It routes the tap by
     * comparing that text to the remote schedule-scan and one-month strings.
     */
    public static void pushNotify(Context context, String params_one, int notifyId) {
        // The comparison strings are refreshed before matching, so a caller passing the current
        // remote text is routed correctly.
        applyRemoteConfiguration();
        broadcastNewNotification(context);
        notificationManagerCompat = NotificationManagerCompat.from(context);
        systemStatusIcon = R.drawable.ic_launcher_red_notf;
        Intent pushNotificationIntent = new Intent(context, NavigationDrawerActivity.class);
        // Matching is exact and case-sensitive. Text that matches neither string opens
        // NavigationDrawerActivity with no extras and logs no event. A null params_one throws.
        if (params_one.equals(scheduleScanString)) {
            pushNotificationIntent.putExtra("notificationKey", "scan");
            pushNotificationIntent.setType("scheduleScan");

            sendNotificationEvent(context, "af_push_scheduled_show");
        }else if (params_one.equals(ntf_one_month_t)){
            pushNotificationIntent.putExtra("notificationKey", "premium");
            pushNotificationIntent.setType("premium");
            sendNotificationEvent(context, "af_hours_after_install_show");
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(NavigationDrawerActivity.class);
        stackBuilder.addNextIntent(pushNotificationIntent);
        // Without FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and a
        // matching intent is returned unchanged. Extras are not part of that match, so the scan
        // and premium branches stay apart only through their different types.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, pushNotificationIntent, PendingIntent.FLAG_IMMUTABLE);
        int notificationId = notifyId;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Android O and later the channel id decides sound and importance. Below Lollipop
            // the alarm sound is set explicitly.
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "Comodo_install_notify")
                    .setSmallIcon(R.drawable.white_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(params_one)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setContentIntent(resultPendingIntent)
                    .build());
        } else {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "Comodo_install_notify")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(params_one)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setContentIntent(resultPendingIntent)
                    .setSound(alarmSound)
                    .setOnlyAlertOnce(true)
                    .build());

        }

    }
    /**
     * Reports one event to AppsFlyer and Firebase Analytics under the same name. Any exception is
     * printed and swallowed, so analytics can never stop a notification from being posted.
     */
    private static void sendNotificationEvent(Context context, String eventName) {
        try {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_content", eventName);
            // AppsFlyer receives the Class object in its map. Firebase gets the class name as a
            // string, because a Bundle entry here must be a String.
            eventValue.put("af_class", NotificationUtil.class);
            AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
            // The null check guards only the Firebase call. The AppsFlyer call above has already
            // been given the same context.
            if (context != null) {
                Bundle params = new Bundle();
                params.putString("af_content", eventName);
                params.putString("af_class", NotificationUtil.class.getName());
                FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Posts the id-protection promotion with the remote text id_pr_nf, and records in preferences
     * that it has been shown.
     */
    public static void showIdProductionNotification(Context context) {
        broadcastNewNotification(context);
        antivirusPreferenceManager=AntivirusPreferenceManager.getPreferenceManager(context);
        // The preference flag is set before anything can fail, so the promotion counts as shown
        // even if posting throws afterwards.
        antivirusPreferenceManager.setIdProductionNotification(true);
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        notificationManagerCompat = NotificationManagerCompat.from(context);
        systemStatusIcon = R.drawable.ic_launcher_red_notf;
        // The MIME type is set so this PendingIntent stays distinct from other request-code-0
        // intents, while the stack builder places NavigationDrawerActivity under
        // ProtectionHomeActivity.
        Intent pushNotificationIntent = new Intent(context, ProtectionHomeActivity.class);
        pushNotificationIntent.setType("idprotection");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(NavigationDrawerActivity.class);
        stackBuilder.addNextIntent(pushNotificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Ids 1370, 1371 and 1372 give the id-protection, safe-browsing and manual-scan promotions
        // separate slots, so they can be shown together.
        int notificationId = 1370;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "id_product_notify")
                    .setSmallIcon(R.drawable.white_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(id_pr_nf)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(id_pr_nf))
                    .setContentIntent(resultPendingIntent)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .build());
        } else {
            // Below Lollipop the title uses app_title instead of app_name, and both the default
            // sound and the system notification URI are set.
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "id_product_notify")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(context.getString(R.string.app_title))
                    .setContentText(id_pr_nf)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(id_pr_nf))
                    .setContentIntent(resultPendingIntent)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .build());

        }
        // The event is only logged after notify returns, so an exception above prevents it.
        sendNotificationEvent(context, "af_id_protection_notif_show");
    }
    /**
     * Same pattern as the id-protection promotion with the sf_nf text and id 1371. Here everything
     * after the broadcast is inside a try, so failures are printed and swallowed.
     */
    public static void showSafeBrowsingNotification(Context context) {
        broadcastNewNotification(context);
        try {

            antivirusPreferenceManager=AntivirusPreferenceManager.getPreferenceManager(context);
            antivirusPreferenceManager.setSafeBrowsingNotification(true);
            Util.initializeFirebaseRemoteConfig();
            applyRemoteConfiguration();
            notificationManagerCompat = NotificationManagerCompat.from(context);
            systemStatusIcon = R.drawable.ic_launcher_red_notf;
            Intent pushNotificationIntent = new Intent(context, NavigationDrawerActivity.class);
            pushNotificationIntent.setType("safebrowse");
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(NavigationDrawerActivity.class);
            stackBuilder.addNextIntent(pushNotificationIntent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            int notificationId = 1371;
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "safe_browse_notify")
                        .setSmallIcon(R.drawable.white_icon)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(sf_nf)
                        .setColor(context.getResources().getColor(R.color.risky_primary))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(sf_nf))
                        .setContentIntent(resultPendingIntent)
                        .setOngoing(false)
                        .setOnlyAlertOnce(true)
                        .build());
            } else {
                notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "safe_browse_notify")
                        .setSmallIcon(systemStatusIcon)
                        .setContentTitle(context.getString(R.string.app_title))
                        .setContentText(sf_nf)
                        .setColor(context.getResources().getColor(R.color.risky_primary))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(sf_nf))
                        .setContentIntent(resultPendingIntent)
                        .setOngoing(false)
                        .setOnlyAlertOnce(true)
                        .setSound(alarmSound)
                        .build());

            }
            sendNotificationEvent(context, "af_safe_browsing_notif_show");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern again with the man_sn_nf text and id 1372, opening the drawer activity with
     * type "manualscan". Unlike the safe-browsing version, failures are not caught here.
     */
    public static void showManualScanNotification(Context context) {
        broadcastNewNotification(context);
        antivirusPreferenceManager=AntivirusPreferenceManager.getPreferenceManager(context);
        // Records that the manual-scan promotion has been shown, before posting it.
        antivirusPreferenceManager.setManualScanNotification(true);
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        notificationManagerCompat = NotificationManagerCompat.from(context);
        systemStatusIcon = R.drawable.ic_launcher_red_notf;
        Intent pushNotificationIntent = new Intent(context, NavigationDrawerActivity.class);
        pushNotificationIntent.setType("manualscan");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(NavigationDrawerActivity.class);
        stackBuilder.addNextIntent(pushNotificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        int notificationId = 1372;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "manual_scan_notify")
                    .setSmallIcon(R.drawable.white_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(man_sn_nf)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(man_sn_nf))
                    .setContentIntent(resultPendingIntent)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .build());
        } else {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "manual_scan_notify")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(context.getString(R.string.app_title))
                    .setContentText(man_sn_nf)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(man_sn_nf))
                    .setContentIntent(resultPendingIntent)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .setSound(alarmSound)
                    .build());

        }
        // Logged under a name that differs from the method name. Keep it unchanged if reports are
        // filtered on it.
        sendNotificationEvent(context, "af_scan_weekly_check_show");
    }

    /**
     * Shows the same notification as pushNotification, with the same title-based routing, the same
     * id 1369 and the same channel. The two methods replace each other's notification.
     */
    public static void pushLastDateExpiryNotification(Context context, String tittle,String message) {
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        notificationManagerCompat = NotificationManagerCompat.from(context);

        systemStatusIcon = R.drawable.use_not;
        Intent pushNotificationIntent;

        // A case-insensitive match against login_user or lim_user opens Userprofile. Anything
        // else, including when those keys never loaded, opens the premium screen.
        if (tittle.equalsIgnoreCase(login_user)||tittle.equalsIgnoreCase(lim_user)){
            pushNotificationIntent = new Intent(context, Userprofile.class);

        }else {
            pushNotificationIntent = new Intent(context, AccountPremiumActivity.class);

        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(NavigationDrawerActivity.class);
        stackBuilder.addNextIntent(pushNotificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        int notificationId = 1369;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "dbupdate")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(tittle)
                    .setContentText(message)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setOngoing(false)
                    .setContentIntent(resultPendingIntent)
                    .setOnlyAlertOnce(true)
                    .setSound(alarmSound).build());
        } else {
            notificationManagerCompat.notify(notificationId, new NotificationCompat.Builder(context, "dbupdate")
                    .setSmallIcon(systemStatusIcon)
                    .setContentTitle(tittle)
                    .setContentText(message)
                    .setColor(context.getResources().getColor(R.color.risky_primary))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setOngoing(false)
                    .setContentIntent(resultPendingIntent)
                    .setOnlyAlertOnce(true)
                    .setSound(alarmSound)
                    .build());

        }
    }
    /**
     * Copies remote configuration values into the static strings. getString throws on the first
     * missing key, so fields assigned before it take new values while the later ones keep their
     * previous values.
     */
    private static void applyRemoteConfiguration() {
        // This call stays outside the try. If it throws, the exception propagates to the caller,
        // while a null result makes getString throw inside the try, where it is caught.
        JSONObject json = Util.applyRemoteConfig();
        try {
            lim_user = json.getString("lim_user");
            ac_pre = json.getString("ac_pre");
            log_ac_pre = json.getString("log_ac_pre");
            login_user = json.getString("login_user");
            pw = json.getString("pw");
            id_pr_nf= json.getString("id_pr_nf");
            sf_nf= json.getString("sf_nf");
            man_sn_nf= json.getString("man_sn_nf");
            // The JSON key name differs from the field name: this key feeds scheduleScanString,
            // which pushNotify and finishScanProgressBar compare against.
            scheduleScanString = json.getString("ntf_ss_t");
            ntf_one_month_t= json.getString("ntf_one_month_t");

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

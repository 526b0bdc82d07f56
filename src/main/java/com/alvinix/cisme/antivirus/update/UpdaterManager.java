package com.alvinix.cisme.antivirus.update;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.service.NewNotificaitonIconBroadCast;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;
import com.caldador.utils.ServerOverride;

import java.util.Calendar;

public final class UpdaterManager {
	/**
	 * Request code for the alarm PendingIntent. Start and stop must use the same code and action
	 * so that cancel matches.
	 */
	public static final int VIRUS_DB_UPDATE_ID = 10001;
	private static NewNotificaitonIconBroadCast newNotificaitonIconBroadCast;
	private UpdaterManager() {
	}

	/**
	 * 
	 * @param caller
	 *            the caller updateing the virusDB
	 * @param context
	 *            context
	 * @param handler
	 *            handler to handle the UiThreads ui update
	 * @param showDownloadDialog
	 *            download progress view
	 * @return the virusUpdater object created
	 */
	public static BaseUpdater getVirusAutoUpdater(VirusDbUpdater caller, Activity context, Handler handler, boolean showDownloadDialog) {
		// get currentBaseVersion
		int currentBaseVersion = VirusFilesChecker.getVirusDbVersion(context);
		String patchFileName = "bases_v" + (currentBaseVersion + 1) + ".patch";

		return new VirusDBAutoUpdater(caller, context, new String[] { ServerOverride.url("https://updates.example/av/updatesandroid/" + patchFileName), 
				ServerOverride.url("https://updates.example/av/updatesandroid/" + patchFileName) }, handler, showDownloadDialog);
	}

	/**
	 * Creates an updater for the next virus DB patch.
	 * 
	 * @param handler
	 *            to handle the DownloadProgressBar
	 * @param showDownloadDialog
	 *            show the download progress activity
	 * 
	 */
	public static VirusDBAutoUpdater getVirusUpdater(Context context, Handler handler, boolean showDownloadDialog) {

		// get currentBaseVersion
		int currentBaseVersion = VirusFilesChecker.getVirusDbVersion(context);
		// next.patch url and fileName
		String patchFileName = "bases_v" + (currentBaseVersion + 1) + ".patch";

		// The patch name is the current base version plus one. For example, version 57 requests
		// "bases_v58.patch".
		VirusDBAutoUpdater updater = new VirusDBAutoUpdater(context, handler, new String[] { ServerOverride.url("https://updates.example/av/updatesandroid/" + patchFileName) }, showDownloadDialog);

		return updater;
	}

	public static VirusDBAutoUpdater getVirusUpdaterFullDB(Context context, int version) {
		// For example, version 60 gives "bases_v60.cvd". With no handler and showDownloadDialog
		// false, no progress dialog is used.
		String fullDBVersion = "bases_v" + version + ".cvd";
		VirusDBAutoUpdater updater = new VirusDBAutoUpdater(context, null, new String[] { ServerOverride.url("https://updates.example/av/updatesandroid/" + fullDBVersion) }, false);
		return updater;
	}

	/**
	 * Creates an updater for the next virus DB patch.
	 * 
	 * @param context
	 * @param handler
	 * @param showDownloadDialog
	 * @return the created updater
	 */
	public static BaseUpdater getVirusDBUpdater(Context context, Handler handler, boolean showDownloadDialog) {
		// get currentBaseVersion
		int currentBaseVersion = VirusFilesChecker.getVirusDbVersion(context);
		// next.patch url and fileName
		String patchFileName = "bases_v" + (currentBaseVersion + 1) + ".patch";

		BaseUpdater updater = new VirusDBAutoUpdater(context, new String[] { ServerOverride.url("https://updates.example/av/updatesandroid/" + patchFileName), ServerOverride.url("https://updates.example/av/updatesandroid/" + patchFileName) }, handler, showDownloadDialog);

		return updater;

	}

	/**
	 * Start the schedule time of virus updating, 10 seconds from now, repeating every 2 minutes.
	 * 
	 * @param context
	 */
	public static void startAutoUpdateVirusDB(Context context) {
		// 10000 ms after the current time.
		startAutoUpdateVirusDB(context, Calendar.getInstance().getTimeInMillis() + 10000L, VIRUS_DB_UPDATE_ID);
	}

	public static void startAutoUpdateVirusDB(Context context, long updatLater) {
		startAutoUpdateVirusDB(context, updatLater, VIRUS_DB_UPDATE_ID);
	}

	/**
	 * stop the schedule time of virus updating
	 * 
	 * @param context
	 */
	public static void stopAutoUpdateVirusDB(Context context) {
		stopAutoUpdateVirusDB(context, VIRUS_DB_UPDATE_ID);
	}

	private static void startAutoUpdateVirusDB(Context context, long updateLater, int requestId) {
		Intent mIntent = new Intent("com.alvinix.action.ACTION_VIRUSDB_UPDATE");
		mIntent.setPackage(context.getPackageName());
		PendingIntent mPI = PendingIntent.getBroadcast(context, requestId, mIntent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alert = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device. Setting an alarm with an equal PendingIntent replaces the
		// earlier one, so repeated starts do not stack. The interval is 120000 ms.
		alert.setRepeating(AlarmManager.RTC_WAKEUP, updateLater, 2 * 60 * 1000L, mPI);
	}

	private static void stopAutoUpdateVirusDB(Context context, int requestId) {
		Intent mIntent = new Intent("com.alvinix.action.ACTION_VIRUSDB_UPDATE");
		mIntent.setPackage(context.getPackageName());
		// An equal PendingIntent (same action and request code) is needed for cancel to find the
		// alarm.
		PendingIntent mPI = PendingIntent.getBroadcast(context, requestId, mIntent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alert = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alert.cancel(mPI);
	}

	/**
	 * Pop Notification Message of VirusDB updates
	 * 
	 * @param context
	 */

	public static void popNotificationMsg(Context context) {
		Log.e("popNotificationMsg", "popNotificationMsg");

		AntivirusPreferenceManager preference = AntivirusPreferenceManager.getPreferenceManager(context);

		NotificationUtil.showUpdateNotification(context);
		// Set that the notificaton is not be deleted.
		preference.setVirusDBUpdateDelete(false);

	}

}

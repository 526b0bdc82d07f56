package com.alvinix.cisme.antivirus.applicationoperation;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

/**
 * This class represents the application killer for killing the application
 * which submitted to the app killer
 * 
 */

public class AppKiller implements Runnable {

	/**
	 * Both fields are static, so they are shared by every AppKiller. Creating a new one retargets
	 * all running loops, and setAppUnblocked stops every one of them.
	 */
	private static String packageName;
	private static volatile boolean isAppBlocked;
	private static final String TAG = AppKiller.class.getSimpleName();

	private final Context mContext;

	/**
	 * This is the constructor class
	 * 
	 * @param c
	 *            the Context
	 * @param ap
	 *            the ScannableItemInfo instance
	 */
	public AppKiller(Context c, ScannableItemInfo ap) {
		mContext = c;
		setPackageName(ap.getPkgName());
		setAppBlocked();
	}

	public static void setPackageName(String pkg) {
		packageName = pkg;
	}

	private static void setAppBlocked() {
		isAppBlocked = true;
	}
	
	public static void setAppUnblocked() {
		isAppBlocked = false;
	}
	
	public static String getPackageName() {
		return packageName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {

		// Kills repeatedly with no delay until setAppUnblocked is called from another thread.
		while (isAppBlocked) {
			killProcess(packageName);
		}
	}

	/**
	 * This method is used to kill the running processes in the device
	 * 
	 * @param UserAppPackageName
	 *            the package whose processes need to be killed
	 */
	private void killProcess(String UserAppPackageName) {

		ActivityManager mngr = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);

		// API 8 and later use killBackgroundProcesses; older versions fall back to restartPackage.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mngr.killBackgroundProcesses(UserAppPackageName);
		} else {
			mngr.restartPackage(UserAppPackageName);
		}

	}

}

/*
 * Runs a manual virus-database check through UpdaterManager's auto-updater with its download
 * dialog shown, and stores the result with setCheck.
 */
package com.alvinix.cisme.antivirus.update;

import android.app.Activity;
import android.os.Handler;

public class ManualUpdater extends VirusDbUpdater {
	private BaseUpdater mVirusUpdater;
	public ManualUpdater(Activity activity, Handler handler) {
		super(activity, handler);
		
	}

	@Override
	public void check() {
		mVirusUpdater = UpdaterManager.getVirusAutoUpdater(this, mContxt, mHandler, true);
		VirusDbUpdater.setCheck(mVirusUpdater.check());
		
	}

	@Override
	public boolean newApkVersionFound(float newVersion) {
		setCheckCompleted();
		return true;
	}
	
}

/*
 * Marks a flagged app as trusted when the user ignores it. The click records the item in the
 * trusted list and the safe-list upload table, posts message code 8 with the item to the card's UI
 * handler, and logs an analytics event chosen by threat level. If the false-positive preference is
 * on, it also schedules a background upload job. The source path is captured at construction; the
 * handler and context are read on each click.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.actions;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.service.SafeListFileUpload;

public class IgnoreAction extends AbstractOnClickListener {
    private Handler mResultOperationsHandler; // handler to notify UI modification
    /**
     * Source directory taken when the action is built, so the upload record uses the path as it
     * was at construction, not at click time.
     */
    private final String path;
    /**
     * Holds the last request enqueued by startJobToUploadFalsePositiveAPK and is reassigned on
     * every call.
     */
    OneTimeWorkRequest safeListWork;

    public IgnoreAction(ScannableItemInfo item) {
        mCardModel = item;
        path = item.getSourceDir();
    }

    @Override
    public void onClick(View view) {
        mResultOperationsHandler = mCardModel.getHandler();
        mContext = mCardModel.getItemContext();

        TrustedListContentHelper.insertTrustedApp(mContext, (ScannableItemInfo) mCardModel);
        // The record is written before the upload job is enqueued below, so it already exists when
        // the job is scheduled.
        SafeListFileUploadDaoHelper.insertRecord(mContext,0, ((ScannableItemInfo) mCardModel).getPkgName(), path, 0);

        Message msg = mResultOperationsHandler.obtainMessage();
        msg.what = 8;
        msg.obj = mCardModel;
        sendMessageWithAnimation(mResultOperationsHandler, msg);
        // Analytics log
        if (((ScannableItemInfo) mCardModel).getScannableItemThreatLevel() == ScannableItemThreatLevel.RISK) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_ri_ap_ig"));
        } else if (((ScannableItemInfo) mCardModel).getScannableItemThreatLevel() == ScannableItemThreatLevel.NEEDS_ATTENTION) {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_na_ap_ig"));
        }

        //checking false positive detection setting ON/OFF
        if(AntivirusPreferenceManager.getPreferenceManager(mContext).isFalsePositiveDetectionEnabled()){
            startJobToUploadFalsePositiveAPK();
        }

    }

    private void startJobToUploadFalsePositiveAPK(){
            // Cancelling all work with the tag first means repeated ignore clicks replace the
            // pending upload instead of queuing another one.
            WorkManager.getInstance(mContext).cancelAllWorkByTag("SafeListUpload");
            // The job runs only once an unmetered network is available, so it keeps waiting while
            // the device is on a metered connection.
            safeListWork = new OneTimeWorkRequest.Builder(SafeListFileUpload.class)
                    .addTag("SafeListUpload")
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                    .build();
            WorkManager.getInstance(mContext).enqueue(safeListWork);
    }

}

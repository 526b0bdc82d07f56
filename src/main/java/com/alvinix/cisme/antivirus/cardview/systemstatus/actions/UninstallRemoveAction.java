/*
 * Removes a flagged item from its card: storage files are deleted directly, and apps are handed to
 * an uninstall routine. For files the click shows a success or failure toast, logs an event only
 * on success, and always posts message code 6 with the item to the card's UI handler. For apps it
 * starts the uninstall and logs an event, and posts nothing to the handler.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.actions;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.util.ApplicationOperations;

public class UninstallRemoveAction extends AbstractOnClickListener {

    private Handler mResultOperationsHandler; // notify operations with UI modification

    public UninstallRemoveAction(ScannableItemInfo item) {
        mCardModel = item;
    }

    @Override
    public void onClick(View view) {
        mContext = mCardModel.getItemContext();
        mResultOperationsHandler = mCardModel.getHandler(); // get Handler to operate UI modification
        // For Sd card file we call DeleteFile method to remove file and for App we call UninstallPackage method to unistall APP
        if (((ScannableItemInfo) mCardModel).getScannableItemType() == ScannableItemType.SDCARD_FILE) {
            // The boolean from deleteFile picks the toast; on false the file-not-found text is
            // shown whatever the cause.
            if (ApplicationOperations.deleteFile((ScannableItemInfo) mCardModel, mContext)) {
                Toast.makeText(mContext, R.string.file_deleted, Toast.LENGTH_LONG).show();
                // Analytics log
                if (((ScannableItemInfo) mCardModel).getScannableItemThreatLevel() == ScannableItemThreatLevel.RISK) {
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_ri_fi_de"));
                } else if (((ScannableItemInfo) mCardModel).getScannableItemThreatLevel() == ScannableItemThreatLevel.NEEDS_ATTENTION) {
                    LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_na_fi_de"));
                }

            } else {
                Toast.makeText(mContext, R.string.file_not_found, Toast.LENGTH_LONG).show();
            }

            // Sent on both the success and the failure path, so the item is handed back to the UI
            // even when deletion failed.
            Message msg = mResultOperationsHandler.obtainMessage();
            msg.what = 6;
            msg.obj = mCardModel;
            sendMessageWithAnimation(mResultOperationsHandler, msg); // send message

        } else {
            // Unlike the file branch, nothing is posted to the UI handler after this call.
            ApplicationOperations.uninstallPackage((ScannableItemInfo) mCardModel, mContext);

            // Analytics log
            if (((ScannableItemInfo) mCardModel).getScannableItemThreatLevel() == ScannableItemThreatLevel.RISK) {
                LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_ri_ap_un"));
            } else if (((ScannableItemInfo) mCardModel).getScannableItemThreatLevel() == ScannableItemThreatLevel.NEEDS_ATTENTION) {
                LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_na_ap_un"));
            }
        }
    }
}

/*
 * Adapts ScanResultFixer to ScanResultsActivity. It passes the context and handler to the base
 * with a null third argument and keeps its own references. The activity builds a message with
 * buildMessage, shows it with showDialog and passes in one of the listeners. When tapped, each
 * listener stores a preference, messages the handler or finishes the activity.
 */
package com.alvinix.cisme.antivirus.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.systemstatus.ScanResultFixer;
import com.alvinix.cisme.antivirus.ui.activity.ScanResultsActivity;
import com.alvinix.cisme.antivirus.update.ManualUpdater;

import java.util.List;

/**
 * The "fix all" steps of ScanResultsActivity: the fixer's dialogs, messages and queue, with
 * actions that report back to the activity's handler instead of the risk report fragment.
 */
public class ActionRunner extends ScanResultFixer {

    public final Context context;
    public final Handler handler;
    /**
     * Public and not set in this class; callers assign it.
     */
    public List<ScannableItemInfo> items;
    private final ScanResultsActivity activity;

    /**
     * Turns real-time protection on; message 9 makes the screen reload its cards.
     */
    public final DialogInterface.OnClickListener activateRtpAction = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AntivirusPreferenceManager.getPreferenceManager(context).setRealTimeProtectionActivationState(true);
            // The preference is saved before the message is sent, so the reload already sees
            // protection switched on.
            handler.sendEmptyMessage(9);
            dialog.dismiss();
        }
    };

    /**
     * The updater reports MSG_DB_UPDATE_COMPLETED (30) to the screen's handler, which refreshes.
     */
    public final DialogInterface.OnClickListener downloadDbAction = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The updater gets the activity and its handler, so its completion message reaches
            // this screen rather than another.
            new ManualUpdater(activity, handler).check();
            dialog.dismiss();
        }
    };

    public final DialogInterface.OnClickListener scanSystemAction = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is closed first and the flag is stored before finish, so scan-on-resume
            // is already set when the activity goes away.
            dialog.dismiss();
            AntivirusPreferenceManager.getPreferenceManager(context).setScanOnResume(true);
            activity.finish();
        }
    };

    public ActionRunner(Context context, Handler handler, ScanResultsActivity activity) {
        // The base receives null as its third argument; the actions here work through the activity
        // and handler instead.
        super(context, handler, null);
        this.context = context;
        this.handler = handler;
        this.activity = activity;
    }

    /**
     * Skip for one card: only closes its dialog.
     */
    public DialogInterface.OnClickListener actionFor(ScannableItemInfo item) {
        // A new listener is returned on each call and the item is not read, so every card's skip
        // behaves the same way.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    public void showDialog(DialogInterface.OnClickListener listener, DialogInterface.OnClickListener skipListener, String message) {
        // The fourth argument is always scan_result_fix_all_risky, so every dialog from this
        // runner uses that string resource.
        showFixAllDialog(listener, skipListener, message, R.string.scan_result_fix_all_risky);
    }

    public String buildMessage(int appCount, int fileCount) {
        // This delegates to the base's getDialogMessage, passing the two counts unchanged.
        return getDialogMessage(appCount, fileCount);
    }
}

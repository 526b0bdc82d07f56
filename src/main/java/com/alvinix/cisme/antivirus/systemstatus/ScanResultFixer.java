/*
 * Runs the fix-all flow for a scan result fragment. fixAll uninstalls app items and deletes file
 * items, and getDialogMessage picks a confirmation text from risky app and file counts. setQueue
 * moves a ResultListFixModel's queue from NONE to RISKY to NEEDS_ATTENTION and back to NONE. Once
 * setRiskyItems has supplied a list, solveRiskyItems shows one dialog per real-time-protection,
 * update or scan item. The confirm buttons enable protection, start a manual database update whose
 * completion mFixerHandler passes to the fragment, or flag a scan on resume and close the
 * activity; mContext is cast to activity types throughout.
 */
package com.alvinix.cisme.antivirus.systemstatus;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.CardViewItemType;
import com.alvinix.cisme.antivirus.model.ResultListFixModel;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.ui.fragment.ScanResultRiskyFragment;
import com.alvinix.cisme.antivirus.uilib.activity.BaseFragmentActivity;
import com.alvinix.cisme.antivirus.update.ManualUpdater;
import com.alvinix.cisme.antivirus.util.ApplicationOperations;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseToolbarLibActivity;
import com.alvinix.cisme.comodolib.util.DefaultAlertDialog;

import java.util.List;

public class ScanResultFixer {

    private static final String TAG = ScanResultFixer.class.getSimpleName();
    /**
     * Only this code is handled by mFixerHandler; when ManualUpdater posts it, the fragment marks
     * the update item secure.
     */
    public static final int MSG_DB_UPDATE_COMPLETED = 30;
    public static final int MSG_SCAN_COMPLETED = 31;
    private final Context mContext;
    private final Handler mHandler;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction has to happen on a thread with a Looper, such as the UI thread.
     */
    private final Handler mFixerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DB_UPDATE_COMPLETED:
                    scanResultsActivity.setUpdateItemSecureAndNotifyAdapter();
                    break;
            }
        }
    };

    private final DialogInterface.OnClickListener mScanPositiveButtonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The scan-on-resume flag is stored before the activity finishes, so the request
            // survives the activity closing.
            AntivirusPreferenceManager.getPreferenceManager(mContext).setScanOnResume(true);
            ((BaseFragmentActivity) mContext).finish();
        }
    };

    private final DialogInterface.OnClickListener mUpdateVirusDbPositiveButtonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            updateVirusDb();
            dialog.dismiss();
        }
    };

    private void updateVirusDb() {
        // Each confirmation creates a new ManualUpdater, and the result of check() comes back as a
        // message on mFixerHandler.
        new ManualUpdater((BaseToolbarLibActivity) mContext, mFixerHandler).check();
    }

    private final DialogInterface.OnClickListener mRealtimeProtectionPositiveButtonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The loop re-reads mItems.size() on every pass, and once mItems is empty the listener
            // returns before it reaches dialog.dismiss().
            AntivirusPreferenceManager.getPreferenceManager(mContext).setRealTimeProtectionActivationState(true);
            for (int i = 0; i < mItems.size(); i++) {
                ScannableItemInfo item = mItems.get(i);
                if (item.getCardViewItemType().equals(CardViewItemType.RTP)) {
                    scanResultsActivity.removeItemsFromList(item);
                }
                if (mItems.size() == 0) {
                    return;
                }
            }
            dialog.dismiss();
        }
    };
    private final ScanResultRiskyFragment scanResultsActivity;
    private List<ScannableItemInfo> mItems;

    public ScanResultFixer(Context context, Handler handler, ScanResultRiskyFragment activity) {
        mContext = context;
        mHandler = handler;
        scanResultsActivity = activity;
    }

    /**
     * The dialog is attached through the activity's support FragmentManager under TAG; the
     * negative button is labelled skip and the positive button ok.
     */
    public void showFixAllDialog(DialogInterface.OnClickListener listener, DialogInterface.OnClickListener skipListener, String message, int title) {
        DefaultAlertDialog defaultAlertDialog = DefaultAlertDialog.newInstance(title, message);
        defaultAlertDialog.setNegativeButton(R.string.skip, skipListener);
        defaultAlertDialog.setPositiveButton(R.string.ok, listener);
        defaultAlertDialog.show(((BaseToolbarLibActivity) mContext).getSupportFragmentManager(), TAG);
    }

    /**
     * Examples: counts (2 apps, 3 files) use the combined text; (0, 3) uses the no-app text with
     * 3; (2, 0) uses the no-sdcard text with 2; and (0, 0) also takes the no-sdcard branch with 0.
     */
    public String getDialogMessage(int riskyAppCount, int riskyFileCount) {
        String removeAllText;
        if (riskyFileCount != 0 && riskyAppCount != 0) {
            removeAllText = String.format(mContext.getString(R.string.antivirus_removeall_text), riskyAppCount, riskyFileCount);
        } else if (riskyFileCount != 0 && riskyAppCount == 0) {
            removeAllText = String.format(mContext.getString(R.string.antivirus_removeall_noapp_text), riskyFileCount);
        } else if (riskyFileCount == 0) {
            removeAllText = String.format(mContext.getString(R.string.antivirus_removeall_nosdcard_text), riskyAppCount);
        } else {
            removeAllText = "";
        }
        return removeAllText;
    }

    /**
     * A null list does nothing; APP items go to uninstallPackage, and every other type is deleted
     * as a file with mHandler passed along.
     */
    public void fixAll(List<ScannableItemInfo> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ScannableItemInfo item = items.get(i);
                if (item.getScannableItemType().equals(ScannableItemType.APP)) {
                    ApplicationOperations.uninstallPackage(item, mContext);

                } else {
                    ApplicationOperations.deleteFile(item, mContext, mHandler);
                }
            }
        }
    }

    /**
     * Each call advances the queue one step, and a null model is ignored. From NONE the queue goes
     * to RISKY if the risky list is non-empty, else to NEEDS_ATTENTION if that list is non-empty
     * or the stored system status is RISKY, else it stays NONE.
     */
    public void setQueue(ResultListFixModel listFixModel) {
        if (listFixModel != null) {
            switch (listFixModel.getQueue()) {
                case NONE:
                    if (listFixModel.getRiskyList().size() > 0) {
                        listFixModel.setQueue(ResultListFixModel.OperationQueue.RISKY);
                    } else if (listFixModel.getNeedsAttentionList().size() > 0 || SystemStatusHelper.getSystemStatus().equals(SystemStatus.RISKY)) {
                        listFixModel.setQueue(ResultListFixModel.OperationQueue.NEEDS_ATTENTION);
                    } else {
                        listFixModel.setQueue(ResultListFixModel.OperationQueue.NONE);
                    }
                    break;
                case RISKY:
                    listFixModel.setQueue(ResultListFixModel.OperationQueue.NEEDS_ATTENTION);
                    break;
                case NEEDS_ATTENTION:
                    listFixModel.setQueue(ResultListFixModel.OperationQueue.NONE);
                    break;
            }
        }
    }

    /**
     * The list reference is stored as is, so the later removals in the real-time-protection
     * listener see this same list.
     */
    public void setRiskyItems(List<ScannableItemInfo> needsAttentionItems) {
        mItems = needsAttentionItems;
    }

    public void solveRiskyItems() {
        // mItems must already be set; items are walked from the last index to the first, and each
        // matching item shows its own dialog, so several dialogs can be open at once.
        for (int i = (mItems.size() - 1); i > -1; i--) {
            switch (mItems.get(i).getCardViewItemType()) {
                case RTP:
                    showFixAllDialog(mRealtimeProtectionPositiveButtonClickListener, getSkipListener(mItems.get(i)), mContext.getString(R.string.antivirus_activate_rtp_fix_all), R.string.scan_result_fix_all_risky);
                    break;
                case UPDATE:
                    showFixAllDialog(mUpdateVirusDbPositiveButtonClickListener, getSkipListener(mItems.get(i)), mContext.getString(R.string.download_db_fix_all), R.string.scan_result_fix_all_risky);
                    break;
                case NEED_SCAN:
                    showFixAllDialog(mScanPositiveButtonClickListener, getSkipListener(mItems.get(i)), mContext.getString(R.string.scan_system_fix_all), R.string.scan_result_fix_all_risky);
                    break;
            }
        }
    }

    /**
     * Skip listeners for RTP, UPDATE and NEED_SCAN only dismiss the dialog, while any other type
     * gets a listener whose onClick does nothing.
     */
    private DialogInterface.OnClickListener getSkipListener(ScannableItemInfo item) {
        DialogInterface.OnClickListener listener = null;
        switch (item.getCardViewItemType()) {
            case RTP:
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                break;
            case UPDATE:
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                break;
            case NEED_SCAN:
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                break;
            default:
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };
        }
        return listener;
    }
}

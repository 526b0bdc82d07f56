/*
 * Runs one step in a chain of update checks. It fetches a remote key=value version file through
 * ComodoDownloader, parses it into an UpdateInfo, and lets a subclass decide in doCheckUpdate
 * whether its own file needs downloading. check tests connectivity and the Wi-Fi-only preference,
 * then checkforVersion either starts the version download or, when an earlier updater already
 * passed its info down, checks straight away. Declining an offered update, or calling
 * handleNextNode, hands the parsed info to mNextUpdater and runs its check. Toasts and dialogs are
 * posted to mHandler; with no handler, downloads start without any prompt.
 */
package com.alvinix.cisme.antivirus.update;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.fragment.VirusDbUpdateDFragment;
import com.alvinix.cisme.antivirus.util.GetFileMD5;
import com.alvinix.cisme.antivirus.util.NetworkUtil;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseToolbarLibActivity;
import com.caldador.utils.ServerOverride;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class BaseUpdater {

    private static final String TAG = "BaseUpdater";
    /**
     * Local file name that checkforVersion saves the downloaded version file under.
     */
    protected final String fileNameVersion = "VERSION";

    /**
     * Holds the values parsed from the version file. Keys missing from the file keep these
     * defaults, so a version of -1 means the file gave no value.
     */
    class UpdateInfo {
        protected String virusdb_md5 = "";
        protected String addetectordb_md5 = "";
        protected String signsdb_md5 = "";
        protected float virusdb_version = -1;
        protected int adbin_version = -1;
        protected int newsigns_version = -1;
        protected int apk_version = 0;
        protected String version_msg = "";
        protected String md5str = "";
    }

    /**
     * Next updater in the chain. Null marks this updater as the last, and showLatest requires that
     * before it shows its toast.
     */
    protected BaseUpdater mNextUpdater;
    protected ComodoDownloader downloader;
    protected Context mContext;
    /**
     * Null until extractUpdateInfo or setUpdateInfo fills it; checkforVersion uses that state to
     * choose between downloading and checking directly.
     */
    protected UpdateInfo mUpdateInfo;
    protected Handler mHandler;
    protected VirusDbUpdateDFragment updateDFragment;
    protected boolean isShowCheckDialog;

    /**
     * Set from doCheckUpdate's result or by setLatest; showLatest only shows its toast when this
     * is true.
     */
    private boolean mIsLast = false;
    private Toast mToast;

    public BaseUpdater(Context context, Handler handler, boolean isShow) {
        mNextUpdater = null;
        downloader = new ComodoDownloader(context, handler);
        mContext = context;
        mHandler = handler;
        isShowCheckDialog = isShow;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The toast is built in a posted runnable so it is created on the handler's
                    // thread. Runnables posted later to the same handler run after this one, so
                    // showLatest finds mToast already set.
                    mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * Returns true only when checkforVersion was called. With no network and dialogs off, the code
     * does not stop at the first branch but falls through to the Wi-Fi preference test.
     */
    public boolean check() {
        Log.d(TAG, "check()->isNetworkAvailable()");
        if (!NetworkUtil.isNetworkAvailable(downloader.mContext) && isShowCheckDialog) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final VirusDbUpdateDFragment dlg = VirusDbUpdateDFragment.newInstance(3, R.string.error, R.string.update_failed_no_conn);
                        dlg.setNeutralButton(R.string.cancel, new onDlgDismissListener(dlg));
                        // The context must be a BaseToolbarLibActivity here, or the cast throws.
                        showDialogsWithCommitLoss(((BaseToolbarLibActivity) mContext).getSupportFragmentManager(), dlg);
                    }
                });
            }
            return false;
        } else if (AntivirusPreferenceManager.getPreferenceManager(mContext).isVirusDbAutoUpdateConnTypeWifi()) {
            if (!NetworkUtil.isWifiConnected(mContext)) {
                return false;
            }
        }
        checkforVersion();
        return true;
    }

    public String getDestinationDir() {
        return mContext.getFilesDir().getAbsolutePath() + "/";
    }

    public void onTimeOut() {
        if (mHandler == null) {
            return;
        }
        // A timeout is only reported in dialog mode; auto updates ignore it.
        if (isShowCheckDialog) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    VirusDbUpdateDFragment dlg = VirusDbUpdateDFragment.newInstance(3, R.string.error,
                            R.string.update_time_out);
                    dlg.setNeutralButton(R.string.cancel, new onDlgDismissListener(dlg));
                    showDialogsWithCommitLoss(((AppCompatActivity) mContext).getSupportFragmentManager(), dlg);
                }
            });
        }
    }

    protected void checkforVersion() {
        // The first updater in a chain downloads the version file. Later updaters get mUpdateInfo
        // from handleNextNode and go straight to doCheckUpdate.
        if (mUpdateInfo == null) {
            Log.i(TAG, "downloadVersionFile()");
            downloader.startThreadDownload(this, new String[] {ServerOverride.url("https://cdn.updates.example/av/updatesandroid/version4.txt")},
                            new String[] {fileNameVersion}, R.string.update_checking, isShowCheckDialog);
        } else {
            Log.i(TAG, "downloadVersionFile()");
            mIsLast = doCheckUpdate();
        }
    }

    /**
     * By default no update is reported. Subclasses override this, and checkforVersion stores the
     * result in mIsLast.
     */
    protected boolean doCheckUpdate() {
        return false;
    }

    /**
     * If the file cannot be opened, mUpdateInfo stays as it was. Otherwise a fresh UpdateInfo
     * replaces it before reading, so no value from an earlier parse carries over. Any exception
     * during reading ends parsing and is only logged, which leaves the fields read so far and the
     * defaults for the rest.
     */
    protected void extractUpdateInfo(File file) {
        BufferedReader rd = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            rd = new BufferedReader(new InputStreamReader(fis));
            mUpdateInfo = new UpdateInfo();
            String lineStr;
            while ((lineStr = rd.readLine()) != null) {
                parseOneLineVersionInfo(lineStr);
            }
        } catch (FileNotFoundException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        } finally {
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        }
    }

    public void setUpdateInfo(UpdateInfo info) {
        mUpdateInfo = info;
    }

    /**
     * Trims the line, splits it on '=', and matches the key exactly; unknown keys are ignored. For
     * example, " virusdb=3.5 " sets virusdb_version to 3.5f, and "app=12" sets apk_version to 12.
     * A non-numeric value for a numeric key throws, and extractUpdateInfo catches that. The
     * returned trimmed line is not used by the caller.
     */
    private String parseOneLineVersionInfo(String lineStr) {
        lineStr = lineStr.trim();
        String[] arrStr = lineStr.split("=");
        if (arrStr[0].equals("app")) {
            mUpdateInfo.apk_version = Integer.parseInt(arrStr[1]);
        } else if (arrStr[0].equals("app_msg")) {
            mUpdateInfo.version_msg = arrStr[1];
            // Turns the two characters backslash and n into a real line break, so A\nB in the file
            // displays on two lines.
            mUpdateInfo.version_msg = mUpdateInfo.version_msg.replace("\\n", "\n");
        } else if (arrStr[0].equals("app_md5")) {
            mUpdateInfo.md5str = arrStr[1];
        } else if (arrStr[0].equals("virusdb")) {
            mUpdateInfo.virusdb_version = Float.parseFloat(arrStr[1]);
        } else if (arrStr[0].equals("addetectordb")) {
            mUpdateInfo.adbin_version = Integer.parseInt(arrStr[1]);
        } else if (arrStr[0].equals("signsdb")) {
            mUpdateInfo.newsigns_version = Integer.parseInt(arrStr[1]);
        } else if (arrStr[0].equals("virusdb_md5")) {
            mUpdateInfo.virusdb_md5 = arrStr[1];
        } else if (arrStr[0].equals("addetectordb_md5")) {
            mUpdateInfo.addetectordb_md5 = arrStr[1];
        } else if (arrStr[0].equals("signsdb_md5")) {
            mUpdateInfo.signsdb_md5 = arrStr[1];
        }
        return lineStr;
    }

    protected void showLatest(final int iMsgRes) {
        if (mHandler == null)
            return;

        // The toast appears only in dialog mode, on the last updater in the chain, and when
        // mIsLast is set.
        if (isShowCheckDialog && mNextUpdater == null && mIsLast) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToast.setText(iMsgRes);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Takes one of three paths. With no handler, the download starts at once under the update
     * label. In auto-update mode, it starts at once under the downloading label. Otherwise a
     * dialog asks the user first. Each path builds target names with getFileName.
     */
    protected void showUpdateDlg(String version_msg, final String[] downloadURL) {
        if (mHandler == null) {
            String[] dstFileName = new String[downloadURL.length];
            for (int i = 0; i < downloadURL.length; ++i) {
                dstFileName[i] = getFileName(downloadURL[i]);
            }
            downloader.startThreadDownload(this, downloadURL, dstFileName, R.string.update,
                    isShowCheckDialog);
            return;
        }

        if (!isShowCheckDialog) { //for auto update
            String[] dstFileName = new String[downloadURL.length];
            for (int i = 0; i < downloadURL.length; ++i) {
                dstFileName[i] = getFileName(downloadURL[i]);
            }
            downloader.startThreadDownload(this, downloadURL, dstFileName, R.string.update_downloading,
                    isShowCheckDialog);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloader.setUpdatePopupDialogType(2);
                    // An update dialog that is already showing is dismissed first, so only one is
                    // on screen.
                    if (updateDFragment != null && updateDFragment.getDialog() != null && updateDFragment.getDialog().isShowing()) {
                        updateDFragment.dismiss();
                    }
                    updateDFragment = VirusDbUpdateDFragment
                            .newInstance(1, R.string.update_newversion_available, R.string.update_new_virusdb_available);
                    updateDFragment.setPositiveButton(R.string.update, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] dstFileName = new String[downloadURL.length];
                            for (int i = 0; i < downloadURL.length; ++i) {
                                dstFileName[i] = getFileName(downloadURL[i]);
                            }

                            downloader.startThreadDownload(BaseUpdater.this, downloadURL, dstFileName, R.string.update_downloading,
                                    isShowCheckDialog);
                            updateDFragment.dismiss();

                        }
                    });
                    // Declining moves on to the next updater in the chain. Accepting starts the
                    // download instead and does not call handleNextNode here.
                    updateDFragment.setNegativeButton(R.string.no, new onCheckCompletedDlgDismissListener(updateDFragment));
                    showDialogsWithCommitLoss(((AppCompatActivity)mContext).getSupportFragmentManager(), updateDFragment);
                }
            });
        }
    }

    protected void showDownloadFileNotCompleteDialog() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final VirusDbUpdateDFragment dlg = VirusDbUpdateDFragment.newInstance(3, R.string.update_checking,
                        R.string.update_time_out);
                dlg.setNeutralButton(R.string.cancel, new onDlgDismissListener(dlg));
                showDialogsWithCommitLoss(((AppCompatActivity) mContext).getSupportFragmentManager(), dlg);
            }
        });
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, where commit would throw. The cost is that the dialog may not be restored after
     * recreation. Every dialog uses the same tag.
     */
    public void showDialogsWithCommitLoss(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragment, "VirusDbUpdateDialog");
        ft.commitAllowingStateLoss();
    }

    protected abstract String getFileEx();

    protected String getFileName(String download_url) {
        // Takes the last path segment, drops its extension and adds the subclass extension. With
        // getFileEx returning ".db", "a/b/virus.zip" gives "tmp_virus.db". The last '.' must come
        // after the last '/', or substring throws.
        return "tmp_" + download_url.substring(download_url.lastIndexOf("/") + 1, download_url.lastIndexOf(".")) + getFileEx();
    }

    protected String getBaseFileName(String download_url) {
        // Works like getFileName but with a "tmp_base_" prefix, giving "tmp_base_virus.db" for the
        // same example.
        return "tmp_base_" + download_url.substring(download_url.lastIndexOf("/") + 1, download_url.lastIndexOf(".")) + getFileEx();
    }

    protected abstract void onDownloadCompleted(File file, boolean success);

    /**
     * Logs any hashing failure and returns an empty string in that case.
     */
    protected String getFileMD5String(File file) {
        String md5 = "";
        try {
            md5 = GetFileMD5.getFileMD5String(file);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return md5;
    }
    protected abstract void updateTime();

    /**
     * Passes this updater's parsed info on so the next updater skips the version download, then
     * starts its check. Does nothing on the last updater.
     */
    protected void handleNextNode() {
        if (mNextUpdater != null) {
            mNextUpdater.setUpdateInfo(mUpdateInfo);
            mNextUpdater.check();
        }
    }

    public void setLatest(boolean isLast) {
        mIsLast = isLast;
    }

    /**
     * Used on error dialogs. It closes the dialog and ends the chain there, unlike
     * onCheckCompletedDlgDismissListener, which continues it.
     */
    private final class onDlgDismissListener implements android.view.View.OnClickListener {
        private final VirusDbUpdateDFragment mDlg;

        private onDlgDismissListener(VirusDbUpdateDFragment dlg) {
            mDlg = dlg;
        }

        @Override
        public void onClick(View v) {
            mDlg.getDialog().dismiss();
        }
    }

    private final class onCheckCompletedDlgDismissListener implements android.view.View.OnClickListener {
        private final VirusDbUpdateDFragment mDlg;

        private onCheckCompletedDlgDismissListener(VirusDbUpdateDFragment dlg) {
            mDlg = dlg;
        }

        @Override
        public void onClick(View view) {
            mDlg.dismiss();
            handleNextNode();
        }
    }

}

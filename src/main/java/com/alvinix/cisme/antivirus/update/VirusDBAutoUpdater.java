/*
 * Decides whether the installed virus signature database needs an update and drives the resulting
 * full download, patch or bundled fallback, then records the outcome. doCheckUpdate compares the
 * advertised signature version in mUpdateInfo with the local one. A gap of 150 or more, or a
 * negative local version, starts a full bases download. A smaller gap offers the constructor's
 * URLs through the update dialog. No gap marks the database current and passes control to the next
 * updater. onDownloadCompleted is the downloader's callback: a "VERSION" file is parsed and
 * re-enters doCheckUpdate, while a bases file is verified, copied or applied as a patch, the
 * engine is reloaded and scan state is reset.
 */
package com.alvinix.cisme.antivirus.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvinix.IRefreshable;
import com.alvinix.cavse.JniEngine;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.service.AutoVirusDbUpdaterService;
import com.alvinix.cisme.antivirus.systemstatus.ScanResultFixer;
import com.alvinix.cisme.antivirus.ui.fragment.VirusDbUpdateDFragment;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseToolbarLibActivity;
import com.caldador.utils.ServerOverride;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class VirusDBAutoUpdater extends BaseUpdater {
    private static final String TAG = VirusDBAutoUpdater.class.getSimpleName();
    /**
     * A copy of the constructor's URL array, with null turned into an empty array, so
     * doCheckUpdate can read its length without a null test and later changes to the caller's
     * array do not alter the URLs offered.
     */
    protected String[] downloadURL;

    private AntivirusPreferenceManager antivirusPreferenceManager;
    /**
     * Optional; only the third constructor sets it. When present it is told the check outcome so
     * that its static checking flag gets cleared.
     */
    private VirusDbUpdater mVirusDbUpdater;

    /**
     * Refreshed on the handler thread after a bases download finishes, but only when not null;
     * nothing in this class assigns it.
     */
    protected IRefreshable mViewRefresh = null;

    /**
     * Instantiates a new virus db auto updater.
     *
     * @param context the context
     * @param handler the handler
     * @param db      the db
     * @param isShow  whether the check dialog is shown
     */
    VirusDBAutoUpdater(Context context, Handler handler, String[] db, boolean isShow) {
        super(context, handler, isShow);
        if (db == null) {
            downloadURL = new String[0];
        } else {
            downloadURL = Arrays.copyOf(db, db.length);
        }
    }

    /**
     * Instantiates a new virus db auto updater.
     *
     * @param context the context
     * @param db      the db
     * @param handler the handler
     * @param isShow  whether the check dialog is shown
     */
    VirusDBAutoUpdater(Context context, String[] db, Handler handler,
                       boolean isShow) {
        super(context, handler, isShow);
        if (db == null) {
            downloadURL = new String[0];

        } else {
            downloadURL = Arrays.copyOf(db, db.length);
        }
    }

    /**
     * Instantiates a new virus db auto updater.
     *
     * @param vdu     the vdu
     * @param context the context
     * @param db      the db
     * @param handler the handler
     * @param isShow  whether the check dialog is shown
     */
    VirusDBAutoUpdater(VirusDbUpdater vdu, Activity context, String[] db,
                       Handler handler, boolean isShow) {
        super(context, handler, isShow);
        mVirusDbUpdater = vdu;
        if (db == null) {
            downloadURL = new String[0];
        } else {
            downloadURL = Arrays.copyOf(db, db.length);
        }
    }

    private boolean checkHash() {
        return false;
    }

    @Override
    protected String getFileEx() {
        return "";
    }

    /**
     * Check update.
     *
     */
    @Override
    protected boolean doCheckUpdate() {
        // The field is set here and later read by onDownloadCompleted, so a "VERSION" download
        // passes through this assignment before any bases file is handled.
        antivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);
        float currentVer = getBaseVersion();

        boolean result = false;
        Log.i(TAG, "latest virus db version: " + mUpdateInfo.newsigns_version + " local version: " + currentVer);
        if (mUpdateInfo.newsigns_version > currentVer) {
            // Example: local 1000 and advertised 1150 give a gap of 150, so the full download is
            // used; advertised 1149 takes the smaller-update branch instead.
            if (mUpdateInfo.newsigns_version - currentVer >= 150 ||
                    currentVer < 0) {
                /* Too far behind for a patch: download the full bases, or fall back to the bundled copy after repeated attempts. */
                JniEngine engine = JniEngine.getInstance(mContext);
                JniEngine.getCurrentBasesVersion();

                // The counter is incremented before the test below, so stored values 1 and 2 still
                // download and the third entry (stored 3 > 2) falls back to the bundled asset.
                // Nothing in this class resets the counter.
                int attemptCount = antivirusPreferenceManager.getDBUpdateAttemptCount();
                antivirusPreferenceManager.setDBUpdateAttemptCount(attemptCount + 1);
                System.out.println(">>>>>>>>>>>>>>>>>>>attempt count is " + attemptCount);
                if (antivirusPreferenceManager.getDBUpdateAttemptCount() > 2) {
                    // The fallback copies the bundled bases.cvd from assets, reloads the engine
                    // and stamps both update times, then returns true without any download.
                    VirusFilesChecker.copyAssetsFile(mContext, "bases.cvd");
                    engine.reLoad(mContext);
                    updateTime();
                    antivirusPreferenceManager.setLastTimeDBCheck(System.currentTimeMillis());
                    engine = JniEngine.getInstance(mContext);
                    JniEngine.getCurrentBasesVersion();
                    return true;
                }

                System.out.println("############################baseVersion " + currentVer);
                // The full-download name is built from the advertised version. onDownloadCompleted
                // rebuilds the same name to tell a full download apart from a patch.
                String fullAddr = ServerOverride.url("https://updates.example/av/updatesandroid/bases_v" + mUpdateInfo.newsigns_version + ".cvd.rc4");
                String tempFileName = getBaseFileName(fullAddr);
                downloader.startThreadDownload(this, new String[]{fullAddr}, new String[]{tempFileName}, R.string.update, isShowCheckDialog);
                return true;

            } else {
                String[] urls = downloadURL;
                // With more than one URL only the first is kept. The inner version test repeats
                // the outer one and always holds here, so urls ends up holding exactly one entry.
                if (downloadURL.length > 1) {

                    ArrayList<String> tmp = new ArrayList<String>();
                    if (mUpdateInfo.newsigns_version > currentVer) {
                        tmp.add(downloadURL[0]);

                    }
                    urls = tmp.toArray(new String[0]);
                }

                Log.i(TAG, "New virus database found");
                antivirusPreferenceManager.setVirusDbUpToDate(false);
                result = false;
                // Without the accepted disclaimer, the database is left marked out of date and no
                // dialog is shown; the method returns false.
                if (!antivirusPreferenceManager.isDisclaimerAccepted()) {
                    return result;
                }

                // With a VirusDbUpdater attached, the dialog is shown whatever the auto-update
                // setting is. Without one, it is shown only when automatic updating is enabled.
                if (mVirusDbUpdater != null) {
                    mVirusDbUpdater.newVirusDBFound(mUpdateInfo.newsigns_version);
                    showUpdateDlg(mContext.getString(R.string.update_new_virusdb_available), urls);

                } else if (antivirusPreferenceManager.isAutomaticallyUpdateEnabled()) {
                    showUpdateDlg(mContext.getString(R.string.update_new_virusdb_available), urls);
                }
            }
        } else {
            antivirusPreferenceManager.setVirusDbUpToDate(true);
            Log.i(TAG, "No new virus database found");
            if (mVirusDbUpdater != null) {
                mVirusDbUpdater.noNewVirusDBFound();
            }
            if (isShowCheckDialog) {
                setLatest(true);
            }

            // Passes control to the next updater in the chain before stamping the update time.
            handleNextNode();
            updateTime();
            result = true;
        }

        return result;
    }

    @Override
    protected void handleNextNode() {
        super.handleNextNode();
        // Only the last updater in the chain, the one with no successor, shows the "latest"
        // message.
        if (null == mNextUpdater) {
            showLatest(R.string.virus_update_is_latest);
        }
    }


    /**
     * Reads the version of the database file on disk; doCheckUpdate compares this int against the
     * float advertised version.
     */
    public final int getBaseVersion() {

        return VirusFilesChecker.getVirusDbVersion(mContext);
    }

    /**
     * On download completed.
     *
     * @param file the file
     */
    @Override
    protected void onDownloadCompleted(final File file, final boolean isCompleted) {
        Log.d(TAG, "onDownloadCompleted");


        // Dispatch is by file name: the descriptor re-runs the check, and any other file is
        // treated as database content.
        if (file.getName().equals("VERSION")) {
            extractUpdateInfo(file);
            doCheckUpdate();
        } else {
            String md5 = getFileMD5String(file);

            // indexOf must be greater than 0, so a name that starts with "bases" (index 0) skips
            // this branch; only names with "bases" after the first character enter it.
            if (file.getName().indexOf("bases") > 0) {


                // An empty expected MD5 skips verification. A mismatch shows the
                // incomplete-download dialog and returns before anything is copied or any scan
                // state is reset.
                if (mUpdateInfo.virusdb_md5.length() > 0 && !mUpdateInfo.virusdb_md5.equals(md5)) {
                    showDownloadFileNotCompleteDialog();
                    return;
                }

                String fullAddr = ServerOverride.url("https://updates.example/av/updatesandroid/bases_v" + mUpdateInfo.newsigns_version + ".cvd.rc4");
                String tempFileName = this.getBaseFileName(fullAddr);
                Log.d(TAG, "from: " + file.getAbsolutePath());
                Log.d(TAG, "from: " + getDestinationDir() + this.getBasesFileName());

                // A path ending in the full-download name overwrites bases.cvd directly. Any other
                // file is applied as a patch below, where a return value of 1 from updateDatabase
                // counts as success.
                if (file.getAbsolutePath().endsWith(tempFileName)) {
                    downloader.copyFile(file.getAbsolutePath(), getDestinationDir() + getBasesFileName());
                }
                AntivirusPreferenceManager.getPreferenceManager(mContext).setIsFirstScanCompleted(false);
                AntivirusScanResultDao dao = new AntivirusScanResultDao(mContext);

                dao.deleteAllItems("scanresultapps");
                AntivirusPreferenceManager.getPreferenceManager(mContext).setQuickScanNeeded(true);

                boolean patched = false;
                if (!file.getAbsolutePath().endsWith(tempFileName)) {
                    patched = JniEngine.updateDatabase(getDestinationDir() + getBasesFileName(), file.getAbsolutePath()) == 1;
                }
                String hashsaved = VirusFileUtil.getFileSha1(mContext,getDestinationDir() + getBasesFileName());
                File fsaved = new File(getDestinationDir() + getBasesFileName());

                // If the file was neither a full download nor a successful patch, and the SHA-1 of
                // the saved bases is not in the service's hash list, a full download is started to
                // recover.
                if (file.getAbsolutePath().endsWith(tempFileName) || patched || AutoVirusDbUpdaterService.hashList.containsKey(hashsaved)) {
                    
                    
                } else {
                    downloader.startThreadDownload(this, new String[]{fullAddr}, new String[]{tempFileName}, R.string.update, isShowCheckDialog);
                }

                // The downloaded file is removed and the engine reloaded on every path through
                // this branch, including the one that has just queued a full re-download.
                file.delete();
                JniEngine.reLoad(mContext);
                updateTime();
            }

            // a quick scan is needed with the new database
            AntivirusPreferenceManager.getPreferenceManager(mContext).setQuickScanNeeded(true);
            antivirusPreferenceManager.setVirusDbUpToDate(true);
            if (null != mHandler) {
                // UI work is posted to the handler. The toast and the result dialog appear only
                // when isCompleted is true, while the view refresh runs either way.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (isCompleted) {
                            String versionInfo = mContext.getString(R.string.about_dialog_version_base, String.valueOf(getBaseVersion()));
                            Toast.makeText(mContext, versionInfo, Toast.LENGTH_SHORT).show();
                            showUpdateResult();
                        }

                        if (mViewRefresh != null) {
                            mViewRefresh.refresh();
                        }
                    }
                });

                // Also sends MSG_DB_UPDATE_COMPLETED so that the handler's owner can react to the
                // new database.
                Message updated = mHandler.obtainMessage();
                updated.what = ScanResultFixer.MSG_DB_UPDATE_COMPLETED;
                mHandler.sendMessage(updated);
            } else if (isCompleted) {
                Log.d(TAG, "from: " + file.getAbsolutePath());
                UpdaterManager.popNotificationMsg(mContext);
            }
            // If the local database is still behind after this step, for example a patch reached
            // 1050 while 1100 is advertised, the background update service is started to continue.
            if (mUpdateInfo != null && mUpdateInfo.newsigns_version > VirusFilesChecker.getVirusDbVersion(mContext)) {
                Intent in = new Intent(mContext,AutoVirusDbUpdaterService.class);
                mContext.startService(in);
            }
        }
    }

    protected String getBasesFileName() {

        return "bases.cvd";
    }

    @Override
    protected void updateTime() {
        // Stores the time under "last_update_virusdb_time" with a synchronous commit before
        // broadcasting, so listeners reading the preference see the new value.
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = pre.edit();

        editor.putLong("last_update_virusdb_time", new Date().getTime());

        editor.commit();

        Intent updateBroadcast = new Intent("com.alvinix.pimsecure_lib.updateVirusDB");
        mContext.sendBroadcast(updateBroadcast);
    }

    @Override
    public void onTimeOut() {
        // Also clears the static checking flag of VirusDbUpdater, so that a later check() call is
        // not blocked by a check that timed out.
        super.onTimeOut();

        if (mVirusDbUpdater != null) {
            VirusDbUpdater.setCheckCompleted();
        }
    }

    private void showUpdateResult() {
        // In a silent check nothing is shown and nothing is recorded in the activity log; the
        // method only logs.
        if (!isShowCheckDialog) {
            Log.e(TAG, "updated");
            return;
        }
        String versionInfo = mContext.getString(R.string.about_dialog_version_base, String.valueOf(getBaseVersion()));
        //record the update in the recent activity log
        AntivirusLogDaoHelper.saveRecentActivity(mContext, String.format(mContext.getResources().getString(R.string.virus_db_updated), getBaseVersion()), -1, 4);
        final VirusDbUpdateDFragment updateResultDFragment = VirusDbUpdateDFragment.newInstance(4, mContext.getResources().getString(R.string.virus_database), versionInfo);
        updateResultDFragment.setNeutralButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateResultDFragment.dismiss();
            }
        });
        // mContext must be a BaseToolbarLibActivity here, because its fragment manager hosts the
        // result dialog.
        showDialogsWithCommitLoss(((BaseToolbarLibActivity) mContext).getSupportFragmentManager(), updateResultDFragment);

    }
}

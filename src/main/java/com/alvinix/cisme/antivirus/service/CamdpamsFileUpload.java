/*
 * Background WorkManager job that takes the first pending record from the uploadable-file table,
 * checks its file with the local scan engine and sends it to an FTP server. doWork runs
 * uploadFileToServer on the worker's own thread. That method cancels the two tagged upload jobs
 * when both upload preferences are off or no pending record is left, and drops records whose file
 * is missing, judged a risk or too large. Otherwise it calls uploadFileToSatellite, which stores
 * the file and writes the outcome back to the same table, so each run moves at most one record
 * forward and later runs handle the rest.
 */
package com.alvinix.cisme.antivirus.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.db.helper.CAMDPAMSUploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.model.CamdpamsUploadableFileItem;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.scanner.engine.LocalEngine;
import com.alvinix.cisme.antivirus.scanner.engine.flsv4.strategy.UdpSocketConnection;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.alvinix.cisme.antivirus.util.VirusScanUtils;
import com.caldador.utils.ServerOverride;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class CamdpamsFileUpload extends Worker {
    private static final String TAG = CamdpamsFileUpload.class.getSimpleName();
    private final int WIFI = 1;
    private final int CELLULARDATA = 2;
    private final int NO_NETWORK = 3;
    private final long MOBILE_DATA_UPLOAD_LIMIT = 90000000;
    private final String ModeWIFI = "WIFI";
    private final String ModeMobileData = "MOBILE";
    /**
     * 500 MiB (500 × 1024 × 1024 = 524,288,000 bytes); a file of exactly this size or larger has
     * its record deleted instead of being uploaded.
     */
    private final long FILE_UPLOAD_LIMIT = 524288000;
    private final Context mContext;

    public CamdpamsFileUpload(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }

    /**
     * Returns success even when the upload failed or was skipped; retries are tracked through the
     * attempt count stored in the database, not through a WorkManager retry result.
     */
    @NonNull
    @Override
    public Result doWork() {
        uploadFileToServer();
        return Result.success();
    }


    /**
     * run() is called directly on the Thread object, so no new thread starts: the body executes on
     * the worker's thread and doWork waits for it to finish.
     */
    private void uploadFileToServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isFileUploadWifi = AntivirusPreferenceManager.getPreferenceManager(getApplicationContext()).isFileUploadWifi();
                boolean isFileUploadAlways = AntivirusPreferenceManager.getPreferenceManager(getApplicationContext()).isFileUploadAlways();

                // With both upload preferences false, both periodic job tags are cancelled and the
                // database is not read.
                if (!isFileUploadAlways && !isFileUploadWifi) {
                    WorkManager.getInstance(mContext).cancelAllWorkByTag("WIFIJOB1");
                    WorkManager.getInstance(mContext).cancelAllWorkByTag("MOBILEDATAJOB1");
                    return;
                }

                // Type 0 selects records not yet uploaded, since uploadFileToSatellite writes 1
                // after a successful store and keeps 0 for retries; only the first record in the
                // list is handled per run.
                List<CamdpamsUploadableFileItem> mAllUploadFileItemsList = CAMDPAMSUploadableFileDaoHelper.getGivenType(getApplicationContext(), 0);
                boolean isOnlyWifi = CAMDPAMSUploadableFileDaoHelper.isOnlyWIFINetworkRequiredToUpload(getApplicationContext(), ModeMobileData);
                boolean isUploadLargeFile = AntivirusPreferenceManager.getPreferenceManager(getApplicationContext()).isUploadLargeFileUsingMobileData();
                if (mAllUploadFileItemsList != null && mAllUploadFileItemsList.size() > 0) {
                    CamdpamsUploadableFileItem mUploadableItem = mAllUploadFileItemsList.get(0);
                    String sha1 = VirusFileUtil.getFileSha1(getApplicationContext(), mUploadableItem.getPackageName());

                    PackageManager pm = getApplicationContext().getPackageManager();
                    ApplicationInfo applicationInfo = null;

                    try {
                        applicationInfo = pm.getApplicationInfo(mUploadableItem.getPackageName(), 0);

                    } catch (final PackageManager.NameNotFoundException e) {
                    }

                    // A package that is no longer installed leaves applicationInfo null, so the
                    // name falls back to "(unknown)".
                    String applicationName = applicationInfo != null ? pm.getApplicationLabel(applicationInfo).toString() : "(unknown)";
                    boolean isLatinLetter = isStringContainsLatinCharactersOnly(applicationName);


                    // Non-Latin application names are Base64 encoded so they can be part of the FTP file name
                    if(!isLatinLetter) {
                        byte[] encodedBytes = Base64.encodeBase64(applicationName.getBytes());
                         applicationName = new String(encodedBytes);
                         // Base64 output may contain '/', which would act as a path separator in
                         // the remote file name, so it is replaced with '-'; getBytes uses the
                         // platform default charset, which is UTF-8 on Android.
                         applicationName = applicationName.replace('/','-');
                    }

                    // Remote file name: the SHA-1 of the package's file, then a fixed code, fixed
                    // account fields and the application name, all joined by single spaces.
                    String mFTPNamePrefix = sha1 + " 57 " + "cms_user" + " " + "uploads@vendor.example" + " " + applicationName;
                    File file = new File(mUploadableItem.getPath());
                    String mPkgName = mUploadableItem.getPackageName();
                    String mPath = mUploadableItem.getPath();
                    // A file that no longer exists cannot be uploaded, so its record is removed
                    // and the run ends without cancelling the jobs.
                    if (!file.exists()) {
                        CAMDPAMSUploadableFileDaoHelper.deleteRecord(getApplicationContext(), mUploadableItem.getPackageName());
                        return;
                    }

                    // The local engine returns a JSON result that getItemFromJson copies into
                    // mScannedItem; a RISK verdict removes the record without uploading.
                    String scanRequestResult = LocalEngine.getInstance(mContext).scan(file.getPath());
                    ScannableItemInfo mScannedItem = new ScannableItemInfo();
                    VirusScanUtils.getItemFromJson(scanRequestResult, mScannedItem);


                    if (ScannableItemThreatLevel.RISK.equals(mScannedItem.getScannableItemThreatLevel())) {
                        CAMDPAMSUploadableFileDaoHelper.deleteRecord(getApplicationContext(), mUploadableItem.getPackageName());
                    } else if (file.length() >= FILE_UPLOAD_LIMIT) {
                        CAMDPAMSUploadableFileDaoHelper.deleteRecord(getApplicationContext(), mUploadableItem.getPackageName());
                    } else {
                        uploadFileToSatellite(file, mFTPNamePrefix, mPkgName, mPath);
                    }

                } else {
                    WorkManager.getInstance(mContext).cancelAllWorkByTag("WIFIJOB1");
                    WorkManager.getInstance(mContext).cancelAllWorkByTag("MOBILEDATAJOB1");
                }
            }
        }).run();
    }


    /**
     * Host and port pass through ServerOverride before connecting. After storeFile, a success sets
     * the record to status 1 with the active network type. A failure keeps status 0, adds one
     * attempt and sets mode MOBILE while fewer than 3 attempts are recorded; otherwise it deletes
     * the record. Example: a record at count 2 fails and is saved with 3, and its next failure
     * deletes it.
     */
    private void uploadFileToSatellite(File filePath, String mFtpFileNamePrefix, String mPkgName, String mPath){
        FTPClient client = new FTPClient();
        InputStream input = null;
        // Set once the database has been updated, so an exception thrown later while closing or
        // logging out does not count the attempt a second time.
        boolean recorded = false;
        try {
            client.connect(ServerOverride.host(AntivirusConstants.FTP_SERVER), ServerOverride.port(AntivirusConstants.FTP_PORT));
            client.login(AntivirusConstants.FTP_USER_NAME, AntivirusConstants.FTP_PASSWORD);
            client.setFileType(FTP.BINARY_FILE_TYPE);
            input = new BufferedInputStream(new FileInputStream(filePath));
            // Passive mode makes the client open the data connection itself, which is what works
            // from behind NAT on mobile and home networks.
            client.enterLocalPassiveMode();
            boolean result = client.storeFile(mFtpFileNamePrefix, input);
            System.out.println(">>>>>>>>>>>>>>>>>>>>>File uploaded result "+result);
            int mAttemptCount = CAMDPAMSUploadableFileDaoHelper.getAttemptCount(getApplicationContext(), mPkgName);
            if(result){
                CAMDPAMSUploadableFileDaoHelper.updateRecord(getApplicationContext(), 1, mPkgName, mPath, mAttemptCount, getNetworkType(getApplicationContext()), filePath.length());
            }else{
                if(mAttemptCount < 3){
                    CAMDPAMSUploadableFileDaoHelper.updateRecord(getApplicationContext(), 0, mPkgName, mPath, mAttemptCount + 1, ModeMobileData, filePath.length());
                }else{
                    CAMDPAMSUploadableFileDaoHelper.deleteRecord(getApplicationContext(), mPkgName);
                }
            }
            recorded = true;
            input.close();
            client.logout();
            client.disconnect();
        }catch (Exception e){
            e.printStackTrace();
            // An exception before the outcome was written (connect, login, opening the file or
            // storing it) counts as one failed attempt, capped at 3 as on the normal path.
            if (!recorded) {
                int mAttemptCount = CAMDPAMSUploadableFileDaoHelper.getAttemptCount(getApplicationContext(), mPkgName);
                if(mAttemptCount < 3){
                    CAMDPAMSUploadableFileDaoHelper.updateRecord(getApplicationContext(), 0, mPkgName, mPath, mAttemptCount + 1, ModeMobileData, filePath.length());
                }else{
                    CAMDPAMSUploadableFileDaoHelper.deleteRecord(getApplicationContext(), mPkgName);
                }
            }
        } finally {
            // This also runs after the normal path; closing the stream a second time is harmless,
            // and disconnect is only called if the socket is still connected.
            if (input != null) {
                try { input.close(); } catch (IOException ignored) { }
            }
            if (client.isConnected()) {
                try { client.disconnect(); } catch (IOException ignored) { }
            }
        }
    }

    // Method to upload the file.
    public void goforItTest(File filePath, String mFTPNamePrefix, String mPkgName, String mPath) {

        // Follows the same store-and-record steps as uploadFileToSatellite, but uses a fixed
        // public test server, an anonymous login and the /upload directory. Nothing happens when
        // login fails, and an exception records no attempt.
        try {
            FTPClient client = new FTPClient();
            client.connect("speedtest.tele2.net");
            boolean status = client.login("anonymous", "anonymous");

            //if login is successful proceed for uploading
            if (status == true) {
                client.enterLocalPassiveMode();
                client.setFileType(FTP.BINARY_FILE_TYPE);
                FileInputStream inptStrm = new FileInputStream(filePath);
                client.changeWorkingDirectory("/upload");
                boolean result = client.storeFile(mFTPNamePrefix, inptStrm);
                int mAttemptCount = CAMDPAMSUploadableFileDaoHelper.getAttemptCount(getApplicationContext(), mPkgName);
                if (result) {
                    CAMDPAMSUploadableFileDaoHelper.updateRecord(getApplicationContext(), 1, mPkgName, mPath, mAttemptCount, getNetworkType(getApplicationContext()), filePath.length());
                } else {
                    if (mAttemptCount < 3) {
                        CAMDPAMSUploadableFileDaoHelper.updateRecord(getApplicationContext(), 0, mPkgName, mPath, mAttemptCount + 1, ModeMobileData, filePath.length());
                    } else {
                        CAMDPAMSUploadableFileDaoHelper.deleteRecord(getApplicationContext(), mPkgName);
                    }
                }
                inptStrm.close();
                if (result) {
                    Log.v("upload result", "succeeded");
                }
                client.logout();
                client.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //Check whether network is on wifi or On cellular data.
    private int getNetworkStatus() {
        // Wi-Fi is reported when both networks are connected or connecting; the result is one of
        // the WIFI, CELLULARDATA or NO_NETWORK constants.
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mWifi != null && mWifi.isConnectedOrConnecting()) {
            return WIFI;
        } else if (mMobile != null && mMobile.isConnectedOrConnecting()) {
            return CELLULARDATA;
        }
        return NO_NETWORK;
    }

    //Gets the type of connected network
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String type = null;
        try {
            // getActiveNetworkInfo returns null when no network is active, and the resulting
            // exception yields "MOBILE"; otherwise the type name, such as "WIFI" or "MOBILE",
            // matches the mode strings used in this class.
            type = cm.getActiveNetworkInfo().getTypeName();
        } catch (Exception e) {
            e.printStackTrace();
            return "MOBILE";
        }
        return type;
    }

    private String checkFLSType4Result(String content) {
        // Sends content as a scan request over a new UdpSocketConnection and returns its reply
        // string.
        UdpSocketConnection udpSocketConnection = new UdpSocketConnection();
        return udpSocketConnection.sendScanRequest(content);
    }


    private boolean containsNonLatin(String text) {
        return text.matches("[\\\\s\\\\p{L}\\\\p{M}&&[^\\\\p{Alpha}]]+");

    }

    public boolean isStringContainsLatinCharactersOnly(String text) {
        // Matches only when every character is an ASCII letter, a digit, whitespace or the listed
        // punctuation; an empty name fails the + quantifier, so it is Base64 encoded too.
        return text.matches("^[a-zA-Z0-9\\s-_\\(\\)\\{\\}\\[\\]]+$");
    }

}

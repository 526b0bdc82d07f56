/*
 * A WorkManager worker that uploads safe-list files over FTP. doWork loads every record of type 0
 * and handles each in turn. A record is dropped if its path or package is missing, its file is
 * gone, or the file is 500 MiB or larger. Otherwise the remote file name is built from the
 * package's SHA-1 and app label and the file is stored. The record is then set to type 1 on
 * success, or its attempt count is raised and it is deleted after repeated failures.
 */
package com.alvinix.cisme.antivirus.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;
import com.alvinix.cisme.antivirus.model.SafeListUploadFileItem;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.caldador.utils.ServerOverride;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class SafeListFileUpload extends Worker {

    /**
     * 1024 * 1024 * 500 = 524,288,000 bytes. This is computed in int without overflow, since it is
     * below 2,147,483,647, and then widened to long.
     */
    private final long FILE_UPLOAD_LIMIT = 1024 * 1024 * 500;
    private static final String TAG = SafeListFileUpload.class.getSimpleName();

    public SafeListFileUpload(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Fetches records of type 0. uploadFileToSatellite writes 0 back after a failed upload and
        // 1 after a successful one.
        List<SafeListUploadFileItem> uploadFileItems = SafeListFileUploadDaoHelper.getGivenType(getApplicationContext(), 0);

        for (int i = 0; i < uploadFileItems.size(); i++) {
            SafeListUploadFileItem fileItem = uploadFileItems.get(i);
            uploadSafeListFileToServer(fileItem);
        }
        // Always returns success, so WorkManager never retries the job. Retries are tracked per
        // record through the attempt count.
        return Result.success();
    }


    private void uploadSafeListFileToServer(SafeListUploadFileItem fileItem) {

        String packageName = fileItem.getPackageName();
        String path = fileItem.getPath();
        // uploadingFile is null only when path is null, and the || check short-circuits on path ==
        // null before exists() is called.
        File uploadingFile = path != null ? new File(path) : null;
        if (path == null || packageName == null || !uploadingFile.exists()) {
            // invalid
            SafeListFileUploadDaoHelper.deleteRecord(getApplicationContext(), packageName);
            return;
        } else if (uploadingFile.length() >= FILE_UPLOAD_LIMIT) {
            // file size is 500 mb or more, so it is dropped from the safe list
            SafeListFileUploadDaoHelper.deleteRecord(getApplicationContext(), packageName);
            return;
        }

        // The SHA-1 is looked up by package name, not by the stored path.
        String sha1 = VirusFileUtil.getFileSha1(getApplicationContext(), fileItem.getPackageName());
        //finding label name now.
        String appLable = "";
        PackageManager pm = getApplicationContext().getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(fileItem.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        // When the package is no longer installed, the label becomes "(unknown)".
        appLable = ai != null ? pm.getApplicationLabel(ai).toString() : "(unknown)";
        boolean isStringContainLatin = isStringContainsLatinCharactersOnly(appLable);
        //have to send with base64
        if (!isStringContainLatin) {
            byte[] data = android.util.Base64.encode(appLable.getBytes(), android.util.Base64.DEFAULT);
            appLable = new String(data);
            appLable = appLable.replace('/', '-');
        }


        // The remote file name is the SHA-1, then fixed fields, then the label, all separated by
        // spaces.
        String fileComment = sha1 + " " + "56 " + "cms_user fp-user@mail.example " + appLable;
        uploadFileToSatellite(uploadingFile, fileComment, packageName, path);

    }

    private void uploadFileToSatellite(final File uploadingFile, final String fileComment, final String packageName, final String path) {

        FTPClient ftp = null;
        BufferedInputStream buffIn = null;
        try {
            boolean result = false;
            ftp = new FTPClient();
            ftp.connect(ServerOverride.host(AntivirusConstants.FTP_SERVER), ServerOverride.port(AntivirusConstants.FTP_PORT));
            ftp.login(AntivirusConstants.FTP_USER_NAME, AntivirusConstants.FTP_PASSWORD);
            // Binary mode keeps the bytes unchanged. ASCII mode would convert line endings.
            ftp.setFileType(FTP.BINARY_FILE_TYPE); // important
            buffIn = new BufferedInputStream(new FileInputStream(uploadingFile));
            // Passive mode makes the client open the data connection. It has to be set before
            // storeFile.
            ftp.enterLocalPassiveMode();
            result = ftp.storeFile(fileComment, buffIn);
            System.out.println(">>>>>>>>>>>>>>>>>>>>>File upload result for FP is " + result);
            // The count is read after the transfer so it can be written back unchanged on success,
            // or incremented on failure.
            int attempcount = SafeListFileUploadDaoHelper.getAttemptCount(getApplicationContext(), packageName);
            if (result) {
                SafeListFileUploadDaoHelper.updateRecord(getApplicationContext(), 1, packageName, path, attempcount);
            } else {
                //try 3 attenpt to upload and not success then remove from list .

                if (attempcount < 3) {
                    SafeListFileUploadDaoHelper.updateRecord(getApplicationContext(), 0, packageName, path, attempcount + 1);
                } else {
                    SafeListFileUploadDaoHelper.deleteRecord(getApplicationContext(), packageName);
                }


            }

            /* CLOSE EVERYTHING */
            buffIn.close();
            ftp.logout();
            ftp.disconnect();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whatever the try block left open when an exception skipped the normal close
            // and disconnect.
            if (buffIn != null) {
                try {
                    buffIn.close();
                } catch (IOException ignored) {
                }
            }
            if (ftp != null && ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException ignored) {
                }
            }
        }


    }

    /**
     * Does the same record bookkeeping as uploadFileToSatellite, but logs in anonymously to a
     * fixed public FTP host and stores the file in its /upload directory.
     */
    public void goforItTest(final File uploadingFile, final String fileComment, final String packageName, final String path) {

        try {
            FTPClient client = new FTPClient();

            client.connect("speedtest.tele2.net");
            boolean success = client.login("anonymous", "anonymous");
            if (success) {
                client.enterLocalPassiveMode();
                client.setFileType(FTP.BINARY_FILE_TYPE);
                // uploads the file using an InputStream
                File firstLocalFile = uploadingFile;

                String firstRemoteFile = fileComment;
                InputStream inputStream = new FileInputStream(firstLocalFile);

                client.changeWorkingDirectory("/upload");
                boolean done = client.storeFile(firstRemoteFile, inputStream);

                int attempcount = SafeListFileUploadDaoHelper.getAttemptCount(getApplicationContext(), packageName);
                if (done) {
                    SafeListFileUploadDaoHelper.updateRecord(getApplicationContext(), 1, packageName, path, attempcount);
                } else {
                    //try 3 attenpt to upload and not success then remove from list .

                    if (attempcount < 3) {
                        SafeListFileUploadDaoHelper.updateRecord(getApplicationContext(), 0, packageName, path, attempcount + 1);
                    } else {
                        SafeListFileUploadDaoHelper.deleteRecord(getApplicationContext(), packageName);
                    }
                }

                inputStream.close();
                if (done) {
                    Log.v("upload result", "succeeded");
                }

                // logs out
                client.logout();
                client.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true only when every character, at least one, is an ASCII letter, a digit,
     * whitespace, or one of the listed brackets and marks.
     */
    public boolean isStringContainsLatinCharactersOnly(String text) {
        return text.matches("^[a-zA-Z0-9\\s-_\\(\\)\\{\\}\\[\\]]+$");
    }


}

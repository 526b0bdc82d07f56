package com.alvinix.cisme.antivirus.webservicecall;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.helper.UploadableFileDaoHelper;
import com.alvinix.cisme.antivirus.model.UploadableFileItem;
import com.alvinix.cisme.antivirus.retrofit.builder.RetroApkSenderClient;
import com.alvinix.cisme.antivirus.util.UploadableFileUtil;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the APKs waiting in the uploadable_file table to the file-submission server while the
 * device charges on Wi-Fi: type 0 rows (apps the user marked safe, for the false-positive check)
 * and type 1 rows (apps kept for analysis), each under its own setting. The server is first asked
 * whether it holds the file (by SHA-1); only a file it lacks is posted. A row is removed once the
 * server holds its file; on any failure it stays for the next time.
 */
public class UploadableFileRequestSender {

    private static final String TAG = "UploadableFileRequestSender";
    private static UploadableFileRequestSender instance;

    private final Context mContext;

    private UploadableFileRequestSender(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UploadableFileRequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new UploadableFileRequestSender(context);
        }
        return instance;
    }

    public void startProcedure() {
        if (UploadableFileUtil.checkFalsePositiveConditions(mContext)) {
            sendAll(UploadableFileUtil.createItemList(mContext, 0));
        }
        if (UploadableFileUtil.checkFLSv4Type7Conditions(mContext)) {
            sendAll(UploadableFileUtil.createItemList(mContext, 1));
        }
    }

    private void sendAll(List<UploadableFileItem> items) {
        if (!UploadableFileUtil.isItemListValid(items)) {
            return;
        }
        for (UploadableFileItem item : items) {
            // the installed APK when the app is still there, else the path stored with the row
            String path = item.getApk() != null ? item.getApk().getPath() : item.getPath();
            String sha1 = path == null ? null : VirusFileUtil.getFileSha1(mContext, path);
            if (sha1 == null) {
                Log.w(TAG, "sendAll: no readable file for " + item.getPackageName());
                continue;
            }
            send(item.getPackageName(), new File(path), sha1);
        }
    }

    private void send(final String packageName, final File apk, final String sha1) {
        RetroApkSenderClient.getInstance().getApplicationInfo(sha1, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    UploadableFileDaoHelper.deleteRecord(mContext, packageName);
                } else if (response.code() == 404) {
                    upload(packageName, apk, sha1);
                } else {
                    Log.w(TAG, "getApplicationInfo: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "getApplicationInfo: ", t);
            }
        });
    }

    private void upload(final String packageName, File apk, String sha1) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), apk);
        RetroApkSenderClient.getInstance().sendApplications(sha1, body, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    UploadableFileDaoHelper.deleteRecord(mContext, packageName);
                } else {
                    Log.w(TAG, "sendApplications: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "sendApplications: ", t);
            }
        });
    }
}

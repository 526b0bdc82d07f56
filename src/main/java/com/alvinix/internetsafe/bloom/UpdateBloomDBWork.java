/*
 * Background job that keeps the on-device URL database current. It asks the server for the latest
 * version and archive location. When that version differs from the one stored in the BloomDB
 * preferences, it downloads the zip, extracts its .db entry to a temporary file and renames that
 * to dbFile.db. Only after the rename does it store the new version, which is the signal
 * BloomFilterDemo.createJson uses to reload its filter. Exceptions, a failed download, a missing
 * .db entry or a failed rename return retry, so WorkManager runs the job again.
 */
package com.alvinix.internetsafe.bloom;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvinix.internetsafe.apiService.ApiClient;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Downloading Bloom file using workmanager
 */
public class UpdateBloomDBWork extends Worker {
    private final Context context;

    public UpdateBloomDBWork(Context context, WorkerParameters params){
        super(context,params);
        // Holds the application context, so the worker keeps no reference to a shorter-lived
        // context.
        this.context=context.getApplicationContext();
    }
    @NonNull
    @Override
    public Result doWork() {
        BloomApi bloomApi = ApiClient.getApiClient().create(BloomApi.class);

        try {
            Response<JsonObject> response = bloomApi.getVersion().execute();
            JsonObject result = response.body();
            if (result != null) {
                // Expects a body like {"urldb":{"version":...,"location":...}}; a missing urldb
                // object throws and ends in retry.
                String version = result.getAsJsonObject("urldb").get("version").getAsString();
                String location = result.getAsJsonObject("urldb").get("location").getAsString();
                if (version != null) {
                    final SharedPreferences sharedpreferences = context.getSharedPreferences("BloomDB", Context.MODE_PRIVATE);
                    // Uses the same preference key and default as BloomFilterDemo, so an unchanged
                    // version skips the download and returns success.
                    if (!sharedpreferences.getString("version", "0").equals(version)) {
                        Response<ResponseBody> dbResponse = bloomApi.downloadDBFile(location).execute();
                        if (dbResponse.isSuccessful()) {
                            if (dbResponse.body() != null) {
                                boolean isCreated = true;
                                File folder = new File(context.getFilesDir().getAbsolutePath() + "/BloomFilter/");
                                if (!folder.exists()) {
                                    isCreated = folder.mkdir();
                                }
                                File file = new File(context.getFilesDir().getAbsolutePath() + "/BloomFilter/dbFile.db");
                                // Extracting into a separate .tmp file keeps a half-written
                                // download from replacing the working database.
                                File tmpFile = new File(context.getFilesDir().getAbsolutePath() + "/BloomFilter/dbFile.db.tmp");
                                if (tmpFile.exists()) {
                                    isCreated = tmpFile.delete();
                                }
                                // If the folder or the temp file cannot be prepared, the job
                                // returns success and leaves the stored version unchanged.
                                if (isCreated && tmpFile.createNewFile()) {
                                    int readLen;
                                    byte[] readBuffer = new byte[1024];
                                    boolean extracted = false;
                                    try (ZipInputStream in = new ZipInputStream(dbResponse.body().byteStream())) {
                                        ZipEntry zipEntry = in.getNextEntry();
                                        while (zipEntry != null) {
                                            if (zipEntry.getName().endsWith(".db")) {
                                                // Each .db entry overwrites the temp file, so when
                                                // there are several such entries the last one wins.
                                                try (FileOutputStream fileOutputStream = new FileOutputStream(tmpFile, false)) {
                                                    while ((readLen = in.read(readBuffer)) > 0) {
                                                        fileOutputStream.write(readBuffer, 0, readLen);
                                                    }
                                                }
                                                extracted = true;
                                            }
                                            zipEntry = in.getNextEntry();

                                        }
                                        in.closeEntry();
                                    }
                                    // The version is written only after the rename, so the
                                    // preferences never name a version whose file is not in place.
                                    if (!extracted || !tmpFile.renameTo(file)) {
                                        return Result.retry();
                                    }
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("version", version);
                                    editor.apply();

                                }
                            }
                        } else {
                            return Result.retry();
                        }

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return Result.retry();
        }

        return Result.success();
    }
}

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloading Bloom file using workmanager
 */
public class UpdateBloomDBWork extends Worker {
    private final Context context;

    public UpdateBloomDBWork(Context context, WorkerParameters params){
        super(context,params);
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
                String version = result.getAsJsonObject("urldb").get("version").getAsString();
                String location = result.getAsJsonObject("urldb").get("location").getAsString();
                if (version != null) {
                    final SharedPreferences sharedpreferences = context.getSharedPreferences("BloomDB", Context.MODE_PRIVATE);
                    if (!sharedpreferences.getString("version", "0").equals(version)) {
                        bloomApi.downloadDBFile(location).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    try {
                                        if (response.body() != null) {
                                            boolean isCreated = true;
                                            File folder = new File(context.getFilesDir().getAbsolutePath() + "/BloomFilter/");
                                            if (!folder.exists()) {
                                                isCreated = folder.mkdir();
                                            }
                                            File file = new File(context.getFilesDir().getAbsolutePath() + "/BloomFilter/dbFile.db");
                                            if (file.exists()) {
                                                isCreated = file.delete();
                                            }
                                            if (isCreated && file.createNewFile()) {
                                                int readLen;
                                                byte[] readBuffer = new byte[1024];
                                                ZipInputStream in = new ZipInputStream(response.body().byteStream());
                                                ZipEntry zipEntry = in.getNextEntry();
                                                while (zipEntry != null) {
                                                    if (zipEntry.getName().endsWith(".db")) {
                                                        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                                                        while ((readLen = in.read(readBuffer)) > 0) {
                                                            fileOutputStream.write(readBuffer, 0, readLen);
                                                        }
                                                        fileOutputStream.close();
                                                    }
                                                    zipEntry = in.getNextEntry();

                                                }
                                                in.closeEntry();
                                                in.close();
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("version", version);
                                                editor.apply();

                                            }
                                        }
                                    } catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Result.success();
    }
}

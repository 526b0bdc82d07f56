/*
 * Lazily built singleton that wraps ApiService for sending application packages and fetching their
 * results. It uses Retrofit with Gson and OkHttp timeouts of five minutes for connect, read and
 * write. Both calls are asynchronous: the request is enqueued, and the given callback gets the raw
 * response body or the failure.
 */
package com.alvinix.cisme.antivirus.retrofit.builder;

import com.alvinix.cisme.antivirus.retrofit.service.ApiService;
import com.caldador.utils.ServerOverride;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroApkSenderClient {
    private static RetroApkSenderClient instance = null;
    private ApiService mApiService = null;
    
    private RetroApkSenderClient() {
    
    }
    
    public static RetroApkSenderClient getInstance() {
        if (instance == null) {
            instance = new RetroApkSenderClient();
        }
        // The service is built on the first call and again whenever it is still null, so callers
        // always get an instance with a service set.
        if (instance.mApiService == null) {
            instance.initializeClient();
        }
        
        return instance;
    }
    
    private void initializeClient() {
        final OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.readTimeout(5, TimeUnit.MINUTES);
        okHttpClient.connectTimeout(5, TimeUnit.MINUTES);
        okHttpClient.writeTimeout(5, TimeUnit.MINUTES);
        OkHttpClient client = okHttpClient.build();
        //Creating retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerOverride.url("http://10.8.0.41"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        mApiService = retrofit.create(ApiService.class);
    }
    
    public void sendApplications(String correlationId, RequestBody requestBody, Callback<ResponseBody> callback) {
        // correlationId and the two fixed key strings go first to uploadMultipleApk, with
        // requestBody last.
        mApiService.uploadMultipleApk(correlationId, "API_KEY_PLACEHOLDER", "CMS_5.2.0060_API_KEY_PLACEHOLDER", requestBody)
                .enqueue(callback);
    }
    
    public void getApplicationInfo(String scanId, Callback<ResponseBody> callback) {
        // getApkInfo takes scanId first and the two fixed key strings after it.
        mApiService.getApkInfo(scanId, "API_KEY_PLACEHOLDER", "CMS_5.2.0060_API_KEY_PLACEHOLDER")
                .enqueue(callback);
    }
    
    
}

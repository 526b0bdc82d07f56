/*
 * Lazily built singleton for fetching the latest certificates and version information. No
 * converter factory is added, so both methods return the raw ResponseBody. Both call execute,
 * which blocks the calling thread for up to the five-minute timeouts and throws IOException on
 * network failure, so they must not run on Android's main thread.
 */
package com.alvinix.cisme.antivirus.retrofit.builder;

import com.alvinix.cisme.antivirus.retrofit.service.ApiService;
import com.caldador.utils.ServerOverride;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TVLUpdaterClient {
    private static TVLUpdaterClient instance = null;
    private ApiService mApiService = null;

    private TVLUpdaterClient() {

    }

    public static TVLUpdaterClient getInstance() {
        if (instance == null) {
            instance = new TVLUpdaterClient();
        }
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
                .baseUrl(ServerOverride.url("https://cdn.download.example"))
                .client(client)
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * A non-2xx status does not throw, so callers must check the Response themselves.
     */
    public Response<ResponseBody> getLatestCerts() throws IOException {
        return mApiService.getLatestCerts().execute();
    }

    public Response<ResponseBody> getVersionInfo() throws IOException {
        return mApiService.getVersionInfo().execute();
    }
}

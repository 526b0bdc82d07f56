/*
 * Lazily built singleton that posts log text to a server through ApiService, using Gson
 * conversion. It sets connect and read timeouts but no write timeout, so OkHttp's default applies
 * there. sendLogs enqueues the call, and the callback gets the parsed CmcResponse or the failure
 * on completion.
 */
package com.alvinix.cisme.antivirus.retrofit.builder;

import com.alvinix.cisme.antivirus.retrofit.pojo.CmcResponse;
import com.alvinix.cisme.antivirus.retrofit.service.ApiService;
import com.caldador.utils.ServerOverride;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroCmcClient {
    /**
     * Both timeouts are in seconds, since initializeClient passes them with TimeUnit.SECONDS.
     */
    public static final int READ_TIMEOUT = 30;
    public static final int CONNECTION_TIMEOUT = 30;
    private static RetroCmcClient instance = null;
    private ApiService service = null;
    private Retrofit retrofit = null;
    
    private RetroCmcClient() {
    
    }
    
    public static RetroCmcClient getInstance() {
        if (instance == null) {
            instance = new RetroCmcClient();
        }
        // Initialization runs on first use and again whenever service is still null.
        if (instance.service == null) {
            instance.initializeClient();
        }
        
        return instance;
    }
    
    private void initializeClient() {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        OkHttpClient client = okHttpClient.build();
        //Creating retrofit instance
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerOverride.url("https://cmc.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(ApiService.class);
    }
    
    public void sendLogs(String logs, Callback<CmcResponse> callback) {
        Call<CmcResponse> call = service.postSendLogs(RequestBody.create(MediaType.parse(logs), logs));
        call.enqueue(callback);
    }
    
}

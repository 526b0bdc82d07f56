package com.alvinix.cisme.antivirus.util;

import android.os.Handler;
import android.os.Looper;

import com.caldador.utils.ServerOverride;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit factories of the servers RetrofitApiCall and NewBillingClient talk to: the account
 * server, the VPN backend (tokens and accounts), its quota service and the discount-code service.
 * Base URLs go through the server setting. Callbacks run on the main thread, as the callers'
 * dialogs and views need.
 */
public class ApiClass {

    private static final String BASE_URL = "https://accounts.vendor.example/";
    private static final String VPN_BASE_URL = "https://vpnapi.vendor.example/";
    private static final String VPN_QUOTA_URL = "https://vpnquota.vendor.example/";
    private static final String DISCOUNT_BASE_URL = "https://affiliate.vendor.example/";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static <T> T create(String baseUrl, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(ServerOverride.url(baseUrl))
                .callbackExecutor(MAIN::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }

    public static <T> T createService(Class<T> serviceClass) {
        return create(BASE_URL, serviceClass);
    }

    public static <T> T createVPNService(Class<T> serviceClass) {
        return create(VPN_BASE_URL, serviceClass);
    }

    public static <T> T createVPNQuota(Class<T> serviceClass) {
        return create(VPN_QUOTA_URL, serviceClass);
    }

    public static <T> T createDiscountService(Class<T> serviceClass) {
        return create(DISCOUNT_BASE_URL, serviceClass);
    }
}

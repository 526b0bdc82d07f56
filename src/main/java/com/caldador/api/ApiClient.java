/*
 * Keeps one shared Retrofit client with a Gson converter. It is built on first use and rebuilt
 * whenever ServerOverride.url turns BASE_URL into a base URL that differs from the cached
 * client's.
 */
package com.caldador.api;

import com.caldador.utils.ServerOverride;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the account server (login validation, breach lookups).
 */
public class ApiClient {

    public static final String BASE_URL = "https://accounts.vendor.example/";

    private static Retrofit retrofit;

    /**
     * The class-level lock makes the compare-and-rebuild step atomic, so concurrent callers never
     * build two clients at once.
     */
    public static synchronized Retrofit getApiClient() {
        String baseUrl = ServerOverride.url(BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

/*
 * Lazily builds one shared Retrofit with a Gson converter, its base URL being whatever
 * ServerOverride.url returns for BASE_URL.
 */
package com.alvinix.internetsafe.apiService;

import com.caldador.utils.ServerOverride;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the URL-database host (the Bloom filter's version file and download).
 */
public class ApiClient {

    public static final String BASE_URL = "http://download.vendor.example/";

    private static Retrofit retrofit;

    /**
     * Synchronized so two first callers cannot both build one; the override is read only on that
     * first build.
     */
    public static synchronized Retrofit getApiClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerOverride.url(BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

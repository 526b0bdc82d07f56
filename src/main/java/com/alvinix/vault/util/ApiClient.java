/*
 * Builds a new Retrofit with a Gson converter on each call rather than caching one, using the base
 * URL that ServerOverride.url returns for BASE_URL.
 */
package com.alvinix.vault.util;

import android.content.Context;

import com.caldador.utils.ServerOverride;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the mail web service that sends the pattern-reset code.
 */
public class ApiClient {
    private static final String BASE_URL = "https://mail.example/";

    public static Retrofit getApiClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(ServerOverride.url(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

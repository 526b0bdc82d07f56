/*
 * Retrofit endpoints that fetch the URL database version as JSON and download the database archive
 * from an absolute URL.
 */
package com.alvinix.internetsafe.bloom;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface BloomApi {
    @GET
    Call<ResponseBody> downloadDBFile(@Url String downloadUrl);
    @GET("ctrl-06-22-url.version")
    Call<JsonObject> getVersion();
}

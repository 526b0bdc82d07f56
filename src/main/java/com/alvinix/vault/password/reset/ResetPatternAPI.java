/*
 * Retrofit endpoint that POSTs a JSON body to ws.php with op=sendEmail and the caller's headers,
 * and returns a call that has not yet run.
 */
package com.alvinix.vault.password.reset;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ResetPatternAPI {
    @POST("ws.php?op=sendEmail")
    Call<JsonObject> requestForgotPassword(@Body JsonObject object, @HeaderMap Map<String, String> header);
}

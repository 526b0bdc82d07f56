/*
 * Declares Retrofit POST endpoints for breach lookups and updates, each returning the raw body as
 * a Gson JsonObject inside a Call that the caller executes or enqueues. Three calls send a token
 * in the Access-Token header, while getBreachDetails sends its first argument as query_string with
 * caller-supplied headers.
 */
package com.alvinix.idprotection.breach;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BreachAPI {

    @POST("idprotection")
    Call<JsonObject> getBreachDetails(@Query("query_string")String accessToken,@HeaderMap HashMap<String,String> headers);

    @POST("idprotection/breaches")
    Call<JsonObject> getAllBreachDetails(@Query("type") String type,@Query("client_id") String deviceId,@Header("Access-Token")String token);

    @POST("idprotection/breaches/v2")
    Call<JsonObject> getFriendBreachDetails(@Query("email") String friendEmail,@Query("client_id") String deviceId,@Header("Access-Token") String accessToken);

    @FormUrlEncoded()
    @POST("update")
    Call<JsonObject> updateBreachDetails(@Field("last_breach_id")String lastBreachId,@Header("Access-Token")String token);

}

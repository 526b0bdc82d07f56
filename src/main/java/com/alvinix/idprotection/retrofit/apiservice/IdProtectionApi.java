/*
 * Declares the Retrofit calls for listing, adding and deleting monitored credentials and for
 * getting the breach count. All four are POST requests that send the access token in the
 * Access-Token header and every other argument as a URL query parameter. None of them declares a
 * request body.
 */
package com.alvinix.idprotection.retrofit.apiservice;

import com.alvinix.idprotection.home.BreachCountResponse;
import com.alvinix.idprotection.retrofit.pojo.DeleteJsonResponse;
import com.alvinix.idprotection.retrofit.pojo.IdProductionAddModel;
import com.alvinix.idprotection.retrofit.pojo.ProtectionListResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account server's calls for the monitored credentials, relative to the account base URL.
 */
public interface IdProtectionApi {

    @POST("idprotection/list")
    Call<ProtectionListResponse> list(@Header("Access-Token") String token, @Query("type") String type);

    @POST("idprotection/add")
    Call<IdProductionAddModel> add(@Header("Access-Token") String token, @Query("credential") String credential,
                                   @Query("type") String type, @Query("validate") String validate);

    @POST("idprotection/delete")
    Call<DeleteJsonResponse> delete(@Header("Access-Token") String token, @Query("credential") String credential,
                                    @Query("type") String type);

    /**
     * Takes only the token, with no type parameter.
     */
    @POST("idprotection/breachcount")
    Call<BreachCountResponse> breachCount(@Header("Access-Token") String token);
}

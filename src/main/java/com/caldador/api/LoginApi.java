/*
 * Retrofit interface for the token validation POST. Its constants name both the query parameters
 * and the SharedPreferences keys that ApiUtil reads and writes, so renaming one changes both.
 */
package com.caldador.api;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    public static final String PARAM_ACCESS_TOKEN_SMALL = "access_token";
    public static final String PARAM_REFRESH_TOKEN = "refresh_token";
    public static final String PARAM_CLIENT_ID = "client_id";

    @POST("login/validate")
    Call<LoginValidationModel> loginValidate(@Query(LoginApi.PARAM_CLIENT_ID) String clientId,
                                             @Query(LoginApi.PARAM_ACCESS_TOKEN_SMALL) String accessToken,
                                             @Query(LoginApi.PARAM_REFRESH_TOKEN) String refreshToken);

}

/*
 * Sends the stored access and refresh tokens, with the client id, to the login validation endpoint
 * through LoginApi, then saves the tokens that come back over the stored ones.
 */
package com.caldador.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import retrofit2.Call;

public class ApiUtil {

    public static final String CLIENT_ID_CIT = "YOUR_CLIENT_ID";

    public static LoginValidationModel loginValidationService(Context context) throws Exception {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing token is sent as an empty string rather than null.
        String accessToken = sharedPreferences.getString(LoginApi.PARAM_ACCESS_TOKEN_SMALL, "");
        String refreshToken = sharedPreferences.getString(LoginApi.PARAM_REFRESH_TOKEN, "");

        LoginApi api = ApiClient.getApiClient().create(LoginApi.class);
        Call<LoginValidationModel> call = api.loginValidate(CLIENT_ID_CIT, accessToken, refreshToken);

        // execute() makes a blocking network call, so this must not run on the Android main
        // thread. A null body, as Retrofit gives for an error response, returns null and leaves
        // the stored tokens unchanged.
        LoginValidationModel value = call.execute().body();
        if (value == null) {
            return null;
        }

        sharedPreferences.edit()
                .putString(LoginApi.PARAM_ACCESS_TOKEN_SMALL, value.getAccess_token())
                .putString(LoginApi.PARAM_REFRESH_TOKEN, value.getRefresh_token())
                .apply();
        return value;
    }
}

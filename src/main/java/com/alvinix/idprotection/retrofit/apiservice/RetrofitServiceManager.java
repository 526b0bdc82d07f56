package com.alvinix.idprotection.retrofit.apiservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.caldador.api.ApiClient;
import com.caldador.api.ApiUtil;
import com.caldador.api.LoginApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static wrappers around the ID-protection calls of the account server. Each answer reaches its
 * Listener on the main thread: onSuccess with the parsed body (null for an HTTP error), onFailure
 * with the message when the call could not be made.
 */
public class RetrofitServiceManager {

    private static <T> T api(Class<T> service) {
        return ApiClient.getApiClient().newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(service);
    }

    private static <T> void enqueue(Call<T> call, Listener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });
    }

    public static void getEmailList(String token, String type, Listener listener) {
        enqueue(api(IdProtectionApi.class).list(token, type), listener);
    }

    public static void getBreachCount(String token, Listener listener) {
        enqueue(api(IdProtectionApi.class).breachCount(token), listener);
    }

    /**
     * validate "true" asks the server to send a validation mail to the added address.
     */
    public static void idProductionAddService(Context context, String value, String type, Listener listener, String validate) {
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString(LoginApi.PARAM_ACCESS_TOKEN_SMALL, "");
        enqueue(api(IdProtectionApi.class).add(token, value, type, validate), listener);
    }

    public static void deleteId(String credential, String token, String type, Listener listener) {
        enqueue(api(IdProtectionApi.class).delete(token, credential, type), listener);
    }

    /**
     * Renews the stored tokens; the caller stores the new ones from the LoginValidationModel.
     */
    public static void loginValidationService(Context context, Listener listener) {
        android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        LoginApi loginApi = api(LoginApi.class);
        enqueue(loginApi.loginValidate(ApiUtil.CLIENT_ID_CIT, preferences.getString(LoginApi.PARAM_ACCESS_TOKEN_SMALL, ""),
                preferences.getString(LoginApi.PARAM_REFRESH_TOKEN, "")), listener);
    }
}

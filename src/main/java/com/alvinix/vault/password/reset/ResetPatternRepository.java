/*
 * Builds and sends the forgot-password request as a deferred Single, so nothing runs until
 * something subscribes to it on a background scheduler.
 */
package com.alvinix.vault.password.reset;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.alvinix.vault.util.ApiClient;
import com.alvinix.vault.util.ConfirmationCodeUtil;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

class ResetPatternRepository {

    Single<JsonObject> forgotPasswordRequest(Context context, ResetPatternModel model) {
        return Single.fromCallable(() -> {
            ResetRequestModel requestModel = new ResetRequestModel();
            // Generated here, on the subscribing thread and before the network call, so the model
            // holds the new code even when the request later fails.
            model.code = ConfirmationCodeUtil.generateConfirmationCode(6);
            requestModel.code = model.code;
            requestModel.email = model.email;
            // Language code of the default locale, for example "en" for an English locale.
            requestModel.lang = Locale.getDefault().getLanguage();
            requestModel.op = "forgetpassword";
            requestModel.packageName = "com.alvinix.cisme.applock";
            ResetPatternAPI api = ApiClient.getApiClient(context).create(ResetPatternAPI.class);
            Map<String, String> header = new HashMap<>();
            @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            header.put("Device", androidId);
            header.put("User-Agent", "CAT");
            header.put("Content-Type", "application/json");
            JsonObject object = new JsonObject();
            object.addProperty("email", requestModel.email);
            object.addProperty("code", requestModel.code);
            object.addProperty("op", requestModel.op);
            object.addProperty("packageName", requestModel.packageName);
            object.addProperty("lang", requestModel.lang);
            Call<JsonObject> call = api.requestForgotPassword(object, header);
            // Blocking call. An I/O failure throws and becomes the Single's error, while a non-2xx
            // reply gives a null body, which Single.fromCallable turns into a NullPointerException
            // error.
            Response<JsonObject> response = call.execute();
            return response.body();
        });
    }
}

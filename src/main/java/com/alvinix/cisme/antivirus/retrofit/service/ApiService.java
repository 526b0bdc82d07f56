/*
 * Each method maps to a path relative to the base URL of the Retrofit instance and returns an
 * unexecuted Call whose reply is converted into the named type, or left unconverted as
 * ResponseBody. Account, device and subscription methods carry their token in an Access-Token
 * header, the ca and vam methods use X-AccessToken, and the others send no token. Most arguments
 * travel as URL query parameters even on POST rather than in a request body, and Retrofit leaves
 * out any query or header whose argument is null.
 */
package com.alvinix.cisme.antivirus.retrofit.service;

import com.alvinix.cisme.antivirus.model.AutoRenewalModel;
import com.alvinix.cisme.antivirus.model.VerifySubscriptonModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.CmcResponse;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceAddModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceDeleteModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceList;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.RegistrationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.ResetPasswordModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.SigninModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.Subscription;
import com.alvinix.cisme.antivirus.retrofit.pojo.SubscriptionAddResponseModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.UpdateInformationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.VPNAccessTokenResponse;
import com.alvinix.cisme.antivirus.retrofit.pojo.VpnGenerateToken;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * This interface will be used to communicate with the server using the API.
 * <p>
 * This app uses the Retrofit library for talking to the server.
 */

public interface ApiService {
    /**
     * The login of the user will be checked from the server
     *
     * @param userEmailId   EmailId of the user
     * @param userPassword  Password of the user
     * @param clientAppName Name of the client application.
     * @return Returns the call delivering the sign-in result.
     */
    @POST("login/authorization")
    Call<SigninModel> authorization(@Query("client_id") String clientAppName,
                                    @Query("email") String userEmailId,
                                    @Query("password") String userPassword);

    /**
     * Sends the client id and both tokens as query parameters; the LoginValidationModel reply uses
     * the same access_token and refresh_token key names.
     */
    @POST("login/validate")
    Call<LoginValidationModel> loginValidate(@Query("client_id") String clientAppName,
                                             @Query("access_token") String AccessToken,
                                             @Query("refresh_token") String RefreshToken);

    /**
     * The whole sign-up form, password included, goes in the URL query. subscriptionType and
     * logintype are Integer, so a null omits them.
     */
    @POST("register/email")
    Call<RegistrationModel> registration(@Query("client_id") String clientAppName,
                                         @Query("email") String userEmailId,
                                         @Query("password") String password,
                                         @Query("name") String firstName,
                                         @Query("surname") String surName,
                                         @Query("subscription_type") Integer subscriptionType,
                                         @Query("login_type") Integer logintype,
                                         @Query("is_guest") String isGuest);

    /**
     * The payload argument fills old_password, and the reply is parsed as ResetPasswordModel, not
     * ChangePasswordModel.
     */
    @POST("change/password")
    Call<ResetPasswordModel> changePassword(@Header("Access-Token") String AccessToken,
                                            @Query("old_password") String payload,
                                            @Query("password") String password,
                                            @Query("password_again") String passwordAgain);

    /**
     * Sends name and surname under the caller's Access-Token; a null argument is left out of the
     * URL.
     */
    @POST("update")
    Call<UpdateInformationModel> updateInformation(@Header("Access-Token") String accessToken,
                                                   @Query("name") String firstName,
                                                   @Query("surname") String lastName);


    /**
     * Sends one device's hardware_id, os, os_version and ip_address, the same keys Device reads
     * from deviceList replies.
     */
    @POST("device/add")
    Call<DeviceAddModel> deviceAdd(@Header("Access-Token") String accessToken, @Query("hardware_id") String hardwareId,
                                   @Query("os") String os,
                                   @Query("os_version") String osVersion,
                                   @Query("ip_address") String ipAddress);

    /**
     * Identifies the device by hardware_id alone, the value Device exposes through getHardwareId.
     */
    @POST("device/delete")
    Call<DeviceDeleteModel> deviceDelete(@Header("Access-Token") String accessToken, @Query("hardware_id") String hardwareId);

    /**
     * GET with the token header only; DeviceList.getDevices can come back null, so check before
     * iterating.
     */
    @GET("device/list")
    Call<DeviceList> deviceList(@Header("Access-Token") String accessToken);

    /**
     * Needs no token: the account is named by client id and email, and the new password and its
     * confirmation go as separate parameters that this interface never compares.
     */
    @POST("reset/password")
    Call<ResetPasswordModel> resetPassword(@Query("client_id") String clientAppName,
                                           @Query("email") String userEmailId,
                                           @Query("new_password") String password,
                                           @Query("confirmed_new_password") String confirmpassword);

    /**
     * Sends only client id and email under the cms path prefix and shares the ResetPasswordModel
     * reply type.
     */
    @POST("cms/reset/password")
    Call<ResetPasswordModel> resetPasswordEmail(@Query("client_id") String clientAppName,
                                                @Query("email") String userEmailId);

    /**
     * Unlike resetPassword, this call is authorised by the Access-Token header and sends no
     * confirmation field.
     */
    @POST("cms/update/password")
    Call<ResetPasswordModel> updatePassword(@Header("Access-Token") String accessToken,
                                            @Query("email") String userEmailId,
                                            @Query("new_password") String password);

    /**
     * paymentType is an int, so it is always sent, while a null String argument such as a missing
     * order id drops just that parameter; the dates go out exactly as the caller formats them.
     */
    @POST("subscription/add")
    Call<SubscriptionAddResponseModel> subscriptionAdd(@Header("Access-Token") String accessToken, @Query("payment_type") int paymentType,
                                                       @Query("start_date") String startDate,
                                                       @Query("end_date") String endDate,
                                                       @Query("subscription_type") String subscriptionType,
                                                       @Query("purchase_token") String purchaseToken,
                                                       @Query("product_id") String productId,
                                                       @Query("order_id") String orderId,
                                                       @Query("store_type") String storeType);


    /**
     * The Subscription reply may hold a null subscriptions list when that key is absent.
     */
    @GET("subscription/list")
    Call<Subscription> subscriptionList(@Header("Access-Token") String accessToken);

    /**
     * Sends a current and a guest email with the client id and reuses DeviceAddModel as its status
     * reply.
     */
    @POST("user/merge")
    Call<DeviceAddModel> userMerge(@Header("Access-Token") String accessToken,
                                   @Query("client_id") String clientAppName,
                                   @Query("current_email") String currentEmail,
                                   @Query("guest_email") String guestEmail);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. A RequestBody passes through unconverted, so the caller supplies already
     * serialised JSON.
     */
    @POST("/get_ads_api/put_event.json")
    @Headers({"Content-Type: application/json"})
    Call<CmcResponse> postSendLogs(@Body RequestBody body);

    @Multipart
    @POST("auth/v1/accessToken")
    Call<VPNAccessTokenResponse> vpnAccessToken(@Part MultipartBody.Part deviceId,
                                                @Part MultipartBody.Part uid,
                                                @Part MultipartBody.Part appId);

    /**
     * The reply is a loose Gson JsonObject, so no model checks its shape and callers read fields
     * by key.
     */
    @GET("ca/v1/getUserConsumedBandwidth")
    Call<JsonObject> getQuota(@Header("X-AccessToken") String token,
                                        @Query("vpn_username") String vpnUsername);

    /**
     * deleteVpn and extendDate spell the query key vpnUsername, while getQuota uses vpn_username.
     */
    @POST("vam/v1/delete")
    Call<JsonObject> deleteVpn(@Header("X-AccessToken") String token,
                                         @Query("vpnUsername") String vpnUsername);

    /**
     * days is a primitive int and is never omitted; for example, 30 puts period=30 in the URL.
     */
    @POST("vam/v1/renew")
    Call<JsonObject> extendDate(@Header("X-AccessToken") String token,
                                          @Query("vpnUsername") String vpnUsername,
                      @Query("period") int days);


    /**
     * The deviceId argument is sent under the uuid key.
     */
    @POST("vam/v1/generate")
    Call<VpnGenerateToken> vpnGenerate(@Header("X-AccessToken") String accessToken,
                                                  @Query("uuid") String deviceId);

    /**
     * Needs no token; the lookup goes by client id and order_id.
     */
    @GET("verifysubscription")
    Call<VerifySubscriptonModel> verifySubscription(@Query("client_id") String clientAppName
            , @Query("order_id") String orderId);

    /**
     * Sends only the client id under the caller's Access-Token.
     */
    @POST("billing/googlepayack")
    Call<AutoRenewalModel> autoRenewal(@Header("Access-Token") String accessToken,
                                       @Query("client_id") String clientId);

    /**
     * The Gson converter writes the JsonObject body out as given, so the caller sets every key.
     */
    @POST("api/record/purchase")
    Call<JsonObject> recordPurchase(@Body JsonObject requestBody);

    /**
     * Loose JSON in and out as with recordPurchase; the result is read from the returned
     * JsonObject by key.
     */
    @POST("api/check/affiliate")
    Call<JsonObject> checkValidAffiliateCode(@Body JsonObject requestBody);

    /**
     * Returns a raw ResponseBody that the caller must read and close, since Retrofit does not
     * convert it.
     */
    @GET("av/updatesandroidtest/version_test.txt")
    Call<ResponseBody> getVersionInfo();

    /**
     * Another raw text download from the same directory as getVersionInfo.
     */
    @GET("av/updatesandroidtest/tvl_v2.txt")
    Call<ResponseBody> getLatestCerts();

    /**
     * Queries a file by its SHA-1 in X-File-SHA1, with user id and User-Agent also in headers, at
     * a path anchored at the host root.
     */
    @GET("/cgi-bin/file")
    Call<ResponseBody> getApkInfo(@Header("X-File-SHA1") String sha1,
                                  @Header("X-User-Id") String userId,
                                  @Header("User-Agent") String userAgent);

    /**
     * Same root path as getApkInfo but a POST, with the bytes in a RequestBody sent as
     * application/octet-stream.
     */
    @Headers({"Content-Type: application/octet-stream"})
    @POST("/cgi-bin/file")
    Call<ResponseBody> uploadMultipleApk(@Header("X-File-SHA1") String sha1,
                                         @Header("X-User-Id") String userId,
                                         @Header("User-Agent") String userAgent,
                                         @Body RequestBody RequestBody);


}

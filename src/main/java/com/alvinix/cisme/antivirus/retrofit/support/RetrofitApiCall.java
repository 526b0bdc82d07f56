/*
 * Wraps the app's Retrofit ApiService in static methods. Each one builds a service through
 * ApiClass, enqueues one asynchronous request and passes on the result, mostly by giving a
 * Uilistener the parsed body or the throwable's message. All methods share static state: the last
 * Context, the preference manager holding the access and refresh tokens, the service instance, the
 * last submitted names, and two message strings read from remote configuration.
 * updateUserinformation and deviceAdd handle their own replies: on return code 207 or 200 they
 * call loginValidationService with a calling type, which saves new tokens and then resends the
 * original request through updateUserinformation or addNewDevice. That resend reads
 * mAtivirusPreferenceManager, mContext and stringArrayList, so an earlier call in the same process
 * must already have set them.
 */
package com.alvinix.cisme.antivirus.retrofit.support;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.SecurityLevelDaoHelper;
import com.alvinix.cisme.antivirus.model.AutoRenewalModel;
import com.alvinix.cisme.antivirus.model.MainModel;
import com.alvinix.cisme.antivirus.model.VerifySubscriptonModel;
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
import com.alvinix.cisme.antivirus.retrofit.service.ApiService;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.alvinix.cisme.antivirus.util.ApiClass;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, so calls made from different screens write to the same fields and the
 * latest assignment wins.
 */
public class RetrofitApiCall {
    /**
     * Token store read by the refresh and resend paths. Most methods assign it from their Context,
     * but deviceAdd reads it in its 207/200 branch without assigning it, so some earlier method
     * must have set it.
     */
    public static AntivirusPreferenceManager mAtivirusPreferenceManager;
    /**
     * Context from the most recent call. getDeviceID, deviceAdd's success dialog and the resend in
     * loginValidationService read it after a request returns, by which time a later call may have
     * replaced it.
     */
    private static Context mContext;
    /**
     * Rebuilt by every request method just before it enqueues. After a VPN method it holds a
     * service from createVPNService or createVPNQuota, which the next method replaces.
     */
    private static ApiService service;
    /**
     * Holds the first name at index 0 and the last name at index 1 from the latest
     * updateUserinformation call, so the "update" resend can send them again. It is null until
     * that method has run once.
     */
    private static ArrayList<String> stringArrayList;
    private static Context Context;
    public static MainModel mainModel = new MainModel();
    static SecurityLevelDaoHelper db;
    /**
     * Error text from remote configuration, shown in alerts and sent in analytics on network
     * failure. It stays null until applyRemoteConfiguration reads it successfully.
     */
    private static String general_error_msg;
    /**
     * Remote-configured text passed to the success dialog after a device is added. It follows the
     * same load rules as general_error_msg.
     */
    private static String suc_log;
    public  RetrofitApiCall(){

    }

    /**
     * Rebuilds the device-add request after a token refresh. It reads the Wi-Fi IPv4 address, the
     * SDK level and the device ID, then calls deviceAdd with the newly stored access token. The
     * Wi-Fi lookup uses the passed context, while the device ID and the final deviceAdd call use
     * the static mContext.
     */
    private static void addNewDevice(Context context)
    {
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ipAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());
        int sdkVersion=Build.VERSION.SDK_INT;
        String deviceId = getDeviceID();
        // The device type is fixed to "Android" and the OS version is the SDK number as text, for
        // example "33" on API level 33.
        RetrofitApiCall.deviceAdd(mAtivirusPreferenceManager.getAccessToken(), deviceId, "Android", String.valueOf(sdkVersion), ipAddress, mContext);
    }

    /**
     * Returns Settings.Secure.ANDROID_ID through mContext's content resolver. If the lookup
     * throws, for example because mContext is still null, it returns an empty string instead.
     */
    private static String getDeviceID() {
        try {
            return Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Requests a password reset for username. Retrofit leaves the body null when the HTTP status
     * is not successful, so onSuccess may receive null here.
     */
    public static void resetPasswordApiService(final Context context, String username, Uilistener uilistener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.resetPasswordEmail("YOUR_APP_ID", username).enqueue(new Callback<ResetPasswordModel>() {
            // onResponse fires for any HTTP reply, error statuses included. Only transport or
            // parsing failures reach onFailure, and there the caller gets just the throwable's
            // message.
            @Override
            public void onResponse(Call<ResetPasswordModel> call, Response<ResetPasswordModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResetPasswordModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends the old and new passwords along with the stored access token. Unlike
     * updateUserinformation, it leaves any expired-token return code for the caller to handle.
     */
    public static void changePasswordApiService(final Context context, String oldPassword, String password, String rePassword, Uilistener uilistener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.changePassword(mAtivirusPreferenceManager.getAccessToken(), oldPassword, password, rePassword).enqueue(new Callback<ResetPasswordModel>() {
            @Override
            public void onResponse(Call<ResetPasswordModel> call, Response<ResetPasswordModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResetPasswordModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Listener form of token validation. It forwards the body without saving any tokens and
     * without touching mAtivirusPreferenceManager, so storing the new pair is up to the caller.
     */
    public static void loginValidationService(String mAccessToken, String mRefreshToken, final Context context, Uilistener uilistener) {
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.loginValidate("YOUR_APP_ID", mAccessToken, mRefreshToken).enqueue(new Callback<LoginValidationModel>() {
            @Override
            public void onResponse(Call<LoginValidationModel> call, Response<LoginValidationModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LoginValidationModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Resend form of token validation. It reloads preferences and remote text, sends both tokens
     * and, on return code 0, stores the new pair before resending the request named by
     * callingType. Any other return code, or a null body, only dismisses the progress dialog that
     * the failing request had shown.
     */
    public static void loginValidationService(String mAccessToken, String mRefreshToken, final Context context,final String callingType) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        // Loaded before the request so general_error_msg is current when onFailure shows it.
        applyRemoteConfiguration();
        service.loginValidate("YOUR_APP_ID", mAccessToken, mRefreshToken).enqueue(new Callback<LoginValidationModel>() {
            @Override
            public void onResponse(Call<LoginValidationModel> call, Response<LoginValidationModel> response) {
                 LoginValidationModel loginValidationModel=response.body();
                Util.dismissProgressDialog();
                if (loginValidationModel != null) {
                    // The tokens must be saved before the switch, because addNewDevice and
                    // updateUserinformation read the access token from mAtivirusPreferenceManager
                    // when they resend.
                    if (loginValidationModel.getReturnCode() == 0) {
                        String access_token = loginValidationModel.getAccess_token();
                        String refresh_token = loginValidationModel.getRefresh_token();
                        String resultMessage = loginValidationModel.getResult_message();
                        mAtivirusPreferenceManager.setAccessToken(access_token);
                        mAtivirusPreferenceManager.setRefreshToken(refresh_token);
                        // Retry the call that failed because of the expired token
                        switch (callingType) {
                            // Only "deviceadd" and "update" resend a request; "subscriptionadd"
                            // and "changepassword" stop once the tokens are refreshed.
                            case "deviceadd":
                                addNewDevice(context);
                                break;
                            case "update":
                                // Takes the names saved at indices 0 and 1. The call records them
                                // again, so a further refresh round resends the same values.
                                updateUserinformation(mContext, stringArrayList.get(0), stringArrayList.get(1));
                                break;
                            case "subscriptionadd":
                                break;
                            case "changepassword":
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginValidationModel> call, Throwable t) {
                // Closes the dialog left open by the request that led here, then shows the remote
                // error text on the context captured at call time.
                Util.dismissProgressDialog();
                PasswordAlertDialogue.showAlertCommon(context, general_error_msg);
            }
        });
    }

    /**
     * Updates the first and last name with the stored access token while a progress dialog is
     * shown. On return code 0 it opens another screen and finishes the current one. On 207 or 200
     * it refreshes the tokens and resends through loginValidationService.
     */
    public static void updateUserinformation(final Context context, String first_name, String last_name) {
        // The names are saved before the request so the "update" branch in loginValidationService
        // can resend them after a refresh.
        stringArrayList = new ArrayList<>();
        stringArrayList.add(first_name);
        stringArrayList.add(last_name);
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        Util.showProgressDialog(context);
        applyRemoteConfiguration();
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.updateInformation(mAtivirusPreferenceManager.getAccessToken(), first_name, last_name).enqueue(new Callback<UpdateInformationModel>() {
            @Override
            public void onResponse(Call<UpdateInformationModel> call, Response<UpdateInformationModel> response) {
                UpdateInformationModel updateInformationModel =response.body(); ;
                Util.dismissProgressDialog();
                if (updateInformationModel != null) {
                    Integer returnCode = updateInformationModel.getReturnCode();
                    // Example: code 0 sends success analytics, then opens AccountPremiumActivity
                    // if PreferenceUtil.isOfferWallAvailableExceptPro returns true, otherwise
                    // Userprofile. Code 207 or 200 sends failure analytics with the server message
                    // and refreshes with "update". Any other code only closes the dialog.
                    if (returnCode == 0) {
                        AnalyticEvents.sendSuccess(context, "Change_Info", "AccountSettingsScr");
                        if (PreferenceUtil.isOfferWallAvailableExceptPro(context)) {
                            // Both branches cast context to AppCompatActivity so they can finish
                            // it after starting the next screen. Callers must therefore pass an
                            // activity of that type, or the cast throws ClassCastException.
                            Intent intent = new Intent(context, AccountPremiumActivity.class);
                            context.startActivity(intent);
                            ((AppCompatActivity) context).finish();
                        } else {
                            Intent intent = new Intent(context, Userprofile.class);
                            context.startActivity(intent);
                            ((AppCompatActivity) context).finish();
                        }

                    } else if (returnCode == 207) {
                        AnalyticEvents.sendFailiure(context,"Change_Info","AccountSettingsScr",updateInformationModel.getResult_message());
                        // Passes the current, rejected tokens; loginValidationService exchanges
                        // them and then calls updateUserinformation again.
                        loginValidationService(mAtivirusPreferenceManager.getAccessToken(), mAtivirusPreferenceManager.getRefreshToken(), mContext, "update");
                    }else if (returnCode == 200) {
                        AnalyticEvents.sendFailiure(context,"Change_Info","AccountSettingsScr",updateInformationModel.getResult_message());
                        loginValidationService(mAtivirusPreferenceManager.getAccessToken(), mAtivirusPreferenceManager.getRefreshToken(), mContext, "update");
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInformationModel> call, Throwable t) {
                // Closes the dialog opened at the start, records the failure with the remote error
                // text and shows that same text in an alert.
                Util.dismissProgressDialog();
                AnalyticEvents.sendFailiure(context,"Change_Info","AccountSettingsScr",general_error_msg);
                PasswordAlertDialogue.showAlertCommon(context, general_error_msg);
            }
        });
    }

    /**
     * Registers a device with the given token and details while a progress dialog is shown. On
     * code 0 it shows the result dialog with the server's code, message and suc_log. On 207 or 200
     * it refreshes the tokens with "deviceadd", after which addNewDevice rebuilds and resends the
     * request.
     */
    public static void deviceAdd(String deviceToken, String deviceId, String deviceType, String deviceOsVersion, String ipAddress, final Context context) {
        Util.showProgressDialog(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        applyRemoteConfiguration();
        service.deviceAdd(deviceToken, deviceId, deviceType, deviceOsVersion, ipAddress).enqueue(new Callback<DeviceAddModel>() {
            @Override
            public void onResponse(Call<DeviceAddModel> call, Response<DeviceAddModel> response) {
                DeviceAddModel deviceAddModel = response.body();
                Util.dismissProgressDialog();
                if (deviceAddModel != null) {
                    int returnCode = deviceAddModel.getReturnCode();
                    String result_message = deviceAddModel.getResultMessage();
                    if (deviceAddModel.getReturnCode() == 0) {
                        PasswordAlertDialogue.showAlertWrongPassword(mContext, returnCode, result_message, suc_log);
                    } else if (deviceAddModel.getReturnCode() == 207) {
                        // Shows a fresh dialog for the refresh round. loginValidationService
                        // dismisses it in both callbacks, and the deviceAdd call made by
                        // addNewDevice shows another.
                        Util.showProgressDialog(mContext);
                        // Reads mAtivirusPreferenceManager, which deviceAdd never assigns itself,
                        // so an earlier method must have set it for this branch to run.
                        loginValidationService(mAtivirusPreferenceManager.getAccessToken(), mAtivirusPreferenceManager.getRefreshToken(), context, "deviceadd");
                    }else if (deviceAddModel.getReturnCode() == 200) {
                        Util.showProgressDialog(mContext);
                        loginValidationService(mAtivirusPreferenceManager.getAccessToken(), mAtivirusPreferenceManager.getRefreshToken(), context, "deviceadd");
                    }
                }
            }

            @Override
            public void onFailure(Call<DeviceAddModel> call, Throwable t) {
                Util.dismissProgressDialog();

                PasswordAlertDialogue.showAlertCommon(context, general_error_msg);
            }
        });
    }

    /**
     * Deletes deviceId under token. It stores no Context, so mContext keeps its previous value.
     */
    public static void deviceDelete(String token, String deviceId, Uilistener uilistener) {
        service = ApiClass.createService(ApiService.class);
        service.deviceDelete(token, deviceId).enqueue(new Callback<DeviceDeleteModel>() {
            @Override
            public void onResponse(Call<DeviceDeleteModel> call, Response<DeviceDeleteModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DeviceDeleteModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * The parameter mContext shadows the static field, which is why the assignment is
     * class-qualified to update the shared one.
     */
    public static void deviceList(String token, final Context mContext, Uilistener uilistener) {
        RetrofitApiCall.mContext = mContext;
        service = ApiClass.createService(ApiService.class);
        service.deviceList(token).enqueue(new Callback<DeviceList>() {
            @Override
            public void onResponse(Call<DeviceList> call, Response<DeviceList> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DeviceList> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Fetches the subscription list with the stored access token and forwards the body or the
     * error message.
     */
    public static void subscriptionList(final Context context, Uilistener uilistener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.subscriptionList(mAtivirusPreferenceManager.getAccessToken()).enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Records a purchase: plan, gateway response, price, currency, dates, order id and plan
     * account are passed as given, together with the stored access token.
     */
    public static void subscriptionAdd(Context context, int plan_id, String payment_gatway_response, String price, String currency, String start_date, String end_date, String order_id, String plan_account, Uilistener uilistener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.subscriptionAdd(mAtivirusPreferenceManager.getAccessToken(), plan_id, payment_gatway_response, price, currency, start_date, end_date, order_id, plan_account).enqueue(new Callback<SubscriptionAddResponseModel>() {
            @Override
            public void onResponse(Call<SubscriptionAddResponseModel> call, Response<SubscriptionAddResponseModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SubscriptionAddResponseModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends the same subscriptionAdd request as the listener version, but takes no listener, so
     * the caller receives no outcome.
     */
    public static void subScriptionAddSplash(Context context, int plan_id, String payment_gatway_response, String price, String currency, String start_date, String end_date, String order_id, String plan_account) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.subscriptionAdd(mAtivirusPreferenceManager.getAccessToken(), plan_id, payment_gatway_response, price, currency, start_date, end_date, order_id, plan_account).enqueue(new Callback<SubscriptionAddResponseModel>() {
            @Override
            public void onResponse(Call<SubscriptionAddResponseModel> call, Response<SubscriptionAddResponseModel> response) {
                SubscriptionAddResponseModel subscriptionAddResponseModel = response.body();
            }

            @Override
            public void onFailure(Call<SubscriptionAddResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Sends a registration request with name, email, phone and referrer. The ids are passed to
     * registration in language-then-country order, the reverse of this method's parameters.
     */
    public static void loginApiCall(Context context, String first_name, String last_name, String email, String phone, Integer country_id, Integer language_id, String referrer, Uilistener uilistener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.registration("YOUR_APP_ID", first_name, last_name, email, phone, language_id, country_id, referrer).enqueue(new Callback<RegistrationModel>() {
            @Override
            public void onResponse(Call<RegistrationModel> call, Response<RegistrationModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RegistrationModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends name and email to the authorization endpoint. If building or enqueueing the call
     * throws synchronously, the catch reports onSuccess(-1) rather than onFailure, so listeners
     * must accept an Integer as well as a SigninModel.
     */
    public static void authorizeCall(Context context, String name, String email, Uilistener uilistener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        try {
            service.authorization("YOUR_APP_ID", name, email).enqueue(new Callback<SigninModel>() {
                    @Override
                    public void onResponse(Call<SigninModel> call, Response<SigninModel> response) {
                        uilistener.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<SigninModel> call, Throwable t) {
                        uilistener.onFailure(t.getMessage());
                    }
                });
        }catch (Exception e){
            uilistener.onSuccess(-1);
        }
    }

    /**
     * Listener version of deviceAdd. It shows no progress dialog and does no token refresh; the
     * body goes straight to the caller.
     */
    public static void addDeviceApi(String token, String deviceid, String deviceType, String deviceosversion, String ipaddress, Context context, Uilistener uilistener) {
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.deviceAdd(token, deviceid, deviceType, deviceosversion, ipaddress).enqueue(new Callback<DeviceAddModel>() {
            @Override
            public void onResponse(Call<DeviceAddModel> call, Response<DeviceAddModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DeviceAddModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Posts secretKey, refreshToken and grantType as multipart form fields to the service built by
     * ApiClass.createVPNService. This overload passes nothing back to the caller.
     */
    public static void getVPNAccessToken(String secretKey, String refreshToken, String grantType, Context context) {
        mContext = context;
        service = ApiClass.createVPNService(ApiService.class);
        service.vpnAccessToken(MultipartBody.Part.createFormData("secretKey", secretKey), MultipartBody.Part.createFormData("refreshToken", refreshToken), MultipartBody.Part.createFormData("grantType", grantType)).enqueue(new Callback<VPNAccessTokenResponse>() {
            @Override
            public void onResponse(Call<VPNAccessTokenResponse> call, Response<VPNAccessTokenResponse> response) {

            }

            @Override
            public void onFailure(Call<VPNAccessTokenResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the same multipart request, but hands the body or the failure message to the listener.
     */
    public static void getVPNAccessToken(String secretKey, String refreshToken, String grantType, Context context,Uilistener uilistener) {
        mContext = context;
        service = ApiClass.createVPNService(ApiService.class);
        service.vpnAccessToken(MultipartBody.Part.createFormData("secretKey", secretKey), MultipartBody.Part.createFormData("refreshToken", refreshToken), MultipartBody.Part.createFormData("grantType", grantType)).enqueue(new Callback<VPNAccessTokenResponse>() {
            @Override
            public void onResponse(Call<VPNAccessTokenResponse> call, Response<VPNAccessTokenResponse> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<VPNAccessTokenResponse> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Requests a VPN token for subscriptionId using vpnAppSecret. A failure also sends an
     * analytics event carrying the throwable's message.
     */
    public static void generateVpn(String vpnAppSecret, String subscriptionId, final Context context,final Uilistener uilistener) {
        mContext = context;
        service = ApiClass.createVPNService(ApiService.class);
        service.vpnGenerate(vpnAppSecret, subscriptionId).enqueue(new Callback<VpnGenerateToken>() {
            @Override
            public void onResponse(Call<VpnGenerateToken> call, Response<VpnGenerateToken> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<VpnGenerateToken> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
                AnalyticEvents.sendFailiure(context,"Open_VPNCountrySelectionHalfScr","MainPageScr",t.getMessage());
            }
        });
    }

    /**
     * Uses the service from ApiClass.createVPNQuota, unlike the other VPN calls, and returns the
     * raw Gson JsonObject without parsing it.
     */
    public static void getQuota(String vpnToken, String token, final Context context, final Uilistener uilistener) {
        mContext = context;
        service = ApiClass.createVPNQuota(ApiService.class);
        service.getQuota(vpnToken, token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
                AnalyticEvents.sendFailiure(context,"Open_VPNCountrySelectionHalfScr","MainPageScr",t.getMessage());

            }
        });
    }

    /**
     * Calls extendDate with the fixed argument 30 and reduces the reply to the integer stored at
     * header.response_code.
     */
    public static void extendApi(String vpnToken, String token, final Context context, final Uilistener uilistener) {
        mContext = context;
        service = ApiClass.createVPNService(ApiService.class);
        service.extendDate(vpnToken, token, 30).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                try {
                    // Example: {"header":{"response_code":0}} gives onSuccess(0), and a null body
                    // gives -1. If "header" or "response_code" is missing or has the wrong type, a
                    // lookup returns null or throws, and the catch also gives -1.
                    if (jsonObject != null) {
                        JsonObject header = jsonObject.getAsJsonObject("header");
                        int responseCode = header.get("response_code").getAsInt();
                        uilistener.onSuccess(responseCode);
                    } else {
                        uilistener.onSuccess(-1);
                    }
                } catch (Exception e) {
                    uilistener.onSuccess(-1);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
                AnalyticEvents.sendFailiure(context,"Open_VPNCountrySelectionHalfScr","MainPageScr",t.getMessage());
            }
        });
    }

    /**
     * Reduces the delete reply to header.response_code in the same way as extendApi. Unlike the
     * other VPN calls, its failure path sends no analytics event.
     */
    public static void deleteVpn(String vpnToken, String token, final Context context, Uilistener uilistener) {
        mContext = context;
        service = ApiClass.createVPNService(ApiService.class);
        service.deleteVpn(vpnToken, token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                try {
                    if (jsonObject != null) {
                        JsonObject header = jsonObject.getAsJsonObject("header");
                        int responseCode = header.get("response_code").getAsInt();
                        uilistener.onSuccess(responseCode);
                    } else {
                        uilistener.onSuccess(-1);
                    }
                } catch (Exception e) {
                    uilistener.onSuccess(-1);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                uilistener.onFailure(t.getMessage());

            }
        });
    }

    /**
     * Sends the username with the old and new passwords to updatePassword, without an access
     * token. The body or error message goes to the listener.
     */
    public static void updatePasswordApiService(final Context context, String username, String oldPassword, String password, Uilistener uilistener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        mContext = context;
        service = ApiClass.createService(ApiService.class);
        service.updatePassword(username, oldPassword, password).enqueue(new Callback<ResetPasswordModel>() {
            @Override
            public void onResponse(Call<ResetPasswordModel> call, Response<ResetPasswordModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResetPasswordModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Posts the token, app id, user name and password to userMerge; the reply is parsed as a
     * DeviceAddModel.
     */
    public static void userMergeApiCallService(String token, String use_name, String password, Uilistener uilistener) {
        service = ApiClass.createService(ApiService.class);
        service.userMerge(token, "YOUR_APP_ID", use_name, password).enqueue(new Callback<DeviceAddModel>() {
            @Override
            public void onResponse(Call<DeviceAddModel> call, Response<DeviceAddModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DeviceAddModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Sends purchaseToken with the given access token to verifySubscription and forwards the
     * parsed VerifySubscriptonModel.
     */
    public static void verifySubs(String mAccessToken, String purchaseToken, Uilistener uilistener) {
        service = ApiClass.createService(ApiService.class);
        service.verifySubscription(mAccessToken, purchaseToken).enqueue(new Callback<VerifySubscriptonModel>() {
            @Override
            public void onResponse(Call<VerifySubscriptonModel> call, Response<VerifySubscriptonModel> response) {
                uilistener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<VerifySubscriptonModel> call, Throwable t) {
                uilistener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Queries the auto-renewal status with the stored access token. Unlike most methods, it leaves
     * mContext unchanged.
     */
    public static void checkAutoRenewal(Context context, Uilistener listener) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        service = ApiClass.createService(ApiService.class);
        service.autoRenewal(mAtivirusPreferenceManager.getAccessToken(), "YOUR_APP_ID").enqueue(new Callback<AutoRenewalModel>() {
            @Override
            public void onResponse(Call<AutoRenewalModel> call, Response<AutoRenewalModel> response) {
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AutoRenewalModel> call, Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Refreshes general_error_msg and suc_log from the JSONObject returned by
     * Util.applyRemoteConfig after Util.initializeFirebaseRemoteConfig. The keys are read in
     * order, so if "general_error_msg" is missing the JSONException also skips "suc_log" and both
     * keep their earlier values. A null object is caught by the general catch with the same
     * result.
     */
    private static void applyRemoteConfiguration() {
        Util.initializeFirebaseRemoteConfig();
        JSONObject obj = Util.applyRemoteConfig();
        try {
            general_error_msg = obj.getString("general_error_msg");
            suc_log = obj.getString("suc_log");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

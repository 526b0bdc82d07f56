package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the account server's login/authorization call: the tokens, the account's names, its
 * devices and its subscriptions (the first one is the current one).
 */
public class SigninModel {

    @SerializedName("return_code")
    private int returnCode;

    @SerializedName("result_message")
    private String resultMessage;

    @SerializedName("result_detail")
    private String result_detail;

    @SerializedName("result_description")
    private String result_description;

    @SerializedName("uid")
    private String uid;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("login_type")
    private int loginType;

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    @SerializedName("breach_ids")
    private String breachIds;

    @SerializedName("devices")
    private List<Device> devices = new ArrayList<>();

    @SerializedName("subscriptions")
    private List<SubscriptionsModel> subscriptions = new ArrayList<>();

    public int getReturnCode() {
        return returnCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getResult_detail() {
        return result_detail;
    }

    public String getResult_description() {
        return result_description;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getBreachIds() {
        return breachIds;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public List<SubscriptionsModel> getSubscriptions() {
        return subscriptions;
    }
}

/*
 * @SerializedName binds each private field to a snake_case JSON key, and the fields are read only
 * through getters. Absent numeric keys read as 0 and absent strings as null. The two lists start
 * empty, so an answer without those keys still yields empty lists rather than null. An explicit
 * JSON null overwrites the initial empty list.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The account server's answer to a sign-in: the result, the tokens, the user and the account's
 * subscriptions and devices.
 */
public class SigninModel {

    @SerializedName("return_code")
    private int returnCode;

    @SerializedName("result_message")
    private String resultMessage;

    /**
     * result_detail and result_description keep snake_case Java names, so their getters are
     * getResult_detail and getResult_description.
     */
    @SerializedName("result_detail")
    private String result_detail;

    @SerializedName("result_description")
    private String result_description;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("uid")
    private String uid;

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    @SerializedName("login_type")
    private int loginType;

    /**
     * This is a single string, not a list, and nothing here splits it.
     */
    @SerializedName("breach_ids")
    private String breachIds;

    /**
     * The initial empty list matters only when the key is missing. Gson replaces the list when the
     * key is present.
     */
    @SerializedName("subscriptions")
    private List<SubscriptionsModel> subscriptions = new ArrayList<>();

    @SerializedName("devices")
    private List<Device> devices = new ArrayList<>();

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

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getBreachIds() {
        return breachIds;
    }

    public List<SubscriptionsModel> getSubscriptions() {
        // This returns the live list, so changes by a caller alter this object.
        return subscriptions;
    }

    public List<Device> getDevices() {
        return devices;
    }
}

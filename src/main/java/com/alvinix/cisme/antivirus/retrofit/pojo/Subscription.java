/*
 * Reply to subscriptionList: a result message, an Integer return code and a list of
 * SubscriptionsModel entries, read by Gson from the annotated keys and open to change through the
 * setters.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subscription {

    @SerializedName("result_message")
    private String result_message;

    @SerializedName("return_code")
    private Integer return_code;

    /**
     * Starts as null: with no subscriptions key, or a JSON null, getSubscriptions returns null
     * rather than an empty list, so iterate only after a null check.
     */
    @SerializedName("subscriptions")
    private List<SubscriptionsModel>subscriptions= null;

    public String getResult_message() {
        return result_message;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }

    public Integer getReturn_code() {
        return return_code;
    }

    public void setReturn_code(Integer return_code) {
        this.return_code = return_code;
    }

    public List<SubscriptionsModel> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<SubscriptionsModel> subscriptions) {
        this.subscriptions = subscriptions;
    }

}

/*
 * Gson fills the five private fields from their snake_case keys. There are no setters, so the
 * object is read-only after parsing.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One subscription of the account, as the account server lists it.
 */
public class SubscriptionsModel {

    /**
     * This reads as 0 when the key is absent.
     */
    @SerializedName("subscription_type")
    private int subscriptionType;

    /**
     * Both dates are kept as raw strings. Nothing here parses them, so their format is whatever
     * the server sends.
     */
    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("order_id")
    private String orderId;

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }
}

/*
 * Room maps each instance to one row of the purchase table, reading and writing the private fields
 * through the getter and setter pairs. A record is filled in with setters, stored, and read back
 * later so the same purchase can be sent again.
 */
package com.alvinix.cisme.antivirus.util;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A purchase whose subscription/add call has not yet reached the account server; kept in
 * InAppDatabase and sent again when the home screen starts.
 */
@Entity(tableName = "purchase")
public class PurchasePojo {

    /**
     * With autoGenerate, an id left at 0 when the row is inserted makes Room assign the next key,
     * so a new record needs no id of its own.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private int paymentType;
    /**
     * The start and end dates are stored exactly as the strings they were given; nothing here
     * parses or checks them.
     */
    private String startDate;
    private String endDate;
    private String subscriptionType;
    private String purchaseToken;
    private String productId;
    private String orderId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

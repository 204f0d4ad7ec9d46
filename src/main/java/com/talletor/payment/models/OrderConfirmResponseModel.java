/*
 * Answer to order confirmation, filled from JSON by Gson and only read. Its field names are lower
 * camel case, unlike the capitalized names of the request bodies, and they must match the JSON
 * keys. An absent amount reads 0.0 and an absent string reads null.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The confirmed order with its status ("Successful", "failed", ...) and the payments made for it.
 */
public class OrderConfirmResponseModel {

    @Expose
    private String status;
    @Expose
    private String orderId;
    @Expose
    private String orderNo;
    @Expose
    private String description;
    @Expose
    private double amount;
    @Expose
    private String transactionDate;
    @Expose
    private String moduleId;
    /**
     * No element type is given, so Gson turns each element into generic values (maps for objects,
     * lists, strings, doubles). Callers must inspect these values rather than cast them to a model
     * class.
     */
    @Expose
    private ArrayList<Object> paymentTransactions;
    @Expose
    private String requestId;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getModuleId() {
        return moduleId;
    }

    public ArrayList<Object> getPaymentTransactions() {
        return paymentTransactions;
    }

    public String getRequestId() {
        return requestId;
    }
}

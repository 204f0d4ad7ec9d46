/*
 * Gson fills requestId from the checkout answer; it has no setter and is null when the answer
 * lacks it.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Checkout answer; its request id links the payment to the checkout.
 */
public class CheckoutResponse {

    @Expose
    @SerializedName("requestId")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}

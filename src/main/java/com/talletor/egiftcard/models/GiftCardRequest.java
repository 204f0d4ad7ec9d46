/*
 * Collects a gift-card order through setters, and Gson writes it out as the request body. Nothing
 * here reads the fields back, so every value has to be set before the body is serialized.
 */
package com.talletor.egiftcard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the gift-card request call: the product, the amount and quantity, and the addresses.
 * The reply's data is the request id that payment goes on with.
 */
public class GiftCardRequest extends Request {

    /**
     * A double, so an amount picked from the string denominations or typed between the string
     * minPrice and maxPrice must be parsed before it is set; left unset, it goes out as 0.0,
     * because Gson always writes primitive fields.
     */
    @Expose
    @SerializedName("amount")
    private double amount;
    @Expose
    @SerializedName("productId")
    private String productId;
    /**
     * Left unset, quantity is sent as 0.
     */
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("theme")
    private String theme;
    @Expose
    @SerializedName("billingAddress")
    private Address billingAddress;
    @Expose
    @SerializedName("shippingAddress")
    private Address shippingAddress;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}

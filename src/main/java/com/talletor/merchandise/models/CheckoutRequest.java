/*
 * Request body with two address ids under billingAddressId and shippingAddressId; a field left
 * unset is null.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the checkout call: the billing and shipping address ids.
 */
public class CheckoutRequest extends Request {

    /**
     * The two ids are independent; nothing here requires them to differ.
     */
    @Expose
    @SerializedName("billingAddressId")
    private String billingAddressId;
    @Expose
    @SerializedName("shippingAddressId")
    private String shippingAddressId;

    public void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public void setShippingAddressId(String shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }
}

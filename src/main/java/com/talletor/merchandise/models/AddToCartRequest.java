/*
 * Request body that Gson writes with the keys productId and quantity; both are set through setters
 * and there are no getters.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the add-to-cart call: one product and its quantity.
 */
public class AddToCartRequest extends Request {

    @Expose
    @SerializedName("productId")
    private String productId;
    /**
     * Primitive, so it is sent as 0 if setQuantity is never called.
     */
    @Expose
    @SerializedName("quantity")
    private int quantity;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

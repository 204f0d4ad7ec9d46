/*
 * Request body written by Gson with the keys id and quantity; both come through setters, and
 * quantity goes out as 0 if never set.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the cart update call: the cart line id and its new quantity.
 */
public class CartUpdateRequest extends Request {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("quantity")
    private int quantity;

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

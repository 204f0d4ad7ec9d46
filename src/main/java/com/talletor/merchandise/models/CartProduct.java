/*
 * One cart line read from the cart JSON. quantity is the only field with a setter, so the count
 * can change locally while id and product stay as loaded.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cart line: its id, the product and the quantity.
 */
public class CartProduct {

    /**
     * The line's own id, separate from the id of the product it holds.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("product")
    private SalesProductModel.Products product;

    public String getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public SalesProductModel.Products getProduct() {
        return product;
    }
}

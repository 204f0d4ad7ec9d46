/*
 * Gson fills cartProducts from the key of the same name; if the key is missing the list is null
 * rather than empty.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member's cart as the cart endpoint returns it.
 */
public class CartModel {

    @Expose
    @SerializedName("cartProducts")
    private List<CartProduct> cartProducts;

    public List<CartProduct> getCartProducts() {
        return cartProducts;
    }
}

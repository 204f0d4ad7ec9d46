/*
 * A read-only pair that Gson fills from one entry of a product's image list; a caller scans that
 * list for the wanted type and uses the matching url.
 */
package com.talletor.egiftcard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of a gift-card product: its type ("SL" is the card face) and url.
 */
public class ProductImageModel {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

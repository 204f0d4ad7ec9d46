/*
 * Holds the pricing entry of one passenger type, read by Gson, exposing its fare basis code.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pricing of one passenger type; carries the fare basis code.
 */
public class ComparePricingInfoList {

    /**
     * Null when the entry has no such key in the response.
     */
    @Expose
    @SerializedName("fareBasisCode")
    private String fareBasisCode;

    public String getFareBasisCode() {
        return fareBasisCode;
    }
}

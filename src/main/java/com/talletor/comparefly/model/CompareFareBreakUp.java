/*
 * Holds one fare part's list of per-passenger pricing entries as Gson reads it from the response.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One part of a fare with its pricing entries.
 */
public class CompareFareBreakUp {

    /**
     * Null when the response has no such key, since Gson leaves absent fields unset.
     */
    @Expose
    @SerializedName("pricingInfoList")
    private List<ComparePricingInfoList> pricingInfoList;

    public List<ComparePricingInfoList> getPricingInfoList() {
        return pricingInfoList;
    }
}

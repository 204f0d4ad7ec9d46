/*
 * Carries a segment's check-in and cabin allowances as text, read by the review list's baggage
 * row.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Baggage allowed on a segment.
 */
public class CompareBaggageAllowance {

    @Expose
    @SerializedName("checkInBaggage")
    private String checkInBaggage;
    @Expose
    @SerializedName("cabinBaggage")
    private String cabinBaggage;

    /**
     * Returned unchanged, so the text reaches the baggage row exactly as the response sent it.
     */
    public String getCheckInBaggage() {
        return checkInBaggage;
    }

    public String getCabinBaggage() {
        return cabinBaggage;
    }
}

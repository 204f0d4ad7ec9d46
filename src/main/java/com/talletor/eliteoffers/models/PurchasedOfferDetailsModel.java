/*
 * Gson fills the three fields from each entry of the opted-offers reply. Serializable lets the
 * whole list travel in the "COLLECTED_OFFERS" fragment argument, and a missing discount reads as
 * 0.0.
 */
package com.talletor.eliteoffers.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One offer the member has collected, with what it saved.
 */
public class PurchasedOfferDetailsModel implements Serializable {

    @Expose
    private String offerName;
    @Expose
    private String brandName;
    @Expose
    private double discountAmount;

    public String getOfferName() {
        return offerName;
    }

    public String getBrandName() {
        return brandName;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }
}

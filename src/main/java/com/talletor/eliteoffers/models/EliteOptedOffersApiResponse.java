/*
 * Gson target for the opted-offers reply. The total is a primitive double, so it reads 0.0 when
 * the reply leaves it out, while the list stays null in that case.
 */
package com.talletor.eliteoffers.models;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The member's collected offers and the total they saved.
 */
public class EliteOptedOffersApiResponse {

    @Expose
    private List<PurchasedOfferDetailsModel> purchasedOfferDetails;
    @Expose
    private double totalDiscountAmount;

    public List<PurchasedOfferDetailsModel> getPurchasedOfferDetails() {
        return purchasedOfferDetails;
    }

    public double getTotalDiscountAmount() {
        return totalDiscountAmount;
    }
}

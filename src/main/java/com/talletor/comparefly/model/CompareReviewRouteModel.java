/*
 * Holds one route's fare, which Gson reads from the "fare" key. getFare returns null when that key
 * is absent.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A route of the created itinerary with its fare.
 */
public class CompareReviewRouteModel {

    @Expose
    @SerializedName("fare")
    private CompareReviewRespFare fare;

    public CompareReviewRespFare getFare() {
        return fare;
    }
}

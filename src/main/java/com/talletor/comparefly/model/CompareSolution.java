/*
 * Read-only holder that Gson fills from the "fares" and "flights" keys. Each getter returns the
 * stored list itself, or null when its key is absent.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A search result: its fares and its flights.
 */
public class CompareSolution {

    @Expose
    @SerializedName("fares")
    private List<CompareReviewRespFare> fares;
    @Expose
    @SerializedName("flights")
    private List<CompareFlight> flights;

    public List<CompareReviewRespFare> getFares() {
        return fares;
    }

    public List<CompareFlight> getFlights() {
        return flights;
    }
}

/*
 * Pairs a fare's summary with its break-up list as Gson reads them from the JSON. Each getter
 * returns null when its key is absent.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A fare: its summary and its break-up.
 */
public class CompareReviewRespFare {

    @Expose
    @SerializedName("fareSummary")
    private CompareFareSummary fareSummary;
    @Expose
    @SerializedName("fareBreakUp")
    private List<CompareFareBreakUp> fareBreakUp;

    public CompareFareSummary getFareSummary() {
        return fareSummary;
    }

    public List<CompareFareBreakUp> getFareBreakUp() {
        return fareBreakUp;
    }
}

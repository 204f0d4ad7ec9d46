/*
 * Read-only holder that Gson fills for one stop within a segment. Both times stay raw strings as
 * the JSON gives them, and nothing checks that either is present or that departure comes after
 * arrival.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A technical stop within a segment: where, and when the plane lands and leaves again.
 */
public class CompareStopDetail {

    @Expose
    @SerializedName("arrivalDateTime")
    private String arrivalDateTime;
    @Expose
    @SerializedName("departureDateTime")
    private String departureDateTime;
    @Expose
    @SerializedName("layoverAirport")
    private String layoverAirport;

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getLayoverAirport() {
        return layoverAirport;
    }
}

/*
 * Carries the search parameters echoed back in the create-itinerary request; it only has setters
 * because Gson reads the fields directly when building the JSON body. The names in each annotation
 * are the JSON keys sent.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The search parameters sent again with the create-itinerary call.
 */
public class CompareFlightSearchRequestModel {

    /**
     * With Gson's defaults a String field left unset is left out of the JSON.
     */
    @Expose
    @SerializedName("requestId")
    private String requestId;
    @Expose
    @SerializedName("requestNo")
    private String requestNo;
    @Expose
    @SerializedName("origin")
    private String origin;
    @Expose
    @SerializedName("destination")
    private String destination;
    /**
     * The passenger counts and stops are ints, so an unset one is sent as 0, not left out.
     */
    @Expose
    @SerializedName("adultPax")
    private int adultPax;
    @Expose
    @SerializedName("childPax")
    private int childPax;
    @Expose
    @SerializedName("infantPax")
    private int infantPax;
    @Expose
    @SerializedName("cabinType")
    private String cabinType;
    @Expose
    @SerializedName("onwardDate")
    private String onwardDate;
    /**
     * Like the other strings, left out of the body when never set.
     */
    @Expose
    @SerializedName("returnDate")
    private String returnDate;
    @Expose
    @SerializedName("airlines")
    private String airlines;
    @Expose
    @SerializedName("stops")
    private int stops;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setAdultPax(int adultPax) {
        this.adultPax = adultPax;
    }

    public void setChildPax(int childPax) {
        this.childPax = childPax;
    }

    public void setInfantPax(int infantPax) {
        this.infantPax = infantPax;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public void setOnwardDate(String onwardDate) {
        this.onwardDate = onwardDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setAirlines(String airlines) {
        this.airlines = airlines;
    }

    public void setStops(int stops) {
        this.stops = stops;
    }
}

/*
 * Holds one flight segment exactly as Gson reads it from the search JSON. Times, airports,
 * terminals, duration and airline data are raw strings, and baggage allowances and technical stops
 * are nested lists. Nothing is parsed or checked here. Every field carries @Expose, so it is read
 * and written whether or not the Gson instance filters on that annotation. Setters exist only for
 * the scalar fields up to operatingAirline; the airport names and both lists are read-only once
 * filled.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A flight segment: from one airport to the next on one flight number.
 */
public class CompareSegment {

    /**
     * Kept as the text the JSON carries. Turning it into a Date, for example with
     * CompareFlyUtils.dateFormat before calculateDuration, happens outside this class.
     */
    @Expose
    @SerializedName("departureDateTime")
    private String departureDateTime;
    @Expose
    @SerializedName("arrivalDateTime")
    private String arrivalDateTime;
    @Expose
    @SerializedName("departureAirport")
    private String departureAirport;
    @Expose
    @SerializedName("arrivalAirport")
    private String arrivalAirport;
    @Expose
    @SerializedName("departureTerminal")
    private String departureTerminal;
    @Expose
    @SerializedName("arrivalTerminal")
    private String arrivalTerminal;
    /**
     * Stored as given and never derived from the two times, so setting either time leaves it
     * unchanged.
     */
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("airlineName")
    private String airlineName;
    @Expose
    @SerializedName("flightNumber")
    private String flightNumber;
    /**
     * airline, airlineName and operatingAirline are separate JSON keys, and nothing here fills one
     * from another.
     */
    @Expose
    @SerializedName("airline")
    private String airline;
    @Expose
    @SerializedName("operatingAirline")
    private String operatingAirline;
    @Expose
    @SerializedName("departureAirportName")
    private String departureAirportName;
    @Expose
    @SerializedName("arrivalAirportName")
    private String arrivalAirportName;
    /**
     * The getter returns this list itself, not a copy. It is null when the key is absent.
     */
    @Expose
    @SerializedName("baggageAllowance")
    private List<CompareBaggageAllowance> baggageAllowance;
    /**
     * Holds zero or more stops inside this one segment, each a CompareStopDetail.
     */
    @Expose
    @SerializedName("stopDetails")
    private List<CompareStopDetail> stopDetails;

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    /**
     * Each setter only replaces its own field; no other field, such as duration, is recomputed.
     */
    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getOperatingAirline() {
        return operatingAirline;
    }

    public void setOperatingAirline(String operatingAirline) {
        this.operatingAirline = operatingAirline;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public List<CompareBaggageAllowance> getBaggageAllowance() {
        return baggageAllowance;
    }

    public List<CompareStopDetail> getStopDetails() {
        return stopDetails;
    }
}

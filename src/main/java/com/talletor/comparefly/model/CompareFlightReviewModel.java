/*
 * Describes one row of the flight review list; the view type selects which of the other fields the
 * adapter reads. Type 0 uses the city names and codes, traveller count, fare category, stops and
 * travel time; type 1 uses the segments and flight class; 2 the baggage; 3 the layover airport and
 * duration; 4 the fare summary; 6 and 7 the segments. Fields that do not belong to a row's type
 * stay unset and are ignored when it is bound.
 */
package com.talletor.comparefly.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the review list. The view type says which fields the row shows: 0 flight, 1 segment,
 * 2 baggage, 3 layover, 4 fare, 5 header, 6 return header, 7 outbound header.
 */
public class CompareFlightReviewModel {

    /**
     * Any value other than those the adapter handles falls back to a generic titled row without
     * detail.
     */
    private int mViewType;
    /**
     * Held as text and passed unchanged into the summary string of a type 0 row.
     */
    private String mTotalTravellers;
    private String mFareCategory;
    private String mTotalStops;
    private String mTotalTravelTime;
    private String mOriginCity;
    private String mOriginCityCode;
    private String mDestinationCity;
    private String mDestinationCityCode;
    /**
     * Shown after the airline and flight number of a type 1 row.
     */
    private String mFlightClass;
    private String mLayoverDuration;
    /**
     * Formatted into the title of a type 3 row.
     */
    private String mLayoverAirport;
    private CompareFareSummary mFareSummary;
    private boolean returnFlight;
    /**
     * Starts as an empty list so the adapter can loop over it or check it without a null test;
     * only setmSegments adds to it.
     */
    private List<CompareSegment> mSegments = new ArrayList<>();
    private CompareBaggageAllowance mBaggageAllowance;

    public int getmViewType() {
        return mViewType;
    }

    public void setmViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    public String getmTotalTravellers() {
        return mTotalTravellers;
    }

    public void setmTotalTravellers(String mTotalTravellers) {
        this.mTotalTravellers = mTotalTravellers;
    }

    public String getmFareCategory() {
        return mFareCategory;
    }

    public void setmFareCategory(String mFareCategory) {
        this.mFareCategory = mFareCategory;
    }

    public String getmTotalStops() {
        return mTotalStops;
    }

    public void setmTotalStops(String mTotalStops) {
        this.mTotalStops = mTotalStops;
    }

    public String getmTotalTravelTime() {
        return mTotalTravelTime;
    }

    public void setmTotalTravelTime(String mTotalTravelTime) {
        this.mTotalTravelTime = mTotalTravelTime;
    }

    public String getmOriginCity() {
        return mOriginCity;
    }

    public void setmOriginCity(String mOriginCity) {
        this.mOriginCity = mOriginCity;
    }

    public String getmOriginCityCode() {
        return mOriginCityCode;
    }

    public void setmOriginCityCode(String mOriginCityCode) {
        this.mOriginCityCode = mOriginCityCode;
    }

    public String getmDestinationCity() {
        return mDestinationCity;
    }

    public void setmDestinationCity(String mDestinationCity) {
        this.mDestinationCity = mDestinationCity;
    }

    public String getmDestinationCityCode() {
        return mDestinationCityCode;
    }

    public void setmDestinationCityCode(String mDestinationCityCode) {
        this.mDestinationCityCode = mDestinationCityCode;
    }

    public String getmFlightClass() {
        return mFlightClass;
    }

    public void setmFlightClass(String mFlightClass) {
        this.mFlightClass = mFlightClass;
    }

    public String getmLayoverDuration() {
        return mLayoverDuration;
    }

    public void setmLayoverDuration(String mLayoverDuration) {
        this.mLayoverDuration = mLayoverDuration;
    }

    public String getmLayoverAirport() {
        return mLayoverAirport;
    }

    public void setmLayoverAirport(String mLayoverAirport) {
        this.mLayoverAirport = mLayoverAirport;
    }

    public CompareFareSummary getmFareSummary() {
        return mFareSummary;
    }

    public void setmFareSummary(CompareFareSummary mFareSummary) {
        this.mFareSummary = mFareSummary;
    }

    public boolean isReturnFlight() {
        return returnFlight;
    }

    public void setReturnFlight(boolean returnFlight) {
        this.returnFlight = returnFlight;
    }

    /**
     * Returns the live list, so changes made through it change the row itself.
     */
    public List<CompareSegment> getmSegments() {
        return mSegments;
    }

    /**
     * Adds a segment to the row; a header collects the times of every segment of its flight.
     */
    public void setmSegments(CompareSegment segment) {
        mSegments.add(segment);
    }

    public CompareBaggageAllowance getmBaggageAllowance() {
        return mBaggageAllowance;
    }

    public void setmBaggageAllowance(CompareBaggageAllowance mBaggageAllowance) {
        this.mBaggageAllowance = mBaggageAllowance;
    }
}

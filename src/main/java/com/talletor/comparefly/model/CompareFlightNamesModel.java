/*
 * Holds one airline name shown in the flight filter.
 */
package com.talletor.comparefly.model;

/**
 * An airline name in the flight filter.
 */
public class CompareFlightNamesModel {

    private String mFlightName;

    public String getmFlightName() {
        return mFlightName;
    }
}

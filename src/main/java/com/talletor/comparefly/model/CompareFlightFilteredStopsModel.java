/*
 * Holds the text heading of one stops choice in the flight filter.
 */
package com.talletor.comparefly.model;

/**
 * A stops option in the flight filter.
 */
public class CompareFlightFilteredStopsModel {

    private String heading;

    public String getHeading() {
        return heading;
    }
}

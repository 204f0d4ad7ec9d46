/*
 * A read-only holder for the values the bus sort orders compare: departure time and duration as
 * strings, and the base fares inside BusStatus. It has no setters, so the private fields are
 * filled from outside these methods.
 */
package com.talletor.bus.model;

import java.util.List;

/**
 * One bus in the search result, as the sort orders read it.
 */
public class BusModel {

    private String departureTime;
    private String duration;
    private BusStatus busStatus;

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDuration() {
        return duration;
    }

    public BusStatus getBusStatus() {
        return busStatus;
    }

    /**
     * Seat and fare state of a bus. The first base fare is the one the fare sorts compare.
     */
    public static class BusStatus {

        private List<Double> baseFares;

        public List<Double> getBaseFares() {
            return baseFares;
        }
    }
}

/*
 * Holds one flight of a route as Gson reads it: a stop count and its ordered segments.
 */
package com.talletor.comparefly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One flight of a route: its number of stops and its segments in order.
 */
public class CompareFlight {

    @Expose
    @SerializedName("stops")
    private Integer stops;
    @Expose
    @SerializedName("segments")
    private List<CompareSegment> segments;

    public Integer getStops() {
        return stops;
    }

    /**
     * Null when the response sends no segments.
     */
    public List<CompareSegment> getSegments() {
        return segments;
    }
}

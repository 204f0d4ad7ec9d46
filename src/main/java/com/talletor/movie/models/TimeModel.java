/*
 * Show time model: toString gives the time text, and an area list that is null or empty makes the
 * time unbookable in MovieTimingAdapter.
 */
package com.talletor.movie.models;

import java.util.ArrayList;

/**
 * One show time of a venue, with the ticket types on sale for it.
 */
public class TimeModel {

    private String showTime;
    private ArrayList<Area> area;

    public ArrayList<Area> getArea() {
        return area;
    }

    @Override
    public String toString() {
        return showTime;
    }
}

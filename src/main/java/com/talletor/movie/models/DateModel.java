/*
 * Show date model; getDate returns the date string it holds.
 */
package com.talletor.movie.models;

/**
 * One show date; its date string keys the venues of that day.
 */
public class DateModel {

    private String date;

    public String getDate() {
        return date;
    }
}

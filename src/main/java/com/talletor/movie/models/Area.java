/*
 * Ticket type whose toString, the area name, is its row text.
 */
package com.talletor.movie.models;

/**
 * A ticket type (seating area) offered for a show time.
 */
public class Area {

    private String areaName;

    @Override
    public String toString() {
        return areaName;
    }
}

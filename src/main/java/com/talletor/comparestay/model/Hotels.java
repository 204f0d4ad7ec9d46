/*
 * Carries one hotel id, read through getHotel_id; this class never sets hotel_id itself.
 */
package com.talletor.comparestay.model;

/**
 * One hotel of a compare-and-stay search.
 */
public class Hotels {

    private String hotel_id;

    public String getHotel_id() {
        return hotel_id;
    }
}

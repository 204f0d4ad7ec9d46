/*
 * Holds one month's expiring points; points is a String, so it must be parsed before any
 * arithmetic.
 */
package com.talletor.common.model;

/**
 * Points that expire in a month; expiryMonth reads like "Jan 31, 2027".
 */
public class ExpiryPointModel {

    public String expiryMonth;
    public String points;

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getPoints() {
        return points;
    }
}

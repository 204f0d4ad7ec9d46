/*
 * A read-only holder for one operator name shown in the bus filter list.
 */
package com.talletor.bus.model;

/**
 * A bus operator name in the filter list.
 */
public class BusNameModel {

    private String mCompanyName;

    public String getmCompanyName() {
        return mCompanyName;
    }
}

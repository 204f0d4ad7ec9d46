/*
 * Holds one reply of the offers service, the offers and a record count, read through getters only.
 */
package com.talletor.common.model;

import java.util.ArrayList;

/**
 * A page of offers as the offers service returns it.
 */
public class HomePageDataModel {

    /**
     * Null when not set, and totalRecords defaults to 0.
     */
    public ArrayList<HomeOffersModel> lstOffers;
    public int totalRecords;

    public ArrayList<HomeOffersModel> getLstOffers() {
        return lstOffers;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}

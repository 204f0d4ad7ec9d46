/*
 * Holds one search hit, filled once through the constructor and read through getters.
 */
package com.talletor.common.model;

/**
 * One search result row: its name, id, the section type it belongs to and, for offers, the offer.
 */
public class GlobalSearchModel {

    public String name;
    public String id;
    public String type;
    /**
     * Stored as given, so it can be null for rows that carry no offer; check it before use.
     */
    public HomeOffersModel homeOffersModel;

    public GlobalSearchModel(String name, String id, String type, HomeOffersModel homeOffersModel) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.homeOffersModel = homeOffersModel;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public HomeOffersModel getHomeOffersModel() {
        return homeOffersModel;
    }
}

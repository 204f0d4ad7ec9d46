/*
 * Holds one tile's data, set once in the constructor and read through getters.
 */
package com.talletor.common.model;

/**
 * One redemption tile: its title and icon resources and a short description.
 */
public class RedemptionModel {

    /**
     * Both ids are Android resource ids. The name id is the value OnClickRedemptionOption reports
     * for a tapped tile.
     */
    public int redemptionNameId;
    public int redemptionImageId;
    public String description;

    public RedemptionModel(int redemptionNameId, int redemptionImageId, String description) {
        this.redemptionNameId = redemptionNameId;
        this.redemptionImageId = redemptionImageId;
        this.description = description;
    }

    public int getRedemptionNameId() {
        return redemptionNameId;
    }

    public int getRedemptionImageId() {
        return redemptionImageId;
    }

    public String getDescription() {
        return description;
    }
}

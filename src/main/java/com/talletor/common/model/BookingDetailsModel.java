/*
 * Holds one ordered item in public fields with getters only; the nested TrackingDetails carries
 * the activation flag.
 */
package com.talletor.common.model;

import com.talletor.merchandise.models.Images;

import java.util.List;

/**
 * One item of an order, with its price, quantity and shipment tracking.
 */
public class BookingDetailsModel {

    public String id;
    public String name;
    public double totalPrice;
    public int quantity;
    /**
     * Null unless assigned; the getter returns this same list object.
     */
    public List<Images> images;
    /**
     * Null unless assigned, so check it before calling isActivationRequired.
     */
    public TrackingDetails trackingDetails;
    public String awbNumber;
    public String courierDetails;
    public String courierUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<Images> getImages() {
        return images;
    }

    public TrackingDetails getTrackingDetails() {
        return trackingDetails;
    }

    public String getAwbNumber() {
        return awbNumber;
    }

    public String getCourierDetails() {
        return courierDetails;
    }

    public String getCourierUrl() {
        return courierUrl;
    }

    /**
     * Whether the shipped item (e.g. a card) must be activated before use.
     */
    public static class TrackingDetails {

        /**
         * Defaults to false when never set.
         */
        public boolean activationRequired;

        public boolean isActivationRequired() {
            return activationRequired;
        }
    }
}

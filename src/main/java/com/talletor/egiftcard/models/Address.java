/*
 * Write-only body for a billing or shipping address of a gift-card request. Setters fill the
 * fields, and since there are no getters the values are reachable only by reflection, such as
 * Gson's serialization.
 */
package com.talletor.egiftcard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Billing or shipping address of a gift-card request.
 */
public class Address {

    /**
     * Unset fields stay null, and by default Gson leaves null fields out of the JSON it writes.
     */
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("contactNo")
    private String contactNo;
    /**
     * Kept as a string, so leading zeros survive.
     */
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }
}

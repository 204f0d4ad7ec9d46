/*
 * Carries the address form's values to the server as a Request body; Gson writes each field under
 * its SerializedName. It has no id or email field and no getters, so it is filled through setters
 * and then sent.
 */
package com.talletor.merchandise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the save-address call.
 */
public class AddressRequestModel extends Request {

    @Expose
    @SerializedName("fullName")
    private String fullName;
    @Expose
    @SerializedName("contactNo")
    private String contactNo;
    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Kept as a String, as in AddressModel, so leading zeros are preserved.
     */
    @Expose
    @SerializedName("pincode")
    private String pincode;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}

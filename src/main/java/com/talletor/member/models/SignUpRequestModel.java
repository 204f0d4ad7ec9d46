/*
 * Request body for registration, filled by setters and serialized under its JSON keys.
 */
package com.talletor.member.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the SignUp call: the customer id with the registered mobile number or e-mail id.
 */
public class SignUpRequestModel extends Request {

    @Expose
    @SerializedName("customerId")
    private String customerId;

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName("emailId")
    private String emailId;

    /**
     * As a primitive, isNri is always sent: it is false unless setNri(true) is called, while an
     * unset String field stays null.
     */
    @Expose
    @SerializedName("isNri")
    private boolean isNri;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setNri(boolean nri) {
        isNri = nri;
    }
}

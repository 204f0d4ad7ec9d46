/*
 * Holds the login request body as write-only fields: callers fill it through setters, and it is
 * then serialized under the given JSON keys. One class serves login and the forgot requests, so a
 * caller sets only the fields its call needs.
 */
package com.talletor.member.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the Login call (also of the forgot user id / password calls). value and password are sent encrypted.
 */
public class LoginRequestModel extends Request {

    /**
     * Nothing in the class reads these fields back; they exist only to be serialized.
     */
    @Expose
    @SerializedName("communicationModuleId")
    private String communicationModuleId;

    @Expose
    @SerializedName("requestSource")
    private String requestSource;

    @Expose
    @SerializedName("customerIdentificationMethod")
    private String customerIdentificationMethod;

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("password")
    private String password;
    // The forgot requests' registered mobile number and e-mail id.
    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("emailId")
    private String emailId;

    public void setCommunicationModuleId(String communicationModuleId) {
        this.communicationModuleId = communicationModuleId;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setCustomerIdentificationMethod(String customerIdentificationMethod) {
        this.customerIdentificationMethod = customerIdentificationMethod;
    }

    /**
     * Stored exactly as passed; any encryption of value must happen before this call.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The same holds for password: no encoding happens here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}

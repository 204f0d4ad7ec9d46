/*
 * Request body that asks for another OTP. It is filled through three setters and serialized under
 * the given keys.
 */
package com.talletor.member.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the ResendOtp call.
 */
public class ResendOTPRequestModel extends Request {

    /**
     * type and uniqueCustomerId use the same JSON keys as LoginForgetResponseModel, so its values
     * can be copied straight across.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("uniqueCustomerId")
    private String uniqueCustomerId;

    @Expose
    @SerializedName("communicationModuleId")
    private String communicationModuleId;

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueCustomerId(String uniqueCustomerId) {
        this.uniqueCustomerId = uniqueCustomerId;
    }

    public void setCommunicationModuleId(String communicationModuleId) {
        this.communicationModuleId = communicationModuleId;
    }
}

/*
 * Request body that checks the OTP. It echoes back oStatus, uniqueCustomerId and otpReference
 * under the same keys LoginForgetResponseModel uses.
 */
package com.talletor.member.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talletor.networking.request.Request;

/**
 * Body of the forgot password / forgot user name OTP verification. otp is sent encrypted.
 */
public class VerifyOtpRequestModel extends Request {

    @Expose
    @SerializedName("otp")
    private String otp;

    @Expose
    @SerializedName("oStatus")
    private String oStatus;

    @Expose
    @SerializedName("uniqueCustomerId")
    private String uniqueCustomerId;

    @Expose
    @SerializedName("otpReference")
    private String otpReference;

    /**
     * Stored as given; any encryption of otp must happen before this call.
     */
    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setoStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public void setUniqueCustomerId(String uniqueCustomerId) {
        this.uniqueCustomerId = uniqueCustomerId;
    }

    public void setOtpReference(String otpReference) {
        this.otpReference = otpReference;
    }
}

/*
 * Plugs Data into the CommonJsonObjModel envelope, so the reply's payload parses to a
 * uniqueCustomerId and an otpReference.
 */
package com.talletor.member.models;

import com.google.gson.annotations.SerializedName;
import com.talletor.networking.model.CommonJsonObjModel;

/**
 * Reply of ResendOtp and of the forgot user name OTP verification.
 */
public class resendOTPResponseModel extends CommonJsonObjModel<resendOTPResponseModel.Data> {

    public static class Data {

        /**
         * uniqueCustomerId is a public field with no getter, while otpReference is read through
         * getOtpReference.
         */
        @SerializedName("uniqueCustomerId")
        public String uniqueCustomerId;
        @SerializedName("otpReference")
        private String otpReference;

        public String getOtpReference() {
            return otpReference;
        }
    }
}

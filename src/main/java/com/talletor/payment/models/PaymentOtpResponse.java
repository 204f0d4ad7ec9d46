/*
 * Answer to the OTP request, holding only the otpReference string. Gson fills it and it is only
 * read, so the string is null when the JSON lacks that key.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;

/**
 * Reference of the OTP sent, to be sent back with the OTP in the payment call.
 */
public class PaymentOtpResponse {

    @Expose
    private String otpReference;

    public String getOtpReference() {
        return otpReference;
    }
}

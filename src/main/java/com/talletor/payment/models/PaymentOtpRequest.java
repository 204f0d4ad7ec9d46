/*
 * Request body that asks for a payment OTP. It carries the communication module id, the mobile
 * number and the unique customer id. The reference returned in PaymentOtpResponse goes back with
 * the OTP on PaymentRequestModel.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

/**
 * Asks for an OTP for a payment, sent to the member's mobile.
 */
public class PaymentOtpRequest extends Request<PaymentOtpRequest> {

    @Expose
    private String CommunicationModuleId;
    @Expose
    private String Mobile;
    @Expose
    private String UniqueCustomerId;

    public void setCommunicationModuleId(String CommunicationModuleId) {
        this.CommunicationModuleId = CommunicationModuleId;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setUniqueCustomerId(String UniqueCustomerId) {
        this.UniqueCustomerId = UniqueCustomerId;
    }
}

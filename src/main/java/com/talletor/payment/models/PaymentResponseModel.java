/*
 * Answer of the payment call, filled by Gson and only read. Which of its four values are present
 * depends on the kind of payment. A missing string reads null, while the flag reads false.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;

/**
 * Answer of the payment call: the gateway form and token for a card part, or the status of a
 * card/UPI payment and whether it still needs the 3-D Secure page.
 */
public class PaymentResponseModel {

    @Expose
    private String htmlForm;
    @Expose
    private String token;
    @Expose
    private String paymentStatus;
    /**
     * This is a primitive, so it is false when the JSON omits it. Its getter keeps the field's
     * name rather than adding a get prefix.
     */
    @Expose
    private boolean is3DSecureRequired;

    public String getHtmlForm() {
        return htmlForm;
    }

    public String getToken() {
        return token;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public boolean is3DSecureRequired() {
        return is3DSecureRequired;
    }
}

/*
 * Answer of the receipt call, only read, holding the receipt e-mail; the value is null when the
 * JSON lacks it.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;

/**
 * Receipt of an order: the e-mail address it was sent to.
 */
public class ReceiptResponseModel {

    @Expose
    private String email;

    public String getEmail() {
        return email;
    }
}

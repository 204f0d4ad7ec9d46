/*
 * Request body that carries the gateway token number used to confirm the card part.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

/**
 * Confirms the card part once the gateway page has reached its success URL.
 */
public class CashConfirmRequestModel extends Request<CashConfirmRequestModel> {

    @Expose
    private String TokenNo;

    public void setTokenNo(String TokenNo) {
        this.TokenNo = TokenNo;
    }
}

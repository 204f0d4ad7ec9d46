/*
 * Request body for cancelling an order. It carries the cancellation request id and the request id,
 * and each stays null until its setter runs.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

/**
 * Cancels an order; the order id goes in the path.
 */
public class CancelOrderRequest extends Request<CancelOrderRequest> {

    @Expose
    private String CancellationRequestId;
    @Expose
    private String RequestId;

    public void setCancellationRequestId(String CancellationRequestId) {
        this.CancellationRequestId = CancellationRequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }
}

/*
 * Answer to order creation, holding the order id and the processing fee. Gson fills it and it is
 * only read. Because processingFee is a primitive, it reads 0.0 when the JSON leaves it out.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;

/**
 * The created order: its id and the processing fee the server charges for it.
 */
public class CreateOrderResponseModel {

    @Expose
    private String orderId;
    @Expose
    private double processingFee;

    public String getOrderId() {
        return orderId;
    }

    public double getProcessingFee() {
        return processingFee;
    }
}

/*
 * A single callback that carries the failure message of a payment.
 */
package com.talletor.payment.interfaces;

/**
 * Told when a submitted payment fails, with the server or network message.
 */
public interface PaymentFailureListener {

    void onPaymentFailed(String message);
}

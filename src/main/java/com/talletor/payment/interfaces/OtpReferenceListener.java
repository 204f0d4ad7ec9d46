/*
 * A single callback that carries the OTP reference string taken from the answer to the OTP
 * request.
 */
package com.talletor.payment.interfaces;

/**
 * Receives the reference of the OTP the server has just sent, to be sent back with the OTP.
 */
public interface OtpReferenceListener {

    void onOtpReferenceReceived(String otpReference);
}

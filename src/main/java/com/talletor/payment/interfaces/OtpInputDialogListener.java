/*
 * Three callbacks that the OTP bottom sheet makes to its host: the entered code, a request to
 * resend it, or a cancel.
 */
package com.talletor.payment.interfaces;

/**
 * Implemented by the fragment that shows the OTP bottom sheet as its child; the sheet reports the
 * user's choice through it.
 */
public interface OtpInputDialogListener {

    void onOtpSubmitted(String otp);

    void onClickResendOtp();

    void onClickCancel();
}

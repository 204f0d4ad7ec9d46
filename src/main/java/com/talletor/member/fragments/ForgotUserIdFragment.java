package com.talletor.member.fragments;

/**
 * Forgot user id: the member is identified on the CustomerIdTabFragment, the server sends an OTP,
 * and the OTP screen follows; its verification tells the user id.
 */
public class ForgotUserIdFragment extends ForgotPasswordFragment {

    public ForgotUserIdFragment() {
        otpUrl = "ForgotUserName";
        title = "Forgot User ID";
    }
}

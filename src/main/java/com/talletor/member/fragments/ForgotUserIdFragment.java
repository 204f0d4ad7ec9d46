/*
 * Same screen and flow as ForgotPasswordFragment. The constructor only changes the endpoint to
 * ForgotUserName and the toolbar title, which onClick and onResume read later.
 */
package com.talletor.member.fragments;

import com.indbrewardz.R;

/**
 * Forgot user id: the member is identified on the CustomerIdTabFragment, the server sends an OTP,
 * and the OTP screen follows; its verification tells the user id.
 */
public class ForgotUserIdFragment extends ForgotPasswordFragment {

    public ForgotUserIdFragment() {
        otpUrl = "ForgotUserName";
        title = R.string.title_forgot_user_id;
    }
}

/*
 * Reuses CreatePasswordFragment's screen, checks and submit step, but posts to ChangePassword for
 * the customer id held in the session.
 */
package com.talletor.member.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talletor.member.SessionManager;

/**
 * Lets a signed-in member set a new password; the member is the session's.
 */
public class ChangePasswordFragment extends CreatePasswordFragment {

    public ChangePasswordFragment() {
        passwordUrl = "ChangePassword";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView runs; the inherited onCreateView overwrites it only when a
        // ForgotPasswordModel argument is present.
        uniqueCustomerId = SessionManager.getInstance().getApplicationData().getUniqueCustomerId();
    }
}

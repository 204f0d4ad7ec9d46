/*
 * Forwards every click it receives to the sign-in fragment it was built with, and keeps that
 * fragment and a mode number in public final fields.
 */
package handlers;

import android.view.View;

import com.talletor.member.fragments.SignInFragment;

/**
 * Click on one of the sign-in screen's buttons: 0 login, 1 forgot user id, 2 forgot password,
 * 3 sign up. Each is handled by the fragment's onClick, which picks the action by view id.
 */
public class SignInClickListener implements View.OnClickListener {

    /**
     * Final, so the listener's target fragment is fixed once it is built.
     */
    public final SignInFragment fragment;
    public final int mode;

    public SignInClickListener(SignInFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on unchanged, so the fragment sees the same view id the user
        // tapped.
        fragment.onClick(view);
    }
}

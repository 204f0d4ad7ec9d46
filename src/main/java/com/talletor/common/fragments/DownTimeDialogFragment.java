/*
 * Builds a non-cancelable AlertDialog whose only button is OK and whose message comes from the
 * "message" argument. The button's handler is replaced in onStart, after super.onStart has shown
 * the dialog, because an AlertDialog's buttons exist only once it is shown.
 */
package com.talletor.common.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.indbrewardz.R;

import app.bus.FragmentClickListener;

/**
 * Tells the user the service is down for maintenance (argument "message"). OK closes the app.
 */
public class DownTimeDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With back and outside taps disabled, OK is the only way out.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(getArguments() != null ? getArguments().getString("message") : null)
                .setPositiveButton(R.string.button_ok, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button keeps the dialog's own listener off so the click reaches FragmentClickListener.
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new FragmentClickListener(this, 2));
    }
}

/*
 * Shows an AlertDialog built from public fields that callers fill in before showing it. Each
 * button calls the matching OnConfirmationListener method and closes the dialog. isCancelable
 * decides whether back or an outside tap may close it, and that way neither callback runs.
 */
package com.talletor.common.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes/no question. The fields are set before it is shown; the answer goes to the listener.
 */
public class ConfirmationDialogFragment extends DialogFragment {

    public String title;
    public String message;
    public String positiveButtonText;
    public String negativeButtonText;
    public boolean isCancelable;
    public OnConfirmationListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set on the DialogFragment, which applies it to the dialog it manages.
        setCancelable(isCancelable);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(negativeButtonText, (dialog, which) -> listener.onCancel())
                .create();
    }

    public interface OnConfirmationListener {
        void onCancel();

        void onConfirm();
    }
}

/*
 * Builds a non-cancelable AlertDialog with the offline message: Retry calls retryRequest.retry()
 * and Cancel only closes it.
 */
package com.talletor.common.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.indbrewardz.R;

/**
 * Tells the user the device is offline. Retry sends the request again through retryRequest.
 */
public class NoConnectionDialogFragment extends DialogFragment {

    /**
     * Must be set before the user taps Retry, which calls it directly.
     */
    public RetryRequest retryRequest;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps are disabled, so the user must choose Retry or Cancel.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.no_internet_msg)
                .setPositiveButton(R.string.btn_retry, (dialog, which) -> retryRequest.retry())
                .setNegativeButton(R.string.cancel_btn_txt, null)
                .create();
    }

    public interface RetryRequest {
        void retry();
    }
}

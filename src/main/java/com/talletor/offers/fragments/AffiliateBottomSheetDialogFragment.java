/*
 * Bottom sheet with proceed and cancel buttons: proceed closes the sheet and then calls the
 * listener's onProceed, while cancel only closes it.
 */
package com.talletor.offers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.indbrewardz.R;

/**
 * Sheet shown before an affiliate offer: the user proceeds to the partner's offer or cancels.
 */
public class AffiliateBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Must be set before proceed is tapped, since the proceed handler calls it directly.
     */
    public AffiliateSheetActionListener listener;
    public AppCompatActivity activity;

    /**
     * Told when the user chooses to proceed.
     */
    public interface AffiliateSheetActionListener {
        void onProceed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_affiliate_bottom_sheet, container, false);
        view.findViewById(R.id.btnProceed).setOnClickListener(v -> {
            // Dismiss comes first, so the sheet is already closing when onProceed runs.
            dismiss();
            listener.onProceed();
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}

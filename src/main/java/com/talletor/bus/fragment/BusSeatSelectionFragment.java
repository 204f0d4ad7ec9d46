/*
 * Creates its view in code as an empty FrameLayout and sends taps to the FragmentClickListener
 * shared with passenger details. Mode 1 tells that listener the tap comes from seat selection.
 */
package com.talletor.bus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.bus.FragmentClickListener;

/**
 * Bus seat selection; its clicks come through FragmentClickListener mode 1.
 */
public class BusSeatSelectionFragment extends Fragment implements View.OnClickListener {

    /**
     * The screen's view, whose clicks come through FragmentClickListener mode 1.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code with no layout file; the fragment manager attaches the returned view to
        // container.
        View view = new FrameLayout(inflater.getContext());
        view.setOnClickListener(new FragmentClickListener(this, 1));
        return view;
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Its view is a single FrameLayout whose click listener is a FragmentClickListener wrapping this
 * fragment, so taps reach that listener rather than this class's onClick directly.
 */
package com.talletor.flights.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.bus.FragmentClickListener;

/**
 * Flight booking review; its clicks come through FragmentClickListener mode 5.
 */
public class FlightReviewFragment extends Fragment implements View.OnClickListener {

    /**
     * The screen's view, whose clicks come through FragmentClickListener mode 5.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code from the inflater's context; no layout resource is inflated.
        View view = new FrameLayout(inflater.getContext());
        view.setOnClickListener(new FragmentClickListener(this, 5));
        return view;
    }

    @Override
    public void onClick(View view) {
    }
}

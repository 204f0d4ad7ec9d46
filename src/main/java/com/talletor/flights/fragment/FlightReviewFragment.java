package com.talletor.flights.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Flight booking review; its clicks come through FragmentClickListener mode 5.
 */
public class FlightReviewFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

package com.talletor.bus.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Bus booking review; its clicks come through BusReviewClickListener.
 */
public class BusReviewFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

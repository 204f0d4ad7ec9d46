package com.talletor.bus.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Bus passenger details; its clicks come through FragmentClickListener mode 0.
 */
public class BusPassengerDetailsFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

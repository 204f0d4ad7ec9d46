package com.talletor.bus.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Bus seat selection; its clicks come through FragmentClickListener mode 1.
 */
public class BusSeatSelectionFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

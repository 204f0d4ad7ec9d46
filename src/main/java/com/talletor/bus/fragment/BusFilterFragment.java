package com.talletor.bus.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Bus result filters; its clicks come through BusFilterClickListener.
 */
public class BusFilterFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

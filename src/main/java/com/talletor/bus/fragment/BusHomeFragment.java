package com.talletor.bus.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Bus search form; its clicks come through BusHomeClickListener.
 */
public class BusHomeFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

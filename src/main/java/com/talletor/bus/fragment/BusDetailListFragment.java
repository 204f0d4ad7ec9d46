package com.talletor.bus.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Bus search result list; its clicks come through BusDetailClickListener.
 */
public class BusDetailListFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

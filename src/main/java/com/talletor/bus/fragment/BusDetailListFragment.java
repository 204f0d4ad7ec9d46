/*
 * Creates its view in code as an empty FrameLayout and gives taps on it to a
 * BusDetailClickListener built with this fragment and 0, so that listener decides what a tap does.
 */
package com.talletor.bus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.bus.BusDetailClickListener;

/**
 * Bus search result list; its clicks come through BusDetailClickListener.
 */
public class BusDetailListFragment extends Fragment implements View.OnClickListener {

    /**
     * The screen's view, whose clicks come through BusDetailClickListener.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated and nothing is attached to container; the fragment manager adds
        // the returned view.
        View view = new FrameLayout(inflater.getContext());
        view.setOnClickListener(new BusDetailClickListener(this, 0));
        return view;
    }

    @Override
    public void onClick(View view) {
    }
}

package com.talletor.comparestay.fragment;

import androidx.fragment.app.Fragment;

import com.talletor.comparestay.interfacce.HotelSelectionClickListener;
import com.talletor.comparestay.model.Hotels;

/**
 * Compare-and-stay hotel list screen.
 */
public class HotelsListFragment extends Fragment implements HotelSelectionClickListener {

    /**
     * Opens the detail of the tapped hotel.
     */
    public void showHotelDetail(Hotels hotel) {
    }
}

package com.talletor.hotel.fragment;

import androidx.fragment.app.Fragment;

/**
 * Hotel detail screen, for the HOTEL_DETAIL hotel and the search state in its arguments.
 */
public class HotelDetailFragment extends Fragment {
}

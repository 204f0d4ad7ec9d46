/*
 * Keeps the search state in public fields: ids, dates, location, guest counts and per-room lists.
 * adultList holds Integers and childrenList holds Parcelables, so both can be put into a Bundle
 * when the detail screen is opened.
 */
package com.talletor.hotel.fragment;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.talletor.hotel.interfacce.HotelSelectionClickListener;

import java.util.ArrayList;

/**
 * Hotel search result screen. It keeps the search state that the detail screen is opened with.
 */
public class HotelsListFragment extends Fragment implements HotelSelectionClickListener {

    public String searchId;
    public String checkInDate;
    public String checkOutDate;
    public String displayDate;
    public String location;
    public String locationCode;
    public int adultCount;
    public int childCount;
    public int roomCount;
    public ArrayList<Integer> adultList;
    public ArrayList<Parcelable> childrenList;

    /**
     * Called with the tapped hotel's name and id before its detail opens.
     */
    public void onHotelSelected(String hotelName, String hotelId) {
    }
}

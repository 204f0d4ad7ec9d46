/*
 * Region search screen holding the search EditText and acting as a
 * MovieRegionListAdapter.RegionSelectionListener.
 */
package com.talletor.movie.fragments;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.talletor.movie.adapters.MovieRegionListAdapter;

/**
 * Movie home: the region search box and the regions matching it.
 */
public class MovieHomeFragment extends Fragment implements MovieRegionListAdapter.RegionSelectionListener {

    public EditText etSearchView;
}

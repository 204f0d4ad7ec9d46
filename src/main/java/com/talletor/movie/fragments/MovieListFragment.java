/*
 * Keeps the movie list and the region that onCreate reads from the fragment's arguments.
 */
package com.talletor.movie.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talletor.movie.models.MovieRegionListModel;

import java.util.List;

/**
 * Movies of the region given as the "regionData" argument.
 */
public class MovieListFragment extends Fragment {

    public List movieList;
    public MovieRegionListModel regionData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no "regionData" entry, regionData stays null, so later code must
        // allow for that.
        if (getArguments() != null) {
            regionData = getArguments().getParcelable("regionData");
        }
    }
}

package com.talletor.movie.fragments;

import androidx.fragment.app.Fragment;

/**
 * Movie detail screen, for the "movieData" movie and "regionId" in its arguments.
 */
public class MovieDetailFragment extends Fragment {
}

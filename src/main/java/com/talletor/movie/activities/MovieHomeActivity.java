/*
 * Sets the movie layout on creation; everything else comes from BaseActivity and the screens
 * placed in the layout's container.
 */
package com.talletor.movie.activities;

import android.os.Bundle;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;

/**
 * Movie booking screen. Its screens are added to R.id.movieContainerBase.
 */
public class MovieHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base class finishes its own setup before the layout is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_home);
    }
}

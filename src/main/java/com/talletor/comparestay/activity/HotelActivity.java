/*
 * Only inflates the compare-stay layout on creation. The activity holds no state and reads no
 * intent extras.
 */
package com.talletor.comparestay.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.indbrewardz.R;

/**
 * Compare-and-stay hotel screen, opened by the compare-and-stay push action.
 */
public class HotelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_stay);
    }
}

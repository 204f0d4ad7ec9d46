/*
 * Sets activity_hotel as its content in onCreate, after BaseActivity's own setup has run through
 * the super call.
 */
package com.talletor.hotel.activity;

import android.os.Bundle;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;

/**
 * Hotel booking screen. Its screens are added to R.id.hotel_containerBase.
 */
public class HotelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
    }
}

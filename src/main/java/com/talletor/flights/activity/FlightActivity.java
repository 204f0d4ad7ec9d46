/*
 * Only sets activity_flight as its content. It extends AppCompatActivity, not BaseActivity, so
 * BaseActivity.addFragment cannot be called on it.
 */
package com.talletor.flights.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.indbrewardz.R;

/**
 * Flight booking screen, opened from the redemption options and the "Flight" push action.
 */
public class FlightActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight);
    }
}

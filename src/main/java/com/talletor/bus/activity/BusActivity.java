/*
 * A container activity: onCreate runs the AppCompat setup and then shows the activity_bus layout,
 * with no other logic of its own.
 */
package com.talletor.bus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.indbrewardz.R;

/**
 * Bus booking screen, opened from the redemption options and the "Bus" push action.
 */
public class BusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
    }
}

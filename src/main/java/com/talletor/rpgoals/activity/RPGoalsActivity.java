/*
 * Only inflates R.layout.activity_rp_goals; this class holds no other behaviour for the screen.
 */
package com.talletor.rpgoals.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.indbrewardz.R;

/**
 * Reward-point goals screen, opened from the account menu and the goals push action.
 */
public class RPGoalsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp_goals);
    }
}

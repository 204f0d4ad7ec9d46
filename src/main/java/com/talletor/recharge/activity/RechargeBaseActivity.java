package com.talletor.recharge.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.indbrewardz.R;

/**
 * Recharge screen. The "FragmentName" extra, "mobile" or "dth", picks the recharge kind shown in
 * the title.
 */
public class RechargeBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_base);
        TextView tvRechargeTitle = findViewById(R.id.tvRechargeTitle);
        if ("dth".equals(getIntent().getStringExtra("FragmentName"))) {
            tvRechargeTitle.setText("DTH Recharge");
        } else {
            tvRechargeTitle.setText("Mobile Recharge");
        }
    }
}

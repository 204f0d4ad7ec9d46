/*
 * Sets the recharge title from an Intent extra and wires two fields to one shared selection sheet
 * from RechargeUtils. On each click, a field builds its list from a string array and passes it as
 * the operator argument or the region argument. When the user picks an entry, the field writes the
 * chosen code into itself and closes the sheet through RechargeUtils.bottomSheetDialog.
 */
package com.talletor.recharge.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.indbrewardz.R;
import com.talletor.recharge.RechargeUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Recharge screen. The "FragmentName" extra, "mobile" or "dth", picks the recharge kind shown in
 * the title. The operator field opens the sheet of the operators in R.array.recharge_operators, the
 * region field the sheet of the regions in R.array.recharge_regions.
 */
public class RechargeBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_base);
        TextView tvRechargeTitle = findViewById(R.id.tvRechargeTitle);
        // Comparing from the literal lets a missing (null) extra fall through to the mobile title,
        // just as "mobile" or any other value does.
        if ("dth".equals(getIntent().getStringExtra("FragmentName"))) {
            tvRechargeTitle.setText(R.string.txt_dth_recharge);
        } else {
            tvRechargeTitle.setText(R.string.txt_mobile_recharge);
        }
        // A pick fills the operator field and closes the sheet.
        TextView tvOperator = findViewById(R.id.tvOperator);
        // The operator list is given and the region list is null. The array is copied into a new
        // ArrayList on every click, so each opening gets a fresh list.
        tvOperator.setOnClickListener(v -> RechargeUtils.showOperatorSheet(this,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.recharge_operators))), null,
                operatorCode -> {
                    tvOperator.setText(operatorCode);
                    // This closes the sheet through the static RechargeUtils.bottomSheetDialog, so
                    // that field must hold the sheet that showOperatorSheet has just opened.
                    RechargeUtils.bottomSheetDialog.dismiss();
                }));
        // The region field opens the same sheet in its region mode, with R.array.recharge_regions.
        TextView tvRegion = findViewById(R.id.tvRegion);
        // The operators are null and the region list comes second, the same argument order
        // OperatorListAdapter's constructor uses. That constructor shows the region list only when
        // the operator list is null.
        tvRegion.setOnClickListener(v -> RechargeUtils.showOperatorSheet(this, null,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.recharge_regions))),
                regionCode -> {
                    tvRegion.setText(regionCode);
                    RechargeUtils.bottomSheetDialog.dismiss();
                }));
    }
}

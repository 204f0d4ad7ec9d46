package com.talletor.payment.activity;

import android.os.Bundle;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.payment.fragments.PaymentFragment;

/**
 * Hosts the payment screen for the order in the "PaymentDetailsModel" extra.
 */
public class PaymentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // The fragment reads the order from its arguments under the same key
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putParcelable("PaymentDetailsModel", getIntent().getParcelableExtra("PaymentDetailsModel"));
            PaymentFragment fragment = new PaymentFragment();
            fragment.setArguments(args);
            loadFragment(fragment, R.id.fragmentContainer, false);
        }
    }
}

/*
 * Starts the payment flow for one order. onCreate takes the order from the PaymentDetailsModel
 * extra, picks MgmPaymentFragment or PaymentFragment by the module's payment type, and loads it
 * into R.id.fragmentContainer.
 */
package com.talletor.payment.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.payment.fragments.MgmPaymentFragment;
import com.talletor.payment.fragments.PaymentFragment;
import com.talletor.payment.models.PaymentDetailsModel;
import com.talletor.payment.utility.PaymentUtil;

/**
 * Hosts the payment screen for the order in the "PaymentDetailsModel" extra: the card-or-UPI
 * screen when the order's module is paid in cash only, the points screen otherwise.
 */
public class PaymentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // The fragment reads the order from its arguments under the same key
        if (savedInstanceState == null) {
            // This block runs only on first creation. On recreation the fragment manager restores
            // the fragment it already holds, and adding another would stack a duplicate.
            Bundle args = new Bundle();
            PaymentDetailsModel details = getIntent().getParcelableExtra("PaymentDetailsModel");
            args.putParcelable("PaymentDetailsModel", details);
            // Only the exact string "Cash" picks MgmPaymentFragment, and any other type, null
            // included, gets PaymentFragment. The extra must be present, because its module id is
            // read here.
            Fragment fragment = "Cash".equals(PaymentUtil.getPaymentType(details.getModuleId()))
                    ? new MgmPaymentFragment() : new PaymentFragment();
            fragment.setArguments(args);
            loadFragment(fragment, R.id.fragmentContainer, false);
        }
    }
}

package com.talletor.egiftcard.fragments;

import android.text.style.ClickableSpan;
import android.view.View;

import com.indbrewardz.R;
import com.talletor.common.fragments.WebDialogFragment;

/**
 * Booking-policy link that opens tncMobileNumber in a web dialog; the value is null when the
 * product had no mobile T&C.
 */
class BuyVoucherNewFragment$1 extends ClickableSpan {
    public final BuyVoucherNewFragment fragment;

    @Override
    public final void onClick(View textView) {
        BuyVoucherNewFragment fragment = this.fragment;
        WebDialogFragment.showWebDialog(fragment.getFragmentManager(), null, fragment.tncMobileNumber, fragment.getString(R.string.booking_policy));
    }

    public BuyVoucherNewFragment$1(BuyVoucherNewFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

package com.talletor.egiftcard.fragments;

import android.text.style.ClickableSpan;
import android.view.View;

import com.indbrewardz.R;
import com.talletor.utility.Utils;

/**
 * Terms link that opens the e-gift T&C static page; it does nothing once the fragment is detached
 * from its activity.
 */
class BuyVoucherNewFragment$2 extends ClickableSpan {
    public final BuyVoucherNewFragment fragment;

    @Override
    public final void onClick(View textView) {
        if (this.fragment.getActivity() == null) return;
        String filePath = fragment.getActivity().getResources().getString(R.string.static_content_egift_tnc);
        String title = fragment.getString(R.string.static_content_short_name);
        Utils.showStaticPage(this.fragment.getActivity(), filePath, title);
    }

    public BuyVoucherNewFragment$2(BuyVoucherNewFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

/*
 * Binds the seven views of an offer row holder to views looked up by id in the row view: the logo,
 * brand, title, two action labels, tag and pin checkbox. Unbinding nulls them again. Both row
 * layouts the adapter can inflate must contain every one of these ids, because each lookup is
 * required and binding fails without it.
 */
package com.talletor.offers.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.customviews.CustomTextView;

public class OffersListAdapter$OfferListViewHolder_ViewBinding implements Unbinder {
    private OffersListAdapter.OfferListViewHolder target;

    @UiThread
    public OffersListAdapter$OfferListViewHolder_ViewBinding(OffersListAdapter.OfferListViewHolder target, View source) {
        this.target = target;

        target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", CustomImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", CustomTextView.class);
        target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tvOfferTitle, "field 'tvOfferTitle'", CustomTextView.class);
        target.tvKnowMore = Utils.findRequiredViewAsType(source, R.id.tvKnowMore, "field 'tvKnowMore'", CustomTextView.class);
        target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tvBuyNow, "field 'tvBuyNow'", CustomTextView.class);
        target.tvOfferTag = Utils.findRequiredViewAsType(source, R.id.tvOfferTag, "field 'tvOfferTag'", CustomTextView.class);
        // The checkbox is found under the id cb_pinned, although the field is named cbPinned.
        target.cbPinned = Utils.findRequiredViewAsType(source, R.id.cb_pinned, "field 'cbPinned'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffersListAdapter.OfferListViewHolder target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the holder no longer refers to the row's views.
        target.ivBrandLogo = null;
        target.tvBrandName = null;
        target.tvOfferTitle = null;
        target.tvKnowMore = null;
        target.tvBuyNow = null;
        target.tvOfferTag = null;
        target.cbPinned = null;
    }
}

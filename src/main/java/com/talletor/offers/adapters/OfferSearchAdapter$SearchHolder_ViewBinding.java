/*
 * Binds the two text views of a search row holder to views looked up by id in the row layout, and
 * clears them again on unbind. The lookups are required, so binding fails if a view is missing or
 * has another type.
 */
package com.talletor.offers.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

public class OfferSearchAdapter$SearchHolder_ViewBinding implements Unbinder {
    private OfferSearchAdapter.SearchHolder target;

    @UiThread
    public OfferSearchAdapter$SearchHolder_ViewBinding(OfferSearchAdapter.SearchHolder target, View source) {
        this.target = target;

        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'txtSearch'", CustomTextView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferSearchAdapter.SearchHolder target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSearch = null;
        target.tvBrandName = null;
    }
}

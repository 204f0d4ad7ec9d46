/*
 * Links a HomeAffiliatePartnerAdapterSbi.AffilliateHolder to its row view. The constructor stores
 * the holder and fills its logo field, and unbind nulls both the stored holder and that field so
 * the row view is no longer referenced.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

/**
 * Binds ivAffilliatePartners. The layout must contain it as a CustomImageView, or binding throws.
 */
public class HomeAffiliatePartnerAdapterSbi$AffilliateHolder_ViewBinding implements Unbinder {
  private HomeAffiliatePartnerAdapterSbi.AffilliateHolder target;

  @UiThread
  public HomeAffiliatePartnerAdapterSbi$AffilliateHolder_ViewBinding(
      HomeAffiliatePartnerAdapterSbi.AffilliateHolder target, View source) {
    this.target = target;

    target.ivAffilliatePartners = Utils.findRequiredViewAsType(source, R.id.ivAffilliatePartners, "field 'ivAffilliatePartners'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAffiliatePartnerAdapterSbi.AffilliateHolder target = this.target;
    // Because target is nulled after the first unbind, calling unbind twice throws here instead of
    // clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAffilliatePartners = null;
  }
}

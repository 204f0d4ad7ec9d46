package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

/**
 * Looks up ivAffilliatePartners as a CustomImageView in the source view. A missing or mistyped
 * view throws there. Nothing is assigned to the target.
 */
public class HomeAffiliatePartnerAdapterSbi$AffilliateHolder_ViewBinding implements Unbinder {
  private HomeAffiliatePartnerAdapterSbi$AffilliateHolder target;

  @UiThread
  public HomeAffiliatePartnerAdapterSbi$AffilliateHolder_ViewBinding(
      HomeAffiliatePartnerAdapterSbi$AffilliateHolder target, View source) {
    Utils.findRequiredViewAsType(source, R.id.ivAffilliatePartners, "field 'ivAffilliatePartners'", CustomImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind always throws IllegalStateException.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

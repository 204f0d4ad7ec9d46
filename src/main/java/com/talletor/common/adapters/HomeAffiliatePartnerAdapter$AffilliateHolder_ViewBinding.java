/*
 * Binds an AffilliateHolder's ivAffilliatePartners to the row's CustomImageView and clears it on
 * unbind. The row must contain both ivAffilliatePartners and viewDivider, or construction throws.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

public class HomeAffiliatePartnerAdapter$AffilliateHolder_ViewBinding implements Unbinder {
  private HomeAffiliatePartnerAdapter.AffilliateHolder target;

  @UiThread
  public HomeAffiliatePartnerAdapter$AffilliateHolder_ViewBinding(
      HomeAffiliatePartnerAdapter.AffilliateHolder target, View source) {
    this.target = target;

    target.ivAffilliatePartners = Utils.findRequiredViewAsType(source, R.id.ivAffilliatePartners, "field 'ivAffilliatePartners'", CustomImageView.class);
    // viewDivider is only checked for presence; its view is not kept on the holder, so unbind has
    // nothing to clear for it.
    Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAffiliatePartnerAdapter.AffilliateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivAffilliatePartners = null;
  }
}

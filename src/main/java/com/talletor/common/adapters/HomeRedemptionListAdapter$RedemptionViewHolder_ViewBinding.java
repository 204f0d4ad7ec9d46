/*
 * Binds a HomeRedemptionListAdapter.RedemptionViewHolder to its row. It sets tvTitle and ivImage
 * from the source view and clears both on a single allowed unbind.
 */
package com.talletor.common.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

public class HomeRedemptionListAdapter$RedemptionViewHolder_ViewBinding implements Unbinder {
  private HomeRedemptionListAdapter.RedemptionViewHolder target;

  @UiThread
  public HomeRedemptionListAdapter$RedemptionViewHolder_ViewBinding(
      HomeRedemptionListAdapter.RedemptionViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", CustomImageView.class);
    // rl_img_container must exist as a RelativeLayout, or construction throws. The result is not
    // stored on the holder, so unbind does not touch it.
    Utils.findRequiredViewAsType(source, R.id.rl_img_container, "field 'rlImgContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRedemptionListAdapter.RedemptionViewHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
  }
}

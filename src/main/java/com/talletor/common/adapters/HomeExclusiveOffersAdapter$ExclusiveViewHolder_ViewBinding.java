/*
 * Ties a HomeExclusiveOffersAdapter.ExclusiveViewHolder to its row. The constructor sets
 * ivOffersLogo from the source view, and unbind releases both that field and the held reference;
 * the null check makes unbind a one-time operation.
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
 * Binds ivOffersLogo. The layout must contain it as a CustomImageView, or binding throws.
 */
public class HomeExclusiveOffersAdapter$ExclusiveViewHolder_ViewBinding implements Unbinder {
  private HomeExclusiveOffersAdapter.ExclusiveViewHolder target;

  @UiThread
  public HomeExclusiveOffersAdapter$ExclusiveViewHolder_ViewBinding(
      HomeExclusiveOffersAdapter.ExclusiveViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks the id up under source and checks the view's class before
    // it is assigned.
    target.ivOffersLogo = Utils.findRequiredViewAsType(source, R.id.ivOffersLogo, "field 'ivOffersLogo'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExclusiveOffersAdapter.ExclusiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOffersLogo = null;
  }
}

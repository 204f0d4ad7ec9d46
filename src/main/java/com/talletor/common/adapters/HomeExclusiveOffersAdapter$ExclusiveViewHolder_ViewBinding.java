package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

/**
 * Requires ivOffersLogo in the source view as a CustomImageView. Otherwise the lookup throws. No
 * field on the target is set.
 */
public class HomeExclusiveOffersAdapter$ExclusiveViewHolder_ViewBinding implements Unbinder {
  private HomeExclusiveOffersAdapter$ExclusiveViewHolder target;

  @UiThread
  public HomeExclusiveOffersAdapter$ExclusiveViewHolder_ViewBinding(
      HomeExclusiveOffersAdapter$ExclusiveViewHolder target, View source) {
    Utils.findRequiredViewAsType(source, R.id.ivOffersLogo, "field 'ivOffersLogo'", CustomImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind always throws IllegalStateException.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Binds a DealsHolder's ivDeals to the CustomImageView with id ivDeals in the row and clears it on
 * unbind. A missing or differently typed view makes construction throw.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

public class HomePageDealsAdapter$DealsHolder_ViewBinding implements Unbinder {
  private HomePageDealsAdapter.DealsHolder target;

  @UiThread
  public HomePageDealsAdapter$DealsHolder_ViewBinding(HomePageDealsAdapter.DealsHolder target,
      View source) {
    this.target = target;

    target.ivDeals = Utils.findRequiredViewAsType(source, R.id.ivDeals, "field 'ivDeals'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageDealsAdapter.DealsHolder target = this.target;
    // Only the first unbind finds target set; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeals = null;
  }
}

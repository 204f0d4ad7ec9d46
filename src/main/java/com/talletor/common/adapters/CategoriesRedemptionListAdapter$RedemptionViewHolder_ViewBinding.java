/*
 * ButterKnife view binding for the redemption row holder: the constructor finds the title,
 * description and image views in the row and assigns them to the holder's fields, and unbind
 * clears them again.
 */
package com.talletor.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;

public class CategoriesRedemptionListAdapter$RedemptionViewHolder_ViewBinding implements Unbinder {
  private CategoriesRedemptionListAdapter.RedemptionViewHolder target;

  @UiThread
  public CategoriesRedemptionListAdapter$RedemptionViewHolder_ViewBinding(
      CategoriesRedemptionListAdapter.RedemptionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesRedemptionListAdapter.RedemptionViewHolder target = this.target;
    // A second unbind fails instead of passing silently, because the first call already cleared
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.ivImage = null;
  }
}

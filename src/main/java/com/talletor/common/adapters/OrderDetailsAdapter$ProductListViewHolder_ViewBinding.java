/*
 * Finds the seven views of an order product row (image, name, amount, points, quantity, Track
 * Order and Activate) in the inflated item and assigns them to the holder. unbind nulls the same
 * seven fields. Construction throws if any id is absent from the layout or resolves to a view that
 * is not of the requested custom type.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.customviews.CustomTextView;

public class OrderDetailsAdapter$ProductListViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.ProductListViewHolder target;

  @UiThread
  public OrderDetailsAdapter$ProductListViewHolder_ViewBinding(
      OrderDetailsAdapter.ProductListViewHolder target, View source) {
    this.target = target;

    target.ivItemPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'ivItemPic'", CustomImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", CustomTextView.class);
    target.tvItemAmt = Utils.findRequiredViewAsType(source, R.id.tvItemAmt, "field 'tvItemAmt'", CustomTextView.class);
    target.tvItemPoint = Utils.findRequiredViewAsType(source, R.id.tvItemPoint, "field 'tvItemPoint'", CustomTextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", CustomTextView.class);
    target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tvTrackOrder, "field 'tvTrackOrder'", CustomTextView.class);
    target.tvActivate = Utils.findRequiredViewAsType(source, R.id.tvActivate, "field 'tvActivate'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapter.ProductListViewHolder target = this.target;
    // target doubles as the bound flag. It is nulled below, so a second unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemPic = null;
    target.tvProductName = null;
    target.tvItemAmt = null;
    target.tvItemPoint = null;
    target.tvQuantity = null;
    target.tvTrackOrder = null;
    target.tvActivate = null;
  }
}

/*
 * Resolves the seven views of a dashboard product card from its inflated item view: the card,
 * image, name, price, points, discount and original price. It assigns them to the holder for later
 * binds. unbind releases all seven and marks the binding spent. Every lookup is required, so a
 * layout missing one of these ids, or holding a different view type under it, fails here at holder
 * creation rather than later in onBindViewHolder.
 */
package com.talletor.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;

public class ProductsListAdapter$SalesViewHolder_ViewBinding implements Unbinder {
  private ProductsListAdapter.SalesViewHolder target;

  @UiThread
  public ProductsListAdapter$SalesViewHolder_ViewBinding(ProductsListAdapter.SalesViewHolder target,
      View source) {
    this.target = target;

    // The card itself is bound so the adapter can attach its tap listener to the whole card.
    target.cvProductItem = Utils.findRequiredViewAsType(source, R.id.cvProductItem, "field 'cvProductItem'", CardView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.ivProductImg, "field 'ivProductImg'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvProductPoint = Utils.findRequiredViewAsType(source, R.id.tvProductPoint, "field 'tvProductPoint'", TextView.class);
    target.tvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tvProductDiscount, "field 'tvProductDiscount'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsListAdapter.SalesViewHolder target = this.target;
    // Clearing target first makes unbind a one-shot call. Calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvProductItem = null;
    target.ivProductImg = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvProductPoint = null;
    target.tvProductDiscount = null;
    target.tvOriginalPrice = null;
  }
}

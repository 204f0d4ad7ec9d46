/*
 * Sets the single image view of a popular-category row on its holder when the binding is created,
 * and nulls it again in unbind.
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
 * Binds ivImage. The layout must contain it as a CustomImageView, or binding throws.
 */
public class PopularCategoryAdapter$PopularCategoryViewHolder_ViewBinding implements Unbinder {
  private PopularCategoryAdapter.PopularCategoryViewHolder target;

  @UiThread
  public PopularCategoryAdapter$PopularCategoryViewHolder_ViewBinding(
      PopularCategoryAdapter.PopularCategoryViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularCategoryAdapter.PopularCategoryViewHolder target = this.target;
    // unbind works once per binding. After target is cleared, a repeat call throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}

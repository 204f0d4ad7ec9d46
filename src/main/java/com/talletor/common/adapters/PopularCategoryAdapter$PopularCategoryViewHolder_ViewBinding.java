package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

/**
 * Construction always ends by throwing, so this never yields a usable instance.
 */
public class PopularCategoryAdapter$PopularCategoryViewHolder_ViewBinding implements Unbinder {
  private PopularCategoryAdapter$PopularCategoryViewHolder target;

  @UiThread
  public PopularCategoryAdapter$PopularCategoryViewHolder_ViewBinding(
      PopularCategoryAdapter$PopularCategoryViewHolder target, View source) {
    CustomImageView ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", CustomImageView.class);
    // The holder has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // No target is ever stored, so unbinding always reports the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

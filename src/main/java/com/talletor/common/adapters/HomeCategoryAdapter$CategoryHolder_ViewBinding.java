/*
 * Attaches a HomeCategoryAdapter.CategoryHolder to its row. Construction assigns txtCategoryName
 * from the source view, and a single unbind later nulls that field and drops the stored holder.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

/**
 * Binds txtCategoryName. The layout must contain it as a CustomTextView, or binding throws.
 */
public class HomeCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Kept between construction and unbind; null means the bindings were already cleared.
   */
  private HomeCategoryAdapter.CategoryHolder target;

  @UiThread
  public HomeCategoryAdapter$CategoryHolder_ViewBinding(HomeCategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txtCategoryName, "field 'txtCategoryName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryAdapter.CategoryHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategoryName = null;
  }
}

package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

/**
 * Requires txtCategoryName in the source view as a CustomTextView. Otherwise the lookup throws.
 * Nothing is stored on the target.
 */
public class HomeCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HomeCategoryAdapter$CategoryHolder target;

  @UiThread
  public HomeCategoryAdapter$CategoryHolder_ViewBinding(HomeCategoryAdapter$CategoryHolder target,
      View source) {
    Utils.findRequiredViewAsType(source, R.id.txtCategoryName, "field 'txtCategoryName'", CustomTextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind always throws IllegalStateException.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Connects a GlobalSearchAdapter.ViewHolder to its inflated row. The constructor looks up txt_name
 * and assigns it to txtName, and unbind clears that field again, so each binder can be unbound
 * only once.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

public class GlobalSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GlobalSearchAdapter.ViewHolder target;

  @UiThread
  public GlobalSearchAdapter$ViewHolder_ViewBinding(GlobalSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchAdapter.ViewHolder target = this.target;
    // A second unbind call lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}

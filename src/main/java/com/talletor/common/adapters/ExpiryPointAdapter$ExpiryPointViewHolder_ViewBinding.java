/*
 * ButterKnife binding for a points-expiry row: the constructor assigns the day, month and points
 * TextViews found in the row, and unbind clears the three fields and the target.
 */
package com.talletor.common.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;

public class ExpiryPointAdapter$ExpiryPointViewHolder_ViewBinding implements Unbinder {
  private ExpiryPointAdapter.ExpiryPointViewHolder target;

  @UiThread
  public ExpiryPointAdapter$ExpiryPointViewHolder_ViewBinding(ExpiryPointAdapter.ExpiryPointViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes these lookups throw IllegalStateException
    // naming the field.
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
    target.tvExpiryMonth = Utils.findRequiredViewAsType(source, R.id.tvExpiryMonth, "field 'tvExpiryMonth'", TextView.class);
    target.tvExpiryPoints = Utils.findRequiredViewAsType(source, R.id.tvExpiryPoints, "field 'tvExpiryPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiryPointAdapter.ExpiryPointViewHolder target = this.target;
    // Calling unbind again throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpiryDate = null;
    target.tvExpiryMonth = null;
    target.tvExpiryPoints = null;
  }
}

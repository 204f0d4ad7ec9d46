/*
 * ButterKnife view binding for a points-earned row: it assigns four CustomTextView fields (booking
 * type, earned points, detail and date) from the row by id and clears them again on unbind.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

public class EarnPointAdapter$EarnPointViewHolder_ViewBinding implements Unbinder {
  private EarnPointAdapter.EarnPointViewHolder target;

  @UiThread
  public EarnPointAdapter$EarnPointViewHolder_ViewBinding(EarnPointAdapter.EarnPointViewHolder target,
      View source) {
    this.target = target;

    // Any id that is absent, or whose view is not a CustomTextView, makes the lookup throw
    // IllegalStateException naming that field.
    target.tvBookingType = Utils.findRequiredViewAsType(source, R.id.tvBookingType, "field 'tvBookingType'", CustomTextView.class);
    target.tvEarnedPoints = Utils.findRequiredViewAsType(source, R.id.tvEarnedPoints, "field 'tvEarnedPoints'", CustomTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnPointAdapter.EarnPointViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookingType = null;
    target.tvEarnedPoints = null;
    target.tvDetail = null;
    target.tvDate = null;
  }
}

/*
 * Fills the review fragment's button and flight list fields from its root view, and clears them
 * again in unbind. The constructor must run once the view exists, and unbind may run only once
 * after that, since target is cleared on the first call.
 */
package com.talletor.comparefly.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomButton;

/**
 * Binds the views of CompareFlightReviewFragment. Each lookup throws if the layout lacks the id or
 * the view has a different type.
 */
public class CompareFlightReviewFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private CompareFlightReviewFragment target;

  @UiThread
  public CompareFlightReviewFragment_ViewBinding(CompareFlightReviewFragment target, View source) {
    this.target = target;

    // The quoted field name only goes into the exception message when the view is missing or of
    // the wrong type.
    target.mBtnAddTravellerDetail = Utils.findRequiredViewAsType(source, R.id.btn_add_traveller, "field 'mBtnAddTravellerDetail'", CustomButton.class);
    target.mRecFlights = Utils.findRequiredViewAsType(source, R.id.recFlights, "field 'mRecFlights'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the field can be cleared before the fragment's fields are.
    CompareFlightReviewFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the fragment from holding views of a layout that is gone.
    target.mBtnAddTravellerDetail = null;
    target.mRecFlights = null;
  }
}

/*
 * Connects the near-by offers layout to NearByOffersFragment. The constructor assigns the list,
 * placeholder, error and spinner views to the fragment's fields and routes the cancel and retry
 * buttons to cancel and retryApiCall. unbind clears those fields and the button listeners again,
 * and the two button views are kept only for that step.
 */
package com.talletor.eliteoffers.fragements;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomButton;

public class NearByOffersFragment_ViewBinding implements Unbinder {
  private NearByOffersFragment target;

  private View viewBtnCancel;

  private View viewBtnRetry;

  @UiThread
  public NearByOffersFragment_ViewBinding(final NearByOffersFragment target, View source) {
    this.target = target;

    // The list is looked up by rv_near_by_offers but stored in rvOfferList. Any view that is
    // missing or of the wrong type throws here, at bind time.
    target.rvOfferList = Utils.findRequiredViewAsType(source, R.id.rv_near_by_offers, "field 'rvOfferList'", RecyclerView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancel'");
    // Only verifies the button type, since the fragment has no field for the button itself.
    Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", CustomButton.class);
    viewBtnCancel = view;
    // The debouncing listener filters out rapid repeated taps before it calls cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryApiCall'");
    Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", CustomButton.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryApiCall();
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.llEmptyLayout, "field 'llEmptyLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.relLayProductList = Utils.findRequiredViewAsType(source, R.id.relLayProductList, "field 'relLayProductList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByOffersFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOfferList = null;
    target.shimmerLayout = null;
    target.tvErrorMsg = null;
    target.llEmptyLayout = null;
    target.progressBar = null;
    target.relLayProductList = null;

    // The listeners are removed because each one reaches the fragment through the captured target.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}

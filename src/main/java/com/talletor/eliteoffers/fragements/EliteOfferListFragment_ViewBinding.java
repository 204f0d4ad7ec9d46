/*
 * Wires the views of the offer list layout into the matching fields of EliteOfferListFragment and
 * routes the cancel and retry buttons to its cancel and retryApiCall methods. The constructor does
 * every lookup at bind time, and unbind reverses them, so afterwards the fragment holds no views
 * and the buttons hold no listeners. The two button views are kept only so that unbind can detach
 * their listeners.
 */
package com.talletor.eliteoffers.fragements;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.AutoScrollViewPager;
import com.talletor.common.customviews.CustomButton;

public class EliteOfferListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, the binding counts as spent.
   */
  private EliteOfferListFragment target;

  private View viewBtnCancel;

  private View viewBtnRetry;

  @UiThread
  public EliteOfferListFragment_ViewBinding(final EliteOfferListFragment target, View source) {
    this.target = target;

    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", CardView.class);
    target.rvOfferList = Utils.findRequiredViewAsType(source, R.id.rvOfferList, "field 'rvOfferList'", RecyclerView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancel'");
    // Checks that the button is a CustomButton. Only the untyped view is kept, since the fragment
    // has no field for the button itself.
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
    // Same wiring as the cancel button, but it leads to retryApiCall.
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
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'flBanner'", FrameLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", AutoScrollViewPager.class);
    target.tlDots = Utils.findRequiredViewAsType(source, R.id.tlDots, "field 'tlDots'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EliteOfferListFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvBanner = null;
    target.rvOfferList = null;
    target.shimmerLayout = null;
    target.tvErrorMsg = null;
    target.llEmptyLayout = null;
    target.progressBar = null;
    target.relLayProductList = null;
    target.flBanner = null;
    target.vpBanner = null;
    target.tlDots = null;

    // The listeners are removed because each one reaches the fragment through the captured target.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}

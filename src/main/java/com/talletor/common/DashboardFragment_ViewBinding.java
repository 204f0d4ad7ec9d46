/*
 * Binds the dashboard fragment's views and tap handlers from an inflated layout onto a
 * DashboardFragment, and undoes that in unbind. The constructor looks up each id in source and
 * stores typed views on the target's fields. For five tappable views it also keeps the view in a
 * private field and installs a debounced listener that calls the matching target method. unbind
 * must run exactly once after construction: it nulls the target's fields and detaches those five
 * listeners, and a second call throws.
 */
package com.talletor.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.LoopingViewPager;
import com.talletor.common.pageindicatorview.PageIndicatorView;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here means unbind has already run, which
   * is how a repeated unbind is detected.
   */
  private DashboardFragment target;

  /**
   * These five fields keep tappable views only so unbind can remove their listeners; each listener
   * captures the target, so a listener left attached keeps the fragment reachable from its view.
   */
  private View egvViewMoreView;

  private View productViewAllView;

  private View knowMoreView;

  private View loginView;

  private View allahabadCustView;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing from
    // source or the view is not of the given class, so a layout change shows up at bind time
    // rather than as a null later.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", LoopingViewPager.class);
    target.rvRedemption = Utils.findRequiredViewAsType(source, R.id.rvRedemption, "field 'rvRedemption'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PageIndicatorView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'flBanner'", FrameLayout.class);
    target.egvShimmer = Utils.findRequiredViewAsType(source, R.id.egvShimmer, "field 'egvShimmer'", ShimmerFrameLayout.class);
    target.rvEgv = Utils.findRequiredViewAsType(source, R.id.rvEgv, "field 'rvEgv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvEgvViewMore, "field 'tvEgvViewMore' and method 'onClickEGVViewAll'");
    target.tvEgvViewMore = Utils.castView(view, R.id.tvEgvViewMore, "field 'tvEgvViewMore'", TextView.class);
    egvViewMoreView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous debounced tap is
    // released, so a quick double tap calls onClickEGVViewAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEGVViewAll();
      }
    });
    target.tvEgvTitle = Utils.findRequiredViewAsType(source, R.id.tvEgvTitle, "field 'tvEgvTitle'", TextView.class);
    target.shimmerProductsHome = Utils.findRequiredViewAsType(source, R.id.shimmerProductsHome, "field 'shimmerProductsHome'", ShimmerFrameLayout.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvProductViewAll, "field 'tvProductViewAll' and method 'onClickProductsViewAll'");
    // The cast only checks that the view is a TextView and nothing is stored on the target, so
    // only the tap handler is wired; llKnowMore and tvLogin below work the same way.
    Utils.castView(view, R.id.tvProductViewAll, "field 'tvProductViewAll'", TextView.class);
    productViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProductsViewAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.llKnowMore, "field 'llKnowMore' and method 'onClickKnowMore'");
    Utils.castView(view, R.id.llKnowMore, "field 'llKnowMore'", LinearLayout.class);
    knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKnowMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClickLogin'");
    Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.llInAppUpdate = Utils.findRequiredViewAsType(source, R.id.llInAppUpdate, "field 'llInAppUpdate'", LinearLayout.class);
    // Bound for its tap only, with no field and no type check, so any View with this id works.
    view = Utils.findRequiredView(source, R.id.view_allahabad_cust, "method 'onClickAllahabadCustomer'");
    allahabadCustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllahabadCustomer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // The target is cleared right after this check, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.rvRedemption = null;
    target.mIndicator = null;
    target.flBanner = null;
    target.egvShimmer = null;
    target.rvEgv = null;
    target.tvEgvViewMore = null;
    target.tvEgvTitle = null;
    target.shimmerProductsHome = null;
    target.rvProducts = null;
    target.llLogin = null;
    target.llInAppUpdate = null;

    // All five views were assigned in the constructor, so they are non-null on the first unbind.
    egvViewMoreView.setOnClickListener(null);
    egvViewMoreView = null;
    productViewAllView.setOnClickListener(null);
    productViewAllView = null;
    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    allahabadCustView.setOnClickListener(null);
    allahabadCustView = null;
  }
}

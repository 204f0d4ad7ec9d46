/*
 * Connects EliteOfferActivity to its layout through ButterKnife helpers. The constructor looks up
 * the toolbar and the other header views in the given root view, stores the toolbar in the
 * activity's mToolbar and wires ivBack to onClickBackButton. unbind reverses this by clearing the
 * stored reference and the click listener, and it can succeed only once.
 */
package com.talletor.eliteoffers.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.indbrewardz.R;

public class EliteOfferActivity_ViewBinding implements Unbinder {
  private EliteOfferActivity target;

  private View ivBackView;

  @UiThread
  public EliteOfferActivity_ViewBinding(EliteOfferActivity offerActivity) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(offerActivity, offerActivity.getWindow().getDecorView());
  }

  @UiThread
  public EliteOfferActivity_ViewBinding(final EliteOfferActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // Each required lookup throws if its id is missing or has another view type, so the layout
    // must hold all five views even though only the toolbar is stored.
    TextView tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    ImageView ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    SearchView searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchView.class);
    AppBarLayout mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBackButton'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has handled, so a
    // quick double tap calls onClickBackButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EliteOfferActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

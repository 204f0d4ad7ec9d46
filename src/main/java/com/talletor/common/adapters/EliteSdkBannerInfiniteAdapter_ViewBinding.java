/*
 * ButterKnife binding for the banner adapter: it keeps the adapter as target, fills its ivBanner
 * field when constructed and sets it to null on unbind.
 */
package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

/**
 * Binding for EliteSdkBannerInfiniteAdapter. It binds ivBanner, a required CustomImageView, from
 * the page view being created.
 */
public class EliteSdkBannerInfiniteAdapter_ViewBinding implements Unbinder {
  private EliteSdkBannerInfiniteAdapter target;

  @UiThread
  public EliteSdkBannerInfiniteAdapter_ViewBinding(EliteSdkBannerInfiniteAdapter target, View source) {
    this.target = target;

    // Throws IllegalStateException naming ivBanner when the source view lacks that id or holds
    // another view type.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EliteSdkBannerInfiniteAdapter target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
  }
}

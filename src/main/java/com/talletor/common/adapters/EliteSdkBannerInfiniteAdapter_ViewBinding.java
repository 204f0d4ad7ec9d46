package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

/**
 * Binding for EliteSdkBannerInfiniteAdapter. It looks up ivBanner as a required CustomImageView
 * from the source view.
 */
public class EliteSdkBannerInfiniteAdapter_ViewBinding implements Unbinder {
  private EliteSdkBannerInfiniteAdapter target;

  @UiThread
  public EliteSdkBannerInfiniteAdapter_ViewBinding(EliteSdkBannerInfiniteAdapter target, View source) {
    CustomImageView ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", CustomImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Assigns the fragment's tab strip and pager from its inflated view when constructed, and clears
 * them again in unbind so the fragment holds no views once its view is gone. Build it with the
 * fragment's root view and call unbind once.
 */
package com.talletor.merchandise.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.indbrewardz.R;

/**
 * Binds the tab strip and pager of MerchandiseHomeFragment. Each lookup throws if the layout lacks
 * the id or the view has a different type.
 */
public class MerchandiseHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private MerchandiseHomeFragment target;

  @UiThread
  public MerchandiseHomeFragment_ViewBinding(MerchandiseHomeFragment target, View source) {
    this.target = target;

    // The string names the field in the exception message if the view is missing or of another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchandiseHomeFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old view hierarchy be collected while the fragment object lives
    // on.
    target.tabLayout = null;
    target.viewPager = null;
  }
}

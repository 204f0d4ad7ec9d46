/*
 * Wires AccountFragment's layout into its fields in the ButterKnife style. Each required view is
 * found by id in the source root, checked against its expected type and assigned. The llSignIn row
 * also gets a debounced click handler that calls onClickSignIn. unbind() must run once, after the
 * view is gone; it nulls every field and removes that click handler, so the layout no longer
 * points at the fragment.
 */
package com.talletor.common.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.customviews.HorizontalDottedProgressAppColor;

/**
 * Binds AccountFragment's header views, menu list and sign-in click from a layout root. unbind()
 * reverses the binding and may run only once.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  // The sign-in row is kept so unbind() can clear its click listener.
  private View signInView;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    View view;
    target.llGreenFund = Utils.findRequiredViewAsType(source, R.id.llGreenFund, "field 'llGreenFund'", LinearLayout.class);
    // Found untyped first because the same view serves as both the field and the click source;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llSignIn, "field 'llSignIn' and method 'onClickSignIn'");
    target.llSignIn = Utils.castView(view, R.id.llSignIn, "field 'llSignIn'", LinearLayout.class);
    signInView = view;
    // DebouncingOnClickListener ignores further taps until the current click has been handled, so
    // a quick double tap starts sign-in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, which stays non-null after unbind; that is why
        // unbind removes this listener.
        target.onClickSignIn();
      }
    });
    // A missing id or wrong type in any of these throws during binding, and the message names the
    // field.
    target.llCustomerDetail = Utils.findRequiredViewAsType(source, R.id.llCustomerDetail, "field 'llCustomerDetail'", LinearLayout.class);
    target.llPointsDetails = Utils.findRequiredViewAsType(source, R.id.llPointsDetails, "field 'llPointsDetails'", LinearLayout.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", CustomTextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", CustomTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", CustomTextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", CustomTextView.class);
    target.loadDotsPoint = Utils.findRequiredViewAsType(source, R.id.load_dots_point, "field 'loadDotsPoint'", HorizontalDottedProgressAppColor.class);
    target.loadDotsAmount = Utils.findRequiredViewAsType(source, R.id.load_dots_amount, "field 'loadDotsAmount'", HorizontalDottedProgressAppColor.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGreenFund = null;
    target.llSignIn = null;
    target.llCustomerDetail = null;
    target.llPointsDetails = null;
    target.txtAmount = null;
    target.txtEmail = null;
    target.txtName = null;
    target.txtPoints = null;
    target.loadDotsPoint = null;
    target.loadDotsAmount = null;
    target.recyclerView = null;

    // Removing the listener drops the view's last link to the fragment through the anonymous click
    // class.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}

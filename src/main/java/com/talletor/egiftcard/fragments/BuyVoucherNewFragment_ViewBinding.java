/*
 * Looks up the fragment's views in source, assigns them to the fragment's fields, and attaches
 * debounced click listeners that call selectAmount and onSubmit. The binding keeps the fragment
 * and the two clicked views so that unbind can null every bound field and detach both listeners.
 * After unbind, the fragment's view fields are null, so the fragment must not touch them.
 */
package com.talletor.egiftcard.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;

/**
 * Wires the BuyVoucherNewFragment views and its two clicks: the amount picker and submit.
 * unbind() may be called once per instance.
 */
public class BuyVoucherNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  private BuyVoucherNewFragment target;

  /**
   * tvSelectAmount has no field on the fragment. This reference exists only so that unbind can
   * remove its listener.
   */
  private View tvSelectAmountView;

  private View btnSubmitView;

  @UiThread
  public BuyVoucherNewFragment_ViewBinding(final BuyVoucherNewFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted description, when the id is missing or the
    // view has another type. The layout must therefore contain every id below.
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    target.atvAmount = Utils.findRequiredViewAsType(source, R.id.atvAmount, "field 'atvAmount'", AutoCompleteTextView.class);
    target.tvTnC = Utils.findRequiredViewAsType(source, R.id.tvTnC, "field 'tvTnC'", TextView.class);
    // The tvPfNote field is filled from the R.id.tvNote view.
    target.tvPfNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvPfNote'", TextView.class);
    target.txtAmtLayout = Utils.findRequiredViewAsType(source, R.id.txtAmtLayout, "field 'txtAmtLayout'", TextInputLayout.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", TextInputEditText.class);
    target.cbTnC = Utils.findRequiredViewAsType(source, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    // One lookup serves both the btnSubmit field and the onSubmit click; castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores further clicks until the main thread posts again, so a fast
    // double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.tvEgvName = Utils.findRequiredViewAsType(source, R.id.tvEgvName, "field 'tvEgvName'", TextView.class);
    target.ivEgvPic = Utils.findRequiredViewAsType(source, R.id.ivEgvPic, "field 'ivEgvPic'", CustomImageView.class);
    target.tvAmtLimit = Utils.findRequiredViewAsType(source, R.id.tvAmtLimit, "field 'tvAmtLimit'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAmount, "method 'selectAmount'");
    tvSelectAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAmount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVoucherNewFragment target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second call fails at the check above instead of
    // repeating the teardown.
    this.target = null;

    target.shimmerLayout = null;
    target.atvAmount = null;
    target.tvTnC = null;
    target.tvPfNote = null;
    target.txtAmtLayout = null;
    target.etAmount = null;
    target.cbTnC = null;
    target.btnSubmit = null;
    target.tvEgvName = null;
    target.ivEgvPic = null;
    target.tvAmtLimit = null;
    target.nestedScrollView = null;

    // The listeners hold the fragment, so they are removed to keep the views from holding on to
    // it.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSelectAmountView.setOnClickListener(null);
    tvSelectAmountView = null;
  }
}

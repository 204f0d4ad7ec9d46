/*
 * Connects the OTP dialog fragment to its layout. The constructor looks up each required view,
 * assigns the fragment's fields and attaches click listeners that forward the resend, submit and
 * cancel buttons to the matching fragment methods. The three clickable views are kept in private
 * fields so unbind() can detach their listeners; unbind() may be called only once.
 */
package com.talletor.payment.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

public class OtpBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private OtpBottomSheetDialogFragment target;

  private View viewResendOtp;

  private View viewSubmit;

  private View viewCancel;

  @UiThread
  public OtpBottomSheetDialogFragment_ViewBinding(final OtpBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", TextInputEditText.class);
    // The layout must still contain the OTP input layout, although the fragment keeps no reference to it
    Utils.findRequiredViewAsType(source, R.id.tilOtp, "field 'tilOtp'", TextInputLayout.class);
    target.tvResendTimerMsg = Utils.findRequiredViewAsType(source, R.id.tvResendTimerMsg, "field 'tvResendTimerMsg'", TextView.class);
    // The resend link is both a field and a click target: the fragment toggles its visibility, so
    // the same view is stored in the fragment and in viewResendOtp.
    view = Utils.findRequiredView(source, R.id.textResendOtp, "field 'tvResendOtp' and method 'onClickResendOtp'");
    target.tvResendOtp = Utils.castView(view, R.id.textResendOtp, "field 'tvResendOtp'", TextView.class);
    viewResendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResendOtp();
      }
    });
    target.llOtpResend = Utils.findRequiredViewAsType(source, R.id.llOtpResend, "field 'llOtpResend'", LinearLayout.class);
    target.textAutoFetch = Utils.findRequiredViewAsType(source, R.id.textAutoFetch, "field 'textAutoFetch'", CustomTextView.class);
    // Submit and cancel are bound only for their clicks, and debouncing drops rapid repeat taps
    // before they reach the fragment.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'onClickSubmitButton'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onClickCancelButton'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpBottomSheetDialogFragment target = this.target;
    // Because target is cleared first, a second unbind() throws here instead of dereferencing view
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOtp = null;
    target.tvResendTimerMsg = null;
    target.tvResendOtp = null;
    target.llOtpResend = null;
    target.textAutoFetch = null;

    // Listeners are removed because each anonymous listener holds a reference to the fragment.
    viewResendOtp.setOnClickListener(null);
    viewResendOtp = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

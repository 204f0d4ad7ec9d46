/*
 * Assigns six views of the OTP screen from the source view into the fragment's fields. unbind sets
 * those same fields back to null, so the fragment stops holding the views.
 */
package com.talletor.member.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

/**
 * Wires the ForgotOTPFragment views. Clicks are set by the fragment itself. unbind() may be
 * called once per instance.
 */
public class ForgotOTPFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a repeat call.
   */
  private ForgotOTPFragment target;

  @UiThread
  public ForgotOTPFragment_ViewBinding(ForgotOTPFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks one of these ids or a view has another type.
    target.mInputEnterOTP = Utils.findRequiredViewAsType(source, R.id.inputEnterOTP, "field 'mInputEnterOTP'", TextInputLayout.class);
    // The quoted field name is used only in the exception message when a lookup fails.
    target.mEdtEnterOTP = Utils.findRequiredViewAsType(source, R.id.edtEnterOTP, "field 'mEdtEnterOTP'", TextInputEditText.class);
    target.mBtnVerifyOTP = Utils.findRequiredViewAsType(source, R.id.btn_verify_otp, "field 'mBtnVerifyOTP'", Button.class);
    target.mTxtResendOTP = Utils.findRequiredViewAsType(source, R.id.text_resend_otp, "field 'mTxtResendOTP'", CustomTextView.class);
    target.tvResendTimerMsg = Utils.findRequiredViewAsType(source, R.id.tvResendTimerMsg, "field 'tvResendTimerMsg'", CustomTextView.class);
    target.textAutoFetch = Utils.findRequiredViewAsType(source, R.id.textAutoFetch, "field 'textAutoFetch'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotOTPFragment target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the fragment after unbind.
    this.target = null;

    // Mirrors the constructor field for field; a view bound above must also be nulled here.
    target.mInputEnterOTP = null;
    target.mEdtEnterOTP = null;
    target.mBtnVerifyOTP = null;
    target.mTxtResendOTP = null;
    target.tvResendTimerMsg = null;
    target.textAutoFetch = null;
  }
}

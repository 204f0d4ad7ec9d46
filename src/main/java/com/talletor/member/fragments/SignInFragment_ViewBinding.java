/*
 * Assigns eight sign-in screen views from the source view into the fragment's fields: the two
 * inputs with their layouts, the login button and three text links. unbind sets the same fields
 * back to null, so the fragment stops holding them.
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
 * Wires the SignInFragment views. Clicks are set by the fragment itself. unbind() may be called
 * once per instance.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a repeat call.
   */
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks one of these ids or a view has another type.
    target.edtLoginUserId = Utils.findRequiredViewAsType(source, R.id.userID, "field 'edtLoginUserId'", TextInputEditText.class);
    // The quoted field name is used only in the exception message when a lookup fails.
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'edtLoginPassword'", TextInputEditText.class);
    target.txtInputLoginUserId = Utils.findRequiredViewAsType(source, R.id.inputUserID, "field 'txtInputLoginUserId'", TextInputLayout.class);
    target.txtInputLoginPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'txtInputLoginPassword'", TextInputLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.txtForgetLoginId = Utils.findRequiredViewAsType(source, R.id.forgetuserid, "field 'txtForgetLoginId'", CustomTextView.class);
    target.txtForgetLoginPswd = Utils.findRequiredViewAsType(source, R.id.forgetpswd, "field 'txtForgetLoginPswd'", CustomTextView.class);
    target.mTxtSignUp = Utils.findRequiredViewAsType(source, R.id.text_sign_up, "field 'mTxtSignUp'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the fragment after unbind.
    this.target = null;

    // Mirrors the constructor field for field; a view bound above must also be nulled here.
    target.edtLoginUserId = null;
    target.edtLoginPassword = null;
    target.txtInputLoginUserId = null;
    target.txtInputLoginPassword = null;
    target.btnLogin = null;
    target.txtForgetLoginId = null;
    target.txtForgetLoginPswd = null;
    target.mTxtSignUp = null;
  }
}

/*
 * Connects ResetPasswordFragment's @BindView fields and its @OnTextChanged method to the inflated
 * layout; the fragment's ButterKnife.bind call in onCreateView builds it. Each view is looked up
 * by id and cast, failing with a message that names the field when it is missing or of the wrong
 * type. unbind undoes the constructor and may run only once.
 */
package com.talletor.member.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomButton;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Kept together with the watcher so unbind can remove exactly this listener from exactly this
   * view.
   */
  private View edtNewPasswordView;

  private TextWatcher edtNewPasswordTextWatcher;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edtNewPassword, "field 'mEdtNewPassword' and method 'afterTextChanged'");
    target.mEdtNewPassword = Utils.castView(view, R.id.edtNewPassword, "field 'mEdtNewPassword'", TextInputEditText.class);
    edtNewPasswordView = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are empty, so the
    // fragment runs once per completed edit.
    edtNewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(edtNewPasswordTextWatcher);
    target.mEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'mEdtConfirmPassword'", TextInputEditText.class);
    target.mInputNewPassword = Utils.findRequiredViewAsType(source, R.id.inputNewPassword, "field 'mInputNewPassword'", TextInputLayout.class);
    target.mInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.inputConfirmPassword, "field 'mInputConfirmPassword'", TextInputLayout.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtNewPassword = null;
    target.mEdtConfirmPassword = null;
    target.mInputNewPassword = null;
    target.mInputConfirmPassword = null;
    target.mBtnUpdate = null;

    ((TextView) edtNewPasswordView).removeTextChangedListener(edtNewPasswordTextWatcher);
    edtNewPasswordTextWatcher = null;
    edtNewPasswordView = null;
  }
}

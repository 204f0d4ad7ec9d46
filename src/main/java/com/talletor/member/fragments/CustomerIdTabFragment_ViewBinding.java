/*
 * Wires the views of CustomerIdTabFragment's layout onto the fragment's fields and routes their
 * events to its methods, using ButterKnife's Utils lookups. The constructor finds each view by id
 * in the given source view and fails if a required one is absent. It assigns each view to a target
 * field and attaches listeners for the mobile-number text, the membership-number tap, the NRI
 * checkbox and the know-more tap. It keeps the target and each view that got a listener, so unbind
 * can null the fields and detach those listeners; unbind may run only once per binding.
 */
package com.talletor.member.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Implements Unbinder so its owner can undo, through unbind, every fragment field and listener the
 * constructor set.
 */
public class CustomerIdTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CustomerIdTabFragment target;

  /**
   * Views that received listeners are kept here, with the listener where it must be passed back
   * for removal, because unbind has to reach them after the fragment's own fields are cleared.
   */
  private View etMobileNoView;
  private TextWatcher etMobileNoTextWatcher;

  private View tvMembershipNoView;

  private View isNriView;

  private View txtKnowMoreView;

  @UiThread
  public CustomerIdTabFragment_ViewBinding(final CustomerIdTabFragment target, View source) {
    this.target = target;

    View view;
    // Required to be present in the layout, but not kept on the fragment
    Utils.findRequiredViewAsType(source, R.id.tilCustomerId, "field 'tilCustomerId'", TextInputLayout.class);
    target.tilMobileNo = Utils.findRequiredViewAsType(source, R.id.tilMobileNo, "field 'tilMobileNo'", TextInputLayout.class);
    target.etCustomerId = Utils.findRequiredViewAsType(source, R.id.etCustomerId, "field 'etCustomerId'", TextInputEditText.class);
    // A view that also gets a listener is fetched untyped first and then cast for the field, so
    // the same reference can be stored and used with the listener's view type.
    view = Utils.findRequiredView(source, R.id.etMobileNo, "field 'etMobileNo' and method 'afterTextChanged'");
    target.etMobileNo = Utils.castView(view, R.id.etMobileNo, "field 'etMobileNo'", TextInputEditText.class);
    etMobileNoView = view;
    // Only afterTextChanged is forwarded and the other two TextWatcher callbacks stay empty, so
    // the fragment sees the final Editable after every edit.
    etMobileNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileNoTextWatcher);
    target.mRelKnowMore = Utils.findRequiredViewAsType(source, R.id.rel_know_more, "field 'mRelKnowMore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMembershipNo, "field 'tvMembershipNo' and method 'onClickMembershipNumber'");
    target.tvMembershipNo = Utils.castView(view, R.id.tvMembershipNo, "field 'tvMembershipNo'", CustomTextView.class);
    tvMembershipNoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches
    // onClickMembershipNumber once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMembershipNumber();
      }
    });
    target.tvMobileNoInfo = Utils.findRequiredViewAsType(source, R.id.tvMobileNoInfo, "field 'tvMobileNoInfo'", CustomTextView.class);
    target.llMobileView = Utils.findRequiredViewAsType(source, R.id.ll_mobile_view, "field 'llMobileView'", LinearLayout.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.etEmailId, "field 'etEmailId'", TextInputEditText.class);
    target.tilEmailId = Utils.findRequiredViewAsType(source, R.id.tilEmailId, "field 'tilEmailId'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.is_nri, "field 'cbIsNri' and method 'onSelectedNri'");
    target.cbIsNri = Utils.castView(view, R.id.is_nri, "field 'cbIsNri'", CheckBox.class);
    isNriView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSelectedNri(buttonView, isChecked);
      }
    });
    // Required to be present in the layout, but not kept on the fragment
    Utils.findRequiredViewAsType(source, R.id.tvOR, "field 'tvOR'", CustomTextView.class);
    // txtKnowMore has no field on the fragment; it is looked up only to attach the click handler,
    // which passes the clicked view so onClick can tell its source.
    view = Utils.findRequiredView(source, R.id.txtKnowMore, "method 'onClick'");
    txtKnowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is nulled, so the fragment fields can still be
    // cleared through it.
    CustomerIdTabFragment target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilMobileNo = null;
    target.etCustomerId = null;
    target.etMobileNo = null;
    target.mRelKnowMore = null;
    target.tvMembershipNo = null;
    target.tvMobileNoInfo = null;
    target.llMobileView = null;
    target.etEmailId = null;
    target.tilEmailId = null;
    target.cbIsNri = null;

    ((TextView) etMobileNoView).removeTextChangedListener(etMobileNoTextWatcher);
    etMobileNoTextWatcher = null;
    etMobileNoView = null;
    tvMembershipNoView.setOnClickListener(null);
    tvMembershipNoView = null;
    ((CompoundButton) isNriView).setOnCheckedChangeListener(null);
    isNriView = null;
    txtKnowMoreView.setOnClickListener(null);
    txtKnowMoreView = null;
  }
}

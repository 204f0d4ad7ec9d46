/*
 * Connects AddressDetailFragment's annotated fields and confirm handler to the views of its
 * layout, and undoes this on unbind. The constructor looks up each view by id and assigns the
 * eight edit texts to the fragment. It also checks that the TextInputLayout, button and
 * NestedScrollView ids exist with the expected types, without keeping those views. The confirm
 * button is wired to saveAddress through a debouncing click listener. unbind may run only once; it
 * clears the fragment's fields and removes the click listener.
 */
package com.talletor.merchandise.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.indbrewardz.R;

public class AddressDetailFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a second call.
   */
  private AddressDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewBtnConfirm;

  @UiThread
  public AddressDetailFragment_ViewBinding(final AddressDetailFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are not stored; they make binding fail at once if the layout lacks one of
    // these views or holds the wrong type.
    Utils.findRequiredViewAsType(source, R.id.txtNameLayout, "field 'txtNameLayout'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextInputEditText.class);
    Utils.findRequiredViewAsType(source, R.id.txtEmailLayout, "field 'txtEmailLayout'", TextInputLayout.class);
    target.etEmailAdd = Utils.findRequiredViewAsType(source, R.id.etEmailAdd, "field 'etEmailAdd'", TextInputEditText.class);
    Utils.findRequiredViewAsType(source, R.id.txtMobileLayout, "field 'txtMobileLayout'", TextInputLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", TextInputEditText.class);
    Utils.findRequiredViewAsType(source, R.id.txtAdd1Layout, "field 'txtAdd1Layout'", TextInputLayout.class);
    target.etAdd1 = Utils.findRequiredViewAsType(source, R.id.etAdd1, "field 'etAdd1'", TextInputEditText.class);
    Utils.findRequiredViewAsType(source, R.id.txtAdd2Layout, "field 'txtAdd2Layout'", TextInputLayout.class);
    target.etAdd2 = Utils.findRequiredViewAsType(source, R.id.etAdd2, "field 'etAdd2'", TextInputEditText.class);
    Utils.findRequiredViewAsType(source, R.id.txtStateLayout, "field 'txtStateLayout'", TextInputLayout.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", TextInputEditText.class);
    Utils.findRequiredViewAsType(source, R.id.txtCityLayout, "field 'txtCityLayout'", TextInputLayout.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", TextInputEditText.class);
    Utils.findRequiredViewAsType(source, R.id.txtPinLayout, "field 'txtPinLayout'", TextInputLayout.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.etPin, "field 'etPin'", TextInputEditText.class);
    // The description string names the field and handler, and it appears in the exception if the
    // button is missing.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'saveAddress'");
    Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap triggers only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveAddress();
      }
    });
    Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmailAdd = null;
    target.etMobile = null;
    target.etAdd1 = null;
    target.etAdd2 = null;
    target.etState = null;
    target.etCity = null;
    target.etPin = null;

    // Removing the listener drops the button's reference to it, and with it the listener's
    // reference to the fragment.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

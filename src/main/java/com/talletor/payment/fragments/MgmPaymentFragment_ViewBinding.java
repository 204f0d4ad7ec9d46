/*
 * Connects a payment fragment to its inflated layout. The constructor looks up each required view
 * in the source hierarchy and stores it in the fragment's fields. It also attaches listeners that
 * forward clicks, focus changes, text edits and touches to fragment methods. Views that carry
 * listeners are kept in private fields as well, so unbind() can detach exactly those listeners
 * later. The constructor runs on the UI thread after the layout exists, and unbind() is meant to
 * be called once; a second call throws.
 */
package com.talletor.payment.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomEditText;
import com.talletor.common.customviews.CustomTextView;

public class MgmPaymentFragment_ViewBinding implements Unbinder {
  private MgmPaymentFragment target;

  private View viewExpiryMonth;

  private View viewExpiryYear;

  private View viewCardNo;

  /**
   * Kept so unbind() can pass the same instance to removeTextChangedListener; a newly created
   * watcher would not match, and this one would stay attached.
   */
  private TextWatcher viewCardNoTextWatcher;

  private View viewCardHolder;

  private View viewCvvNo;

  private View viewUpiId;

  private View viewPayNow;

  @UiThread
  public MgmPaymentFragment_ViewBinding(final MgmPaymentFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with a message naming the field when the id is absent from the
    // layout, so a missing view fails here rather than as a later null dereference.
    target.textPayableAmount = Utils.findRequiredViewAsType(source, R.id.textPayableAmount, "field 'textPayableAmount'", CustomTextView.class);
    target.textProcessingFee = Utils.findRequiredViewAsType(source, R.id.textProcessingFee, "field 'textProcessingFee'", CustomTextView.class);
    target.textTotalPayableAmount = Utils.findRequiredViewAsType(source, R.id.textTotalPayableAmount, "field 'textTotalPayableAmount'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.autoTextExpiryMonth, "field 'autoTextExpiryMonth' and method 'onClickSelectMonth'");
    target.autoTextExpiryMonth = Utils.castView(view, R.id.autoTextExpiryMonth, "field 'autoTextExpiryMonth'", AutoCompleteTextView.class);
    viewExpiryMonth = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap reaches onClickSelectMonth only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.autoTextExpiryYear, "field 'autoTextExpiryYear' and method 'onClickSelectYear'");
    target.autoTextExpiryYear = Utils.castView(view, R.id.autoTextExpiryYear, "field 'autoTextExpiryYear'", AutoCompleteTextView.class);
    viewExpiryYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.etCardNo, "field 'etCardNo', method 'clearUpiId', and method 'afterTextChanged'");
    target.etCardNo = Utils.castView(view, R.id.etCardNo, "field 'etCardNo'", TextInputEditText.class);
    viewCardNo = view;
    // The focus flag is passed through unchanged: clearUpiId gets true when the card number gains
    // focus and false when it loses it. The card holder and CVV fields below use the same handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.clearUpiId(p1);
      }
    });
    // Only afterTextChanged forwards to the fragment; the other two callbacks are empty, so the
    // fragment sees the finished text once per edit, such as once per typed digit.
    viewCardNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewCardNoTextWatcher);
    view = Utils.findRequiredView(source, R.id.etCardHolder, "field 'etCardHolder' and method 'clearUpiId'");
    target.etCardHolder = Utils.castView(view, R.id.etCardHolder, "field 'etCardHolder'", TextInputEditText.class);
    viewCardHolder = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.clearUpiId(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCvvNo, "field 'etCvvNo' and method 'clearUpiId'");
    target.etCvvNo = Utils.castView(view, R.id.etCvvNo, "field 'etCvvNo'", TextInputEditText.class);
    viewCvvNo = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.clearUpiId(p1);
      }
    });
    // The UPI layout is bound as a field only, with no listener, so unbind() just nulls it.
    target.llUpiPayment = Utils.findRequiredViewAsType(source, R.id.ll_upi_payment, "field 'llUpiPayment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_upi_id, "field 'etUpiId', method 'onClickUpiId', and method 'onClickClearUpiText'");
    target.etUpiId = Utils.castView(view, R.id.et_upi_id, "field 'etUpiId'", CustomEditText.class);
    viewUpiId = view;
    // The UPI field gets two listeners: focus changes go to onClickUpiId with the focus flag, and
    // touches go to onClickClearUpiText with the raw MotionEvent.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onClickUpiId(p1);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        target.onClickClearUpiText(p1);
        // Returning true marks every touch as consumed, so the field's own touch handling does not
        // run; whatever the field does on touch comes from onClickClearUpiText.
        return true;
      }
    });
    // The pay button is looked up only to attach its listener; the fragment holds no field for it,
    // so unbind() clears just the listener.
    view = Utils.findRequiredView(source, R.id.buttonPayNow, "method 'onClickPayButton'");
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MgmPaymentFragment target = this.target;
    // Because target is cleared before anything else, a repeated unbind() stops at this check
    // instead of calling methods on view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPayableAmount = null;
    target.textProcessingFee = null;
    target.textTotalPayableAmount = null;
    target.autoTextExpiryMonth = null;
    target.autoTextExpiryYear = null;
    target.etCardNo = null;
    target.etCardHolder = null;
    target.etCvvNo = null;
    target.llUpiPayment = null;
    target.etUpiId = null;

    // Listeners are detached because each anonymous listener references the fragment; the view
    // references are dropped afterwards.
    viewExpiryMonth.setOnClickListener(null);
    viewExpiryMonth = null;
    viewExpiryYear.setOnClickListener(null);
    viewExpiryYear = null;
    viewCardNo.setOnFocusChangeListener(null);
    ((TextView) viewCardNo).removeTextChangedListener(viewCardNoTextWatcher);
    viewCardNoTextWatcher = null;
    viewCardNo = null;
    viewCardHolder.setOnFocusChangeListener(null);
    viewCardHolder = null;
    viewCvvNo.setOnFocusChangeListener(null);
    viewCvvNo = null;
    viewUpiId.setOnFocusChangeListener(null);
    viewUpiId.setOnTouchListener(null);
    viewUpiId = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
  }
}

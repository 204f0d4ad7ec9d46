/*
 * Connects a PaymentFragment to its checkout layout. The constructor looks up each required view
 * by id and stores it in the matching fragment field. It also attaches listeners that forward to
 * the fragment's handlers: card-number edits go to afterTextChanged, the points checkbox to
 * onCheckedChanged, and the pay tap and both calendar taps to their click methods. The binding
 * keeps its own references to the five views that carry listeners, so unbind can detach exactly
 * those listeners after it nulls every fragment field. One binding serves one view tree, and
 * unbind may be called only once.
 */
package com.talletor.payment.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

/**
 * Binds the checkout screen's fields, the card number watcher, the points checkbox and the three
 * clicks; unbind() undoes it once.
 */
public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null as its already-unbound marker.
   */
  private PaymentFragment target;

  /**
   * Views with listeners are held here, apart from the fragment's fields, so unbind can still
   * reach them after those fields are nulled. The pay and calendar views have no fragment field at
   * all.
   */
  private View viewCardNo;

  private TextWatcher viewCardNoTextWatcher;

  private View viewIsPointPayment;

  private View viewPay;

  private View viewSelectCalendar;

  private View viewSelectCalendarYear;

  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the layout lacks the id or the view has a
    // different type, so the layout and these fields must change together.
    target.autoTextExpiryMonth = Utils.findRequiredViewAsType(source, R.id.autoTextExpiryMonth, "field 'autoTextExpiryMonth'", AutoCompleteTextView.class);
    target.autoTextExpiryYear = Utils.findRequiredViewAsType(source, R.id.autoTextExpiryYear, "field 'autoTextExpiryYear'", AutoCompleteTextView.class);
    target.etCvvNo = Utils.findRequiredViewAsType(source, R.id.etCvvNo, "field 'etCvvNo'", TextInputEditText.class);
    // The view is fetched once without a type and then cast, because the same view serves both the
    // field and the text watcher.
    view = Utils.findRequiredView(source, R.id.etCardNo, "field 'etCardNo' and method 'afterTextChanged'");
    target.etCardNo = Utils.castView(view, R.id.etCardNo, "field 'etCardNo'", TextInputEditText.class);
    viewCardNo = view;
    // The watcher is kept in a field because removeTextChangedListener needs this same instance.
    viewCardNoTextWatcher = new TextWatcher() {
      // Only afterTextChanged is forwarded, and the other two callbacks do nothing.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The fragment receives the Editable itself, so any edit it makes there changes the field
        // and fires this watcher again.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewCardNoTextWatcher);
    target.etCardHolder = Utils.findRequiredViewAsType(source, R.id.etCardHolder, "field 'etCardHolder'", TextInputEditText.class);
    target.textPayablePointAmount = Utils.findRequiredViewAsType(source, R.id.textPayablePointAmount, "field 'textPayablePointAmount'", CustomTextView.class);
    target.textPayableCashAmount = Utils.findRequiredViewAsType(source, R.id.textPayableCashAmount, "field 'textPayableCashAmount'", CustomTextView.class);
    target.textAvailablePoints = Utils.findRequiredViewAsType(source, R.id.textAvailablePoints, "field 'textAvailablePoints'", CustomTextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txtTotalAmount'", CustomTextView.class);
    target.textPayablePoints = Utils.findRequiredViewAsType(source, R.id.textPayablePoints, "field 'textPayablePoints'", CustomTextView.class);
    target.textTotalPayableAmount = Utils.findRequiredViewAsType(source, R.id.textTotalPayableAmount, "field 'textTotalPayableAmount'", CustomTextView.class);
    target.textProductAmount = Utils.findRequiredViewAsType(source, R.id.textProductAmount, "field 'textProductAmount'", CustomTextView.class);
    target.textProcessingFee = Utils.findRequiredViewAsType(source, R.id.textProcessingFee, "field 'textProcessingFee'", CustomTextView.class);
    target.labelAvailablePoints = Utils.findRequiredViewAsType(source, R.id.label_available_points, "field 'labelAvailablePoints'", CustomTextView.class);
    target.labelCardPayment = Utils.findRequiredViewAsType(source, R.id.label_card_payment, "field 'labelCardPayment'", CustomTextView.class);
    target.clPayByPointView = Utils.findRequiredViewAsType(source, R.id.clPayByPointView, "field 'clPayByPointView'", ConstraintLayout.class);
    target.clPayByCardView = Utils.findRequiredViewAsType(source, R.id.clPayByCardView, "field 'clPayByCardView'", ConstraintLayout.class);
    target.textPayByPoint = Utils.findRequiredViewAsType(source, R.id.textPayByPoint, "field 'textPayByPoint'", CustomTextView.class);
    // The description names both the field and the method, so an error for this id shows that both
    // depend on it.
    view = Utils.findRequiredView(source, R.id.cbIsPointPayment, "field 'cbIsPointPayment' and method 'onCheckedChanged'");
    target.cbIsPointPayment = Utils.castView(view, R.id.cbIsPointPayment, "field 'cbIsPointPayment'", AppCompatCheckBox.class);
    viewIsPointPayment = view;
    // Only the new checked state is passed on; the checkbox itself is not.
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    // This view is bound as a plain View, so any view type at that id is accepted.
    target.viewSeparator = Utils.findRequiredView(source, R.id.viewSeparator, "field 'viewSeparator'");
    // The pay button and both calendar icons have no fields on the fragment; only their clicks
    // are bound.
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onClickPayNow'");
    viewPay = view;
    // The click is debounced, so a quick repeat tap is dropped instead of calling onClickPayNow
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSelectCalendar, "method 'onClickSelectMonth'");
    viewSelectCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSelectCalendarYear, "method 'onClickSelectYear'");
    viewSelectCalendarYear = view;
    // The year picker icon gets the same debounced forwarding as the month icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectYear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Moving target into a local and nulling the field first makes any later unbind throw instead
    // of running twice.
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled so the fragment holds no views once its view tree is gone.
    target.autoTextExpiryMonth = null;
    target.autoTextExpiryYear = null;
    target.etCvvNo = null;
    target.etCardNo = null;
    target.etCardHolder = null;
    target.textPayablePointAmount = null;
    target.textPayableCashAmount = null;
    target.textAvailablePoints = null;
    target.txtTotalAmount = null;
    target.textPayablePoints = null;
    target.textTotalPayableAmount = null;
    target.textProductAmount = null;
    target.textProcessingFee = null;
    target.labelAvailablePoints = null;
    target.labelCardPayment = null;
    target.clPayByPointView = null;
    target.clPayByCardView = null;
    target.textPayByPoint = null;
    target.cbIsPointPayment = null;
    target.viewSeparator = null;

    ((TextView) viewCardNo).removeTextChangedListener(viewCardNoTextWatcher);
    viewCardNoTextWatcher = null;
    viewCardNo = null;
    ((CompoundButton) viewIsPointPayment).setOnCheckedChangeListener(null);
    viewIsPointPayment = null;
    // Clearing each click listener drops the anonymous classes' hold on the fragment. A view that
    // outlives this binding then can't call into a fragment whose fields are now null.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewSelectCalendar.setOnClickListener(null);
    viewSelectCalendar = null;
    viewSelectCalendarYear.setOnClickListener(null);
    viewSelectCalendarYear = null;
  }
}

/*
 * Connects a CashConfirmDialogFragment to its layout. The constructor finds the WebView by id and
 * stores it in the fragment's webView field. unbind clears that field and drops the binding's hold
 * on the fragment.
 */
package com.talletor.payment.fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;

/**
 * Binds the gateway dialog's WebView; unbind() clears it.
 */
public class CashConfirmDialogFragment_ViewBinding implements Unbinder {
  private CashConfirmDialogFragment target;

  @UiThread
  public CashConfirmDialogFragment_ViewBinding(CashConfirmDialogFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashConfirmDialogFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

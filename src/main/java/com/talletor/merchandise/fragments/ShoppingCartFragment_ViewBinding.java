/*
 * Fills the view fields of ShoppingCartFragment from its root view and connects four views to
 * fragment methods: checkout to gotoPayment, the filled address block to editAddress, the
 * add-address text to addAddress and the select-address text to selectAddress. unbind undoes both,
 * nulling every field and removing the four listeners. Construction needs the fragment's inflated
 * layout, and unbind may run once.
 */
package com.talletor.merchandise.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.indbrewardz.R;

/**
 * Binds the views and click handlers of ShoppingCartFragment. Each lookup throws if the layout
 * lacks the id or the view has a different type.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private ShoppingCartFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View btnCheckoutView;

  /**
   * Held, like btnCheckoutView, only so unbind can remove its listener.
   */
  private View llFilledAddressView;

  private View tvAddAddressView;

  /**
   * This view has no field on the fragment, so this reference is the only handle unbind has to it.
   */
  private View tvSelectAddressView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    // target is final so the click listeners below can call into it.
    this.target = target;

    // Reused for each view that both fills a field and gets a click handler.
    View view;
    target.rvCartList = Utils.findRequiredViewAsType(source, R.id.rvCartList, "field 'rvCartList'", RecyclerView.class);
    target.cvSummary = Utils.findRequiredViewAsType(source, R.id.cvSummary, "field 'cvSummary'", CardView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // findRequiredView checks only that the view exists; castView follows so a wrong type is
    // reported with the field's name.
    view = Utils.findRequiredView(source, R.id.btnCheckout, "field 'btnCheckout' and method 'gotoPayment'");
    target.btnCheckout = Utils.castView(view, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
    btnCheckoutView = view;
    // DebouncingOnClickListener ignores a click that comes right after another before the main
    // thread moves on, so a quick double tap calls gotoPayment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPayment();
      }
    });
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tvAddressValue, "field 'tvAddressValue'", TextView.class);
    target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tvPhoneValue, "field 'tvPhoneValue'", TextView.class);
    target.tvEmailValue = Utils.findRequiredViewAsType(source, R.id.tvEmailValue, "field 'tvEmailValue'", TextView.class);
    target.cvReceipt = Utils.findRequiredViewAsType(source, R.id.cvReceipt, "field 'cvReceipt'", CardView.class);
    // llTnC and clDiscountPrice are typed only as ViewGroup, so any container in the layout fits.
    target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", ViewGroup.class);
    target.clDiscountPrice = Utils.findRequiredViewAsType(source, R.id.clDiscountPrice, "field 'clDiscountPrice'", ViewGroup.class);
    // The field is named divider while the id is div1; it is taken as a plain View with no cast.
    target.divider = Utils.findRequiredView(source, R.id.div1, "field 'divider'");
    // The filled address block itself acts as the edit-address button.
    view = Utils.findRequiredView(source, R.id.llFilledAddress, "field 'llFilledAddress' and method 'editAddress'");
    target.llFilledAddress = Utils.castView(view, R.id.llFilledAddress, "field 'llFilledAddress'", ViewGroup.class);
    llFilledAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    // The add-address text is both a field on the fragment and a click target.
    view = Utils.findRequiredView(source, R.id.tvAddAddress, "field 'tvAddAddress' and method 'addAddress'");
    target.tvAddAddress = Utils.castView(view, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    target.cbTnC = Utils.findRequiredViewAsType(source, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    target.tvTnC = Utils.findRequiredViewAsType(source, R.id.tvTnC, "field 'tvTnC'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tvRealPrice, "field 'tvRealPrice'", TextView.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
    target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tvShipPrice, "field 'tvShippingPrice'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Only a click target: no fragment field is set, just the listener.
    view = Utils.findRequiredView(source, R.id.tvSelectAddress, "method 'selectAddress'");
    tvSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is cleared so the fragment holds nothing of the destroyed layout.
    target.rvCartList = null;
    target.cvSummary = null;
    target.tvTotalPrice = null;
    target.tvSummary = null;
    target.tvName = null;
    target.btnCheckout = null;
    target.tvAddressValue = null;
    target.tvPhoneValue = null;
    target.tvEmailValue = null;
    target.cvReceipt = null;
    target.llTnC = null;
    target.clDiscountPrice = null;
    target.divider = null;
    target.llFilledAddress = null;
    target.tvAddAddress = null;
    target.cbTnC = null;
    target.tvTnC = null;
    target.tvRealPrice = null;
    target.tvOfferPrice = null;
    target.tvShippingPrice = null;
    target.nestedScrollView = null;

    // Each listener captured target, so it is removed before the view reference is dropped;
    // otherwise a surviving view would keep the fragment reachable.
    btnCheckoutView.setOnClickListener(null);
    btnCheckoutView = null;
    llFilledAddressView.setOnClickListener(null);
    llFilledAddressView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
  }
}

/*
 * Handles a click in the cart's address sheet: mode 0 dismisses the sheet and then asks the
 * fragment to add an address, and any other mode only dismisses it.
 */
package app.cart.ui;

import android.view.View;

import com.talletor.merchandise.fragments.ShoppingCartFragment;

public final class AddAddressClickListener implements View.OnClickListener {

    public final int mode;
    public final ShoppingCartFragment fragment;

    public AddAddressClickListener(ShoppingCartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            fragment.addressSheet.dismiss();
            fragment.addAddress();
        } else {
            fragment.addressSheet.dismiss();
        }
    }
}

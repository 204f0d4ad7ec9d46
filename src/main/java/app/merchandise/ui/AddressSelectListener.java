/*
 * Handles clicks on a row of the cart's address list. Modes 0 and 1 act the same: they store the
 * row in a static index, redraw the list, make that address the fragment's selection, show it and
 * close the sheet. Any other mode asks the fragment to delete the address at that position.
 * adapter.addressClickListener must be a ShoppingCartFragment, or the cast throws
 * ClassCastException.
 */
package app.merchandise.ui;

import android.view.View;

import com.talletor.merchandise.adapters.AddressListAdapter;
import com.talletor.merchandise.fragments.ShoppingCartFragment;
import com.talletor.merchandise.models.AddressModel;

//Select Address from List
public final class AddressSelectListener implements View.OnClickListener {

    public final int mode;
    public final AddressListAdapter adapter;
    public final int position;

    public AddressSelectListener(AddressListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // A static field, so it holds one selection shared by every fragment and adapter
                // instance.
                ShoppingCartFragment.selectedAddressIndex = position;
                adapter.notifyDataSetChanged();
                AddressListAdapter.AddressClickListener listener = adapter.addressClickListener;
                // Throws IndexOutOfBoundsException if the list shrank below position after this
                // listener was made.
                AddressModel address = adapter.addressList.get(position);
                ShoppingCartFragment fragment = (ShoppingCartFragment) listener;
                fragment.selectedAddress = address;
                fragment.showAddress(address);
                fragment.addressSheet.dismiss();
                break;
            }
            case 1: {
                ShoppingCartFragment.selectedAddressIndex = position;
                adapter.notifyDataSetChanged();
                AddressListAdapter.AddressClickListener listener = adapter.addressClickListener;
                AddressModel address = adapter.addressList.get(position);
                ShoppingCartFragment fragment = (ShoppingCartFragment) listener;
                fragment.selectedAddress = address;
                fragment.showAddress(address);
                fragment.addressSheet.dismiss();
                break;
            }
            // Deletion goes by position, so position must still match the row that was clicked.
            default:
                ((ShoppingCartFragment) adapter.addressClickListener)
                        .deleteAddress(position);
        }
    }
}

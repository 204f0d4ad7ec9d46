/*
 * Binds each AddressModel to a row: the name, the joined address text, and a radio checked from
 * ShoppingCartFragment's static selected index. Each row gets three AddressSelectListener
 * instances. Each carries the adapter, the row position and a code for the tapped view, so
 * selection and deletion are handled outside the adapter.
 */
package com.talletor.merchandise.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.merchandise.fragments.ShoppingCartFragment;
import com.talletor.merchandise.models.AddressModel;

import java.util.ArrayList;
import java.util.List;

import app.merchandise.ui.AddressSelectListener;

/**
 * Saved addresses in the address sheet, the selected one checked. A row or its radio selects,
 * the delete text removes.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressHolder> {

    /**
     * Kept as the passed list, so changes the owner makes show up once it notifies the adapter.
     */
    public List<AddressModel> addressList;
    public AddressClickListener addressClickListener;

    /**
     * Marks the screen that owns the list; the row listeners call back into it.
     */
    public interface AddressClickListener {
    }

    public AddressListAdapter(List<AddressModel> addressList, AddressClickListener addressClickListener) {
        this.addressList = addressList;
        this.addressClickListener = addressClickListener;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressModel address = addressList.get(position);
        holder.tvName.setText(address.getFullName());
        // Empty parts are left out, e.g. "12 Main St, State, City, 400001".
        List<String> parts = new ArrayList<>();
        // The parts are joined in a fixed order: address1, address2, state, city, pincode.
        for (String part : new String[]{address.getAddress1(), address.getAddress2(), address.getState(), address.getCity(), address.getPincode()}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        holder.tvAddress.setText(TextUtils.join(", ", parts));
        // Only the row at selectedAddressIndex is checked. When that index changes, the rows must
        // be rebound for the check to move.
        holder.rbSelect.setChecked(position == ShoppingCartFragment.selectedAddressIndex);
        // Codes 0, 1 and 2 mark the row, the radio and the delete text. The position is fixed at
        // bind time, so adding or removing addresses needs a notify before the listeners get
        // current positions.
        holder.itemView.setOnClickListener(new AddressSelectListener(this, position, 0));
        holder.rbSelect.setOnClickListener(new AddressSelectListener(this, position, 1));
        holder.tvDelete.setOnClickListener(new AddressSelectListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public static class AddressHolder extends RecyclerView.ViewHolder {
        public RadioButton rbSelect;
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvDelete;

        /**
         * The views are looked up once per holder, not on each bind.
         */
        public AddressHolder(View itemView) {
            super(itemView);
            rbSelect = itemView.findViewById(R.id.rbSelect);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }
}

/*
 * Lists a partner's stores, each row a plain TextView showing the store's first contact number.
 * Each bind attaches an AdapterClickListener that carries this adapter, the row position and code
 * 19.
 */
package com.talletor.partners.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.partners.models.Store;

import java.util.List;

/**
 * Stores of a partner. A tap dials the store (AdapterClickListener code 19).
 */
public class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Store> stores;

    public StoreListAdapter(Context context, List<Store> stores) {
        this.context = context;
        this.stores = stores;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(stores.get(position).getDetails().getContactNumbers().getNumber1());
        // The row text is read through details, then contact numbers, then number1, so both nested
        // objects must be set for the row to bind. A new listener on every bind keeps its recorded
        // position matching the recycled row.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 19));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }
}

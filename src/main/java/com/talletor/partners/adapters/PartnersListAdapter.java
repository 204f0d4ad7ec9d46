/*
 * Lists partners, one plain TextView per row showing the partner's toString, which is its name.
 * Each bind attaches a new AdapterClickListener that carries this adapter, the row position and
 * code 18.
 */
package com.talletor.partners.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.partners.models.PartnerListModel;

import java.util.List;

/**
 * Partner list. A tap opens the partner or its store locator (AdapterClickListener code 18).
 */
public class PartnersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnPartnerSelect listener;
    public List<PartnerListModel> partners;

    /**
     * The list is kept by reference, not copied, so later changes to it show once the adapter is
     * notified.
     */
    public PartnersListAdapter(List<PartnerListModel> partners, OnPartnerSelect listener) {
        this.partners = partners;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(partners.get(position)));
        // A null entry shows as the text "null" and a partner shows its name. The position is
        // fixed when the listener is made, so every rebind replaces the listener to keep it
        // matching the recycled row.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 18));
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    /**
     * Implemented by the partner list screen that a partner row's tap goes to.
     */
    public interface OnPartnerSelect {
    }
}

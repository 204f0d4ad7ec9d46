/*
 * Lists the caller's destination strings, one bare TextView per entry. Each tap goes through an
 * AdapterClickListener built with this adapter, the row position and code 4. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.talletor.comparestay.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import java.util.List;

/**
 * Destinations matching the typed text. A tap picks one (AdapterClickListener code 4).
 */
public class HotelDestinationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DestinationClickListener listener;
    public List<String> destinations;

    public HotelDestinationListAdapter(List<String> destinations, DestinationClickListener listener) {
        this.destinations = destinations;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    /**
     * String.valueOf turns a null entry into the text "null" instead of throwing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(destinations.get(position)));
        // Captures the position at bind time, so rows need rebinding after the list changes.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 4));
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }

    /**
     * Told which destination was picked.
     */
    public interface DestinationClickListener {
        void onDestinationSelected(String destination);
    }
}

/*
 * Lists destinations as plain TextView rows built in code, one per model, and wires each row to an
 * AdapterClickListener carrying this adapter, its position and code 9. The list is held by
 * reference and read on every bind.
 */
package com.talletor.hotel.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.hotel.interfacce.LocationClickListener;
import com.talletor.hotel.model.HotelDestinationResponseModel;

import java.util.List;

/**
 * Destinations matching the typed text. A tap picks one (AdapterClickListener code 9).
 */
public class HotelDestinationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LocationClickListener listener;
    public List<HotelDestinationResponseModel> destinations;

    public HotelDestinationListAdapter(List<HotelDestinationResponseModel> destinations, LocationClickListener listener) {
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
     * Row text is String.valueOf(model), which is that model's toString, or "null" for a null
     * entry. The click listener is replaced each time, so a recycled row reports its new position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(destinations.get(position)));
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 9));
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }
}

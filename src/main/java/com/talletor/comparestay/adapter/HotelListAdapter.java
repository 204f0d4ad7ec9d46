/*
 * Shows each Hotels entry of the caller's list as a bare TextView whose text is the hotel id. Taps
 * go through an AdapterClickListener built with this adapter, the row position and code 5.
 */
package com.talletor.comparestay.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.comparestay.interfacce.HotelSelectionClickListener;
import com.talletor.comparestay.model.Hotels;

import java.util.List;

/**
 * Hotels found by a search. A tap opens the hotel (AdapterClickListener code 5).
 */
public class HotelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public HotelSelectionClickListener listener;
    public List<Hotels> hotels;

    public HotelListAdapter(List<Hotels> hotels, HotelSelectionClickListener listener) {
        this.hotels = hotels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView;
        // no layout is inflated.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    /**
     * The label is getHotel_id(), not a name. A hotel with no id shows an empty row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(hotels.get(position).getHotel_id());
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 5));
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }
}

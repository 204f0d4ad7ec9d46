/*
 * Lists found hotels as TextView rows built in code, each showing the name read through
 * getBasic_Info().getHotel_Name(). Every row gets an AdapterClickListener with this adapter, the
 * position and code 10.
 */
package com.talletor.hotel.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.hotel.interfacce.HotelSelectionClickListener;
import com.talletor.hotel.model.Hotels;

import java.util.List;

/**
 * Hotels found by a search. A tap opens the hotel (AdapterClickListener code 10).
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
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    /**
     * The name is read through the basic-info object, so every hotel in the list needs one. The
     * listener is replaced on each bind, so recycled rows report their new position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(hotels.get(position).getBasic_Info().getHotel_Name());
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 10));
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }
}

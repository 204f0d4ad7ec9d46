/*
 * Shows room types as TextView rows and marks at most one of them through the view's selected
 * state. selectedPosition starts at -1, so no row is selected until selectRoomType sets it.
 */
package com.talletor.hotel.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import java.util.List;

/**
 * Room types of a hotel; one of them is selected (AdapterClickListener code 11).
 */
public class RoomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> roomTypes;
    public int selectedPosition = -1;

    public RoomTypeAdapter(List<String> roomTypes) {
        this.roomTypes = roomTypes;
    }

    /**
     * Selects the room type at position and redraws the rows.
     */
    public static void selectRoomType(RoomTypeAdapter adapter, int position) {
        // notifyDataSetChanged rebinds every row, which clears the old mark and sets the new one
        // in one pass: with row 2 selected and position 0 given, row 2 unselects and row 0
        // selects.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(roomTypes.get(position));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 11));
    }

    @Override
    public int getItemCount() {
        return roomTypes.size();
    }
}

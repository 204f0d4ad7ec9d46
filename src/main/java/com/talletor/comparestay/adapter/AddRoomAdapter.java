/*
 * Shows each room of the caller's roomList as a plain TextView, labelled through txt_room with its
 * 1-based number, so row 0 reads as room 1. Each tap goes to an AdapterClickListener built with
 * this adapter, the row position and code 3.
 */
package com.talletor.comparestay.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;

import app.clicks.AdapterClickListener;

import java.util.List;

/**
 * Rooms of the search form, one row per room. A tap removes the room (AdapterClickListener code 3).
 */
public class AddRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RoomRemoveListener listener;
    /**
     * A raw List: only its size is read, so its elements may be of any type.
     */
    public List roomList;

    public AddRoomAdapter(List roomList, RoomRemoveListener listener) {
        this.roomList = roomList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.txt_room, position + 1));
        // The position is fixed at bind time. After a room leaves roomList, the rows must be
        // rebound before their taps match the new order.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 3));
    }

    @Override
    public int getItemCount() {
        return roomList.size();
    }

    /**
     * Told which room is being removed, before it leaves the list.
     */
    public interface RoomRemoveListener {
        void onRoomRemoved(int position);
    }
}

/*
 * Binds a venue's show times to a RecyclerView, one code-built TextView per TimeModel showing its
 * toString text. The list is kept by reference, not copied, so changes to it show once the adapter
 * is notified. isTimeSelectable reads that same list to decide whether a time is bookable. Every
 * row, bookable or not, gets a click listener carrying this adapter, its position and code 16.
 */
package com.talletor.movie.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.movie.models.TimeModel;

import java.util.List;

/**
 * Show times of one venue. A tap on a bookable time opens the ticket dialog (AdapterClickListener
 * code 16).
 */
public class MovieTimingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public OnTimeSelectedListener listener;
    public List<TimeModel> timings;

    public MovieTimingAdapter(Context context, List<TimeModel> timings, OnTimeSelectedListener listener) {
        this.context = context;
        this.timings = timings;
        this.listener = listener;
    }

    /**
     * A show time can be booked while it has a ticket type on sale.
     */
    public boolean isTimeSelectable(int position) {
        // True only when the time's area list exists and has at least one entry; a time with an
        // empty list, or none, is not bookable.
        return timings.get(position).getArea() != null && !timings.get(position).getArea().isEmpty();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(timings.get(position)));
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 16));
    }

    @Override
    public int getItemCount() {
        return timings.size();
    }

    /**
     * Implemented by the venue list that holds this venue's times.
     */
    public interface OnTimeSelectedListener {
    }
}

/*
 * Lists show dates as plain TextViews created in code, one per DateModel, with no layout file.
 * Each tap goes to AdapterClickListener with this adapter and the row position, which is how it
 * reaches listener and dates.
 */
package com.talletor.movie.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.movie.interfaces.DateSelectionListener;
import com.talletor.movie.models.DateModel;

import java.util.List;

/**
 * Show dates of a movie; the selected one is highlighted (AdapterClickListener code 13).
 */
public class MovieDateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and 0, the first date, until something else writes it.
     */
    public int selectedPosition;
    public DateSelectionListener listener;
    public List<DateModel> dates;

    public MovieDateListAdapter(List<DateModel> dates, DateSelectionListener listener) {
        this.dates = dates;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(dates.get(position).getDate());
        // The position is fixed at bind time; a new handler replaces the old one when the view is
        // recycled.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 13));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}

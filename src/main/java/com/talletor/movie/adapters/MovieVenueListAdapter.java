/*
 * Lists the venues for the chosen date as code-built TextViews, each showing String.valueOf of its
 * entry, so a null entry reads "null". The raw list is kept as given, and its size is the row
 * count. It takes the OnTimeSelectedListener role, which asks for no methods, so this adapter can
 * be passed where a timing adapter expects its listener.
 */
package com.talletor.movie.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Venues showing the movie on the selected date.
 */
public class MovieVenueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MovieTimingAdapter.OnTimeSelectedListener {

    public List venues;
    public Fragment listener;

    public MovieVenueListAdapter(List venues, Fragment listener) {
        this.venues = venues;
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
        ((TextView) holder.itemView).setText(String.valueOf(venues.get(position)));
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }
}

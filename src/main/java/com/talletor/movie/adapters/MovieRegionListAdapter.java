/*
 * Same pattern as the other movie lists: TextView rows created in code, each showing
 * String.valueOf of a MovieRegionListModel, with taps sent to AdapterClickListener along with the
 * adapter and the position.
 */
package com.talletor.movie.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.movie.models.MovieRegionListModel;

import java.util.List;

/**
 * Regions matching the search box. A tap opens the movies of the region (AdapterClickListener code 15).
 */
public class MovieRegionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as the nested RegionSelectionListener, which declares no methods, so any object that
     * implements it fits.
     */
    public RegionSelectionListener listener;
    public List<MovieRegionListModel> regions;

    /**
     * The list is stored as given, so rows follow whatever that list holds when the RecyclerView
     * next binds.
     */
    public MovieRegionListAdapter(List<MovieRegionListModel> regions, RegionSelectionListener listener) {
        this.regions = regions;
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
        ((TextView) holder.itemView).setText(String.valueOf(regions.get(position)));
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 15));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    /**
     * Implemented by the movie home screen that a region row's tap goes to.
     */
    public interface RegionSelectionListener {
    }
}

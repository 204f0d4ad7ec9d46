/*
 * Shows movies as plain text rows from a raw List, each row showing String.valueOf of its element.
 * Taps send this adapter and the position to AdapterClickListener, and the host Fragment is kept
 * in listener.
 */
package com.talletor.movie.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import java.util.List;

/**
 * Movies of a region. A tap opens the movie (AdapterClickListener code 14).
 */
public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Fragment listener;
    /**
     * A raw List, so elements can be of any type; String.valueOf shows a null element as the word
     * null.
     */
    public List movies;

    public MovieListAdapter(List movies, Fragment listener) {
        this.movies = movies;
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
        ((TextView) holder.itemView).setText(String.valueOf(movies.get(position)));
        // A new handler on each bind, carrying the position this view now shows.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 14));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}

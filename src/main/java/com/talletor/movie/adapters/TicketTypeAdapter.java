/*
 * Shows the ticket types (Area objects, by their toString) of a show time. It highlights the row
 * whose position equals MovieShowTimeListFragment.selectedTicketTypePosition, a static shared with
 * the ticket dialog. Taps go to a TicketSelectListener built with this adapter, the row position
 * and 0.
 */
package com.talletor.movie.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.movie.ui.TicketSelectListener;

import com.talletor.movie.fragments.MovieShowTimeListFragment;
import com.talletor.movie.models.Area;

import java.util.ArrayList;

/**
 * Ticket types of the chosen show time; the one picked is highlighted.
 */
public class TicketTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FragmentActivity activity;
    public ArrayList<Area> areas;

    public TicketTypeAdapter(FragmentActivity activity, ArrayList<Area> areas) {
        this.activity = activity;
        this.areas = areas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(areas.get(position)));
        // The selection is read only at bind time, so after the static changes the adapter must be
        // notified for the highlight to move; with -1 no row matches and none is highlighted.
        holder.itemView.setSelected(position == MovieShowTimeListFragment.selectedTicketTypePosition);
        holder.itemView.setOnClickListener(new TicketSelectListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }
}

/*
 * Shows each dropping point as a plain TextView and keeps one selected index for the whole list. A
 * tap records the row's position and rebinds all rows, so only that point shows as selected. Each
 * holder's clicks go through a DroppingPointClickListener built with the holder and 0.
 */
package com.talletor.bus.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.boarding.DroppingPointClickListener;

import java.util.List;

/**
 * Lists the dropping points of a bus. The tapped row becomes the selected one.
 */
public class DroppingPointAdapter extends RecyclerView.Adapter<DroppingPointAdapter.MyViewHolder> {

    public List<String> points;
    /**
     * -1 stands for no selection, so no row is selected until the user taps one.
     */
    public int selectedPosition = -1;

    public DroppingPointAdapter(List<String> points) {
        this.points = points;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvPoint.setText(points.get(position));
        // Setting the flag on every bind clears a stale highlight on recycled views as well as
        // setting the new one.
        holder.tvPoint.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvPoint;

        public MyViewHolder(TextView itemView) {
            super(itemView);
            tvPoint = itemView;
            itemView.setOnClickListener(new DroppingPointClickListener(this, 0));
        }

        /**
         * Marks this row's point as the selected one.
         */
        @Override
        public void onClick(View view) {
            // During a pending layout getAdapterPosition can be NO_POSITION (-1), which leaves no
            // row selected.
            selectedPosition = getAdapterPosition();
            // Rebinding every row moves the highlight: after selecting index 3 in a list of four,
            // only the last row binds as selected.
            notifyDataSetChanged();
        }
    }
}

/*
 * Binds a single list of codes to plain TextView rows built in code, with no layout inflation. The
 * constructor chooses which list to show, each bind shows an element's text, and a tap sends that
 * same text to the listener.
 */
package com.talletor.recharge.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talletor.recharge.interfaces.OperatorClickListener;

import java.util.ArrayList;

/**
 * Rows of the recharge sheet: the operators, or the regions when no operator list is given. A tap
 * hands the row's code to the listener.
 */
public class OperatorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FragmentActivity activity;
    /**
     * A raw list shared with the caller, not copied. Elements are shown through String.valueOf, so
     * they need not be strings.
     */
    public ArrayList items;
    public OperatorClickListener listener;

    public OperatorListAdapter(FragmentActivity activity, ArrayList operatorLists, ArrayList regionList, OperatorClickListener listener) {
        this.activity = activity;
        // The list is chosen once, at construction. The operator list is used whenever it is
        // non-null, even if it is empty; otherwise the region list is used. For example, an empty
        // operator list with a full region list shows no rows.
        this.items = operatorLists != null ? operatorLists : regionList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The text shown and the code sent to the listener are the same string; for a String
        // element, that is the element itself.
        String code = String.valueOf(items.get(position));
        ((TextView) holder.itemView).setText(code);
        // A new click listener is set on every bind, because a recycled row may now show a
        // different code.
        holder.itemView.setOnClickListener(v -> listener.onClick(code));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

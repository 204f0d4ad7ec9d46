/*
 * Shows each product of the list as a plain text row holding its id and attaches an
 * AdapterClickListener to every row. The click listener receives the adapter, the row position and
 * the code 2, so the handling code can look the product up in the public products list.
 * ItemClickListener is declared without methods and is implemented by the product list screen.
 */
package com.talletor.comparebuy.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AdapterClickListener;

import com.talletor.comparebuy.models.SalesProductModel;

import java.util.List;

/**
 * Compare-and-buy product list. A tap opens the product (AdapterClickListener code 2).
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored for the click handling; the adapter itself never calls it.
     */
    public ItemClickListener listener;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null and changes to it
     * need a notify call to show.
     */
    public List<SalesProductModel.Products> products;

    public ProductListAdapter(List<SalesProductModel.Products> products, ItemClickListener listener) {
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the bare
        // TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(products.get(position).getId());
        // A new listener replaces the old one each time a recycled row is bound, so the captured
        // position is always the row's current one.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 2));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Implemented by the screen that lists the products.
     */
    public interface ItemClickListener {
    }
}

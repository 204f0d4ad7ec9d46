/*
 * Builds one row per product with the first image, the name and the offer price, and attaches a
 * click handler carrying the row's position. The adapter keeps the same list object the caller
 * passed in, not a copy. Rows are recycled, so every bind rewrites the text, the picture and the
 * click handler. The host activity supplies strings and the Glide context.
 */
package com.talletor.merchandise.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.indbrewardz.R;
import com.talletor.merchandise.models.SalesProductModel;

import java.util.ArrayList;

import app.clicks.AdapterClickListener;

/**
 * Product rows with picture, name and price. A tap goes to the listener through
 * AdapterClickListener action 12.
 */
public class SalesListAdapter extends RecyclerView.Adapter<SalesListAdapter.ProductHolder> {

    /**
     * Used for the currency string and, through its application context, for Glide loads.
     */
    public FragmentActivity context;
    /**
     * Read by getItemCount and onBindViewHolder; positions index straight into this list, so its
     * order is the row order.
     */
    public ArrayList<SalesProductModel.Products> products;
    /**
     * Kept for whoever handles the row tap; this class does not call openProductDetail directly.
     */
    public ItemClickListener listener;

    public interface ItemClickListener {
        void openProductDetail(SalesProductModel.Products product);
    }

    public SalesListAdapter(FragmentActivity context, ArrayList<SalesProductModel.Products> products, ItemClickListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params are built for it.
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        SalesProductModel.Products product = products.get(position);
        holder.tvProductName.setText(product.getName());
        // The text is the Rs string, a space, then the double as Java prints it, e.g. an offer
        // price of 499 shows as the Rs text followed by 499.0.
        holder.tvProductPrice.setText(context.getString(R.string.Rs) + " " + product.getOfferPrice());
        // Only the first image of the first image list is used; the three checks keep both get(0)
        // calls from failing on a null or empty list.
        if (product.getImages() != null && !product.getImages().isEmpty() && !product.getImages().get(0).isEmpty()) {
            // The application context ties the load to the app rather than to the activity; the
            // placeholder shows until the image arrives.
            Glide.with(context.getApplicationContext()).load(product.getImages().get(0).get(0).getPath())
                    .placeholder(R.drawable.ic_merchandise_placeholder).into(holder.ivProductPic);
        } else {
            // Rows are recycled, so without this the picture of the product bound earlier would
            // stay on a product that has none.
            holder.ivProductPic.setImageResource(R.drawable.ic_merchandise_placeholder);
        }
        // A new handler is set on each bind because a recycled view now stands for a different
        // position.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 12));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView ivProductPic;
        public TextView tvProductName;
        public TextView tvProductPrice;

        public ProductHolder(View itemView) {
            super(itemView);
            ivProductPic = itemView.findViewById(R.id.ivProductPic);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvProductPrice = itemView.findViewById(R.id.tvProductPrice);
        }
    }
}

/*
 * Adapter for the popular category strip: one picture per HomeOffersModel, bound through
 * ButterKnife, with a tap opening the entry through Utils.openHomeOffer using its id, name and
 * model.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;

/**
 * Shows the pictures of popular offer categories; a tap opens the category offer.
 */
public class PopularCategoryAdapter extends RecyclerView.Adapter<PopularCategoryAdapter.PopularCategoryViewHolder> {

    public Context context;
    public ArrayList<HomeOffersModel> offers;

    public PopularCategoryAdapter(Context context, ArrayList<HomeOffersModel> offers) {
        this.context = context;
        this.offers = offers;
    }

    @NonNull
    @Override
    public PopularCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_category, parent, false);
        return new PopularCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopularCategoryViewHolder holder, int position) {
        HomeOffersModel offer = offers.get(position);
        // The first image is the picture; an entry without images shows the placeholder.
        if (offer.getImages() != null && !offer.getImages().isEmpty()) {
            holder.ivImage.loadImage(context, R.drawable.ic_egv_placeholder, offer.getImages().get(0).getPath());
        } else {
            // Resetting to the placeholder matters for recycled rows, which would otherwise keep
            // the previous entry's picture.
            holder.ivImage.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        }
        // Captures this bind's offer, so a tap always opens the entry the row currently shows.
        holder.itemView.setOnClickListener(v ->
                Utils.openHomeOffer(context, offer.getId(), offer.getName(), offer));
    }

    @Override
    public int getItemCount() {
        // One row per entry with no upper limit, unlike the five-row partner strip.
        return offers.size();
    }

    /**
     * Row holder of PopularCategoryAdapter. Its binding fills ivImage from the row view.
     */
    static class PopularCategoryViewHolder extends RecyclerView.ViewHolder {

        public CustomImageView ivImage;

        protected PopularCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

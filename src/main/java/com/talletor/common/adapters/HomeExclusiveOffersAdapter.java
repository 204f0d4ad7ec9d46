/*
 * Adapter that shows one logo per exclusive offer in a RecyclerView, with rows bound through
 * ButterKnife. Each bind chooses an image or the placeholder and attaches a tap that hands the
 * offer's id, name and model to Utils.openHomeOffer.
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
 * Shows the logos of exclusive offers; a tap opens the offer.
 */
public class HomeExclusiveOffersAdapter extends RecyclerView.Adapter<HomeExclusiveOffersAdapter.ExclusiveViewHolder> {

    public Context context;
    public ArrayList<HomeOffersModel> offers;

    public HomeExclusiveOffersAdapter(Context context, ArrayList<HomeOffersModel> offers) {
        this.context = context;
        this.offers = offers;
    }

    @NonNull
    @Override
    public ExclusiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_exclusive_offer, parent, false);
        return new ExclusiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExclusiveViewHolder holder, int position) {
        HomeOffersModel offer = offers.get(position);
        // The first image is the logo; an offer without images shows the placeholder.
        if (offer.getImages() != null && !offer.getImages().isEmpty()) {
            // Only the first image's path is used, whatever its type or size, unlike the partner
            // strip's rule of an ICON image 225 wide.
            holder.ivOffersLogo.loadImage(context, R.drawable.ic_egv_placeholder, offer.getImages().get(0).getPath());
        } else {
            // Setting the placeholder here resets a recycled row that showed another offer's logo.
            holder.ivOffersLogo.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        }
        // The listener captures the offer for this bind, so after recycling a tap opens the offer
        // now shown.
        holder.itemView.setOnClickListener(v ->
                Utils.openHomeOffer(context, offer.getId(), offer.getName(), offer));
    }

    @Override
    public int getItemCount() {
        // Every offer gets a row; there is no cap.
        return offers.size();
    }

    /**
     * Holder for the exclusive offers adapter. Its binding fills ivOffersLogo from the row view.
     */
    static class ExclusiveViewHolder extends RecyclerView.ViewHolder {

        public CustomImageView ivOffersLogo;

        protected ExclusiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

package com.talletor.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;

/**
 * Shows the logos of exclusive offers; a tap opens the offer.
 */
public class HomeExclusiveOffersAdapter extends RecyclerView.Adapter<HomeExclusiveOffersAdapter$ExclusiveViewHolder> {

    public Context context;
    public ArrayList<HomeOffersModel> offers;

    public HomeExclusiveOffersAdapter(Context context, ArrayList<HomeOffersModel> offers) {
        this.context = context;
        this.offers = offers;
    }

    @NonNull
    @Override
    public HomeExclusiveOffersAdapter$ExclusiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_exclusive_offer, parent, false);
        return new HomeExclusiveOffersAdapter$ExclusiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeExclusiveOffersAdapter$ExclusiveViewHolder holder, int position) {
        HomeOffersModel offer = offers.get(position);
        // The first image is the logo; an offer without images shows the placeholder.
        if (offer.getImages() != null && !offer.getImages().isEmpty()) {
            holder.ivOffersLogo.loadImage(context, R.drawable.ic_egv_placeholder, offer.getImages().get(0).getPath());
        } else {
            holder.ivOffersLogo.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        }
        holder.itemView.setOnClickListener(v ->
                Utils.openHomeOffer(context, offer.getId(), offer.getName(), offer));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }
}

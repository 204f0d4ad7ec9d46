/*
 * Binds collected offers to RecyclerView cards showing brand, offer title and saving, all from one
 * shared layout. isFullList, given at construction, only decides card width. The list is held by
 * reference, so a caller that changes it must notify the adapter itself.
 */
package com.talletor.eliteoffers.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.eliteoffers.models.PurchasedOfferDetailsModel;

import java.util.ArrayList;

/**
 * Offers the member has collected, each with what it saved. The home strip shows narrow cards
 * side by side; the full list shows one card per row.
 */
public class EliteCollectedOfferAdapter extends RecyclerView.Adapter<EliteCollectedOfferAdapter.CollectedOfferHolder> {

    public FragmentActivity activity;
    public ArrayList<PurchasedOfferDetailsModel> offers;
    /**
     * Read only in onCreateViewHolder, so a change after construction affects only cards inflated
     * afterwards.
     */
    public boolean isFullList;

    public EliteCollectedOfferAdapter(FragmentActivity activity, ArrayList<PurchasedOfferDetailsModel> offers, boolean isFullList) {
        this.activity = activity;
        this.offers = offers;
        this.isFullList = isFullList;
    }

    @NonNull
    @Override
    public CollectedOfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_collected_offer, parent, false);
        if (!isFullList) {
            // In the strip each card takes two thirds of the screen: a 1080-pixel-wide screen
            // gives 720-pixel cards. Multiplying before the integer divide keeps the result exact.
            view.getLayoutParams().width = parent.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        }
        return new CollectedOfferHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectedOfferHolder holder, int position) {
        PurchasedOfferDetailsModel offer = offers.get(position);
        holder.tvBrandName.setText(offer.getBrandName());
        holder.tvOfferTitle.setText(offer.getOfferName());
        // The saving is joined as a double after the R.string.rs text and a space, so an amount of
        // 150 shows as "150.0".
        holder.tvSaving.setText(activity.getString(R.string.rs) + " " + offer.getDiscountAmount());
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class CollectedOfferHolder extends RecyclerView.ViewHolder {
        public TextView tvBrandName;
        public TextView tvOfferTitle;
        public TextView tvSaving;

        public CollectedOfferHolder(View itemView) {
            super(itemView);
            tvBrandName = itemView.findViewById(R.id.tvBrandName);
            tvOfferTitle = itemView.findViewById(R.id.tvOfferTitle);
            tvSaving = itemView.findViewById(R.id.tvSaving);
        }
    }
}

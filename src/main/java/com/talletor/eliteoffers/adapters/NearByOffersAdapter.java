/*
 * Binds near-by offers to cards showing brand, offer name, store address and distance. A tap opens
 * the offer through Utils.openHomeOffer with its id, name and the whole model. Strip cards are two
 * thirds of the screen wide, while full-list cards keep the layout's own width. The list is held
 * by reference, so callers refresh it by changing it and notifying the adapter.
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
import com.talletor.common.model.HomeOffersModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;

/**
 * Offers near the member: brand, offer name, store and distance. The home strip shows narrow
 * cards side by side; the full list shows one card per row. A tap opens the offer.
 */
public class NearByOffersAdapter extends RecyclerView.Adapter<NearByOffersAdapter.NearByHolder> {

    public FragmentActivity activity;
    public ArrayList<HomeOffersModel> offers;
    public boolean isFullList;

    public NearByOffersAdapter(FragmentActivity activity, ArrayList<HomeOffersModel> offers, boolean isFullList) {
        this.activity = activity;
        this.offers = offers;
        this.isFullList = isFullList;
    }

    @NonNull
    @Override
    public NearByHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_near_by_offer, parent, false);
        if (!isFullList) {
            // A 720-pixel-wide screen gives 480-pixel cards; the multiply comes first, so nothing
            // is lost to integer rounding before the divide.
            view.getLayoutParams().width = parent.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        }
        return new NearByHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearByHolder holder, int position) {
        final HomeOffersModel offer = offers.get(position);
        // Brand details can be absent, and then the brand line is left blank instead of failing.
        holder.tvBrandName.setText(offer.getLstBrandDetails() == null ? "" : offer.getLstBrandDetails().getName());
        holder.tvOfferTitle.setText(offer.getName());
        holder.tvStoreAddress.setText(offer.storeAddress);
        // The distance goes in as a format argument to txt_distance_km, so that string resource
        // decides how the number is shown.
        holder.tvDistance.setText(activity.getString(R.string.txt_distance_km, offer.getDistance()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openHomeOffer(activity, offer.getId(), offer.getName(), offer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class NearByHolder extends RecyclerView.ViewHolder {
        public TextView tvBrandName;
        public TextView tvOfferTitle;
        public TextView tvStoreAddress;
        public TextView tvDistance;

        public NearByHolder(View itemView) {
            super(itemView);
            tvBrandName = itemView.findViewById(R.id.tvBrandName);
            tvOfferTitle = itemView.findViewById(R.id.tvOfferTitle);
            tvStoreAddress = itemView.findViewById(R.id.tvStoreAddress);
            tvDistance = itemView.findViewById(R.id.tvDistance);
        }
    }
}

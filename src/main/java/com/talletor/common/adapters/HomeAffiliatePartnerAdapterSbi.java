/*
 * Shows at most five partner logos in a RecyclerView, each row a CustomImageView filled through
 * ButterKnife. Binding picks the logo from the offer's images and wires a tap to
 * Utils.openHomeOffer with the offer's id, its name and the offer itself.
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
import com.talletor.common.model.HomeImages;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;

/**
 * The bank's variant of the affiliate partner strip: at most five partner logos; a tap opens the
 * partner's offer.
 */
public class HomeAffiliatePartnerAdapterSbi extends RecyclerView.Adapter<HomeAffiliatePartnerAdapterSbi.AffilliateHolder> {

    public Context context;
    public ArrayList<HomeOffersModel> offers;

    public HomeAffiliatePartnerAdapterSbi(Context context, ArrayList<HomeOffersModel> offers) {
        this.context = context;
        this.offers = offers;
    }

    @NonNull
    @Override
    public AffilliateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_affiliate_partners, parent, false);
        return new AffilliateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AffilliateHolder holder, int position) {
        HomeOffersModel offer = offers.get(position);
        // The logo is the first "ICON" image 225 wide, as in the plain partner strip.
        holder.ivAffilliatePartners.loadPlaceholder(context, R.drawable.ic_egv_placeholder);
        if (offer.getImages() != null) {
            for (HomeImages image : offer.getImages()) {
                // The image type is compared ignoring case, and the width must be exactly 225. The
                // loop stops at the first match, so for images "ICON" 100, "icon" 225 and "ICON"
                // 225, the second one is used.
                if ("ICON".equalsIgnoreCase(image.getImageType()) && image.getWidth() == 225) {
                    holder.ivAffilliatePartners.loadImage(context, R.drawable.ic_egv_placeholder, image.getPath());
                    break;
                }
            }
        }
        holder.itemView.setOnClickListener(v ->
                Utils.openHomeOffer(context, offer.getId(), offer.getName(), offer));
    }

    @Override
    public int getItemCount() {
        // Caps the rows at five: eight offers give five rows, three offers give three, and an
        // empty list gives none.
        return Math.min(offers.size(), 5);
    }

    /**
     * Holder for the Sbi partner adapter. Its binding fills ivAffilliatePartners from the row view.
     */
    static class AffilliateHolder extends RecyclerView.ViewHolder {

        public CustomImageView ivAffilliatePartners;

        protected AffilliateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

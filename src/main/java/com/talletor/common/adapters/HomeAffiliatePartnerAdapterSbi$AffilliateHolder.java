package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talletor.common.customviews.CustomImageView;

/**
 * Holder for the Sbi partner adapter. Its binding fills ivAffilliatePartners from the row view.
 */
class HomeAffiliatePartnerAdapterSbi$AffilliateHolder extends RecyclerView.ViewHolder {

    public CustomImageView ivAffilliatePartners;

    protected HomeAffiliatePartnerAdapterSbi$AffilliateHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

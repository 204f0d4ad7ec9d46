package com.talletor.common.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talletor.common.customviews.CustomImageView;

/**
 * Holder for the exclusive offers adapter. Its binding fills ivOffersLogo from the row view.
 */
class HomeExclusiveOffersAdapter$ExclusiveViewHolder extends RecyclerView.ViewHolder {

    public CustomImageView ivOffersLogo;

    protected HomeExclusiveOffersAdapter$ExclusiveViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}

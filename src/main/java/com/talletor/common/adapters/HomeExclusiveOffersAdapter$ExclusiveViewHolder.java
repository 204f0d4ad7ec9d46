package com.talletor.common.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the exclusive offers adapter. It declares no view fields.
 */
class HomeExclusiveOffersAdapter$ExclusiveViewHolder extends RecyclerView.ViewHolder {

    protected HomeExclusiveOffersAdapter$ExclusiveViewHolder() {
        super(null);
    }

}

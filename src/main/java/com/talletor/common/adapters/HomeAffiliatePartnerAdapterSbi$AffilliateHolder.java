package com.talletor.common.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the Sbi partner adapter. It declares no view fields.
 */
class HomeAffiliatePartnerAdapterSbi$AffilliateHolder extends RecyclerView.ViewHolder {

    protected HomeAffiliatePartnerAdapterSbi$AffilliateHolder() {
        super(null);
    }

}

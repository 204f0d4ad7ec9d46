/*
 * Package-private listener that the affiliate bottom sheet calls when the user proceeds. It starts
 * OffersActivity from the stored context, with itemId as the "offer_id" string extra. Both fields
 * are final and set once, so each sheet needs its own instance.
 */
package com.talletor.utility;

import android.content.Context;
import android.content.Intent;

import com.talletor.offers.activities.OffersActivity;
import com.talletor.offers.fragments.AffiliateBottomSheetDialogFragment;

/**
 * Proceeding from the affiliate sheet opens the offer itemId, whose page links to the partner.
 */
class AffiliateSheetListener implements AffiliateBottomSheetDialogFragment.AffiliateSheetActionListener {
    public final Context context;
    public final String itemId;

    public AffiliateSheetListener(Context context, String itemId) {
        this.context = context;
        this.itemId = itemId;
    }

    @Override
    public final void onProceed() {
        Intent intent = new Intent(context, OffersActivity.class);
        intent.putExtra("offer_id", itemId);
        context.startActivity(intent);
    }
}

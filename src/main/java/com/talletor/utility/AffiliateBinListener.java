/*
 * Callback for a BIN list request made before an affiliate offer opens. When the list loads it
 * shows the affiliate bottom sheet for itemId without reading the list; on failure it shows the
 * message as a long toast.
 */
package com.talletor.utility;

import android.content.Context;
import android.widget.Toast;

import com.talletor.common.apimanagers.BinValidationApi;

import java.util.ArrayList;

class AffiliateBinListener implements BinValidationApi.BinListResponseListener {
    public final String itemId;
    public final Context context;

    public AffiliateBinListener(Context context, String itemId) {
        this.itemId = itemId;
        this.context = context;

    }

    @Override
    public final void onBinListLoaded(ArrayList<String> success) {
        Utils.showAffiliateBottomSheet(this.context, this.itemId);
    }

    @Override
    public final void onBinListError(String message) {
        Utils.showToast(this.context, Toast.LENGTH_LONG, message);
    }
}

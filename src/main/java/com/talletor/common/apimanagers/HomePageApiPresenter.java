/*
 * Routes a tapped offer to the screen its SKU prefix names, but only for a logged-in user; anyone
 * else is sent to the member screen. Prefixes are checked in a fixed, case-sensitive order. An
 * empty SKU or an unknown prefix does nothing. Merchandise and gift card offers also take an id
 * from the SKU or the online URL.
 */
package com.talletor.common.apimanagers;

import android.content.Intent;
import android.text.TextUtils;

import com.indbrewardz.R;
import com.talletor.common.RedemptionOptionsList;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.member.activities.MemberActivity;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.fragments.DealsProductDetailsFragment;
import com.talletor.offers.activities.OffersActivity;
import com.talletor.utility.Utils;

public class HomePageApiPresenter {

    /**
     * Handle action on offer
     *
     * @param offer  : Offer model
     * @param openDirectly  : if true, open a new activity instead of loading a fragment
     */
    public static void openOffer( HomeOffersModel offer, BaseActivity activity, boolean openDirectly) {
        // The offer is read only inside this branch, so a logged-out call never touches it.
        if (Utils.isLoggedIn()) {
            if (!TextUtils.isEmpty(offer.getSKU())) {
                if (offer.getSKU().startsWith("MER")) {
                    if (openDirectly) {
                        Intent intent = new Intent(activity, MerchandiseActivity.class);
                        // Takes the text after the last underscore, so "MER_DEAL_42" gives "42";
                        // with no underscore, lastIndexOf returns -1 and the whole SKU is passed.
                        intent.putExtra("deals_url", offer.getSKU().substring(offer.getSKU().lastIndexOf("_") + 1));
                        activity.startActivity(intent);
                    } else {
                        DealsProductDetailsFragment detailsFragment = new DealsProductDetailsFragment();
                        detailsFragment.searchQuery = offer.getSKU().substring(offer.getSKU().lastIndexOf("_") + 1);
                        // Otherwise the same id is shown in a details fragment inside the current
                        // activity rather than in a new one.
                        activity.addFragment(detailsFragment, R.id.fragmentContainer, Boolean.TRUE);
                    }
                } else if (offer.getSKU().startsWith("EGV")) {
                    // The product check runs first, so a URL containing both "product" and
                    // "categoryId" is treated as a product link; "shop/product/77" passes egvId
                    // "77".
                    if (!TextUtils.isEmpty(offer.getOnlineUrl()) && offer.getOnlineUrl().contains("product")) {
                        Intent intent = new Intent(activity, GiftCardActivity.class);
                        intent.putExtra("egvId", offer.getOnlineUrl().substring(offer.getOnlineUrl().lastIndexOf("/") + 1));
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(offer.getOnlineUrl()) && offer.getOnlineUrl().contains("categoryId")) {
                        Intent intent = new Intent(activity, GiftCardActivity.class);
                        // Takes what follows the last "=", so "list?categoryId=5" passes "5".
                        intent.putExtra("category_id", offer.getOnlineUrl().substring(offer.getOnlineUrl().lastIndexOf("=") + 1));
                        activity.startActivity(intent);
                    } else {
                        // With no usable URL, the gift card screen opens with no extras.
                        activity.startActivity(new Intent(activity, GiftCardActivity.class));
                    }
                } else if (offer.getSKU().startsWith("FLT")) {
                    RedemptionOptionsList.openFlightScreen(activity);
                } else if (offer.getSKU().startsWith("HTL")) {
                    RedemptionOptionsList.openHotelScreen(activity);
                } else if (offer.getSKU().startsWith("REC")) {
                    RedemptionOptionsList.openMobileRecharge(activity);
                } else if (offer.getSKU().startsWith("DTH")) {
                    RedemptionOptionsList.openDthRecharge(activity);
                } else if (offer.getSKU().startsWith("BUS")) {
                    RedemptionOptionsList.openBusScreen(activity);
                } else if (offer.getSKU().startsWith("OFR")) {
                    Intent intent = new Intent(activity, OffersActivity.class);
                    // Unlike the other branches, the whole SKU is passed with its prefix, along
                    // with an empty title.
                    intent.putExtra("offer_sku", offer.getSKU());
                    intent.putExtra("offer_title", "");
                    activity.startActivity(intent);
                }

            }
        } else {
            activity.startActivity(new Intent(activity, MemberActivity.class));

        }
    }
}

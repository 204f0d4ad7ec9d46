/*
 * Shows one offer's details. It fetches up to 100 offers and picks the one whose id or SKU equals
 * the offer_id argument. onCreateView binds the views, reads the arguments and shows the passed
 * title at once, so the screen isn't blank during the fetch. onOffersLoaded then replaces the
 * title with the offer's own name and fills in the brand, end date, logo and partner link. If no
 * offer matches, or the fetch fails, a no-offers toast appears and the passed title stays.
 */
package com.talletor.offers.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.fragments.WebDialogFragment;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.eliteoffers.EliteOffersListApiManager;
import com.talletor.utility.Utils;

import java.util.ArrayList;

/**
 * One offer (argument offer_id: its id or SKU, titled offer_title): its logo, name, brand and
 * validity, with a link to the partner's page. The offer is looked up in the offers list.
 */
public class OffersDetailFragment extends Fragment implements EliteOffersListApiManager.OnOfferListApiResponse {

    public String offerId;
    public String offerTitle;
    public CustomImageView ivOfferLogo;
    public TextView tvOfferName;
    public TextView tvBrandName;
    public TextView tvValidity;
    public TextView tvVisitPartner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_detail, container, false);
        ivOfferLogo = view.findViewById(R.id.ivOfferLogo);
        tvOfferName = view.findViewById(R.id.tvOfferName);
        tvBrandName = view.findViewById(R.id.tvBrandName);
        tvValidity = view.findViewById(R.id.tvValidity);
        tvVisitPartner = view.findViewById(R.id.tvVisitPartner);
        if (getArguments() != null) {
            offerId = getArguments().getString("offer_id");
            offerTitle = getArguments().getString("offer_title");
        }
        tvOfferName.setText(offerTitle);
        new EliteOffersListApiManager(this).fetchOffers(getActivity(), null, false, false, false, null, 1, 100, 0.0, 0.0);
        return view;
    }

    @Override
    public void onOffersLoaded(ArrayList<HomeOffersModel> offerModels, int totalRecords) {
        // The callback can arrive after the fragment has left its activity, and returning here
        // then avoids a null context for the image and the toast.
        if (getActivity() == null) return;
        for (final HomeOffersModel offer : offerModels) {
            // offerId is compared with both the id and the SKU, so either reference finds the
            // offer; the first match in list order wins.
            if (offerId.equals(offer.getId()) || offerId.equals(offer.getSKU())) {
                tvOfferName.setText(offer.getName());
                tvBrandName.setText(offer.getLstBrandDetails().getName());
                // Shows the end date as day, short month name and four-digit year.
                tvValidity.setText(Utils.formatDateTime("dd MMM yyyy", offer.getEndDate()));
                if (offer.getImages() != null && !offer.getImages().isEmpty()) {
                    // Only the first image is loaded. An offer with no images leaves the logo view
                    // as the layout sets it.
                    ivOfferLogo.loadImage(getActivity(), R.drawable.ic_egv_placeholder, offer.getImages().get(0).getPath());
                }
                // The partner link stays as laid out unless the offer has an online url. In that
                // case the link is shown and opens the url in a web dialog titled with the offer
                // name.
                if (!TextUtils.isEmpty(offer.getOnlineUrl())) {
                    tvVisitPartner.setVisibility(View.VISIBLE);
                    tvVisitPartner.setOnClickListener(v -> WebDialogFragment.showWebDialog(
                            getParentFragmentManager(), offer.getOnlineUrl(), null, offer.getName()));
                }
                return;
            }
        }
        Utils.showToast(getActivity(), Toast.LENGTH_SHORT, getString(R.string.no_offers_found));
    }

    @Override
    public void onOffersFailed() {
        Utils.showToast(getActivity(), Toast.LENGTH_SHORT, getString(R.string.no_offers_found));
    }
}

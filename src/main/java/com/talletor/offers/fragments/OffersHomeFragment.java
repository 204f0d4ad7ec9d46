/*
 * Shows offers of one type in a two-column grid. A list passed in the arguments is shown without
 * any request. Only when no list is passed, or the list is empty, does refresh fetch the first 20
 * offers of that type, and a successful fetch replaces the grid's contents. A failed fetch opens a
 * retry dialog that can't be cancelled; its button goes through FragmentClickListener with code
 * 10. Pin and unpin callbacks from the adapter leave this screen unchanged.
 */
package com.talletor.offers.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.FragmentClickListener;

import com.indbrewardz.R;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.eliteoffers.EliteOffersListApiManager;
import com.talletor.offers.adapters.OffersListAdapter;

import java.util.ArrayList;

/**
 * Offers of one type (argument offer_type) as a grid. The list handed in as offer_list shows at
 * once; otherwise it is fetched, and a failed fetch shows a dialog whose retry refreshes
 * (FragmentClickListener, default mode).
 */
public class OffersHomeFragment extends Fragment implements EliteOffersListApiManager.OnOfferListApiResponse,
        OffersListAdapter.OnOfferPinUnpinSelected {

    public String offerType;
    /**
     * The adapter shares this list, so it is only ever cleared and refilled in place.
     */
    public ArrayList<HomeOffersModel> offers = new ArrayList<>();
    public OffersListAdapter adapter;
    public Dialog dialog;
    public boolean isDialogShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_home, container, false);
        RecyclerView rvOffers = view.findViewById(R.id.rvOffers);
        rvOffers.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // This fragment is passed in as the adapter's pin and unpin listener.
        adapter = new OffersListAdapter(getActivity(), offers, true, this);
        rvOffers.setAdapter(adapter);
        if (getArguments() != null) {
            offerType = getArguments().getString("offer_type");
            ArrayList<HomeOffersModel> given = getArguments().getParcelableArrayList("offer_list");
            // The arguments are read after the adapter is created, but offers is the adapter's own
            // list, so the passed items still show on the first layout.
            if (given != null) offers.addAll(given);
        }
        // An empty passed list is treated the same as no list and triggers a fetch.
        if (offers.isEmpty()) {
            refresh();
        }
        return view;
    }

    /**
     * Fetches the first page of offers of this type.
     */
    public void refresh() {
        new EliteOffersListApiManager(this).fetchOffers(getActivity(), null, false, false, false, offerType, 1, 20, 0.0, 0.0);
    }

    @Override
    public void onOffersLoaded(ArrayList<HomeOffersModel> offerModels, int totalRecords) {
        offers.clear();
        offers.addAll(offerModels);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the retry dialog once.
     */
    @Override
    public void onOffersFailed() {
        // A detached fragment has no activity to build the dialog on, so failures that arrive then
        // are ignored.
        if (getActivity() == null || isDialogShown) return;
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_offers_retry);
        // Because the dialog can't be cancelled, back and outside taps leave it open, and the
        // retry button is the only action it offers.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvRetryMessage)).setText(R.string.no_offers_found);
        dialog.findViewById(R.id.btnRetry).setOnClickListener(new FragmentClickListener(this, 10));
        dialog.show();
        isDialogShown = true;
    }

    // The adapter has already flipped the card's pin and told the server; this list keeps the card.
    @Override
    public void onOfferPinned() {
    }

    @Override
    public void onOfferUnpinned(int position) {
    }
}

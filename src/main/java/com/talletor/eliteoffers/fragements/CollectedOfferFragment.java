/*
 * Shows every collected offer by handing the list from its arguments to EliteCollectedOfferAdapter
 * in full-list mode. The list is read in onCreate, which runs before onCreateView needs it.
 */
package com.talletor.eliteoffers.fragements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.eliteoffers.adapters.EliteCollectedOfferAdapter;
import com.talletor.eliteoffers.models.PurchasedOfferDetailsModel;

import java.util.ArrayList;

/**
 * All offers the member has collected, passed in the "COLLECTED_OFFERS" argument by the offers
 * home.
 */
public class CollectedOfferFragment extends BaseFragment {

    public ArrayList<PurchasedOfferDetailsModel> collectedOffers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and hold an ArrayList under this key. A missing key leaves the
        // list null, and the adapter then throws when asked for its size. The cast is unchecked,
        // so a list of another element type fails only when a row is bound.
        collectedOffers = (ArrayList<PurchasedOfferDetailsModel>) getArguments().getSerializable("COLLECTED_OFFERS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collected_offers, container, false);
        RecyclerView rvCollectedOffers = view.findViewById(R.id.rv_collected_offers);
        rvCollectedOffers.setAdapter(new EliteCollectedOfferAdapter(getActivity(), collectedOffers, true));
        return view;
    }
}

/*
 * Runs a search screen over the offers list. onCreateView wires a SearchView and a RecyclerView,
 * then starts one fetch of up to 100 offers. The result lands in onOffersLoaded, which fills
 * allOffers and reapplies any query already typed. Every change to the query runs filter, which
 * rebuilds matches in place and notifies the adapter. The adapter holds the same matches list, so
 * the list must be cleared and refilled, never replaced. A row tap hands back the offer's name,
 * and openOffer looks that name up again in matches.
 */
package com.talletor.offers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.eliteoffers.EliteOffersListApiManager;
import com.talletor.offers.adapters.OfferSearchAdapter;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Offer search: the offers are loaded once, and the rows show those whose name or brand holds the
 * typed text. A row tap opens that offer.
 */
public class OfferSearchFragment extends Fragment implements EliteOffersListApiManager.OnOfferListApiResponse {

    /**
     * Every offer from the last successful fetch. It stays empty until onOffersLoaded runs, so
     * text typed before then matches nothing.
     */
    public ArrayList<HomeOffersModel> allOffers = new ArrayList<>();
    /**
     * The adapter holds this same list by reference, and filter changes it in place so the adapter
     * sees each new result.
     */
    public ArrayList<HomeOffersModel> matches = new ArrayList<>();
    public OfferSearchAdapter adapter;
    public SearchView searchView;

    /**
     * Told which offer (by name) the user picked.
     */
    public interface IOfferClick {
        void onOfferSelected(String offerName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_search, container, false);
        searchView = view.findViewById(R.id.searchOffers);
        RecyclerView rvSearch = view.findViewById(R.id.rvOfferSearch);
        rvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        // openOffer is the row-tap callback and receives the tapped offer's name.
        adapter = new OfferSearchAdapter(getActivity(), matches, this::openOffer);
        rvSearch.setAdapter(adapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit and every keystroke filter the same way, and returning true marks the
                // event as handled.
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        // Asks for page 1 with a page size of 100. The null sits in the slot where
        // OffersHomeFragment passes its offer type, so only these 100 offers can be searched.
        new EliteOffersListApiManager(this).fetchOffers(getActivity(), null, false, false, false, null, 1, 100, 0.0, 0.0);
        return view;
    }

    /**
     * Keeps the offers whose name or brand contains the text, ignoring case; empty text shows none.
     */
    public void filter(String text) {
        matches.clear();
        // Trimming first means a query of only spaces counts as empty. Locale.ROOT keeps the
        // lowercasing the same whatever the device language.
        String query = text.trim().toLowerCase(Locale.ROOT);
        if (!query.isEmpty()) {
            for (HomeOffersModel offer : allOffers) {
                if (offer.getName().toLowerCase(Locale.ROOT).contains(query)
                        || offer.getLstBrandDetails().getName().toLowerCase(Locale.ROOT).contains(query)) {
                    matches.add(offer);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the first matching offer of that name.
     */
    public void openOffer(String offerName) {
        for (HomeOffersModel offer : matches) {
            if (offer.getName().equals(offerName)) {
                Utils.hideKeyboard(getActivity());
                Utils.openHomeOffer(getActivity(), offer.getId(), offer.getLstBrandDetails().getName(), offer);
                return;
            }
        }
    }

    @Override
    public void onOffersLoaded(ArrayList<HomeOffersModel> offerModels, int totalRecords) {
        allOffers.clear();
        allOffers.addAll(offerModels);
        // Reapplies the current query so that text typed while the fetch was running gets its
        // results.
        if (searchView != null) filter(searchView.getQuery().toString());
    }

    @Override
    public void onOffersFailed() {
        Utils.showToast(getActivity(), Toast.LENGTH_SHORT, getString(R.string.no_offers_found));
    }
}

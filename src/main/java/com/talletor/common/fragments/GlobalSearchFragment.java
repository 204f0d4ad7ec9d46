/*
 * Runs one query against three sources and shows the hits in three RecyclerView sections.
 * onCreateView gives each result list its own GlobalSearchAdapter, asks GlobalSearchApis for the
 * gift-card catalogue and listens for query submission. search then filters the catalogue locally
 * and starts the merchandise and offer requests, whose results come back through
 * OnGlobalSearchResponse. Each adapter holds its list by reference, so the lists are refilled in
 * place and then notified.
 */
package com.talletor.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.adapters.GlobalSearchAdapter;
import com.talletor.common.apimanagers.GlobalSearchApis;
import com.talletor.common.model.GlobalSearchModel;
import com.talletor.egiftcard.models.EgvProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches gift cards, merchandise and offers at once. Gift cards are filtered from the catalogue
 * loaded when the screen opens; merchandise and offers are searched on the server. Each section
 * hides when it has no match.
 */
public class GlobalSearchFragment extends BaseFragment implements GlobalSearchApis.OnGlobalSearchResponse,
        GlobalSearchAdapter.OnClickSearchList {

    // Section types carried by each result, so a tap knows what to open.
    public final String typeGiftCard = "gift_card";
    public final String typeMerchandise = "merchandise";
    public final String typeOffer = "offer";

    public SearchView searchView;
    public View viewEVoucherList, viewMerchandiseList, viewOffersList;
    /**
     * Catalogue for local matching; until it is filled, gift-card searches find nothing.
     */
    public final List<EgvProductModel> giftCardList = new ArrayList<>();
    /**
     * Rebuilt on every search; giftCardAdapter reads it directly.
     */
    public final ArrayList<GlobalSearchModel> giftCardSearchList = new ArrayList<>();
    public final ArrayList<GlobalSearchModel> merchandiseSearchList = new ArrayList<>();
    public final ArrayList<GlobalSearchModel> offerSearchList = new ArrayList<>();
    public GlobalSearchAdapter giftCardAdapter, merchandiseAdapter, offersAdapter;
    public GlobalSearchApis searchApis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_search, container, false);
        searchView = view.findViewById(R.id.searchView);
        viewEVoucherList = view.findViewById(R.id.viewEVoucherList);
        viewMerchandiseList = view.findViewById(R.id.viewMerchandiseList);
        viewOffersList = view.findViewById(R.id.viewOffersList);

        giftCardAdapter = new GlobalSearchAdapter(getActivity(), giftCardSearchList, this);
        merchandiseAdapter = new GlobalSearchAdapter(getActivity(), merchandiseSearchList, this);
        offersAdapter = new GlobalSearchAdapter(getActivity(), offerSearchList, this);
        ((RecyclerView) view.findViewById(R.id.rvEVoucherList)).setAdapter(giftCardAdapter);
        ((RecyclerView) view.findViewById(R.id.rvMerchandiseList)).setAdapter(merchandiseAdapter);
        ((RecyclerView) view.findViewById(R.id.rvOffersList)).setAdapter(offersAdapter);

        searchApis = new GlobalSearchApis(getActivity(), this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling, so searches run
                // only on submit.
                return false;
            }
        });
        // Started once per view creation and runs while the user types.
        searchApis.fetchGiftCardProducts();
        return view;
    }

    // Runs the three searches for the query.
    public final void search(String query) {
        // Gift-card results update at once; the other two sections change only when their replies
        // arrive.
        filterGiftCards(query);
        searchApis.searchMerchandise(query);
        searchApis.searchOffers(query);
    }

    /**
     * Lists the loaded gift cards whose name contains the query, ignoring case.
     */
    public final void filterGiftCards(String query) {
        giftCardSearchList.clear();
        // A blank query gives no gift-card hits and hides the section instead of listing the whole
        // catalogue.
        if (!query.trim().isEmpty()) {
            for (EgvProductModel giftCard : giftCardList) {
                // Example: query " Book " becomes "book" and matches "Bookshop Card" in any letter
                // case; cards without a name are skipped.
                if (giftCard.getName() != null
                        && giftCard.getName().toLowerCase().contains(query.trim().toLowerCase())) {
                    // Only name, id and typeGiftCard are filled; the last field is null for gift
                    // cards.
                    giftCardSearchList.add(new GlobalSearchModel(giftCard.getName(), giftCard.getId(), typeGiftCard, null));
                }
            }
        }
        giftCardAdapter.notifyDataSetChanged();
        // The whole section container is hidden, not just the list.
        viewEVoucherList.setVisibility(giftCardSearchList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

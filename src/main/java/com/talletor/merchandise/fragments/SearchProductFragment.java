/*
 * Hosts search results: on resume it asks MerchandiseActivity to show its search box, and each
 * call to search swaps a new DealsProductDetailsFragment into searchResultContainer. The parent
 * activity must be MerchandiseActivity for the cast in onResume.
 */
package com.talletor.merchandise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.indbrewardz.R;
import com.talletor.merchandise.activities.MerchandiseActivity;

/**
 * Search screen. The activity's search box is open while it shows; each query puts a fresh
 * product list for that key below it.
 */
public class SearchProductFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_product, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MerchandiseActivity) getActivity()).showSearchBox();
        }
    }

    /**
     * Shows the products found for query.
     */
    public void search(String query) {
        DealsProductDetailsFragment results = new DealsProductDetailsFragment();
        // The query is prefixed with key=, e.g. shirt becomes key=shirt.
        results.searchQuery = "key=" + query;
        // replace drops the previous results so only the latest search stays; using the child
        // manager ties the results to this fragment, and commit applies the change asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.searchResultContainer, results).commit();
    }
}

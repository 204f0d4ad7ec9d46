/*
 * Shows every offer category in full-list mode, where each row spans the width and a tap opens
 * that category's offers. The list comes from the arguments in onCreate and is given to the
 * adapter in onCreateView.
 */
package com.talletor.eliteoffers.fragements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.eliteoffers.adapters.EliteOfferCategoriesAdapter;
import com.talletor.eliteoffers.models.EliteOfferCategoriesResponse;

import java.util.ArrayList;

/**
 * All offer categories, passed in the "ELITE_CATEGORIES" argument by the offers home.
 */
public class EliteCategoriesFragment extends BaseFragment {

    public ArrayList<EliteOfferCategoriesResponse.ElitePageData> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and the key present; otherwise categories is null, and the adapter
        // throws when the list asks for its size.
        categories = (ArrayList<EliteOfferCategoriesResponse.ElitePageData>) getArguments().getSerializable("ELITE_CATEGORIES");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elite_categories, container, false);
        RecyclerView rvCategories = view.findViewById(R.id.rv_categories);
        rvCategories.setAdapter(new EliteOfferCategoriesAdapter(getActivity(), categories, true));
        return view;
    }
}

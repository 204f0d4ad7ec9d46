package com.talletor.comparebuy.fragments;

import androidx.fragment.app.Fragment;

import com.talletor.comparebuy.adapters.ProductListAdapter;

/**
 * Compare-and-buy product list screen.
 */
public class ProductListFragment extends Fragment implements ProductListAdapter.ItemClickListener {
}

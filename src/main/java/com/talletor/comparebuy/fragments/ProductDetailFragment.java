package com.talletor.comparebuy.fragments;

import androidx.fragment.app.Fragment;

/**
 * Compare-and-buy product detail screen, for the "productId" argument.
 */
public class ProductDetailFragment extends Fragment {
}

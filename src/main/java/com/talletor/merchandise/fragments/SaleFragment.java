/*
 * A product list whose query is fixed to the plain value sale, unlike the key= queries built by
 * SearchProductFragment.
 */
package com.talletor.merchandise.fragments;

/**
 * The "sale" tab: the product list for the sale key.
 */
public class SaleFragment extends DealsProductDetailsFragment {

    public SaleFragment() {
        searchQuery = "sale";
    }
}

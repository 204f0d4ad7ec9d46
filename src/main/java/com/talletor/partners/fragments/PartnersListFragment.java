/*
 * The partner list screen, which a partner row's tap reaches through its OnPartnerSelect role.
 * selectedPartner holds the partner that the store locator is opened for.
 */
package com.talletor.partners.fragments;

import androidx.fragment.app.Fragment;

import com.talletor.partners.adapters.PartnersListAdapter;
import com.talletor.partners.models.PartnerListModel;

/**
 * Partner list screen.
 */
public class PartnersListFragment extends Fragment implements PartnersListAdapter.OnPartnerSelect {

    public PartnerListModel selectedPartner;

    /**
     * Opens the store locator for selectedPartner.
     */
    public void openStoreLocator() {
    }
}

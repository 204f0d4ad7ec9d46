package com.talletor.partners.fragments;

import androidx.fragment.app.Fragment;

/**
 * Partner detail screen, for the "partnerDetails" partner in its arguments.
 */
public class PartnerDetailFragment extends Fragment {
}

/*
 * Hosts the partner screens in R.id.fragmentContainer. When the activity is launched with a
 * partner in the partnerDetails extra, onCreate copies that partner into a new arguments bundle
 * under the same key and adds a PartnerDetailFragment. Without that extra the container starts
 * empty.
 */
package com.talletor.partners.activities;

import android.os.Bundle;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.partners.fragments.PartnerDetailFragment;
import com.talletor.partners.models.PartnerListModel;

/**
 * Partners screen. Its screens are added to R.id.fragmentContainer; a "partnerDetails" extra
 * opens that partner's detail.
 */
public class PartnersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partners);
        // A partner picked on the home screen arrives as the partnerDetails extra.
        PartnerListModel partnerDetails = getIntent().getParcelableExtra("partnerDetails");
        if (partnerDetails != null) {
            // The new bundle holds only the partner, so no other intent extras reach the fragment.
            Bundle bundle = new Bundle();
            bundle.putParcelable("partnerDetails", partnerDetails);
            PartnerDetailFragment partnerDetailFragment = new PartnerDetailFragment();
            partnerDetailFragment.setArguments(bundle);
            addFragment(partnerDetailFragment, R.id.fragmentContainer, false);
        }
    }
}

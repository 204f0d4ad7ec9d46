/*
 * Hosts the offers screens in R.id.containerBase under a custom action-bar toolbar. onCreate finds
 * the toolbar views and wires back to onBackPressed and search to adding an OfferSearchFragment.
 * Only on a fresh start does it then load the fragment that firstFragment picks; on recreation the
 * fragment manager restores the shown fragment, which is why the load is skipped.
 */
package com.talletor.offers.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.eliteoffers.fragements.EliteOfferHomeFragment;
import com.talletor.offers.fragments.OfferSearchFragment;
import com.talletor.offers.fragments.OffersDetailFragment;
import com.talletor.offers.fragments.OffersHomeFragment;

/**
 * Offers screen. By its extras it opens one offer (offer_id or offer_sku, with offer_title),
 * the offers of a type (offer_type, with offer_list and page_title), or else the offers home.
 * The toolbar search opens the offer search.
 */
public class OffersActivity extends BaseActivity {

    public TextView tvToolbarTitle;
    public TextView tvLocation;
    public ImageView ivSearch;
    public ImageView ivBack;
    public SearchView searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        // The toolbar views live in the action bar's custom view.
        ActionBar actionBar = getSupportActionBar();
        // The default title is hidden and the custom layout shown instead; getCustomView then
        // returns that inflated toolbar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.toolbar_offers);
        View toolbar = actionBar.getCustomView();
        tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
        tvLocation = toolbar.findViewById(R.id.tvLocation);
        ivSearch = toolbar.findViewById(R.id.ivSearch);
        ivBack = toolbar.findViewById(R.id.ivBack);
        searchBox = toolbar.findViewById(R.id.searchBox);
        ivBack.setOnClickListener(v -> onBackPressed());
        ivSearch.setOnClickListener(v -> addFragment(new OfferSearchFragment(), R.id.containerBase, true));

        if (savedInstanceState == null) {
            loadFragment(firstFragment(), R.id.containerBase, false);
        }
    }

    /**
     * The screen the extras ask for.
     */
    public Fragment firstFragment() {
        // A launch with no extras uses an empty bundle, so every lookup below finds nothing and
        // the offers home is chosen.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // offer_title wins over page_title, and a result that is empty gives the default offers
        // title. Example: only page_title "Dining" gives the title Dining, but an empty
        // offer_title gives the default even when page_title is set.
        String title = extras.getString("offer_title", extras.getString("page_title", ""));
        // setToolbarTitle uses tvToolbarTitle, so firstFragment must run after onCreate has looked
        // up the toolbar views.
        setToolbarTitle(TextUtils.isEmpty(title) ? getString(R.string.offers_title) : title);
        Fragment fragment;
        // Checked first, so when both an id and a SKU are given the SKU is ignored.
        if (extras.getString("offer_id") != null) {
            fragment = new OffersDetailFragment();
            fragment.setArguments(extras);
        } else if (extras.getString("offer_sku") != null) {
            // The detail screen finds an offer by its id or its SKU.
            fragment = new OffersDetailFragment();
            // The SKU is copied into offer_id in the extras bundle, so in this branch the detail
            // screen always finds offer_id set.
            extras.putString("offer_id", extras.getString("offer_sku"));
            fragment.setArguments(extras);
        } else if (extras.getString("offer_type") != null) {
            fragment = new OffersHomeFragment();
            fragment.setArguments(extras);
        } else {
            fragment = new EliteOfferHomeFragment();
        }
        return fragment;
    }

    public void setToolbarTitle(String title) {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(title);
    }
}

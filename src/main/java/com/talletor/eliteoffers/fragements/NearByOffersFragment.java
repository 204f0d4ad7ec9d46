/*
 * Lists offers near a location, with one row for every store of every offer received. onCreate
 * reads the coordinates from the arguments, and onCreateView binds the views and installs the
 * adapter and the paging scroll listener. onResume styles the host toolbar and starts the first
 * load. Responses come back through onOffersLoaded, which appends to offers and expands each offer
 * into per-store rows in storeOffers, or through onOffersFailed. Paging follows offers, not rows:
 * pageNumber, hasMore and the scroll listener work as in the offer list fragment, three offers per
 * page.
 */
package com.talletor.eliteoffers.fragements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.indbrewardz.R;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.common.model.StoreDetailsModel;
import com.talletor.eliteoffers.EliteOffersListApiManager;
import com.talletor.eliteoffers.adapters.NearByOffersAdapter;
import com.talletor.offers.activities.OffersActivity;

import java.util.ArrayList;

public class NearByOffersFragment extends BaseFragment implements EliteOffersListApiManager.OnOfferListApiResponse {
    public EliteOffersListApiManager apiManager;

    @BindView(R.id.rv_near_by_offers)
    public RecyclerView rvOfferList;
    @BindView(R.id.shimmer_layout)
    public ShimmerFrameLayout shimmerLayout;
    @BindView(R.id.tvErrorMsg)
    public TextView tvErrorMsg;
    @BindView(R.id.llEmptyLayout)
    public LinearLayout llEmptyLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.relLayProductList)
    public RelativeLayout relLayProductList;

    /**
     * Read from the arguments. A missing key leaves 0.0, which is then sent as the location.
     */
    public double latitude, longitude;
    public NearByOffersAdapter adapter;
    /**
     * Three offers per page, not three rows: a page of offers with two stores each adds six rows.
     */
    public int pageSize = 3;
    public Integer pageNumber = 1;

    public boolean hasMore = false;
    /**
     * Every offer received, used only for the paging count. The adapter shows storeOffers instead.
     * With offers having 2, 0 and 1 stores, offers grows by 3 and storeOffers by 3, and the
     * storeless offer adds nothing.
     */
    public ArrayList<HomeOffersModel> offers = new ArrayList<>();
    public ArrayList<HomeOffersModel> storeOffers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            latitude = getArguments().getDouble("LATITUDE");
            longitude = getArguments().getDouble("LONGITUDE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_by_offers, container, false);
        ButterKnife.bind(this, view);

        apiManager = new EliteOffersListApiManager(this);

        // The adapter reads storeOffers, so only changes to that list reach the screen.
        adapter = new NearByOffersAdapter(getActivity(), storeOffers, true);
        rvOfferList.setAdapter(adapter);

        // Loads the next page once the list cannot scroll further down.
        rvOfferList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!rvOfferList.canScrollVertically(1)) {
                    if (hasMore) {
                        // Cleared first, so the repeated onScrolled calls at the bottom start a
                        // single request.
                        hasMore = false;
                        pageNumber++;
                        loadOffers();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the two known host activities get the near-by title and a hidden search icon; other
        // hosts are left as they are.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getSupportActionBar().setElevation(10);
            ((HomeActivity) getActivity()).ivSearch.setVisibility(View.GONE);
            ((HomeActivity) getActivity()).tvLocation.setVisibility(View.GONE);
            ((HomeActivity) getActivity()).tvToolbarTitle.setVisibility(View.VISIBLE);
            ((HomeActivity) getActivity()).tvToolbarTitle.setText(getResources().getString(R.string.offers_near_by_you));
            ((HomeActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);

        } else if (getActivity() != null && getActivity() instanceof OffersActivity) {
            ((OffersActivity) getActivity()).getSupportActionBar().setElevation(10);
            ((OffersActivity) getActivity()).ivSearch.setVisibility(View.GONE);
            ((OffersActivity) getActivity()).tvLocation.setVisibility(View.GONE);
            ((OffersActivity) getActivity()).tvToolbarTitle.setVisibility(View.VISIBLE);
            ((OffersActivity) getActivity()).tvToolbarTitle.setText(getResources().getString(R.string.offers_near_by_you));
            ((OffersActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
        }
        // Loading starts on resume instead of on view creation, and only while no offer has been
        // received. Offers that carry no stores add no rows, and a resume does not fetch them again.
        if (offers.isEmpty()) {
            showShimmer();
            loadOffers();
        }
    }

    @OnClick(R.id.btnRetry)
    public void retryApiCall() {
        llEmptyLayout.setVisibility(View.GONE);
        showShimmer();
        loadOffers();
    }

    public final void showShimmer() {
        llEmptyLayout.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        rvOfferList.setVisibility(View.GONE);
        relLayProductList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Also clears the paging spinner, so a next page that arrives removes the indicator the scroll
     * listener showed.
     */
    public final void hideShimmer() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        rvOfferList.setVisibility(View.VISIBLE);
        relLayProductList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public final void loadOffers() {
        // No SKU is given and all three flags are false, so only the page and the coordinates
        // select offers.
        apiManager.fetchOffers(getActivity(), null, false, false, false, null, pageNumber, pageSize, latitude, longitude);
    }

    @Override
    public final void onOffersLoaded(ArrayList<HomeOffersModel> offerList, int totalCount) {
        // A response that arrives after detachment is dropped, and hasMore stays false, so paging
        // stops.
        if (getActivity() != null) {
            offers.addAll(offerList);

            // One list entry per store of each offer.
            for (HomeOffersModel offersModel : offerList) {
                // An offer with a null or empty store list adds no row.
                if (offersModel.getStoreDetails() != null && offersModel.getStoreDetails().size() > 0) {
                    for (StoreDetailsModel storeModel : offersModel.getStoreDetails()) {
                        // Each row is a new model that copies the offer's shared fields. The
                        // store's name goes into the address field, along with the store's
                        // distance.
                        HomeOffersModel storeOffer = new HomeOffersModel();
                        storeOffer.setLstBrandDetails(offersModel.getLstBrandDetails());
                        storeOffer.setImages(offersModel.getImages());
                        storeOffer.setSellable(offersModel.isSellable());
                        storeOffer.setName(offersModel.getName());
                        storeOffer.setEndDate(offersModel.getEndDate());
                        storeOffer.setTrending(offersModel.isTrending());
                        storeOffer.setStartDate(offersModel.getStartDate());
                        storeOffer.setId(offersModel.getId());
                        storeOffer.setType(offersModel.getType());
                        storeOffer.setOnlineUrl(offersModel.getOnlineUrl());
                        storeOffer.setStoreAddress(storeModel.getName());
                        storeOffer.setDistance(storeModel.getDistance());
                        storeOffers.add(storeOffer);
                    }
                }
            }

            adapter.notifyDataSetChanged();

            hideShimmer();
            // Compared with the number of offers held, not with rows. With totalCount 7, three
            // offers keep paging on, however many rows they made.
            if (totalCount <= offers.size())
                hasMore = false;
            else
                hasMore = true;
        }
    }

    @Override
    public final void onOffersFailed() {
        // The error layout appears only when no offer has been received. A failed later page keeps
        // the current rows.
        if (getActivity() != null && offers.isEmpty()) {
            hideShimmer();
            relLayProductList.setVisibility(View.GONE);
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(R.string.no_offers_found);
        } else if (getActivity() != null) {
            // a later page failed: the rows stay, and the next scroll to the end asks for it again
            progressBar.setVisibility(View.GONE);
            // Undoes the scroll listener's increment, so the repeated request carries the same
            // page number.
            pageNumber--;
            hasMore = true;
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }
}

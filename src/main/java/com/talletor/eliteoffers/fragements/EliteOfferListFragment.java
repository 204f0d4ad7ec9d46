/*
 * Shows a paged list of offers fetched by skuId, or the wish list when opened in pinned mode,
 * beneath a banner carousel. newInstance packs the settings into the argument bundle and onCreate
 * reads them back. onCreateView then binds the views, builds the banner and list adapters and
 * starts the first load. Each load goes through the API manager, which answers through
 * onOffersLoaded or onOffersFailed; these append to the shared offers list and set hasMore, which
 * the scroll listener reads before it requests the next page. onResume styles the toolbar of
 * whichever of two known host activities holds the fragment.
 */
package com.talletor.eliteoffers.fragements;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.indbrewardz.R;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.customviews.AutoScrollViewPager;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.eliteoffers.EliteOffersListApiManager;
import com.talletor.eliteoffers.adapters.EliteOfferBannerAdapter;
import com.talletor.eliteoffers.models.BannerImageModel;
import com.talletor.offers.activities.OffersActivity;
import com.talletor.offers.adapters.OffersListAdapter;

import java.util.ArrayList;

/**
 * The fragment acts as its own API callback. The OnOfferPinUnpinSelected methods it implements are
 * empty, because the offer adapter is given a separate anonymous listener instead.
 */
public class EliteOfferListFragment extends Fragment implements EliteOffersListApiManager.OnOfferListApiResponse, OffersListAdapter.OnOfferPinUnpinSelected {
    public EliteOffersListApiManager apiManager;
    @BindView(R.id.cv_banner)
    public CardView cvBanner;
    @BindView(R.id.rvOfferList)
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
    @BindView(R.id.flBanner)
    public FrameLayout flBanner;
    @BindView(R.id.vpBanner)
    public AutoScrollViewPager vpBanner;
    @BindView(R.id.tlDots)
    public TabLayout tlDots;

    public String skuId, categoryName;

    public OffersListAdapter offersAdapter;
    /**
     * Page size sent with each non-wish-list request. With 20 and a totalCount of 45, pages 1, 2
     * and 3 bring the held offers to 20, 40 and 45, and hasMore turns false after the third.
     */
    public int pageSize = 20;
    /**
     * The 1-based page to request. The scroll listener raises it before a load, and it is lowered
     * again when that later page fails.
     */
    public Integer pageNumber = 1;

    /**
     * True only while the last successful response reported more offers than are held. The scroll
     * listener clears it before each next-page request, so only one page is asked for at a time.
     */
    public boolean hasMore = false;
    public boolean isPinned, isRecommended, isSalable;

    /**
     * Every offer received so far, in arrival order. The list adapter reads this same list, so any
     * change needs notifyDataSetChanged. The list outlives view re-creation, which is why
     * onCreateView loads only when it is empty.
     */
    public ArrayList<HomeOffersModel> offers = new ArrayList<>();
    /**
     * Starts empty and is replaced only when the arguments carry a banner list, so the banner
     * adapter never gets null from here.
     */
    public ArrayList<BannerImageModel> bannerImages = new ArrayList<>();

    /**
     * Each setting goes under its own key for onCreate to read back. The framework keeps these
     * arguments when it re-creates the fragment, which plain fields would not survive.
     */
    public static EliteOfferListFragment newInstance(String skuId, String categoryName, ArrayList bannerImages, boolean isPinned, boolean isRecommended, boolean isSalable) {
        EliteOfferListFragment fragment = new EliteOfferListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mSkuId", skuId);
        bundle.putString("category_name", categoryName);
        bundle.putParcelableArrayList("banner_url", bannerImages);
        bundle.putBoolean("is_pinned", isPinned);
        bundle.putBoolean("is_recommended", isRecommended);
        bundle.putBoolean("is_salable", isSalable);
        bundle.putString("latitude", "0.0");
        bundle.putString("longitude", "0.0");

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its initial value: null skuId and categoryName, an
        // empty banner list, and all three flags false.
        if (getArguments() != null) {
            skuId = getArguments().getString("mSkuId");
            categoryName = getArguments().getString("category_name");
            if (getArguments().getParcelableArrayList("banner_url") != null) {
                bannerImages = getArguments().getParcelableArrayList("banner_url");
            }
            isPinned = getArguments().getBoolean("is_pinned", false);
            isRecommended = getArguments().getBoolean("is_recommended", false);
            isSalable = getArguments().getBoolean("is_salable", false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elite_offer_list, container, false);
        // Binding must come before any use of the annotated view fields below, and it throws if a
        // required view is missing from the layout.
        ButterKnife.bind(this, view);

        // A new manager is made with each view, and it sends its callbacks to this fragment.
        apiManager = new EliteOffersListApiManager(this);

        if (flBanner != null) {
            flBanner.setVisibility(View.VISIBLE);

            // Both banner callbacks are left empty, so paging through or tapping a banner triggers
            // nothing here.
            EliteOfferBannerAdapter eliteOfferBannerAdapter = new EliteOfferBannerAdapter(getActivity(), bannerImages, new EliteOfferBannerAdapter.InfiniteScrollListener() {
                @Override
                public void onCustomPageScrolled() {

                }

                @Override
                public void onRedirectionSelected(String category) {

                }
            });

            vpBanner.setAdapter(eliteOfferBannerAdapter);
            // Dots and auto-scroll are used only with two or more pages. With a single banner
            // image, the dots are hidden and the pager stays still.
            if (eliteOfferBannerAdapter.getCount() > 1) {
                tlDots.setVisibility(View.VISIBLE);
                tlDots.setupWithViewPager(vpBanner, true);
                vpBanner.startAutoScroll();
            } else {
                tlDots.setVisibility(View.GONE);
            }
        }

        offersAdapter = new OffersListAdapter(getActivity(), offers, true, new OffersListAdapter.OnOfferPinUnpinSelected() {
            @Override
            public void onOfferPinned() {

            }

            @Override
            public void onOfferUnpinned(int position) {
                // An unpinned row is removed only in pinned mode, where the list is the wish list;
                // in any other mode it stays. Removing a row shifts the later rows up by one, and
                // the full refresh rebinds them all.
                if (isPinned) {
                    offers.remove(position);
                    offersAdapter.notifyDataSetChanged();
                }
            }
        });
        rvOfferList.setAdapter(offersAdapter);

        // Loads the next page once the list cannot scroll further down.
        rvOfferList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!rvOfferList.canScrollVertically(1)) {
                    if (hasMore) {
                        // Clearing the flag first stops the repeated onScrolled calls at the
                        // bottom from starting more requests before this one answers.
                        hasMore = false;
                        pageNumber++;
                        loadOffers();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // A fragment whose view is re-created keeps its offers, and the new adapter shows them
        // without a new request.
        if (offers.isEmpty()) {
            showShimmer();
            loadOffers();
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the two known host activities have their toolbar styled; any other host is left
        // unchanged.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getSupportActionBar().setElevation(10);
            ((HomeActivity) getActivity()).ivSearch.setVisibility(View.VISIBLE);
            ((HomeActivity) getActivity()).tvLocation.setVisibility(View.GONE);
            ((HomeActivity) getActivity()).tvToolbarTitle.setVisibility(View.VISIBLE);

            // Falls back to the generic offers title when categoryName is null or empty.
            if (TextUtils.isEmpty(categoryName))
                ((HomeActivity) getActivity()).tvToolbarTitle.setText(getActivity().getResources().getString(R.string.offers_title));
            else
                ((HomeActivity) getActivity()).tvToolbarTitle.setText(categoryName);

            ((HomeActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);

        } else if (getActivity() != null && getActivity() instanceof OffersActivity) {
            ((OffersActivity) getActivity()).getSupportActionBar().setElevation(10);
            ((OffersActivity) getActivity()).ivSearch.setVisibility(View.VISIBLE);
            ((OffersActivity) getActivity()).tvLocation.setVisibility(View.GONE);
            ((OffersActivity) getActivity()).tvToolbarTitle.setVisibility(View.VISIBLE);
            ((OffersActivity) getActivity()).searchBox.setVisibility(View.GONE);

            if (TextUtils.isEmpty(categoryName))
                ((OffersActivity) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.offers_title));
            else
                ((OffersActivity) getActivity()).setToolbarTitle(categoryName);

            ((OffersActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnRetry)
    public void retryApiCall() {
        llEmptyLayout.setVisibility(View.GONE);
        showShimmer();
        loadOffers();
    }

    /**
     * Sets the full-screen loading state: the list, the error layout and the paging spinner are
     * hidden while the placeholder animates.
     */
    public final void showShimmer() {
        llEmptyLayout.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        rvOfferList.setVisibility(View.GONE);
        relLayProductList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Also hides the paging spinner, so a next page that succeeds clears the indicator the scroll
     * listener showed.
     */
    public final void hideShimmer() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        rvOfferList.setVisibility(View.VISIBLE);
        relLayProductList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * In pinned mode the wish list is fetched with no page arguments. Otherwise offers are
     * requested by skuId, flags and page, with both coordinates fixed at 0.0.
     */
    public final void loadOffers() {
        if (isPinned)
            apiManager.fetchWishList(getActivity());
        else
            apiManager.fetchOffers(getActivity(), skuId, isPinned, isRecommended, isSalable, null, pageNumber, pageSize, 0.0, 0.0);
    }

    @Override
    public final void onOffersLoaded(ArrayList<HomeOffersModel> offerList, int totalCount) {
        // A response that arrives after the fragment is detached is dropped. hasMore then stays
        // false, so no more pages are requested.
        if (getActivity() != null) {
            offers.addAll(offerList);
            offersAdapter.notifyDataSetChanged();
            hideShimmer();
            // totalCount is compared with the offers held after appending: holding 40 of 45 keeps
            // paging on, and 45 of 45 stops it.
            if (totalCount <= offers.size())
                hasMore = false;
            else
                hasMore = true;
        }
    }

    @Override
    public final void onOffersFailed() {
        // The error layout replaces the list only when nothing has been loaded yet.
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

    /**
     * Left empty, because the adapter built in onCreateView reports pin changes to its own
     * anonymous listener.
     */
    @Override
    public final void onOfferPinned() {

    }

    @Override
    public final void onOfferUnpinned(int position) {

    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }
}

/*
 * Runs the home tab. onCreateView binds the views, starts four separate loads (redemption tiles,
 * featured products, gift cards, banners) and asks the update service for update info. Each async
 * callback checks getActivity first, so results that arrive after the fragment detaches are
 * dropped. Banner auto-scroll is first posted by loadBanners, removed in onPause and reposted in
 * onResume, all through the LoopingViewPager's handler and runnable. Tile taps from the home grid
 * and from the View More sheet both end in onClickRedemptionOption, which opens a screen or builds
 * a push action bundle.
 */
package com.talletor.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.indbrewardz.R;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.adapters.EliteSdkBannerInfiniteAdapter;
import com.talletor.common.adapters.ProductsListAdapter;
import com.talletor.common.apimanagers.EgvProductPresenter;
import com.talletor.common.apimanagers.ProductListPresenter;
import com.talletor.common.apimanagers.StaticContentApiManager;
import com.talletor.common.customviews.LoopingViewPager;
import com.talletor.common.fragments.BaseFragment;
import com.talletor.common.interfaces.OnClickRedemptionOption;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.common.pageindicatorview.PageIndicatorView;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.egiftcard.adapters.EVoucherListAdapter;
import com.talletor.egiftcard.models.EgvProductModel;
import com.talletor.member.activities.MemberActivity;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.rpgoals.activity.RPGoalsActivity;
import com.talletor.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import app.clicks.AdapterClickListener;

/**
 * The home tab: banners, redemption tiles, gift cards, featured products, a login row for guests
 * and the in-app update banner.
 */
public class DashboardFragment extends BaseFragment implements ProductsListAdapter.ItemClickListener,
        ProductListPresenter.ProductListResponseListener, OnClickRedemptionOption {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, so they are null until that runs.
     */
    public LoopingViewPager vpBanner;
    public PageIndicatorView mIndicator;
    public FrameLayout flBanner;
    public RecyclerView rvRedemption, rvEgv, rvProducts;
    public ShimmerFrameLayout egvShimmer, shimmerProductsHome;
    public TextView tvEgvViewMore, tvEgvTitle;
    public LinearLayout llLogin, llInAppUpdate;

    public List<SalesProductModel.Products> productsList;
    public ProductsListAdapter productsAdapter;
    /**
     * The adapter keeps this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the strip without a new adapter.
     */
    public final ArrayList<EgvProductModel> giftCards = new ArrayList<>();
    /**
     * Filled in place by each banner load; its size decides whether the indicator and auto-scroll
     * are used.
     */
    public final ArrayList<StaticContentResponseModel.Banners> banners = new ArrayList<>();
    /**
     * Holds the update banner and the update service it queries.
     */
    public InAppUpdate inAppUpdate;
    // The store's update service, when one is handed in (a test's FakeAppUpdateManager).
    public static AppUpdateManager appUpdateManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding must come before the loaders below, because they use rvRedemption, rvEgv,
        // egvShimmer and the banner views.
        ButterKnife.bind(this, view);

        // This fragment is passed as the listener, so tile taps come back to
        // onClickRedemptionOption; the instance itself is not kept.
        new RedemptionOptionsList(getActivity(), rvRedemption, true, this);
        // The reply comes back through this fragment's ProductListResponseListener methods.
        new ProductListPresenter(getActivity(), this).fetchFeaturedProducts();
        loadGiftCards();
        loadBanners();

        // The update banner shows only when the store has a newer version.
        inAppUpdate = new InAppUpdate(llInAppUpdate, getActivity());
        // A static service set before the view is created takes precedence; otherwise the store
        // service is created for this activity.
        inAppUpdate.appUpdateManager = appUpdateManager != null ? appUpdateManager
                : AppUpdateManagerFactory.create(getActivity());
        // The lookup is asynchronous, and InAppUpdateCompleteListener handles the result with
        // inAppUpdate after onCreateView has returned.
        inAppUpdate.appUpdateManager.getAppUpdateInfo()
                .addOnCompleteListener(new InAppUpdateCompleteListener(inAppUpdate));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, so returning from sign-in hides the login row without
        // recreating the view.
        llLogin.setVisibility(Utils.isLoggedIn() ? View.GONE : View.VISIBLE);
        // Banners scroll again after a pause.
        if (banners.size() > 1) {
            // Removing first leaves one pending post. Without it, each resume would queue another
            // runnable and the pages would turn faster.
            vpBanner.autoScrollHandler.removeCallbacks(vpBanner.autoScrollRunnable);
            vpBanner.autoScrollHandler.postDelayed(vpBanner.autoScrollRunnable, vpBanner.autoScrollInterval);
        }
        // Only under HomeActivity does the toolbar switch to the home style: logo, search and
        // points shown, title, back and location hidden.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.tvToolbarTitle.setVisibility(View.GONE);
            activity.ivBack.setVisibility(View.GONE);
            activity.ivBankLogo.setVisibility(View.VISIBLE);
            activity.ivSearch.setVisibility(View.VISIBLE);
            activity.tvLocation.setVisibility(View.GONE);
            activity.tvPoints.setVisibility(View.VISIBLE);
            activity.updateToolbar();
        }
    }

    // The gift card strip, with its shimmer until the catalogue arrives.
    public final void loadGiftCards() {
        // The adapter starts over the empty giftCards list, so the strip exists before data
        // arrives. A click opens GiftCardActivity with the product id under egvId.
        rvEgv.setAdapter(new EVoucherListAdapter(getActivity(), giftCards, true,
                new EVoucherListAdapter.OnClickEgvListener() {
                    @Override
                    public void onEgvClicked(String egvProductId) {
                        startActivity(new Intent(getActivity(), GiftCardActivity.class)
                                .putExtra("egvId", egvProductId));
                    }
                }));
        // The shimmer runs until one of the two callbacks stops it.
        egvShimmer.startShimmer();
        new EgvProductPresenter(getActivity(), new EgvProductPresenter.EgvProductListener() {
            @Override
            public void onProductsLoaded(List<EgvProductModel> products) {
                // The fragment may have detached while the request ran; this check keeps the
                // callback from touching views of a screen that is gone.
                if (getActivity() == null) return;
                // Clear then addAll replaces the contents in place, so the adapter's reference
                // stays valid. An empty result leaves an empty strip that is still shown.
                giftCards.clear();
                giftCards.addAll(products);
                rvEgv.getAdapter().notifyDataSetChanged();
                egvShimmer.stopShimmer();
                egvShimmer.setVisibility(View.GONE);
                rvEgv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProductsFailed() {
                if (getActivity() == null) return;
                egvShimmer.stopShimmer();
                egvShimmer.setVisibility(View.GONE);
                // On failure the section title and View More link are hidden too, so no header
                // sits over an empty strip.
                tvEgvTitle.setVisibility(View.GONE);
                tvEgvViewMore.setVisibility(View.GONE);
            }
        }).fetchProducts();
    }

    // The home banners; the banner frame hides when there are none.
    public final void loadBanners() {
        // Asks for static content by short name, home page and banner type, with false as the
        // fourth argument; the reply goes to the listener below.
        new StaticContentApiManager().fetchContent(getActivity(),
                getString(R.string.static_content_short_name), getString(R.string.static_content_home),
                getString(R.string.static_content_type_banner), false,
                new StaticContentApiManager.StaticContentListener() {
                    @Override
                    public void onContentReceived(List<StaticContentResponseModel> list) {
                        if (getActivity() == null) return;
                        // Cleared first, so a repeated load does not append duplicates.
                        banners.clear();
                        // Only the first module named "home", ignoring case, gives the home banners;
                        // the other modules' banners are their own screens'.
                        for (StaticContentResponseModel content : list) {
                            // A home module with null banners is passed over, so a later home
                            // module can still supply them.
                            if ("home".equalsIgnoreCase(content.getModuleName()) && content.getBanners() != null) {
                                banners.addAll(content.getBanners());
                                break;
                            }
                        }
                        // Returns before any adapter, indicator or scroll setup.
                        if (banners.isEmpty()) {
                            flBanner.setVisibility(View.GONE);
                            return;
                        }
                        flBanner.setVisibility(View.VISIBLE);
                        vpBanner.setAdapter(new EliteSdkBannerInfiniteAdapter(getActivity(), banners));
                        // One banner gets no indicator and no auto-scroll; two or more get both.
                        if (banners.size() > 1) {
                            mIndicator.setCount(vpBanner.getIndicatorCount());
                            vpBanner.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
                                @Override
                                public void onIndicatorPageChange(int newIndicatorPosition) {
                                    mIndicator.setSelection(newIndicatorPosition);
                                }

                                @Override
                                public void onIndicatorProgress() {
                                }
                            });
                            // This is the first scroll post; onPause removes it and onResume posts
                            // it again.
                            vpBanner.autoScrollHandler.postDelayed(vpBanner.autoScrollRunnable, vpBanner.autoScrollInterval);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // An error hides the frame, so no empty pager is shown.
                        if (getActivity() != null) flBanner.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending scroll, so pages stop turning while the tab is not visible.
        vpBanner.autoScrollHandler.removeCallbacks(vpBanner.autoScrollRunnable);
    }

    /**
     * A tile opens its module's screen through the RedemptionOptionsList openers; modules without
     * an opener go through the push actions that name them. Both ask a guest to sign in first.
     */
    @Override
    public void onClickRedemptionOption(int redemptionNameId) {
        // Stays null for tiles that open a screen here; only the cases that set it lead to the
        // push action below.
        String pushAction = null;
        // An id that matches no case does nothing.
        switch (redemptionNameId) {
            case R.string.bus:
                RedemptionOptionsList.openBusScreen(getActivity());
                break;
            case R.string.flight:
                RedemptionOptionsList.openFlightScreen(getActivity());
                break;
            case R.string.hotel:
                RedemptionOptionsList.openHotelScreen(getActivity());
                break;
            case R.string.gift_card:
                RedemptionOptionsList.openGiftCardScreen(getActivity());
                break;
            case R.string.shopping:
                RedemptionOptionsList.openMerchandiseScreen(getActivity());
                break;
            case R.string.dth:
                RedemptionOptionsList.openDthRecharge(getActivity());
                break;
            case R.string.mobile:
            // The mobile and recharge labels both open mobile recharge.
            case R.string.recharge:
                RedemptionOptionsList.openMobileRecharge(getActivity());
                break;
            case R.string.movie:
                RedemptionOptionsList.openMovieBooking(getActivity());
                break;
            case R.string.reward_goal:
                // Rewards goal checks sign-in itself and sends a guest to the member screen
                // instead.
                if (Utils.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), RPGoalsActivity.class));
                } else {
                    Utils.openMemberActivity(getActivity());
                }
                break;
            case R.string.cashback:
                pushAction = "CASHBACK";
                break;
            case R.string.cc_bill_pay:
            // Both bill pay labels map to the same CCBILL action.
            case R.string.text_bill_pay:
                pushAction = "CCBILL";
                break;
            case R.string.green_fund:
                pushAction = "GREENFUND";
                break;
            case R.string.compare_and_buy:
                pushAction = "COMPAREANDBUY";
                break;
            case R.string.text_offers:
                pushAction = "OFFER";
                break;
            case R.string.view_more_home:
                // Opens the category sheet, whose rows call back into this method, so picking a
                // row acts like tapping that tile.
                showCategories();
                break;
        }
        if (pushAction != null) {
            // Only actionKey goes into the bundle; for example, the cashback tile sends actionKey
            // CASHBACK.
            Bundle bundle = new Bundle();
            bundle.putString("actionKey", pushAction);
            Utils.handlePushAction(getActivity(), bundle);
        }
    }

    /**
     * View More: every category in a sheet; a row closes it and opens its screen as a tile does.
     */
    public void showCategories() {
        BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
        // The list is built in code with a vertical LinearLayoutManager, because the sheet has no
        // layout file.
        RecyclerView rvCategories = new RecyclerView(getActivity());
        rvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gets false where the home grid gets true. The sheet is dismissed before dispatching, so
        // it is gone when the next screen opens.
        new RedemptionOptionsList(getActivity(), rvCategories, false, redemptionNameId -> {
            sheet.dismiss();
            onClickRedemptionOption(redemptionNameId);
        });
        sheet.setContentView(rvCategories);
        sheet.show();
    }

    /**
     * A product card was tapped: AdapterClickListener action 1 opens it (sign-in first for a
     * guest).
     */
    public void onItemClick(int position) {
        // rvProducts is passed as the clicked view, and position picks the product from
        // productsAdapter.
        new AdapterClickListener(productsAdapter, position, 1).onClick(rvProducts);
    }

    /**
     * Uses the same opener as the gift card tile.
     */
    public void onClickEGVViewAll() {
        RedemptionOptionsList.openGiftCardScreen(getActivity());
    }

    /**
     * Uses the same opener as the shopping tile.
     */
    public void onClickProductsViewAll() {
        RedemptionOptionsList.openMerchandiseScreen(getActivity());
    }

    // "Know more" shows the program overview page.
    public void onClickKnowMore() {
        Utils.showStaticPage(getActivity(), getString(R.string.static_content_overview),
                getString(R.string.static_content_short_name));
    }

    public void onClickLogin() {
        // Always opens MemberActivity with CALL_POINT_BALANCE set to true. The row that leads here
        // is shown only to guests (see onResume).
        startActivity(new Intent(getActivity(), MemberActivity.class).putExtra("CALL_POINT_BALANCE", true));
    }

    // The partner bank's customers get the page about their program.
    public void onClickAllahabadCustomer() {
        // Uses the same short name as Know more, but the program page key instead of the overview
        // one.
        Utils.showStaticPage(getActivity(), getString(R.string.static_content_program_url),
                getString(R.string.static_content_short_name));
    }
}

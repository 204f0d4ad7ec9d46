/*
 * Connects an EliteOfferHomeFragment to the views of its inflated layout, and later disconnects
 * it. The constructor looks up each required view under the source view and writes most of them
 * into the fragment's fields. It also attaches a debounced click listener to ten tappable views,
 * each of which forwards to one no-argument handler on the fragment. unbind reverses this: it
 * nulls the fragment's view fields, detaches the ten listeners and drops its own references, and
 * it can succeed only once per binding. The constructor must finish before the fragment reads
 * these fields, and unbind must run only after the fragment stops using them.
 */
package com.talletor.eliteoffers.fragements;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.anastr.speedviewlib.SpeedView;
import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.customviews.CustomTextView;
import com.talletor.common.customviews.LoopingViewPager;
import com.talletor.common.pageindicatorview.PageIndicatorView;

public class EliteOfferHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared first in unbind, so a null
   * value marks a binding that has already been released.
   */
  private EliteOfferHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener the constructor attached to this view. The
   * other nine view fields below, through llSpeedMeter, serve the same purpose.
   */
  private View txtViewMoreNearByOffers;

  private View txtViewMoreCollectedOffers;

  private View txtViewMoreCategories;

  private View txtViewMorePinnedOffers;

  private View txtViewMoreRecommendedOffers;

  private View txtViewMoreSalableOffers;

  private View txtViewMoreAffiliateOffers;

  private View txtViewMoreExclusiveDeals;

  private View txtViewMoreGiftCardOffers;

  /**
   * This one is a container rather than a text button; the whole area is the click target for
   * onClickSpeedMeter.
   */
  private View llSpeedMeter;

  /**
   * Must run on the UI thread, with source as the root of the inflated layout. Any lookup that
   * finds no view for its id, or a view of the wrong class, throws at once with the quoted field
   * or method name in the message. The layout must therefore keep every id used here, with a
   * compatible view class.
   */
  @UiThread
  public EliteOfferHomeFragment_ViewBinding(final EliteOfferHomeFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view before it is stored in a field and given
    // its listener.
    View view;
    // The category list, its shimmer placeholder and its wrapping container are bound as a group
    // of three. The same group repeats for the pinned, recommended, salable, affiliate, collected,
    // nearby, exclusive and gift-card sections.
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    target.shimmerRvCategory = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_category, "field 'shimmerRvCategory'", ShimmerFrameLayout.class);
    // Bound as a plain View with no type check, so the container's class in the layout can change
    // without touching this line.
    target.viewCategoriesList = Utils.findRequiredView(source, R.id.rl_categories, "field 'viewCategoriesList'");
    target.rvPinnedOffers = Utils.findRequiredViewAsType(source, R.id.rv_pinned_offers, "field 'rvPinnedOffers'", RecyclerView.class);
    target.shimmerRvPinnedOffers = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_pinned_offers, "field 'shimmerRvPinnedOffers'", ShimmerFrameLayout.class);
    target.viewPinnedOffersList = Utils.findRequiredView(source, R.id.rl_pinned_offers, "field 'viewPinnedOffersList'");
    target.rvRecommendedOffers = Utils.findRequiredViewAsType(source, R.id.rv_recommended_offers, "field 'rvRecommendedOffers'", RecyclerView.class);
    target.shimmerRvRecommendedOffers = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_recommended_offers, "field 'shimmerRvRecommendedOffers'", ShimmerFrameLayout.class);
    target.viewRecommendedOffersList = Utils.findRequiredView(source, R.id.rl_recommended_offers, "field 'viewRecommendedOffersList'");
    target.rvSalableOffers = Utils.findRequiredViewAsType(source, R.id.rv_salable_offers, "field 'rvSalableOffers'", RecyclerView.class);
    target.shimmerRvSalableOffers = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_salable_offers, "field 'shimmerRvSalableOffers'", ShimmerFrameLayout.class);
    target.viewSalableOffersList = Utils.findRequiredView(source, R.id.rl_salable_offers, "field 'viewSalableOffersList'");
    target.rvAffiliateOffers = Utils.findRequiredViewAsType(source, R.id.rv_affiliate_offers, "field 'rvAffiliateOffers'", RecyclerView.class);
    target.shimmerRvAffiliateOffers = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_affiliate_offers, "field 'shimmerRvAffiliateOffers'", ShimmerFrameLayout.class);
    target.viewAffiliateOffersList = Utils.findRequiredView(source, R.id.rl_affiliate_offers, "field 'viewAffiliateOffersList'");
    target.rvCollectedOffers = Utils.findRequiredViewAsType(source, R.id.rv_collected_offers, "field 'rvCollectedOffers'", RecyclerView.class);
    target.shimmerRvCollectedOffers = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_collected_offers, "field 'shimmerRvCollectedOffers'", ShimmerFrameLayout.class);
    target.viewCollectedOffersList = Utils.findRequiredView(source, R.id.rl_collected_offers, "field 'viewCollectedOffersList'");
    // The collected-offers section also carries two SpeedView gauges and two CustomTextView
    // totals. Layout entries for these ids must be those classes or subclasses, or binding fails.
    target.speedViewCollectedOffers = Utils.findRequiredViewAsType(source, R.id.speedViewCollectedOffer, "field 'speedViewCollectedOffers'", SpeedView.class);
    target.speedViewSavings = Utils.findRequiredViewAsType(source, R.id.speedViewSavings, "field 'speedViewSavings'", SpeedView.class);
    target.txtTotalCollectedOffers = Utils.findRequiredViewAsType(source, R.id.txt_total_collected_offers, "field 'txtTotalCollectedOffers'", CustomTextView.class);
    target.txtTotalOfferDiscount = Utils.findRequiredViewAsType(source, R.id.txt_total_offer_discount, "field 'txtTotalOfferDiscount'", CustomTextView.class);
    target.rvNearByOffers = Utils.findRequiredViewAsType(source, R.id.rv_near_by_offers, "field 'rvNearByOffers'", RecyclerView.class);
    target.shimmerRvNearByOffers = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_near_by_offers, "field 'shimmerRvNearByOffers'", ShimmerFrameLayout.class);
    target.viewNearByOffersList = Utils.findRequiredView(source, R.id.rl_near_by_offers, "field 'viewNearByOffersList'");
    target.rvExclusiveDeals = Utils.findRequiredViewAsType(source, R.id.rv_exclusive_deals, "field 'rvExclusiveDeals'", RecyclerView.class);
    target.shimmerRvExclusiveDeals = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_exclusive_deals, "field 'shimmerRvExclusiveDeals'", ShimmerFrameLayout.class);
    target.viewExclusiveDealsList = Utils.findRequiredView(source, R.id.rl_exclusive_deals, "field 'viewExclusiveDealsList'");
    target.rvGiftCardOffers = Utils.findRequiredViewAsType(source, R.id.rv_giftcard_offers, "field 'rvGiftCardOffers'", RecyclerView.class);
    target.shimmerRvGiftCardOffers = Utils.findRequiredViewAsType(source, R.id.shimmer_rv_giftcard_offers, "field 'shimmerRvGiftCardOffers'", ShimmerFrameLayout.class);
    target.viewGiftCardOffersList = Utils.findRequiredView(source, R.id.rl_giftcard_offers, "field 'viewGiftCardOffersList'");
    // Each of the three banner carousels is bound as a frame, a looping pager, a page indicator
    // and a shimmer placeholder. The primary indicator uses the plain id indicator, while the
    // other two use secondaryIndicator and tertiaryIndicator.
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'flBanner'", FrameLayout.class);
    target.pagerPrimary = Utils.findRequiredViewAsType(source, R.id.pagerPrimary, "field 'pagerPrimary'", LoopingViewPager.class);
    target.primaryIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'primaryIndicator'", PageIndicatorView.class);
    target.shimmerExclusiveBanner = Utils.findRequiredViewAsType(source, R.id.shimmer_exclusive_banner, "field 'shimmerExclusiveBanner'", ShimmerFrameLayout.class);
    target.flBannerSceondary = Utils.findRequiredViewAsType(source, R.id.flBannerSceondary, "field 'flBannerSceondary'", FrameLayout.class);
    target.pagerSecondary = Utils.findRequiredViewAsType(source, R.id.pagerSecondary, "field 'pagerSecondary'", LoopingViewPager.class);
    target.indicatorSecondary = Utils.findRequiredViewAsType(source, R.id.secondaryIndicator, "field 'indicatorSecondary'", PageIndicatorView.class);
    target.shimmerTravelBanner = Utils.findRequiredViewAsType(source, R.id.shimmer_travel_banner, "field 'shimmerTravelBanner'", ShimmerFrameLayout.class);
    target.flBannerTertiary = Utils.findRequiredViewAsType(source, R.id.flBannerTertiary, "field 'flBannerTertiary'", FrameLayout.class);
    target.pagerTertiary = Utils.findRequiredViewAsType(source, R.id.pagerTertiary, "field 'pagerTertiary'", LoopingViewPager.class);
    target.indicatorTertiary = Utils.findRequiredViewAsType(source, R.id.tertiaryIndicator, "field 'indicatorTertiary'", PageIndicatorView.class);
    target.shimmerDealBanner = Utils.findRequiredViewAsType(source, R.id.shimmer_deal_banner, "field 'shimmerDealBanner'", ShimmerFrameLayout.class);
    // Still required in the layout, but not kept on the fragment
    Utils.findRequiredViewAsType(source, R.id.shimmer_shop_earn_banner, "field 'shimmerShopEarnBanner'", ShimmerFrameLayout.class);
    // Like the shimmer lookup above, this one fails binding if the view is missing or is not a
    // CustomImageView. No field holds it afterwards, so unbind has nothing to clear for either
    // lookup.
    Utils.findRequiredViewAsType(source, R.id.iv_shop_earn_banner, "field 'ivShopEarnBanner'", CustomImageView.class);
    // Only the shop-earn container itself reaches the fragment.
    target.llShopEarnBanner = Utils.findRequiredViewAsType(source, R.id.ll_shop_earn_banner, "field 'llShopEarnBanner'", LinearLayout.class);
    // From here on, each tappable view is looked up, remembered in this binding and given its own
    // listener object. The method name in the message only supplies the error text if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.txt_view_more_near_by_offers, "method 'onClickViewMoreNearByOffer'");
    txtViewMoreNearByOffers = view;
    // Each listener holds the fragment strongly. While the listener is attached, the view keeps
    // the fragment reachable, which is why unbind detaches it.
    view.setOnClickListener(new ViewMoreNearByOfferClick(target));
    view = Utils.findRequiredView(source, R.id.txt_view_more_collected_offers, "method 'onClickViewMoreCollectedOffer'");
    txtViewMoreCollectedOffers = view;
    view.setOnClickListener(new ViewMoreCollectedOfferClick(target));
    view = Utils.findRequiredView(source, R.id.txt_view_more_categories, "method 'onClickViewMoreCategories'");
    txtViewMoreCategories = view;
    view.setOnClickListener(new ViewMoreCategoriesClick(target));
    view = Utils.findRequiredView(source, R.id.txt_view_more_pinned_offers, "method 'onClickViewMorePinnedOffer'");
    txtViewMorePinnedOffers = view;
    view.setOnClickListener(new ViewMorePinnedOfferClick(target));
    view = Utils.findRequiredView(source, R.id.txt_view_more_recommended_offers, "method 'onClickViewMoreRecommendedOffer'");
    txtViewMoreRecommendedOffers = view;
    view.setOnClickListener(new ViewMoreRecommendedOfferClick(target));
    // The salable-offers button routes to onClickViewMoreBuyOffer, not to a handler named after
    // salable offers. Renaming that method on the fragment means changing ViewMoreBuyOfferClick
    // too.
    view = Utils.findRequiredView(source, R.id.txt_view_more_salable_offers, "method 'onClickViewMoreBuyOffer'");
    txtViewMoreSalableOffers = view;
    view.setOnClickListener(new ViewMoreBuyOfferClick(target));
    view = Utils.findRequiredView(source, R.id.txt_view_more_affiliate_offers, "method 'onClickViewMoreAffiliateOffer'");
    txtViewMoreAffiliateOffers = view;
    view.setOnClickListener(new ViewMoreAffiliateOfferClick(target));
    view = Utils.findRequiredView(source, R.id.txt_view_more_exclusive_deals, "method 'onClickViewMoreExclusiveDeals'");
    txtViewMoreExclusiveDeals = view;
    view.setOnClickListener(new ViewMoreExclusiveDealsClick(target));
    view = Utils.findRequiredView(source, R.id.txt_view_more_giftcard_offers, "method 'onClickViewMoreGiftCardOffer'");
    txtViewMoreGiftCardOffers = view;
    view.setOnClickListener(new ViewMoreGiftCardOfferClick(target));
    // The speed-meter container is bound only for its click and gets no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_speed_meter, "method 'onClickSpeedMeter'");
    llSpeedMeter = view;
    view.setOnClickListener(new SpeedMeterClick(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EliteOfferHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the per-field work keeps the guard above effective, even if a later
    // line in this method throws.
    this.target = null;

    // Nulls each fragment field the constructor assigned, so the fragment holds no views from this
    // layout after unbinding. The two shop-earn lookups that had no field need no entry here.
    target.rvCategories = null;
    target.shimmerRvCategory = null;
    target.viewCategoriesList = null;
    target.rvPinnedOffers = null;
    target.shimmerRvPinnedOffers = null;
    target.viewPinnedOffersList = null;
    target.rvRecommendedOffers = null;
    target.shimmerRvRecommendedOffers = null;
    target.viewRecommendedOffersList = null;
    target.rvSalableOffers = null;
    target.shimmerRvSalableOffers = null;
    target.viewSalableOffersList = null;
    target.rvAffiliateOffers = null;
    target.shimmerRvAffiliateOffers = null;
    target.viewAffiliateOffersList = null;
    target.rvCollectedOffers = null;
    target.shimmerRvCollectedOffers = null;
    target.viewCollectedOffersList = null;
    target.speedViewCollectedOffers = null;
    target.speedViewSavings = null;
    target.txtTotalCollectedOffers = null;
    target.txtTotalOfferDiscount = null;
    target.rvNearByOffers = null;
    target.shimmerRvNearByOffers = null;
    target.viewNearByOffersList = null;
    target.rvExclusiveDeals = null;
    target.shimmerRvExclusiveDeals = null;
    target.viewExclusiveDealsList = null;
    target.rvGiftCardOffers = null;
    target.shimmerRvGiftCardOffers = null;
    target.viewGiftCardOffersList = null;
    target.flBanner = null;
    target.pagerPrimary = null;
    target.primaryIndicator = null;
    target.shimmerExclusiveBanner = null;
    target.flBannerSceondary = null;
    target.pagerSecondary = null;
    target.indicatorSecondary = null;
    target.shimmerTravelBanner = null;
    target.flBannerTertiary = null;
    target.pagerTertiary = null;
    target.indicatorTertiary = null;
    target.shimmerDealBanner = null;
    target.llShopEarnBanner = null;

    // Removing each listener drops the path from the view back to the fragment. Nulling the field
    // afterwards leaves the binding itself holding no views. These calls assume the constructor
    // completed; on a binding whose constructor threw, there is no object to unbind.
    txtViewMoreNearByOffers.setOnClickListener(null);
    txtViewMoreNearByOffers = null;
    txtViewMoreCollectedOffers.setOnClickListener(null);
    txtViewMoreCollectedOffers = null;
    txtViewMoreCategories.setOnClickListener(null);
    txtViewMoreCategories = null;
    txtViewMorePinnedOffers.setOnClickListener(null);
    txtViewMorePinnedOffers = null;
    txtViewMoreRecommendedOffers.setOnClickListener(null);
    txtViewMoreRecommendedOffers = null;
    txtViewMoreSalableOffers.setOnClickListener(null);
    txtViewMoreSalableOffers = null;
    txtViewMoreAffiliateOffers.setOnClickListener(null);
    txtViewMoreAffiliateOffers = null;
    txtViewMoreExclusiveDeals.setOnClickListener(null);
    txtViewMoreExclusiveDeals = null;
    txtViewMoreGiftCardOffers.setOnClickListener(null);
    txtViewMoreGiftCardOffers = null;
    llSpeedMeter.setOnClickListener(null);
    llSpeedMeter = null;
  }

  /**
   * One listener class exists per fragment handler. Through DebouncingOnClickListener, the base
   * class calls doClick only for clicks it lets through, so a rapid repeat tap normally produces a
   * single handler call.
   */
  static class ViewMoreNearByOfferClick extends DebouncingOnClickListener {
    /**
     * Public and final: set once at construction and never swapped. A listener that is still
     * attached to a view keeps calling the fragment it was built with.
     */
    public final EliteOfferHomeFragment target;

    public ViewMoreNearByOfferClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    /**
     * The clicked view argument is ignored. Because the fragment handler takes no arguments, it
     * cannot tell which view was tapped; each handler is tied to a single view by this wiring
     * alone.
     */
    @Override
    public final void doClick(View view) {
      target.onClickViewMoreNearByOffer();
    }
  }

  /**
   * Same shape as the nearby listener; it is attached only to the collected-offers view-more
   * button.
   */
  static class ViewMoreCollectedOfferClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMoreCollectedOfferClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMoreCollectedOffer();
    }
  }

  /**
   * Attached to the categories view-more button. It is the only view-more listener here for a
   * section that is not a list of offers.
   */
  static class ViewMoreCategoriesClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMoreCategoriesClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMoreCategories();
    }
  }

  static class ViewMorePinnedOfferClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMorePinnedOfferClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMorePinnedOffer();
    }
  }

  /**
   * Attached to the recommended-offers view-more button; like the others, it is a fresh instance
   * per binding, not shared.
   */
  static class ViewMoreRecommendedOfferClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMoreRecommendedOfferClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMoreRecommendedOffer();
    }
  }

  /**
   * Named for the buy handler it calls, but attached only to the salable-offers button.
   */
  static class ViewMoreBuyOfferClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMoreBuyOfferClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMoreBuyOffer();
    }
  }

  /**
   * Attached to the affiliate-offers view-more button only.
   */
  static class ViewMoreAffiliateOfferClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMoreAffiliateOfferClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMoreAffiliateOffer();
    }
  }

  /**
   * Attached to the exclusive-deals view-more button only.
   */
  static class ViewMoreExclusiveDealsClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMoreExclusiveDealsClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMoreExclusiveDeals();
    }
  }

  /**
   * Attached to the gift-card view-more button, whose layout id spells giftcard as one word.
   */
  static class ViewMoreGiftCardOfferClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public ViewMoreGiftCardOfferClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    @Override
    public final void doClick(View view) {
      target.onClickViewMoreGiftCardOffer();
    }
  }

  /**
   * The only listener bound to a container rather than to a view-more text button.
   */
  static class SpeedMeterClick extends DebouncingOnClickListener {
    public final EliteOfferHomeFragment target;

    public SpeedMeterClick(EliteOfferHomeFragment fragment) {
      super();
      target = fragment;
    }

    /**
     * Like every doClick here, it runs on the thread that delivers the click, which for Android
     * views is the main thread.
     */
    @Override
    public final void doClick(View view) {
      target.onClickSpeedMeter();
    }
  }
}

/*
 * Builds an offers home screen out of many sections that load on their own: category, pinned,
 * recommended, sellable, affiliate, collected, near-by, deal and gift-card lists, three banner
 * carousels and two gauges. onCreateView binds the views and wraps the fragment's own list fields
 * in adapters. onResume then starts a fetch for each section whose list is still empty, showing
 * that section's shimmer placeholder first. Each callback then shows the list or hides the whole
 * section. The lists are fields of the fragment, not the view, so loaded data outlives a pause or
 * a rebuilt view. The near-by section needs the location permission, then a location fix, then an
 * offers call with its coordinates.
 */
package com.talletor.eliteoffers.fragements

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.shimmer.ShimmerFrameLayout
import com.github.anastr.speedviewlib.SpeedView
import com.github.anastr.speedviewlib.components.Section
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.reflect.TypeToken
import com.indbrewardz.R
import com.talletor.common.ModuleHeaderGenerator
import com.talletor.common.activity.BaseActivity
import com.talletor.common.activity.HomeActivity
import com.talletor.common.adapters.HomeAffiliatePartnerAdapter
import com.talletor.common.adapters.HomePageDealsAdapter
import com.talletor.common.apimanagers.EgvProductPresenter
import com.talletor.common.apimanagers.StaticContentApiManager
import com.talletor.common.customviews.CustomTextView
import com.talletor.common.customviews.LoopingViewPager
import com.talletor.common.fragments.BaseFragment
import com.talletor.common.fragments.TransactionHistoryFragment
import com.talletor.common.model.HomeOffersModel
import com.talletor.common.model.StaticContentResponseModel
import com.talletor.common.pageindicatorview.PageIndicatorView
import com.talletor.egiftcard.activities.GiftCardActivity
import com.talletor.egiftcard.adapters.EVoucherListAdapter
import com.talletor.egiftcard.models.EgvProductModel
import com.talletor.eliteoffers.EliteOffersListApiManager
import com.talletor.eliteoffers.adapters.EliteCollectedOfferAdapter
import com.talletor.eliteoffers.adapters.EliteOfferCategoriesAdapter
import com.talletor.eliteoffers.adapters.NearByOffersAdapter
import com.talletor.eliteoffers.models.EliteOfferCategoriesResponse
import com.talletor.eliteoffers.models.EliteOptedOffersApiResponse
import com.talletor.eliteoffers.models.PurchasedOfferDetailsModel
import com.talletor.merchandise.activities.MerchandiseActivity
import com.talletor.networking.interfaces.RetrofitListener
import com.talletor.networking.model.CommonJsonObjModel
import com.talletor.networking.request.Request
import com.talletor.networking.service.NetworkService
import com.talletor.networking.utility.RetrofitException
import com.talletor.offers.activities.OffersActivity
import com.talletor.offers.adapters.BannerInfiniteAdapter
import com.talletor.offers.adapters.OffersListAdapter
import com.talletor.offers.models.OffersListRequest
import com.talletor.utility.Utils
import app.bus.FragmentClickListener
import dialog.FragmentDialogClickListener
import app.bus.sort.SortComparator

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * Implements the pin/unpin listener so the fragment itself can be passed to the recommended and
 * sellable adapters. Its own two handlers are empty, so pinning or unpinning in those lists
 * changes nothing here. Only the pinned list has a working listener, set in onCreateView.
 */
class EliteOfferHomeFragment : BaseFragment(), OffersListAdapter.OnOfferPinUnpinSelected {
    /**
     * ButterKnife binds every view field in onCreateView. Reading one before that bind throws
     * UninitializedPropertyAccessException, so onResume and all network callbacks rely on
     * onCreateView having run first. Most sections use a trio of fields: an rl_ container for the
     * whole section, a shimmer placeholder and this RecyclerView.
     */
    @BindView(R.id.rv_categories) lateinit var rvCategories: RecyclerView
    @BindView(R.id.rv_pinned_offers) lateinit var rvPinnedOffers: RecyclerView
    @BindView(R.id.rv_recommended_offers) lateinit var rvRecommendedOffers: RecyclerView
    @BindView(R.id.rv_salable_offers) lateinit var rvSalableOffers: RecyclerView
    @BindView(R.id.rv_affiliate_offers) lateinit var rvAffiliateOffers: RecyclerView
    @BindView(R.id.rv_collected_offers) lateinit var rvCollectedOffers: RecyclerView
    @BindView(R.id.rv_near_by_offers) lateinit var rvNearByOffers: RecyclerView
    @BindView(R.id.rv_exclusive_deals) lateinit var rvExclusiveDeals: RecyclerView
    @BindView(R.id.rv_giftcard_offers) lateinit var rvGiftCardOffers: RecyclerView

    /**
     * Placeholders shown while a section's request is in flight. A successful load sets the
     * matching one to GONE and makes the RecyclerView visible.
     */
    @BindView(R.id.shimmer_rv_category) lateinit var shimmerRvCategory: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_pinned_offers) lateinit var shimmerRvPinnedOffers: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_recommended_offers) lateinit var shimmerRvRecommendedOffers: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_salable_offers) lateinit var shimmerRvSalableOffers: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_affiliate_offers) lateinit var shimmerRvAffiliateOffers: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_collected_offers) lateinit var shimmerRvCollectedOffers: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_near_by_offers) lateinit var shimmerRvNearByOffers: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_exclusive_deals) lateinit var shimmerRvExclusiveDeals: ShimmerFrameLayout
    @BindView(R.id.shimmer_rv_giftcard_offers) lateinit var shimmerRvGiftCardOffers: ShimmerFrameLayout

    /**
     * Placeholders inside the three banner frames. distributeBanners stops each one and hides it
     * once its group has banners.
     */
    @BindView(R.id.shimmer_exclusive_banner) lateinit var shimmerExclusiveBanner: ShimmerFrameLayout
    @BindView(R.id.shimmer_travel_banner) lateinit var shimmerTravelBanner: ShimmerFrameLayout
    @BindView(R.id.shimmer_deal_banner) lateinit var shimmerDealBanner: ShimmerFrameLayout

    /**
     * Whole-section containers. A section is set to GONE when its fetch fails, or for some
     * sections when the fetch returns nothing, so an empty heading is never left on screen.
     */
    @BindView(R.id.rl_pinned_offers) lateinit var viewPinnedOffersList: View
    @BindView(R.id.rl_recommended_offers) lateinit var viewRecommendedOffersList: View
    @BindView(R.id.rl_salable_offers) lateinit var viewSalableOffersList: View
    @BindView(R.id.rl_affiliate_offers) lateinit var viewAffiliateOffersList: View
    @BindView(R.id.rl_collected_offers) lateinit var viewCollectedOffersList: View
    @BindView(R.id.rl_categories) lateinit var viewCategoriesList: View
    @BindView(R.id.rl_near_by_offers) lateinit var viewNearByOffersList: View
    @BindView(R.id.rl_exclusive_deals) lateinit var viewExclusiveDealsList: View
    @BindView(R.id.rl_giftcard_offers) lateinit var viewGiftCardOffersList: View

    /**
     * Gauges for the count of collected offers and the total saving. Both are set to zero in
     * onCreateView and moved by the collected-offers callback in onResume.
     */
    @BindView(R.id.speedViewCollectedOffer) lateinit var speedViewCollectedOffers: SpeedView
    @BindView(R.id.speedViewSavings) lateinit var speedViewSavings: SpeedView

    @BindView(R.id.txt_total_collected_offers) lateinit var txtTotalCollectedOffers: CustomTextView
    @BindView(R.id.txt_total_offer_discount) lateinit var txtTotalOfferDiscount: CustomTextView

    /**
     * Frames around the three banner carousels. onResume makes them visible before the banner
     * fetch. distributeBanners or the fetch error hides each frame that ends up with no banners.
     */
    @BindView(R.id.flBanner) lateinit var flBanner: FrameLayout

    @BindView(R.id.flBannerSceondary) lateinit var flBannerSceondary: FrameLayout
    @BindView(R.id.flBannerTertiary) lateinit var flBannerTertiary: FrameLayout

    /**
     * Looping pagers. setupBannerPager posts each pager's auto-scroll runnable on its handler, and
     * onPause removes it again.
     */
    @BindView(R.id.pagerPrimary) lateinit var pagerPrimary: LoopingViewPager
    @BindView(R.id.pagerSecondary) lateinit var pagerSecondary: LoopingViewPager
    @BindView(R.id.pagerTertiary) lateinit var pagerTertiary: LoopingViewPager

    @BindView(R.id.indicator) lateinit var primaryIndicator: PageIndicatorView
    @BindView(R.id.secondaryIndicator) lateinit var indicatorSecondary: PageIndicatorView
    @BindView(R.id.tertiaryIndicator) lateinit var indicatorTertiary: PageIndicatorView

    @BindView(R.id.ll_shop_earn_banner) lateinit var llShopEarnBanner: LinearLayout

    /**
     * Adapters are built anew on every onCreateView, each around the same list field below. A
     * rebuilt view therefore shows data loaded earlier without fetching it again.
     */
    lateinit var pinnedOffersAdapter: OffersListAdapter
    lateinit var recommendedOffersAdapter: OffersListAdapter
    lateinit var salableOffersAdapter: OffersListAdapter
    lateinit var affiliateOffersAdapter: HomeAffiliatePartnerAdapter
    lateinit var collectedOffersAdapter: EliteCollectedOfferAdapter
    lateinit var nearByOffersAdapter: NearByOffersAdapter
    lateinit var exclusiveDealsAdapter: HomePageDealsAdapter
    lateinit var giftCardAdapter: EVoucherListAdapter

    /**
     * Backing lists for the adapters. In onResume, an empty list is the signal to fetch that
     * section. A list that loaded once is not fetched again on later resumes, except collected
     * offers when the refresh flag is set.
     */
    var categories = ArrayList<EliteOfferCategoriesResponse.ElitePageData>()
    var pinnedOffers = ArrayList<HomeOffersModel>()
    var recommendedOffers = ArrayList<HomeOffersModel>()
    var salableOffers = ArrayList<HomeOffersModel>()
    var affiliateOffers = ArrayList<HomeOffersModel>()
    var nearByOffers = ArrayList<HomeOffersModel>()
    var collectedOffers = ArrayList<PurchasedOfferDetailsModel>()
    var exclusiveDeals = ArrayList<HomeOffersModel>()
    var giftCardOffers = ArrayList<EgvProductModel>()
    /**
     * Raw banners taken from the static-content response. The three lists below are cleared and
     * rebuilt from it on every distributeBanners call.
     */
    var banners = ArrayList<StaticContentResponseModel.Banners>()
    var primaryBanners = ArrayList<StaticContentResponseModel.Banners>()
    var secondaryBanners = ArrayList<StaticContentResponseModel.Banners>()
    var tertiaryBanners = ArrayList<StaticContentResponseModel.Banners>()
    /**
     * Location rationale dialog built in onRequestPermissionsResult. While it is showing, onResume
     * does not start another location request.
     */
    var permissionDialog: AlertDialog? = null
    /**
     * True from the start of a banner fetch until its success or error callback. Checked in
     * onResume together with whether banners is empty.
     */
    var bannerRequestPending = false
    /**
     * Set on the first resume of this fragment instance, so llShopEarnBanner is hidden only once.
     * The flag belongs to the fragment, not the view, so it stays set after the view is rebuilt.
     */
    var shopEarnBannerHidden = false


    /**
     * Created in requestLocation. LocationCallbackImpl reads it to stop location updates after the
     * first fix.
     */
    var locationClient: FusedLocationProviderClient? = null
    /**
     * Set when a denial comes without a rationale, meaning the system will not ask again. From
     * then on requestLocation skips the permission prompt.
     */
    var permissionDenied = false
    /**
     * Last known fix. The near-by list, the near-by view-more handler and reverseGeocodeLocation
     * all read it with !!, so each of them needs it set first.
     */
    var currentLocation: Location? = null
    var locationRequest: LocationRequest? = null
    /**
     * LocationCallbackImpl passes this field to removeLocationUpdates with !!. It must hold the
     * same callback that was registered for updates, or removal fails or throws.
     */
    var locationCallback: LocationCallback? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Attaching here as well would add it to the container twice.
        val rootView: View = inflater.inflate(R.layout.fragment_elite_offer_home, container, false)
        // Binding must come before any line below, because every following statement touches bound
        // views.
        ButterKnife.bind(this, rootView)

        // Set on each view creation, so the first resume afterwards refetches collected offers
        // even when collectedOffers still holds items. No line in this class clears the flag.
        EliteOffersListApiManager.optedOffersRefreshPending = true

        // Gauges are set up only while attached, because the section colours are read through the
        // activity as a Context. If activity is null, the gauges keep their layout defaults.
        activity?.let {
            val greenColor: Int = ContextCompat.getColor(it, R.color.offer_green)
            val yellowColor: Int = ContextCompat.getColor(it, R.color.offer_yellow)
            val redColor: Int = ContextCompat.getColor(it, R.color.offer_red)
            speedViewCollectedOffers.clearSections()
            // SpeedView sections take start and end as fractions of the gauge range. Green covers
            // the first 30 percent, yellow 30 to 70 percent, and red the rest.
            speedViewCollectedOffers.addSections(Arrays.asList(
                    Section(0f, .3f, greenColor),
                    Section(.3f, .7f, yellowColor),
                    Section(.7f, 1f, redColor)
            ))
            // Needle starts at zero until onResume receives the collected-offer count.
            speedViewCollectedOffers.speedTo(0f)


            // Same three colour bands as the collected-offers gauge, applied to the savings gauge.
            speedViewSavings.clearSections()
            speedViewSavings.addSections(Arrays.asList(
                    Section(0f, .3f, greenColor),
                    Section(.3f, .7f, yellowColor),
                    Section(.7f, 1f, redColor)
            ))
            speedViewSavings.speedTo(0f)
        }

        // The pinned list gets its own listener. Unpinning removes the row at the adapter position
        // from pinnedOffers and redraws the whole list. For example, unpinning position 1 of three
        // offers leaves two rows.
        pinnedOffersAdapter = OffersListAdapter(activity, pinnedOffers, false, object : OffersListAdapter.OnOfferPinUnpinSelected {
            override fun onOfferUnpinned(position: Int) {
                pinnedOffers.removeAt(position)
                pinnedOffersAdapter.notifyDataSetChanged()
                // Once the last pinned offer is removed, the whole pinned section is hidden
                // instead of showing an empty list.
                if (pinnedOffers.isEmpty())
                    viewPinnedOffersList.visibility = GONE
            }

            override fun onOfferPinned() {}
        })
        rvPinnedOffers.adapter = pinnedOffersAdapter

        // Recommended and sellable adapters share the fragment's own empty pin/unpin handlers.
        recommendedOffersAdapter = OffersListAdapter(activity, recommendedOffers, false, this)
        rvRecommendedOffers.adapter = recommendedOffersAdapter

        salableOffersAdapter = OffersListAdapter(activity, salableOffers, false, this)
        rvSalableOffers.adapter = salableOffersAdapter

        affiliateOffersAdapter = HomeAffiliatePartnerAdapter(activity, affiliateOffers)
        rvAffiliateOffers.adapter = affiliateOffersAdapter

        collectedOffersAdapter = EliteCollectedOfferAdapter(activity, collectedOffers, false)
        rvCollectedOffers.adapter = collectedOffersAdapter

        nearByOffersAdapter = NearByOffersAdapter(activity, nearByOffers, false)
        rvNearByOffers.adapter = nearByOffersAdapter

        // HomePageDealsAdapter needs a BaseActivity. The nullable cast throws if the host is some
        // other activity type.
        exclusiveDealsAdapter = HomePageDealsAdapter(activity as BaseActivity?, exclusiveDeals)
        rvExclusiveDeals.adapter = exclusiveDealsAdapter

        giftCardAdapter = EVoucherListAdapter(
                activity,
                giftCardOffers,
                true,
                object : EVoucherListAdapter.OnClickEgvListener {
                    // Opens the gift card screen for the tapped product. The id goes under the
                    // "egvId" extra exactly as received, even when it is null.
                    override fun onEgvClicked(egvProductId: String?) {
                        startActivity(Intent(activity, GiftCardActivity::class.java).apply {
                            putExtra("egvId", egvProductId)
                        })
                    }
                }
        )
        rvGiftCardOffers.adapter = giftCardAdapter
        return rootView
    }

    /**
     * No action on pin or unpin from the recommended or sellable lists.
     */
    override fun onOfferPinned() {}

    override fun onOfferUnpinned(position: Int) {}

    /**
     * Stops the three carousels so their runnables are not left posted while the fragment is
     * paused. The next resume re-posts them through distributeBanners, unless a banner request is
     * still pending.
     */
    override fun onPause() {
        super.onPause()
        pagerPrimary.autoScrollHandler.removeCallbacks(pagerPrimary.autoScrollRunnable)
        pagerSecondary.autoScrollHandler.removeCallbacks(pagerSecondary.autoScrollRunnable)
        pagerTertiary.autoScrollHandler.removeCallbacks(pagerTertiary.autoScrollRunnable)
        // Hides the location label in the host toolbar. Only the two known host types have the
        // label; any other host is left alone.
        if (activity != null && activity is HomeActivity) {
            (activity as HomeActivity).tvLocation.visibility = GONE
        } else if (activity != null && activity is OffersActivity) {
            (activity as OffersActivity).tvLocation.visibility = GONE
        }
    }

    /**
     * Only RESULT_OK for request code 12 leads to another requestLocation call. Every other
     * request code or result is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 12 && resultCode == RESULT_OK) {
            requestLocation()
        }
    }

    /**
     * Opens transaction history in the base container and adds it to the back stack. The !! throws
     * if the fragment is not attached to a BaseActivity.
     */
    @OnClick(R.id.ll_speed_meter)
    fun onClickSpeedMeter() {
        (activity as BaseActivity?)!!.addFragment(TransactionHistoryFragment(), R.id.containerBase, true)
    }

    /**
     * Runs on every resume. Each section is fetched only when its backing list is empty, with the
     * placeholder shown first. Each network callback checks activity != null before it changes
     * anything, because a response can arrive after the fragment has detached.
     */
    override fun onResume() {
        super.onResume()
        // shopEarnBanner casts the activity to HomeActivity when its flag is true and to
        // OffersActivity when it is false. These is-checks are what make those casts hold.
        if (activity is HomeActivity) {
            shopEarnBanner(true)
        } else if (activity is OffersActivity) {
            shopEarnBanner(false)
        }
        // Asks for a location only while no near-by offers are loaded and no rationale dialog is
        // on screen. Without the dialog check, a resume would send a second permission request on
        // top of the open dialog.
        if (nearByOffers.isEmpty()) {
            // Copied to a local val so Kotlin can smart-cast the nullable property for the
            // isShowing check.
            val dialog: Dialog? = permissionDialog
            if (dialog == null) {
                requestLocation()
            } else if (!dialog.isShowing) {
                requestLocation()
            }
        }
        // bannerRequestPending stops a second fetch while one is in flight, and the cached list is
        // redistributed only once no request is in flight. A response that left the list empty
        // lets a later resume fetch again.
        if (banners.isEmpty() && !bannerRequestPending) {
            // Set before the asynchronous call, so a resume that happens before the response
            // arrives takes neither the fetch branch nor the redistribute branch.
            bannerRequestPending = true
            if (activity != null) {
                // Frames are shown first so their shimmer placeholders are visible while the
                // banners load.
                flBanner.visibility = VISIBLE
                flBannerSceondary.visibility = VISIBLE
                flBannerTertiary.visibility = VISIBLE
                StaticContentApiManager().fetchContent(
                        activity,
                        activity!!.resources.getString(R.string.static_content_short_name),
                        "",
                        activity!!.resources.getString(R.string.static_content_type_banner),
                        false,
                        object : StaticContentApiManager.StaticContentListener {
                            override fun onError(errorMessage: String?) {
                                // The flag is cleared on error too, so a later resume with an
                                // empty banners list can try again.
                                bannerRequestPending = false
                                flBanner.visibility = GONE
                                flBannerSceondary.visibility = GONE
                                flBannerTertiary.visibility = GONE
                            }

                            override fun onContentReceived(responseModels: List<StaticContentResponseModel>) {
                                bannerRequestPending = false
                                // Only the first module whose name matches "offers", ignoring
                                // case, adds its banners. The break keeps later modules with the
                                // same name from appending more.
                                for (i in responseModels.indices) {
                                    if (responseModels[i].moduleName.equals("offers", ignoreCase = true)) {
                                        banners.addAll(responseModels[i].banners)
                                        break
                                    }
                                }
                                // Runs even when no module matched. An empty list then hides all
                                // three frames.
                                distributeBanners(banners)
                            }
                        }
                )
            }
        } else if (!bannerRequestPending) {
            // Cached banners are dealt out again. This builds new pager adapters and restarts the
            // auto-scroll that onPause cancelled.
            distributeBanners(banners)
        }
        if (categories.isEmpty()) {
            // Shows the category placeholder until CategoryListResponseListener fills the list or
            // hides the section.
            viewCategoriesList.visibility = VISIBLE
            shimmerRvCategory.visibility = VISIBLE
            rvCategories.visibility = GONE

            val request = OffersListRequest()
            // The request context is set on the shared Request class before this request is built
            // and sent.
            Request.setmActivityContext(activity as AppCompatActivity?)
            request.setBaseUrl("https://offers-api.example/V6/")
            // The parameter string is built by hand. The endpoint becomes
            // "eliteoffers/categories?request.isRecommended=true", resolved against the base URL
            // above.
            val params = "?" + "request.isRecommended" + "=" + true
            val endPoint = "eliteoffers/categories" + params
            request.setUrl(endPoint)
            request.setHeaders(ModuleHeaderGenerator.generateHeaders())
            // An anonymous TypeToken subclass keeps the full generic type at runtime. Gson then
            // parses the body into CommonJsonObjModel holding an EliteOfferCategoriesResponse.
            val modelType =
                    object : TypeToken<CommonJsonObjModel<EliteOfferCategoriesResponse>>() {}
            request.setResponseType(modelType)

            // The inner listener class handles the result, so it can reach the fragment's views
            // and the categories list.
            NetworkService.getInstance().get(CategoryListResponseListener(), request, false)
        }
        // Fetched when the list is empty or the refresh flag from onCreateView is set. A non-empty
        // list is therefore still refreshed once after each view creation.
        if (collectedOffers.isEmpty() || EliteOffersListApiManager.optedOffersRefreshPending) {
            viewCollectedOffersList.visibility = VISIBLE
            shimmerRvCollectedOffers.visibility = VISIBLE
            rvCollectedOffers.visibility = GONE
            EliteOffersListApiManager(object : EliteOffersListApiManager.OnCollectedOfferListResponse {
                override fun onOptedOffersLoaded(response: EliteOptedOffersApiResponse) {
                    if (activity != null) {
                        // A null or empty purchase list hides the whole collected section, and the
                        // gauges stay at their last values.
                        if (response.purchasedOfferDetails != null && !response.purchasedOfferDetails.isEmpty()) {
                            // The gauge needle follows the count directly. For example, four
                            // collected offers show "4" and move the needle to 4.
                            txtTotalCollectedOffers.text = response.purchasedOfferDetails.size.toString() + ""
                            speedViewCollectedOffers.speedTo(response.purchasedOfferDetails.size.toFloat())
                            // Text is the currency string, a space, then the amount. The savings
                            // needle moves to the same amount as a float.
                            txtTotalOfferDiscount.text = "${activity!!.resources.getString(R.string.rs)} ${response.totalDiscountAmount}"
                            speedViewSavings.speedTo(response.totalDiscountAmount.toFloat())
                            // Clearing first makes a refresh replace the list instead of adding
                            // the same offers a second time.
                            collectedOffers.clear()
                            collectedOffers.addAll(response.purchasedOfferDetails)
                            collectedOffersAdapter.notifyDataSetChanged()
                            viewCollectedOffersList.visibility = VISIBLE
                            shimmerRvCollectedOffers.visibility = GONE
                            rvCollectedOffers.visibility = VISIBLE
                        } else {
                            viewCollectedOffersList.visibility = GONE
                        }
                    }
                }

                override fun onOptedOffersFailed() {
                    if (activity != null) {
                        viewCollectedOffersList.visibility = GONE
                    }
                }
            }).fetchOptedOffers(activity)
        }
        // Pinned offers come from the wish-list call. A failure hides the section.
        if (pinnedOffers.isEmpty()) {
            viewPinnedOffersList.visibility = VISIBLE
            shimmerRvPinnedOffers.visibility = VISIBLE
            rvPinnedOffers.visibility = GONE
            EliteOffersListApiManager(object : EliteOffersListApiManager.OnOfferListApiResponse {
                override fun onOffersLoaded(offers: ArrayList<HomeOffersModel>, totalRecords: Int) {
                    if (activity != null) {
                        // Clearing before adding keeps the list free of repeats if this callback
                        // runs more than once.
                        pinnedOffers.clear()
                        pinnedOffers.addAll(offers)
                        pinnedOffersAdapter.notifyDataSetChanged()
                        viewPinnedOffersList.visibility = VISIBLE
                        shimmerRvPinnedOffers.visibility = GONE
                        rvPinnedOffers.visibility = VISIBLE
                    }
                }

                override fun onOffersFailed() {
                    if (activity != null) {
                        viewPinnedOffersList.visibility = GONE
                    }
                }
            }).fetchWishList(activity)
        }
        // The recommended fetch differs from the sellable one only in the two booleans after the
        // first false: here the first of them is true, there the second. Both pass 0.0 for the
        // last two arguments, where loadNearByOffers passes the fix.
        if (recommendedOffers.isEmpty()) {
            viewRecommendedOffersList.visibility = VISIBLE
            shimmerRvRecommendedOffers.visibility = VISIBLE
            rvRecommendedOffers.visibility = GONE
            EliteOffersListApiManager(object : EliteOffersListApiManager.OnOfferListApiResponse {
                override fun onOffersLoaded(offers: ArrayList<HomeOffersModel>, totalRecords: Int) {
                    if (activity != null) {
                        recommendedOffers.clear()
                        // Collections.sort is stable, so offers keep their server order within
                        // each group. For example, [a:false, b:true, c:false, d:true] becomes [b,
                        // d, a, c].
                        recommendedOffers.addAll(offers)
                        // sellable offers first
                        Collections.sort(recommendedOffers) { o1, o2 ->
                            java.lang.Boolean.compare(o2.isSellable, o1.isSellable)
                        }
                        recommendedOffersAdapter.notifyDataSetChanged()
                        viewRecommendedOffersList.visibility = VISIBLE
                        shimmerRvRecommendedOffers.visibility = GONE
                        rvRecommendedOffers.visibility = VISIBLE
                    }
                }

                override fun onOffersFailed() {
                    if (activity != null) {
                        viewRecommendedOffersList.visibility = GONE
                    }
                }
            }).fetchOffers(activity, null, false, true, false, null, 1, 20, 0.0, 0.0)
        }
        // Sellable offers use the same call as the recommended list, with the other boolean set.
        if (salableOffers.isEmpty()) {
            viewSalableOffersList.visibility = VISIBLE
            shimmerRvSalableOffers.visibility = VISIBLE
            rvSalableOffers.visibility = GONE
            EliteOffersListApiManager(object : EliteOffersListApiManager.OnOfferListApiResponse {
                override fun onOffersLoaded(offers: ArrayList<HomeOffersModel>, totalRecords: Int) {
                    if (activity != null) {
                        salableOffers.clear()
                        salableOffers.addAll(offers)
                        salableOffersAdapter.notifyDataSetChanged()
                        viewSalableOffersList.visibility = VISIBLE
                        shimmerRvSalableOffers.visibility = GONE
                        rvSalableOffers.visibility = VISIBLE
                    }
                }

                override fun onOffersFailed() {
                    if (activity != null) {
                        viewSalableOffersList.visibility = GONE
                    }
                }
            }).fetchOffers(activity, null, false, false, true, null, 1, 20, 0.0, 0.0)
        }
        // The "Affiliate" filter matches the offer_type extra that onClickViewMoreAffiliateOffer
        // sends, so the full list screen is asked for the same kind of offer.
        if (affiliateOffers.isEmpty()) {
            viewAffiliateOffersList.visibility = VISIBLE
            shimmerRvAffiliateOffers.visibility = VISIBLE
            rvAffiliateOffers.visibility = GONE
            EliteOffersListApiManager(object : EliteOffersListApiManager.OnOfferListApiResponse {
                override fun onOffersLoaded(offers: ArrayList<HomeOffersModel>, totalRecords: Int) {
                    if (activity != null) {
                        affiliateOffers.clear()
                        affiliateOffers.addAll(offers)
                        affiliateOffersAdapter.notifyDataSetChanged()
                        viewAffiliateOffersList.visibility = VISIBLE
                        shimmerRvAffiliateOffers.visibility = GONE
                        rvAffiliateOffers.visibility = VISIBLE
                    }
                }

                override fun onOffersFailed() {
                    if (activity != null) {
                        viewAffiliateOffersList.visibility = GONE
                    }
                }
            }).fetchOffers(activity, null, false, false, false, "Affiliate", 1, 20, 0.0, 0.0)
        }
        // Runs once per fragment instance. After the first resume the flag stays true, so this
        // banner is not hidden again.
        if (shopEarnBannerHidden == false) {
            shopEarnBannerHidden = true
            llShopEarnBanner.visibility = GONE
        }


        // The "Deal" filter fills the exclusive deals list, which onClickViewMoreExclusiveDeals
        // later passes on whole.
        if (exclusiveDeals.isEmpty()) {
            viewExclusiveDealsList.visibility = VISIBLE
            shimmerRvExclusiveDeals.visibility = VISIBLE
            rvExclusiveDeals.visibility = GONE
            EliteOffersListApiManager(object : EliteOffersListApiManager.OnOfferListApiResponse {
                override fun onOffersLoaded(offers: ArrayList<HomeOffersModel>, totalRecords: Int) {
                    if (activity != null) {
                        exclusiveDeals.clear()
                        exclusiveDeals.addAll(offers)
                        exclusiveDealsAdapter.notifyDataSetChanged()
                        viewExclusiveDealsList.visibility = VISIBLE
                        shimmerRvExclusiveDeals.visibility = GONE
                        rvExclusiveDeals.visibility = VISIBLE
                    }
                }

                override fun onOffersFailed() {
                    if (activity != null) {
                        viewExclusiveDealsList.visibility = GONE
                    }
                }
            }).fetchOffers(activity, null, false, false, false, "Deal", 1, 20, 0.0, 0.0)
        }


        // Gift cards come from a separate presenter, not the offers manager, with the same
        // placeholder, load and hide-on-failure handling as the other sections.
        if (giftCardOffers.isEmpty()) {
            viewGiftCardOffersList.visibility = VISIBLE
            shimmerRvGiftCardOffers.visibility = VISIBLE
            rvGiftCardOffers.visibility = GONE
            EgvProductPresenter(activity, object : EgvProductPresenter.EgvProductListener {
                override fun onProductsLoaded(
                        products: List<EgvProductModel?>?
                ) {
                    if (activity != null) {
                        giftCardOffers.clear()
                        // The listener's element type is nullable, so the list is cast to the
                        // non-null element type the adapter's list holds.
                        giftCardOffers.addAll(products as List<EgvProductModel>)
                        giftCardAdapter.notifyDataSetChanged()
                        viewGiftCardOffersList.visibility = VISIBLE
                        shimmerRvGiftCardOffers.visibility = GONE
                        rvGiftCardOffers.visibility = VISIBLE
                    }
                }

                override fun onProductsFailed() {
                    if (activity != null) {
                        viewGiftCardOffersList.visibility = GONE
                    }
                }
            }).fetchProducts()
        }
    }

    /**
     * Sorts the cached banners into three carousels by their url. A banner that matches none of
     * the three string resources is dropped. The method returns early when detached, because the
     * resources are read through the activity.
     */
    fun distributeBanners(banners: ArrayList<StaticContentResponseModel.Banners>?) {
        if (activity == null) {
            return
        }
        primaryBanners.clear()
        secondaryBanners.clear()
        tertiaryBanners.clear()
        // The loop takes its size from the parameter but reads this.banners. The parameter must
        // therefore be the field itself, which is what both callers in onResume pass.
        for (i in 0 until banners!!.size) {
            // The checks run in order, so a banner goes only to the first group whose resource
            // string it equals, ignoring case.
            if (this.banners[i].url
                            .equals(activity!!.resources.getString(R.string.static_content_offer_home_primary_url), ignoreCase = true)
            ) {
                primaryBanners.add(this.banners[i])
            } else if (this.banners[i].url
                            .equals(activity!!.resources.getString(R.string.static_content_offer_home_secondary_url), ignoreCase = true)
            ) {
                secondaryBanners.add(this.banners[i])
            } else if (this.banners[i].url
                            .equals(activity!!.resources.getString(R.string.static_content_offer_home_tertiary_url), ignoreCase = true)
            ) {
                tertiaryBanners.add(this.banners[i])
            }
        }
        // Each group is sorted with its own SortComparator before its pager is built, so carousel
        // order comes from the comparator, not the response.
        Collections.sort(primaryBanners, SortComparator(12))
        Collections.sort(secondaryBanners, SortComparator(13))
        Collections.sort(tertiaryBanners, SortComparator(14))
        // Each group is handled alone. For example, two primary, no secondary and three tertiary
        // banners give a primary and a tertiary carousel, and the secondary frame is hidden.
        if (primaryBanners.size > 0) {
            shimmerExclusiveBanner.stopShimmer()
            shimmerExclusiveBanner.visibility = GONE
            pagerPrimary.visibility = VISIBLE
            flBanner.visibility = VISIBLE
            setupBannerPager(primaryBanners, pagerPrimary, primaryIndicator)
        } else {
            // For an empty group the shimmer is stopped and the whole frame is hidden, so the
            // pager and indicator inside it are not touched.
            shimmerExclusiveBanner.stopShimmer()
            flBanner.visibility = GONE
        }
        if (secondaryBanners.size > 0) {
            shimmerTravelBanner.stopShimmer()
            shimmerTravelBanner.visibility = GONE
            pagerSecondary.visibility = VISIBLE
            flBannerSceondary.visibility = VISIBLE
            setupBannerPager(secondaryBanners, pagerSecondary, indicatorSecondary)
        } else {
            shimmerTravelBanner.stopShimmer()
            flBannerSceondary.visibility = GONE
        }
        if (tertiaryBanners.size > 0) {
            shimmerDealBanner.stopShimmer()
            shimmerDealBanner.visibility = GONE
            pagerTertiary.visibility = VISIBLE
            flBannerTertiary.visibility = VISIBLE
            setupBannerPager(tertiaryBanners, pagerTertiary, indicatorTertiary)
        } else {
            shimmerDealBanner.stopShimmer()
            flBannerTertiary.visibility = GONE
        }
    }

    /**
     * Fits a looping pager with a new banner adapter on each call. With more than one banner it
     * also starts auto-scroll and links the page indicator.
     */
    fun setupBannerPager(
            banners: ArrayList<StaticContentResponseModel.Banners>,
            pager: LoopingViewPager,
            indicator: PageIndicatorView
    ) {
        pager.setAdapter(BannerInfiniteAdapter(activity, banners, true))
        // Turning off clipToPadding together with the 30-pixel side padding lets the edges of
        // neighbouring banners show beside the current one. Page margin 10 sets the gap between
        // pages.
        pager.setClipToPadding(false)
        pager.setPadding(30, 0, 30, 0)
        pager.setPageMargin(10)
        // A single banner gets no auto-scroll and no indicator setup, so its indicator keeps
        // whatever visibility it already had.
        if (banners.size > 1) {
            // start auto-scrolling and show the page indicator
            pager.autoScrollHandler.postDelayed(pager.autoScrollRunnable, pager.autoScrollInterval)
            indicator.visibility = VISIBLE
            // The indicator count comes from the pager, not from banners.size. The listener below
            // then moves the selected dot whenever the pager reports a new indicator position.
            indicator.setCount(pager.getIndicatorCount())
            pager.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
                override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                    indicator.setSelection(newIndicatorPosition)
                }

                override fun onIndicatorProgress() {}

            })
        }
    }

    /**
     * Sets up the host toolbar for this screen. True means the host is HomeActivity and false
     * means OffersActivity. Calling it with the wrong flag for the host throws ClassCastException,
     * and it does nothing when detached. Under HomeActivity the back arrow, bank logo and points
     * are hidden. Under OffersActivity the back arrow is shown and the search box hidden.
     */
    fun shopEarnBanner(flag: Boolean) {
        if (flag && activity != null) {
            (activity as HomeActivity).supportActionBar!!.elevation = 10F
            (activity as HomeActivity).tvPoints.visibility = GONE
            (activity as HomeActivity).ivSearch.visibility = VISIBLE
            (activity as HomeActivity).ivBankLogo.visibility = GONE
            (activity as HomeActivity).tvToolbarTitle.visibility = VISIBLE
            (activity as HomeActivity).tvToolbarTitle.text =
                    activity!!.resources.getString(R.string.offers_tab_txt)
            (activity as HomeActivity).ivBack.visibility = GONE
            (activity as HomeActivity).updateToolbar()
        } else if (!flag && activity != null) {
            (activity as OffersActivity).supportActionBar!!.elevation = 10F
            (activity as OffersActivity).ivSearch.visibility = VISIBLE
            (activity as OffersActivity).tvToolbarTitle.visibility = VISIBLE
            (activity as OffersActivity)
                    .setToolbarTitle(activity!!.resources.getString(R.string.offers_tab_txt))
            (activity as OffersActivity).ivBack.visibility = VISIBLE
            (activity as OffersActivity).searchBox.visibility = GONE
        }
    }

    @OnClick(R.id.txt_view_more_categories)
    fun onClickViewMoreCategories() {
        // Both branches do the same thing. The loaded categories are passed as a Serializable
        // ArrayList under "ELITE_CATEGORIES", so each element must be serializable too. A host of
        // any other type does nothing.
        if (activity is HomeActivity) {
            val fragment = EliteCategoriesFragment()
            val args = Bundle()
            args.putSerializable("ELITE_CATEGORIES", categories)
            fragment.arguments = args
            (activity as BaseActivity?)!!.addFragment(fragment, R.id.containerBase, true)
        } else if (activity is OffersActivity) {
            val fragment = EliteCategoriesFragment()
            val args = Bundle()
            args.putSerializable("ELITE_CATEGORIES", categories)
            fragment.arguments = args
            (activity as BaseActivity?)!!.addFragment(fragment, R.id.containerBase, true)
        }
    }

    @OnClick(R.id.txt_view_more_pinned_offers)
    fun onClickViewMorePinnedOffer() {
        // Opens the full list with only the fourth argument true. The recommended and sellable
        // handlers below set the fifth and sixth instead. A host of any other type does nothing.
        if (activity is HomeActivity) {
            (activity as HomeActivity?)!!.addFragment(
                    EliteOfferListFragment.newInstance(
                            null,
                            null,
                            null,
                            true,
                            false,
                            false
                    ),
                    R.id.containerBase,
                    true
            )
        } else if (activity is OffersActivity) {
            (activity as OffersActivity?)!!.addFragment(
                    EliteOfferListFragment.newInstance(
                            null,
                            null,
                            null,
                            true,
                            false,
                            false
                    ),
                    R.id.containerBase,
                    true
            )
        }
    }

    @OnClick(R.id.txt_view_more_recommended_offers)
    fun onClickViewMoreRecommendedOffer() {
        // Same list screen as the pinned handler, but with the fifth argument true.
        if (activity is HomeActivity) {
            (activity as HomeActivity?)!!.addFragment(
                    EliteOfferListFragment.newInstance(
                            null,
                            null,
                            null,
                            false,
                            true,
                            false
                    ),
                    R.id.containerBase,
                    true
            )
        } else if (activity is OffersActivity) {
            (activity as OffersActivity?)!!.addFragment(
                    EliteOfferListFragment.newInstance(
                            null,
                            null,
                            null,
                            false,
                            true,
                            false
                    ),
                    R.id.containerBase,
                    true
            )
        }
    }


    @OnClick(R.id.txt_view_more_salable_offers)
    fun onClickViewMoreBuyOffer() {
        // Same list screen again, with the sixth argument true.
        if (activity is HomeActivity) {
            (activity as HomeActivity?)!!.addFragment(
                    EliteOfferListFragment.newInstance(
                            null,
                            null,
                            null,
                            false,
                            false,
                            true
                    ),
                    R.id.containerBase,
                    true
            )
        } else if (activity is OffersActivity) {
            (activity as OffersActivity?)!!.addFragment(
                    EliteOfferListFragment.newInstance(
                            null,
                            null,
                            null,
                            false,
                            false,
                            true
                    ),
                    R.id.containerBase,
                    true
            )
        }
    }

    @OnClick(R.id.txt_view_more_affiliate_offers)
    fun onClickViewMoreAffiliateOffer() {
        // Starts OffersActivity with the affiliate offers already loaded, so HomeOffersModel must
        // be Parcelable for putParcelableArrayListExtra. The offer_type value matches the filter
        // used to fetch them.
        if (activity != null) {
            val pageTitle = activity!!.resources.getString(R.string.txt_shop_and_earn)
            val intent = Intent(activity, OffersActivity::class.java)
            intent.putParcelableArrayListExtra("offer_list", affiliateOffers)
            intent.putExtra("page_title", pageTitle)
            intent.putExtra("offer_type", "Affiliate")
            startActivity(intent)
        }
    }

    @OnClick(R.id.txt_view_more_collected_offers)
    fun onClickViewMoreCollectedOffer() {
        // Passes the collected offers as a Serializable list under "COLLECTED_OFFERS". Other host
        // types do nothing.
        if (activity is HomeActivity) {
            val fragment = CollectedOfferFragment()
            val args = Bundle()
            args.putSerializable("COLLECTED_OFFERS", collectedOffers)
            fragment.arguments = args
            (activity as BaseActivity?)!!.addFragment(fragment, R.id.containerBase, true)
        } else if (activity is OffersActivity) {
            val fragment = CollectedOfferFragment()
            val args = Bundle()
            args.putSerializable("COLLECTED_OFFERS", collectedOffers)
            fragment.arguments = args
            (activity as BaseActivity?)!!.addFragment(fragment, R.id.containerBase, true)
        }
    }

    @OnClick(R.id.txt_view_more_near_by_offers)
    fun onClickViewMoreNearByOffer() {
        // With no fix yet, a toast is shown and the method stops. If context is also null, the
        // toast is skipped and neither host branch runs, because the is-checks fail on a detached
        // fragment.
        if (currentLocation == null && context != null) {
            Utils.showToast(
                    context, Toast.LENGTH_SHORT, context!!.resources.getString(
                    R.string.no_location_found_error
            )
            )
            return
        }
        // The fix is passed to the near-by list as two plain doubles, not as the Location object.
        if (activity is HomeActivity) {
            val latitude = currentLocation!!.latitude
            val longitude = currentLocation!!.longitude
            val fragment = NearByOffersFragment()
            val args = Bundle()
            args.putDouble("LATITUDE", latitude)
            args.putDouble("LONGITUDE", longitude)
            fragment.arguments = args
            (activity as BaseActivity?)!!.addFragment(fragment, R.id.containerBase, true)
        } else if (activity is OffersActivity) {
            val latitude = currentLocation!!.latitude
            val longitude = currentLocation!!.longitude
            val fragment = NearByOffersFragment()
            val args = Bundle()
            args.putDouble("LATITUDE", latitude)
            args.putDouble("LONGITUDE", longitude)
            fragment.arguments = args
            (activity as BaseActivity?)!!.addFragment(fragment, R.id.containerBase, true)
        }
    }

    @OnClick(R.id.txt_view_more_exclusive_deals)
    fun onClickViewMoreExclusiveDeals() {
        // Passes the loaded deals to MerchandiseActivity as a parcelable list. The screen there
        // starts from these items.
        val intent = Intent(activity, MerchandiseActivity::class.java)
        intent.putParcelableArrayListExtra("offer_list", exclusiveDeals)
        startActivity(intent)
    }

    @OnClick(R.id.txt_view_more_giftcard_offers)
    fun onClickViewMoreGiftCardOffer() {
        // Opens the gift card screen with the e-voucher flag set, and no product id.
        val intent = Intent(activity, GiftCardActivity::class.java)
        intent.putExtra("show_e_voucher", true)
        startActivity(intent)
    }

    fun requestLocation() {
        // requestPermissions and the permission checks both need a host, so a detached fragment
        // does nothing.
        if (activity == null) return
        // With permissionDenied false and permission missing, this asks for permission. When
        // permission is granted, or after the user has declined for good, it reaches the else
        // branch, which asks for the location only with the permission. Request code 2 must stay
        // in step with onRequestPermissionsResult.
        if (!permissionDenied && ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Called on the fragment, not the activity, so the result comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    2
            )
        } else {
            if (context == null || ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) return
            // The client is kept in a field so LocationCallbackImpl can stop updates later. The
            // lastLocation task can succeed with a null location when no fix is cached.
            locationClient = LocationServices.getFusedLocationProviderClient(context!!)
            locationClient!!.lastLocation.addOnSuccessListener(LastLocationSuccessListener(this))
        }
    }

    /**
     * Handles only a denial for request code 2. An empty grantResults array, as when the request
     * is interrupted, and a grant both fall through with no action here.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int, @NonNull permissions: Array<String>,
            @NonNull grantResults: IntArray
    ) {
        if (activity == null) return
        if (requestCode == 2 && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // The rationale flag is true after a denial that still lets the app ask again. That
            // case gets an explanation dialog; otherwise no prompt can be shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                            activity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
            ) {
                if (activity != null) {
                    // The dialog cannot be cancelled with back or an outside tap, so it closes
                    // only through its buttons.
                    permissionDialog = AlertDialog.Builder(activity!!)
                            .setCancelable(false)
                            .setTitle(R.string.title_location_access)
                            .setMessage(R.string.location_permission_deny_message)
                            .setPositiveButton(R.string.button_try_again, null)
                            .setNegativeButton(R.string.button_ok, FragmentDialogClickListener(this, 0)).show()
                    // getButton returns the button only after show(), so this must follow the
                    // chain above. Setting the button's own click listener also stops AlertDialog
                    // from closing the dialog on its own when the button is tapped.
                    permissionDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(FragmentClickListener(this, 4))
                }
            } else {
                // The system will not show the prompt again. Marking this makes requestLocation
                // skip the prompt and, without the permission, do nothing.
                permissionDenied = true
            }
        }
    }

    /**
     * Geocodes currentLocation, which must be non-null. getFromLocation runs on the calling thread
     * and may wait on the network.
     */
    fun reverseGeocodeLocation() {
        if (activity == null) return
        val geocoder = Geocoder(activity!!, Locale.getDefault())
        // An IOException, such as the geocoder being unreachable, is caught and ignored, leaving
        // the screen unchanged.
        try {
            val addresses: List<Address?>? = geocoder.getFromLocation(
                    currentLocation!!.latitude, currentLocation!!.longitude, 5
            )
            // Requires at least one address and a host still attached. At most five addresses are
            // asked for.
            if (addresses != null && addresses.size > 0 && activity != null) {
                addresses[0]!!.locality
            }
        } catch (e: IOException) {
        }
    }

    /**
     * Nested, not inner, class holding an explicit fragment reference. It uses the first fix from
     * a result, then stops further updates.
     */
    class LocationCallbackImpl(private val fragment: EliteOfferHomeFragment) :
            LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result with no locations is ignored, and updates keep coming.
            if (locationResult.locations.size > 0) {
                fragment.currentLocation = locationResult.locations[0]
                val locationClient = fragment.locationClient
                if (locationClient != null) {
                    // Removing updates after the first fix makes this a one-time request. It reads
                    // locationCallback with !!, which must be set to this callback.
                    locationClient.removeLocationUpdates(fragment.locationCallback!!)
                }
                // currentLocation must be set before these two calls, since both read it with !!.
                fragment.reverseGeocodeLocation()
                fragment.loadNearByOffers()
            }
        }

    }

    var resolvableException: ResolvableApiException? = null

    /**
     * Needs currentLocation non-null and the view bound. It is called from LocationCallbackImpl
     * after a fix. It shows the near-by placeholder and then sends the offers call with the fix in
     * its last two arguments.
     */
    fun loadNearByOffers() {
        viewNearByOffersList.visibility = VISIBLE
        shimmerRvNearByOffers.visibility = VISIBLE
        rvNearByOffers.visibility = GONE
        EliteOffersListApiManager(object : EliteOffersListApiManager.OnOfferListApiResponse {
            override fun onOffersLoaded(offers: ArrayList<HomeOffersModel>, totalRecords: Int) {
                if (activity != null) {
                    nearByOffers.clear()
                    // Each offer is copied into a new model instead of being added as it is. Only
                    // the fields listed are carried over, and distance is taken as below.
                    for (model in offers) {
                        val modelNew = HomeOffersModel()
                        modelNew.lstBrandDetails = model.lstBrandDetails
                        modelNew.images = model.images
                        modelNew.isSellable = model.isSellable
                        modelNew.name = model.name
                        modelNew.endDate = model.endDate
                        modelNew.isTrending = model.isTrending
                        modelNew.startDate = model.startDate
                        modelNew.id = model.id
                        modelNew.type = model.type
                        modelNew.onlineUrl = model.onlineUrl
                        // Distance comes from the first store when there is one. For example,
                        // stores at 1.2 and 3.4 give a distance of 1.2. With no stores, the
                        // offer's own distance is used.
                        if (model.storeDetails != null && !model.storeDetails.isEmpty()) {
                            modelNew.distance = model.storeDetails[0].distance
                        } else {
                            modelNew.distance = model.distance
                        }
                        modelNew.storeDetails = model.storeDetails
                        nearByOffers.add(modelNew)
                    }
                    nearByOffersAdapter.notifyDataSetChanged()
                    viewNearByOffersList.visibility = VISIBLE
                    shimmerRvNearByOffers.visibility = GONE
                    rvNearByOffers.visibility = VISIBLE
                }
            }

            override fun onOffersFailed() {
                if (activity != null) {
                    viewNearByOffersList.visibility = GONE
                }
            }
        })
                .fetchOffers(
                        activity, null, false, false, false, null, 1, 20, currentLocation!!.latitude,
                        currentLocation!!.longitude
                )
    }

    /**
     * Inner class so it can reach the fragment's views and categories. Failure and error hide the
     * category section without checking that the fragment is attached.
     */
    inner class CategoryListResponseListener : RetrofitListener<Any?> {
        override fun onFailure(response: CommonJsonObjModel<*>?) {
            viewCategoriesList.visibility = GONE
        }

        override fun onSuccess(response: Any?) {
            // The response arrives untyped and is cast to the wrapper type. Its data is then cast
            // to EliteOfferCategoriesResponse by the TypeToken set in onResume.
            val offersListResponse = response as CommonJsonObjModel<*>?
            if (activity != null) {
                if (offersListResponse != null && offersListResponse.isSuccess) {
                    // The section is shown only with a successful response whose data and page
                    // list are non-null and non-empty. Every other case hides it.
                    if (offersListResponse.getData() != null
                            && (offersListResponse.getData() as EliteOfferCategoriesResponse).pageData != null
                            && (offersListResponse.getData() as EliteOfferCategoriesResponse).pageData.size > 0
                    ) {
                        // Items are added without clearing first. Since onResume fetches only
                        // while categories is empty, one response normally fills an empty list.
                        categories.addAll((offersListResponse.getData() as EliteOfferCategoriesResponse).pageData)
                        if (categories.isEmpty()) {
                            viewCategoriesList.visibility = GONE
                        } else {
                            viewCategoriesList.visibility = VISIBLE
                            shimmerRvCategory.visibility = GONE
                            rvCategories.visibility = VISIBLE
                            // The category adapter is set only here, once data has arrived. The
                            // other lists get theirs in onCreateView.
                            rvCategories.adapter = EliteOfferCategoriesAdapter(
                                    activity, categories, false
                            )
                        }
                    } else {
                        viewCategoriesList.visibility = GONE
                    }
                } else {
                    viewCategoriesList.visibility = GONE
                }
            }
        }

        /**
         * A transport or parsing error hides the category section, the same as a failed response.
         */
        override fun onError(error: RetrofitException?) {
            viewCategoriesList.visibility = GONE
        }

    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

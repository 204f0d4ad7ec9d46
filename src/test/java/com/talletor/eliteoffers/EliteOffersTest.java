/*
 * Robolectric tests run the offers home, the view-all and near-by lists, search and back
 * navigation against a local backend, signed in as M1 with a token from that server. openHome
 * launches OffersActivity and waits until every home section has data. top returns the fragment in
 * containerBase, show adds a fragment with arguments, and serverPins reads the member's pins as
 * the server stores them. Several tests change server.data before opening a screen to shape the
 * pages. Some also point the "server.url" system property at an unused port to make one request
 * fail, then point it back so the retry reaches this server.
 */
package com.talletor.eliteoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.eliteoffers.activities.EliteOfferActivity;
import com.talletor.eliteoffers.fragements.EliteOfferHomeFragment;
import com.talletor.eliteoffers.fragements.EliteOfferListFragment;
import com.talletor.eliteoffers.fragements.NearByOffersFragment;
import com.talletor.member.SessionManager;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.offers.activities.OffersActivity;
import com.talletor.offers.adapters.OffersListAdapter;
import com.talletor.offers.fragments.OffersHomeFragment;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;
import backend.LocalBackend;
import backend.TokenEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offers home, its lists and the near-by list against the replacement server, as member M1.
 */
@RunWith(RobolectricTestRunner.class)
public class EliteOffersTest {

    private BackendServer server;
    /**
     * Set by openHome or by the test itself; top and show both depend on it having been set first.
     */
    private OffersActivity activity;

    @Before
    public void setUp() throws Exception {
        server = LocalBackend.start();
        new TokenOperator(RuntimeEnvironment.getApplication());
        CommonController.loadDefaults();
        TokenOperator.saveToken(new Gson().fromJson(TokenEndpoints.pair(server.issueToken("M1")), TokenResponse.class));
        ApplicationDataModel member = new ApplicationDataModel();
        member.uniqueCustomerId = "M1";
        SessionManager.getInstance();
        SessionManager.saveApplicationData(member);
    }

    private EliteOfferHomeFragment openHome() throws Exception {
        activity = Robolectric.setupActivity(OffersActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        EliteOfferHomeFragment home = (EliteOfferHomeFragment) top();
        // Each section loads separately, so the wait covers all five; waiting on one alone would
        // leave the others racing the assertions.
        LocalBackend.await(() -> count(home.rvRecommendedOffers) > 0 && count(home.rvGiftCardOffers) > 0
                && home.getCollectedOffers().size() > 0 && home.getCategories().size() > 0 && home.getPinnedOffers().size() > 0);
        return home;
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerBase);
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as zero, so the await can poll before the first data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private Fragment show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        activity.addFragment(fragment, R.id.containerBase, true);
        // Idling commits the fragment transaction, so the returned fragment is already attached
        // and its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private JsonArray serverPins() {
        // Pins are kept per member id, and this array is the one the pin clicks change.
        return server.data.getAsJsonObject("offers").getAsJsonObject("pins").getAsJsonArray("M1");
    }

    @Test
    public void theHomeFillsItsSectionsAndTheGaugeShowsTheSaving() throws Exception {
        // with the permission the fused location is asked; without Play services it gives no fix
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EliteOfferHomeFragment home = openHome();
        // The main looper is advanced three seconds so that delayed updates, such as the gauge's,
        // have run before the values are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("2", home.txtTotalCollectedOffers.getText().toString());
        // The total saving of 74 shows as the rupee string followed by " 74.0", and the gauge
        // reads the same 74.
        assertEquals(activity.getString(R.string.rs) + " 74.0", home.txtTotalOfferDiscount.getText().toString());
        assertEquals(74f, home.speedViewSavings.getSpeed(), 0.01f);
        // sellable first; the member's pin shows; the banners split by slot, by weight
        assertEquals("OF2", home.getRecommendedOffers().get(0).getId());
        assertEquals(1, home.getPinnedOffers().size());
        assertEquals(2, count(home.rvSalableOffers));
        // There are two primary banners and the first has weight 1, while the tertiary slot holds
        // one.
        assertEquals(1, home.getPrimaryBanners().get(0).getWeight());
        assertEquals(2, home.getPrimaryBanners().size());
        assertEquals(1, home.getTertiaryBanners().size());
        assertEquals(View.GONE, home.shimmerTravelBanner.getVisibility());
        assertEquals(View.VISIBLE, home.rvAffiliateOffers.getVisibility());
        assertEquals(View.VISIBLE, home.rvExclusiveDeals.getVisibility());
        assertEquals(2, count(home.rvCategories));
        // no location fix here: near-by "view all" says so
        activity.findViewById(R.id.txt_view_more_near_by_offers).performClick();
        assertEquals(activity.getString(R.string.no_location_found_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinThenUnpinMovesAnOfferInAndOutOfThePinnedList() throws Exception {
        EliteOfferHomeFragment home = openHome();
        home.rvRecommendedOffers.measure(0, 0);
        // Measuring and laying out create the row views. findViewByPosition returns null for a
        // list that has never been laid out.
        home.rvRecommendedOffers.layout(0, 0, 2000, 1000);
        View pin = home.rvRecommendedOffers.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb_pinned);
        pin.performClick();
        // The pin starts with OF2 only. Pinning appends OF1 at index 1, and the second click below
        // removes it again, leaving OF2.
        LocalBackend.await(() -> serverPins().size() == 2);
        assertEquals("OF1", serverPins().get(1).getAsString());
        pin.performClick();
        LocalBackend.await(() -> serverPins().size() == 1);
        assertEquals("OF2", serverPins().get(0).getAsString());
    }

    @Test
    public void viewAllOpensTheListWhichPagesToTheEnd() throws Exception {
        JsonArray offers = server.data.getAsJsonObject("offers").getAsJsonArray("offers");
        // 23 copies with ids X0 to X22 are added. The list then pages as 20 and then 25 offers, as
        // awaited below.
        for (int i = 0; i < 23; i++) {
            JsonObject copy = offers.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "X" + i);
            offers.add(copy);
        }
        openHome();
        activity.findViewById(R.id.txt_view_more_recommended_offers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EliteOfferListFragment list = (EliteOfferListFragment) top();
        LocalBackend.await(() -> list.offers.size() == 20);
        // A full first page of 20 leaves hasMore true. After the last page it turns false and the
        // progress bar is hidden.
        assertTrue(list.hasMore);
        list.rvOfferList.scrollToPosition(19);
        // A scroll far past the end reaches the bottom of the list, which asks for the next page.
        list.rvOfferList.scrollBy(0, 100000);
        LocalBackend.await(() -> list.offers.size() == 25);
        assertFalse(list.hasMore);
        assertEquals(View.GONE, list.progressBar.getVisibility());
        assertEquals(activity.getString(R.string.offers_title), activity.tvToolbarTitle.getText().toString());
    }

    // Lays the list out in a short window and scrolls it up and then to its end, as a user does.
    private static void scrollToEnd(RecyclerView list) {
        // The exact 1000 by 600 size lets only part of the rows fit. The upward scroll first makes
        // the downward one a real movement, because RecyclerView reports no scroll when the list
        // is already at its end.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        list.scrollBy(0, -100_000);
        list.scrollBy(0, 100_000);
    }

    @Test
    public void aFailedLaterPageHidesTheProgressAndTheNextScrollAsksAgain() throws Exception {
        JsonArray offers = server.data.getAsJsonObject("offers").getAsJsonArray("offers");
        for (int i = 0; i < 23; i++) {
            // The second offer is copied because it has stores; the near-by list makes one row per
            // store.
            JsonObject copy = offers.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", "X" + i);
            // ten rows each (its Andheri store ten times): a near-by page fills more than the screen
            for (int store = 0; store < 9; store++)
                copy.getAsJsonArray("stores").add(copy.getAsJsonArray("stores").get(0).deepCopy());
            offers.add(copy);
        }
        activity = Robolectric.setupActivity(OffersActivity.class);
        EliteOfferListFragment list = EliteOfferListFragment.newInstance(null, null, null, false, true, false);
        activity.addFragment(list, R.id.containerBase, true);
        LocalBackend.await(() -> list.offers.size() == 20);
        System.setProperty("server.url", "http://127.0.0.1:1"); // nothing listens there
        scrollToEnd(list.rvOfferList);
        // After the failed request the progress bar must be hidden again, or the list would wait
        // on it forever.
        LocalBackend.await(() -> list.progressBar.getVisibility() == View.GONE);
        System.setProperty("server.url", "http://127.0.0.1:" + server.port());
        // With the real port back, a second scroll asks for the same page again. The list reaches
        // 25, which shows the failure neither ended paging nor skipped a page.
        scrollToEnd(list.rvOfferList);
        LocalBackend.await(() -> list.offers.size() == 25);

        Bundle args = new Bundle();
        args.putDouble("LATITUDE", 19.076);
        args.putDouble("LONGITUDE", 72.8777);
        NearByOffersFragment nearBy = (NearByOffersFragment) show(new NearByOffersFragment(), args);
        // The near-by list starts at three offers and reaches six once the retry after the failure
        // succeeds.
        LocalBackend.await(() -> nearBy.offers.size() == 3);
        System.setProperty("server.url", "http://127.0.0.1:1");
        scrollToEnd(nearBy.rvOfferList);
        LocalBackend.await(() -> nearBy.progressBar.getVisibility() == View.GONE);
        System.setProperty("server.url", "http://127.0.0.1:" + server.port());
        scrollToEnd(nearBy.rvOfferList);
        LocalBackend.await(() -> nearBy.offers.size() == 6);
    }

    @Test
    public void aRecycledRowWithoutASmallIconShowsThePlaceholderNotTheEarlierLogo() {
        activity = Robolectric.setupActivity(OffersActivity.class);
        JsonObject withIcon = server.data.getAsJsonObject("offers").getAsJsonArray("offers").get(0).getAsJsonObject();
        JsonObject wideIconOnly = withIcon.deepCopy();
        // Setting width 450 on the copy's first image leaves that offer without an image the
        // adapter uses as a small icon.
        wideIconOnly.getAsJsonArray("images").get(0).getAsJsonObject().addProperty("width", 450);
        Gson gson = new Gson();
        OffersListAdapter adapter = new OffersListAdapter(activity, new ArrayList<>(Arrays.asList(
                gson.fromJson(withIcon, HomeOffersModel.class), gson.fromJson(wideIconOnly, HomeOffersModel.class))), false, null);
        // The holder is built and bound directly with a plain FrameLayout as parent, so no
        // RecyclerView is needed to recycle the row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        View logo = row.itemView.findViewById(R.id.ivBrandLogo);
        adapter.onBindViewHolder(row, 0);
        // A Glide load on the logo leaves its target in this tag. Binding the second offer into
        // the same row must clear it, so the earlier load no longer fills the view.
        assertNotNull(logo.getTag(R.id.glide_custom_view_target_tag));
        // the recycled row shows the placeholder, no longer loading the first offer's logo
        adapter.onBindViewHolder(row, 1);
        assertNull(logo.getTag(R.id.glide_custom_view_target_tag));
    }

    /** A page that counts its resumes. */
    public static class Page extends Fragment {
        /**
         * Package-private so the test can read the count after navigating.
         */
        int resumed;

        @Override
        public void onResume() {
            super.onResume();
            resumed++;
        }
    }

    @Test
    public void eachBackResumesTheUncoveredPageOnce() {
        EliteOfferActivity elite = Robolectric.setupActivity(EliteOfferActivity.class);
        Page first = new Page();
        for (Page page : new Page[]{first, new Page(), new Page()}) {
            // Each page is stacked on the last, and the idle commits each transaction before the
            // next so their order holds.
            elite.loadFragment(page, R.id.containerBase, true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first back uncovers the second page and the second back uncovers the first; only the
        // first page's count is checked.
        elite.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        elite.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // shown, then uncovered: its own resume and the activity's refresh
        assertEquals(3, first.resumed);
    }

    @Test
    public void viewAllOfExclusiveDealsShowsThoseDeals_aDealOpensItsProducts() throws Exception {
        EliteOfferHomeFragment home = openHome();
        LocalBackend.await(() -> count(home.rvExclusiveDeals) > 0);
        activity.findViewById(R.id.txt_view_more_exclusive_deals).performClick();
        // Robolectric records started activities rather than running them, so the deals screen is
        // built here from the recorded intent.
        Intent viewAll = shadowOf(activity).getNextStartedActivity();
        MerchandiseActivity deals = Robolectric.buildActivity(MerchandiseActivity.class, viewAll).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((OffersHomeFragment) deals.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).getView().findViewById(R.id.rvOffers);
        assertEquals(1, count(list));
        View deal = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Weekend brunch deal", ((TextView) deal.findViewById(R.id.tvOfferTitle)).getText().toString());

        deal.performClick();
        Intent products = shadowOf(deals).getNextStartedActivity();
        assertEquals(MerchandiseActivity.class.getName(), products.getComponent().getClassName());
        // Tapping a deal opens the products screen with the deal's URL as its "deals_url" extra.
        assertEquals("https://shop.example/deals?key=cat-home", products.getStringExtra("deals_url"));
    }

    @Test
    public void theNearByListShowsOffersWithStoreDistance() throws Exception {
        activity = Robolectric.setupActivity(OffersActivity.class);
        Bundle args = new Bundle();
        args.putDouble("LATITUDE", 19.076);
        args.putDouble("LONGITUDE", 72.8777);
        NearByOffersFragment nearBy = (NearByOffersFragment) show(new NearByOffersFragment(), args);
        LocalBackend.await(() -> nearBy.storeOffers.size() == 2);
        nearBy.rvOfferList.measure(0, 0);
        // Laying the list out creates row 0 so its distance text can be read. hasMore is false
        // because both store rows arrive in one page.
        nearBy.rvOfferList.layout(0, 0, 1000, 2000);
        View row = nearBy.rvOfferList.getLayoutManager().findViewByPosition(0);
        assertEquals("Spice Route Bandra", nearBy.storeOffers.get(0).storeAddress);
        assertEquals("5.4 km", ((TextView) row.findViewById(R.id.tvDistance)).getText().toString());
        assertFalse(nearBy.hasMore);
    }

    @Test
    public void aDeniedLocationPermissionShowsTheRationale() throws Exception {
        EliteOfferHomeFragment home = openHome();
        // With the rationale flag set, a denial shows the explanation dialog instead of quietly
        // dropping the near-by section.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        home.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.location_permission_deny_message),
                shadowOf(dialog).getMessage().toString());
        // "Try again" asks once more, "OK" leaves the near-by section out
        Object asked = shadowOf(activity).getLastRequestedPermission();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        // A second denial shows the dialog again. Its negative button hides the whole near-by
        // section.
        home.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, home.viewNearByOffersList.getVisibility());
    }

    @Test
    public void anOfferSearchListsMatches() throws Exception {
        activity = Robolectric.setupActivity(OffersActivity.class);
        activity.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.talletor.offers.fragments.OfferSearchFragment search = (com.talletor.offers.fragments.OfferSearchFragment) top();
        // All four offers must be loaded first, since matching works on this list.
        LocalBackend.await(() -> search.allOffers.size() == 4);
        // The query is not submitted and no looper idle follows, so the matches are filtered
        // synchronously from the text change alone.
        search.searchView.setQuery("spice", false);
        assertEquals(1, search.matches.size());
        assertEquals("20% off on dinner", search.matches.get(0).getName());
    }
}

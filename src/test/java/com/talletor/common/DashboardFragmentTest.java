/*
 * Drives HomeActivity's DashboardFragment against the local backend. Each test opens the home
 * screen as a guest or as a member holding a server-issued token, then waits for the featured
 * products. It reads the fragment's fields and rows directly and follows taps into the screens
 * they start. Network results are waited for with LocalBackend.await, and every row read idles the
 * main looper first. The update test swaps the static appUpdateManager for a fake, which tearDown
 * clears.
 */
package com.talletor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.Gson;
import com.indbrewardz.R;
import com.talletor.common.activity.HomeActivity;
import com.talletor.common.apimanagers.ProductListPresenter;
import com.talletor.common.model.ApplicationDataModel;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.egiftcard.fragments.BuyVoucherNewFragment;
import com.talletor.member.SessionManager;
import com.talletor.member.activities.MemberActivity;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.fragments.ProductDetailFragment;
import com.talletor.merchandise.models.SalesProductModel;
import com.talletor.networking.model.TokenResponse;
import com.talletor.networking.tokenoperation.TokenOperator;

import backend.LocalBackend;
import backend.TokenEndpoints;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home dashboard against the replacement server: banners, redemption tiles, featured products,
 * the login row, product, gift card and tile taps, and the in-app update banner.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private HomeActivity home;
    private DashboardFragment dashboard;

    @Before
    public void setUp() throws Exception {
        // Resets the server and clears the app's static singletons first, so the defaults and
        // configuration below build on a clean process.
        LocalBackend.start();
        CommonController.loadDefaults();
        // This rate turns the mug's Rs. 400.0 price into the expected 1600.0 pts: 400 / 0.25 =
        // 1600.
        ProgramConfiguration.getInstance().redemptionPointRate = 0.25;
    }

    @After
    public void tearDown() {
        // The field is static and outlives the test, so leaving the fake would hand its update
        // state to later dashboards.
        DashboardFragment.appUpdateManager = null;
    }

    // Opens the home screen, signed in as the member when one is named, and waits for the products.
    private void openHome(String memberId) throws Exception {
        if (memberId != null) {
            // The instance is discarded; only its construction is needed before the static
            // saveToken call.
            new TokenOperator(RuntimeEnvironment.getApplication());
            // Stores the server-issued token for this member, wrapped by TokenEndpoints.pair and
            // parsed as a TokenResponse, so later requests run as this member.
            TokenOperator.saveToken(new Gson().fromJson(
                    TokenEndpoints.pair(LocalBackend.server.issueToken(memberId)), TokenResponse.class));
            ApplicationDataModel member = new ApplicationDataModel();
            member.logedin = true;
            // Recreates the session singleton, which start() nulled, before the static save.
            SessionManager.getInstance();
            SessionManager.saveApplicationData(member);
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idles once so the dashboard fragment is attached before it is looked up by container id.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard = (DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // The products list is taken as loaded once it turns visible.
        LocalBackend.await(() -> dashboard.rvProducts.getVisibility() == View.VISIBLE);
    }

    // The laid-out row at the position.
    static View row(RecyclerView list, int position) {
        // Idling lets a pending layout bind the rows. findViewHolderForAdapterPosition returns
        // null for an unbound row, and .itemView would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestSeesTilesFeaturedProductsAndTheLoginRow_aProductTapAsksToSignIn() throws Exception {
        openHome(null);
        // There are eight redemption tiles, the last being View More, which the category test
        // opens.
        assertEquals(8, dashboard.rvRedemption.getAdapter().getItemCount());
        assertEquals("Gift Cards", text(row(dashboard.rvRedemption, 0), R.id.tvTitle));
        // only the featured products, with price, points, struck MRP and discount
        assertEquals(2, dashboard.rvProducts.getAdapter().getItemCount());
        View product = row(dashboard.rvProducts, 0);
        assertEquals("Coffee Mug", text(product, R.id.tvProductName));
        assertEquals("Rs. 400.0", text(product, R.id.tvProductPrice));
        assertEquals("1600.0 pts", text(product, R.id.tvProductPoint));
        assertEquals("Rs. 500.0", text(product, R.id.tvOriginalPrice));
        // A Rs. 500.0 MRP against a Rs. 400.0 price is 100 off, which is 20%.
        assertEquals("20% OFF", text(product, R.id.tvProductDiscount));
        // The second product has no discount, and its label is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(dashboard.rvProducts, 1).findViewById(R.id.tvProductDiscount).getVisibility());
        // The login row shows for a guest; the member test expects it GONE.
        assertEquals(View.VISIBLE, dashboard.llLogin.getVisibility());
        // the pager shows the home module's banners, not the other modules'
        LocalBackend.await(() -> dashboard.flBanner.getVisibility() == View.VISIBLE);
        assertEquals(3, dashboard.banners.size());
        assertEquals("GIFTCARD", dashboard.banners.get(0).getActionKey());

        // A guest's product tap starts MemberActivity to sign in instead of opening the product.
        product.findViewById(R.id.cvProductItem).performClick();
        assertEquals(MemberActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondFetchShowsTheNewFeaturedProducts() throws Exception {
        openHome(null);
        // Keeps the list reference, so the wait below ends when the fragment holds a different
        // list object.
        List<SalesProductModel.Products> first = dashboard.productsList;
        // the mug is no longer featured
        LocalBackend.server.data.getAsJsonObject("merchandise").getAsJsonArray("products").get(0)
                .getAsJsonObject().addProperty("featured", false);
        // A second presenter on the same activity and fragment re-fetches and delivers to the same
        // dashboard.
        new ProductListPresenter(home, dashboard).fetchFeaturedProducts();
        LocalBackend.await(() -> dashboard.productsList != first);
        // Only the lamp is still featured, so one row remains.
        assertEquals(1, dashboard.rvProducts.getAdapter().getItemCount());
        assertEquals("Desk Lamp", text(row(dashboard.rvProducts, 0), R.id.tvProductName));
    }

    @Test
    public void aCatalogueWithoutDataHidesTheGiftCardStrip() throws Exception {
        // Removing the products before the screen opens leaves the gift card response without
        // data.
        LocalBackend.server.data.getAsJsonObject("giftCard").remove("products");
        openHome(null);
        // The title, view-more link and loading shimmer must all end GONE for an empty catalogue.
        LocalBackend.await(() -> dashboard.tvEgvTitle.getVisibility() == View.GONE);
        assertEquals(View.GONE, dashboard.tvEgvViewMore.getVisibility());
        assertEquals(View.GONE, dashboard.egvShimmer.getVisibility());
    }

    // The voucher screen of the gift-card screen the intent opens, once its product's details show.
    private static String voucherName(Intent intent, int position) throws Exception {
        GiftCardActivity giftCards = Robolectric.buildActivity(GiftCardActivity.class, intent).setup().get();
        // A negative position means the intent itself names the voucher. Otherwise the voucher
        // list is awaited and that row is tapped.
        if (position >= 0) {
            LocalBackend.await(() -> !giftCards.vouchers.isEmpty());
            row(giftCards.rvGiftCards, position).performClick();
        }
        // Waits until the container holds the voucher fragment with its submit button shown, which
        // is taken as the details having loaded.
        LocalBackend.await(() -> giftCards.getSupportFragmentManager().findFragmentById(R.id.containerBase) instanceof BuyVoucherNewFragment
                && ((BuyVoucherNewFragment) giftCards.getSupportFragmentManager().findFragmentById(R.id.containerBase))
                .btnSubmit.getVisibility() == View.VISIBLE);
        return ((BuyVoucherNewFragment) giftCards.getSupportFragmentManager().findFragmentById(R.id.containerBase))
                .tvEgvName.getText().toString();
    }

    @Test
    public void aMemberOpensAProductAGiftCard_theGiftCardsTilesFirstVoucherAndTheMoviesPage() throws Exception {
        openHome("M1");
        // The login row is gone once a member is signed in.
        assertEquals(View.GONE, dashboard.llLogin.getVisibility());
        row(dashboard.rvProducts, 0).findViewById(R.id.cvProductItem).performClick();
        // A member's tap starts MerchandiseActivity, which is then built from that same intent.
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(MerchandiseActivity.class.getName(), product.getComponent().getClassName());
        MerchandiseActivity shop = Robolectric.buildActivity(MerchandiseActivity.class, product).setup().get();
        ProductDetailFragment detail = (ProductDetailFragment) shop.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The add-to-cart button shows once the product details arrive.
        LocalBackend.await(() -> detail.btnAddToCart.getVisibility() == View.VISIBLE);
        assertEquals("Coffee Mug", detail.tvProductName.getText().toString());

        // the gift card strip lists the vouchers the voucher screen knows
        LocalBackend.await(() -> dashboard.rvEgv.getVisibility() == View.VISIBLE);
        row(dashboard.rvEgv, 1).performClick();
        // A position of -1 is used because the strip tap's intent opens the voucher directly, with
        // no list tap.
        assertEquals("Coffee House Gift Card", voucherName(shadowOf(home).getNextStartedActivity(), -1));
        row(dashboard.rvRedemption, 0).performClick();
        // The Gift Cards tile opens the voucher list instead, and its first row is tapped.
        assertEquals("Book Shop Gift Card", voucherName(shadowOf(home).getNextStartedActivity(), 0));
        // the Movies tile shows its page
        row(dashboard.rvRedemption, 5).performClick();
        // The page is a fragment added under the tag web_dialog, and its title argument names the
        // tile.
        LocalBackend.await(() -> home.getSupportFragmentManager().findFragmentByTag("web_dialog") != null);
        assertEquals("Movie Booking", home.getSupportFragmentManager().findFragmentByTag("web_dialog").getArguments().getString("title"));
    }

    @Test
    public void viewMoreListsTheCategories_andACategoryOpensItsScreen() throws Exception {
        openHome("M1");
        // Position 7 can lie below the visible rows, so it is scrolled into view before its holder
        // is asked for.
        dashboard.rvRedemption.scrollToPosition(7);
        View viewMore = row(dashboard.rvRedemption, 7);
        assertEquals("View More", text(viewMore, R.id.tvTitle));
        viewMore.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The categories list is taken as the first child of the material bottom sheet container.
        RecyclerView categories = (RecyclerView) ((ViewGroup) sheet.findViewById(R.id.design_bottom_sheet)).getChildAt(0);
        // There are fifteen categories, and the second is Shopping.
        assertEquals(15, categories.getAdapter().getItemCount());
        View shopping = row(categories, 1);
        assertEquals("Shopping", text(shopping, R.id.tvTitle));

        shopping.performClick();
        // A category pick closes the sheet and starts that category's screen.
        assertFalse(sheet.isShowing());
        assertEquals(MerchandiseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdateBannerDownloadsThenInstalls_andLaterHidesIt() throws Exception {
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Reports an update with available version code 2.
        store.setUpdateAvailable(2);
        // Injected before the home screen opens, so the dashboard queries the fake instead of the
        // real update service.
        DashboardFragment.appUpdateManager = store;
        openHome(null);
        View banner = dashboard.llInAppUpdate;
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.findViewById(R.id.btn_download).performClick();
        // The download tap must start the update flow, which the fake shows as its confirmation
        // dialog.
        assertTrue(store.isConfirmationDialogVisible());
        store.userAcceptsUpdate();
        store.downloadStarts();
        // The fake advances only when told, so the main looper is idled after each step before the
        // banner is read.
        shadowOf(Looper.getMainLooper()).idle();
        // While downloading, the progress view replaces the buttons.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ll_downloading_view).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.ll_buttons).getVisibility());

        store.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the download completes, Install now replaces Download.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.btn_install_now).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.btn_download).getVisibility());
        banner.findViewById(R.id.btn_install_now).performClick();
        // Install now must complete the update, which the fake shows as its install splash.
        assertTrue(store.isInstallSplashScreenVisible());

        banner.findViewById(R.id.btn_later).performClick();
        // Later hides the whole banner.
        assertEquals(View.GONE, banner.getVisibility());
    }
}

/*
 * Opens the search from the home toolbar against LocalBackend and checks the gift-card,
 * merchandise and offer sections of the results. setUp builds HomeActivity, taps the search icon
 * and waits until the gift-card catalogue has loaded, because vouchers are matched against that
 * list while merchandise and offers are searched on the server. firstRow reads the first laid-out
 * row of a section's list. opened checks which activity the last tap started and builds it from
 * that intent, so the tests can follow a result into its detail screen.
 */
package com.talletor.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.activity.HomeActivity;
import com.talletor.egiftcard.activities.GiftCardActivity;
import com.talletor.egiftcard.fragments.BuyVoucherNewFragment;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.merchandise.fragments.ProductDetailFragment;
import com.talletor.offers.activities.OffersActivity;
import com.talletor.offers.fragments.OffersDetailFragment;

import backend.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search from the home toolbar against the replacement server: gift cards filtered from the
 * catalogue, merchandise and offers searched by key, and a tapped result opened.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchFragmentTest {

    private HomeActivity home;
    private GlobalSearchFragment search;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built and before the defaults are loaded.
        LocalBackend.start();
        CommonController.loadDefaults();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen is idled before the search icon is tapped so that its setup has
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
        home.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search = (GlobalSearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // Gift cards are filtered from this catalogue, so a query typed before it arrives would
        // find no vouchers.
        LocalBackend.await(() -> !search.giftCardList.isEmpty());
    }

    // The first row's view in the section's list.
    private View firstRow(int listId) {
        // Idling lets the list lay out its rows; otherwise findViewHolderForAdapterPosition(0) can
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) search.getView().findViewById(listId)).findViewHolderForAdapterPosition(0).itemView;
    }

    // The screen the last tap started, set up.
    private <T extends Activity> T opened(Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent, so each tap must be followed by
        // exactly one call to opened.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started screen is built with the very intent the search sent, so its fragment shows
        // what the tapped row passed on.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void aWordListsItsMatchesInAllThreeSections_andATapOpensTheItem() throws Exception {
        // "off" is in a voucher's, a product's and two offers' names
        search.searchView.setQuery("off", true);
        // Only the merchandise and offer sections wait for replies; the voucher section is
        // filtered locally and is already visible by then.
        LocalBackend.await(() -> search.viewMerchandiseList.getVisibility() == View.VISIBLE
                && search.viewOffersList.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.viewEVoucherList.getVisibility());
        assertEquals("Coffee House Gift Card", ((TextView) firstRow(R.id.rvEVoucherList).findViewById(R.id.txt_name)).getText());
        assertEquals("Coffee Mug", ((TextView) firstRow(R.id.rvMerchandiseList).findViewById(R.id.txt_name)).getText());
        assertEquals(2, search.offerSearchList.size());

        firstRow(R.id.rvEVoucherList).performClick();
        GiftCardActivity giftCard = opened(GiftCardActivity.class);
        BuyVoucherNewFragment voucher = (BuyVoucherNewFragment) giftCard.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        LocalBackend.await(() -> voucher.btnSubmit.getVisibility() == View.VISIBLE);
        assertEquals("Coffee House Gift Card", voucher.tvEgvName.getText().toString());
        // The voucher's amount dropdown is filled from the server's data and offers three amounts.
        assertEquals(3, voucher.atvAmount.getAdapter().getCount());

        firstRow(R.id.rvMerchandiseList).performClick();
        MerchandiseActivity shop = opened(MerchandiseActivity.class);
        ProductDetailFragment product = (ProductDetailFragment) shop.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        LocalBackend.await(() -> product.btnAddToCart.getVisibility() == View.VISIBLE);
        assertEquals("Coffee Mug", product.tvProductName.getText().toString());

        firstRow(R.id.rvOffersList).performClick();
        OffersDetailFragment offer = (OffersDetailFragment) opened(OffersActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.containerBase);
        // The offer detail loads after the activity starts, so the brand name is awaited before
        // the offer name is read.
        LocalBackend.await(() -> "Spice Route".equals(offer.tvBrandName.getText().toString()));
        assertEquals("20% off on dinner", offer.tvOfferName.getText().toString());
    }

    @Test
    public void anUnknownWordHidesEverySection() throws Exception {
        search.searchView.setQuery("off", true);
        // The sections are first shown for a word that matches, so the GONE checks below prove
        // that the unknown word hid them, not that they were never shown.
        LocalBackend.await(() -> search.viewOffersList.getVisibility() == View.VISIBLE);
        search.searchView.setQuery("zebra", true);
        LocalBackend.await(() -> search.viewMerchandiseList.getVisibility() == View.GONE
                && search.viewOffersList.getVisibility() == View.GONE);
        assertEquals(View.GONE, search.viewEVoucherList.getVisibility());
    }
}

package com.talletor.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.CommonController;
import com.talletor.common.activity.HomeActivity;
import com.talletor.merchandise.activities.MerchandiseActivity;
import com.talletor.offers.activities.OffersActivity;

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
        LocalBackend.start();
        CommonController.loadDefaults();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search = (GlobalSearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerBase);
        LocalBackend.await(() -> !search.giftCardList.isEmpty());
    }

    // The first row's view in the section's list.
    private View firstRow(int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) search.getView().findViewById(listId)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aWordListsItsMatchesInAllThreeSections_andATapOpensTheItem() throws Exception {
        search.searchView.setQuery("travel", true);
        LocalBackend.await(() -> search.viewMerchandiseList.getVisibility() == View.VISIBLE
                && search.viewOffersList.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.viewEVoucherList.getVisibility());
        assertEquals("Travel Voucher", ((TextView) firstRow(R.id.rvEVoucherList).findViewById(R.id.txt_name)).getText());
        assertEquals("Travel Backpack", ((TextView) firstRow(R.id.rvMerchandiseList).findViewById(R.id.txt_name)).getText());
        assertEquals(1, search.offerSearchList.size());

        firstRow(R.id.rvMerchandiseList).performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(MerchandiseActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("P102", product.getStringExtra("productId"));
        firstRow(R.id.rvOffersList).performClick();
        Intent offer = shadowOf(home).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("O300", offer.getStringExtra("offer_id"));
    }

    @Test
    public void anUnknownWordHidesEverySection() throws Exception {
        search.searchView.setQuery("travel", true);
        LocalBackend.await(() -> search.viewOffersList.getVisibility() == View.VISIBLE);
        search.searchView.setQuery("zebra", true);
        LocalBackend.await(() -> search.viewMerchandiseList.getVisibility() == View.GONE
                && search.viewOffersList.getVisibility() == View.GONE);
        assertEquals(View.GONE, search.viewEVoucherList.getVisibility());
    }
}

/*
 * Checks that the home-screen adapters create and bind a row without failing, and that each holder
 * ends up pointing at the view its binding names. The bind helper calls onCreateViewHolder and
 * then onBindViewHolder for position 0, which is the order a RecyclerView uses, so holder fields
 * are read only after both calls. The second test first sets a different drawable on recycled logo
 * views, so a placeholder after binding shows that the bind replaced the old image. It then taps
 * rows whose models lack the data a click would need.
 */
package com.talletor.common.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.model.BookingDetailsModel;
import com.talletor.common.model.HomeImages;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.common.model.StaticContentResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home rows whose holder and binding always threw as given: each binds its view now.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRowBindingsTest {

    // The first row, created and bound.
    private static <H extends RecyclerView.ViewHolder> H bind(RecyclerView.Adapter<H> adapter, FrameLayout parent) {
        // View type 0 is passed to every adapter and only position 0 is bound, so each list given
        // must hold at least one item.
        H holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void eachRowBindsTheViewItsBindingNames() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        HomeOffersModel offer = new HomeOffersModel();
        // A non-null but empty images list lets the logo adapters bind without finding any image
        // to load.
        offer.images = new ArrayList<>();
        ArrayList<HomeOffersModel> offers = new ArrayList<>(Collections.singletonList(offer));

        assertEquals("Travel", bind(new HomeCategoryAdapter(activity, Collections.singletonList("Travel")), parent)
                .txtCategoryName.getText().toString());
        // A non-null field shows that the binding looked the view up, since the holder would
        // otherwise leave it unset.
        assertNotNull(bind(new HomeExclusiveOffersAdapter(activity, offers), parent).ivOffersLogo);
        assertNotNull(bind(new PopularCategoryAdapter(activity, offers), parent).ivImage);
        assertNotNull(bind(new HomeAffiliatePartnerAdapterSbi(activity, offers), parent).ivAffilliatePartners);

        StaticContentResponseModel.Banners banner = new StaticContentResponseModel.Banners();
        EliteSdkBannerInfiniteAdapter pages = new EliteSdkBannerInfiniteAdapter(activity,
                new ArrayList<>(Collections.singletonList(banner)));
        // instantiateItem inflates the page into the parent, so child 0 is that page; the
        // adapter's ivBanner field must be the same view instance found inside it.
        pages.instantiateItem(parent, 0);
        assertEquals(parent.getChildAt(0).findViewById(R.id.ivBanner), pages.ivBanner);
    }

    // The drawable resource the logo view shows.
    private static int shown(CustomImageView logo) {
        // getCreatedFromResId gives the resource id the drawable was built from, so the assertions
        // compare R.drawable ids rather than drawable objects.
        return shadowOf(logo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRecycledLogoRowWithoutA225IconShowsThePlaceholder_andTapsWithoutTheirDataDoNothing() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        HomeImages banner = new HomeImages();
        // The offer's only image has type BANNER, so it holds no icon of the kind the test name
        // says the logo row needs.
        banner.imageType = "BANNER";
        banner.width = 600;
        HomeOffersModel bannerOnly = new HomeOffersModel(), noImages = new HomeOffersModel();
        bannerOnly.images = new ArrayList<>(Collections.singletonList(banner));
        noImages.images = new ArrayList<>();
        ArrayList<HomeOffersModel> offers = new ArrayList<>(Arrays.asList(bannerOnly, noImages));

        // each row last showed another offer's logo
        HomePageDealsAdapter deals = new HomePageDealsAdapter(activity, offers);
        HomePageDealsAdapter.DealsHolder deal = (HomePageDealsAdapter.DealsHolder) deals.onCreateViewHolder(parent, 0);
        // The merchandise placeholder stands for another offer's logo left on a recycled holder;
        // after binding, the row must show the gift-voucher placeholder instead.
        deal.ivDeals.setImageResource(R.drawable.ic_merchandise_placeholder);
        deals.onBindViewHolder(deal, 0);
        assertEquals(R.drawable.ic_egv_placeholder, shown(deal.ivDeals));
        HomeAffiliatePartnerAdapter partners = new HomeAffiliatePartnerAdapter(activity, offers);
        HomeAffiliatePartnerAdapter.AffilliateHolder partner =
                (HomeAffiliatePartnerAdapter.AffilliateHolder) partners.onCreateViewHolder(parent, 0);
        partner.ivAffilliatePartners.setImageResource(R.drawable.ic_merchandise_placeholder);
        partners.onBindViewHolder(partner, 0);
        assertEquals(R.drawable.ic_egv_placeholder, shown(partner.ivAffilliatePartners));

        // a partner without images has no picture to open
        partners.onBindViewHolder(partner, 1);
        partner.itemView.performClick();
        // No dialog was shown, so the tap found no picture to open.
        assertNull(ShadowDialog.getLatestDialog());

        // an order row whose adapter has no listener
        BookingDetailsModel item = new BookingDetailsModel();
        item.trackingDetails = new BookingDetailsModel.TrackingDetails();
        // With activation required and an AWB number set, both the activate and the track buttons
        // have a reason to respond to a tap.
        item.trackingDetails.activationRequired = true;
        item.awbNumber = "AWB1";
        OrderDetailsAdapter.ProductListViewHolder order = (OrderDetailsAdapter.ProductListViewHolder)
                bind(new OrderDetailsAdapter(activity, new ArrayList<>(Collections.singletonList(item)), null), parent);
        // Nothing is asserted after these two taps; the test passes as long as neither click
        // throws while the adapter was given null for its listener.
        order.tvActivate.performClick();
        order.tvTrackOrder.performClick();
    }
}

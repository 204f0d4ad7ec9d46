package com.talletor.common.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.indbrewardz.R;
import com.talletor.common.model.HomeOffersModel;
import com.talletor.common.model.StaticContentResponseModel;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home rows whose holder and binding always threw as given: each binds its view now.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRowBindingsTest {

    // The first row, created and bound.
    private static <H extends RecyclerView.ViewHolder> H bind(RecyclerView.Adapter<H> adapter, FrameLayout parent) {
        H holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void eachRowBindsTheViewItsBindingNames() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        HomeOffersModel offer = new HomeOffersModel();
        offer.images = new ArrayList<>();
        ArrayList<HomeOffersModel> offers = new ArrayList<>(Collections.singletonList(offer));

        assertEquals("Travel", bind(new HomeCategoryAdapter(activity, Collections.singletonList("Travel")), parent)
                .txtCategoryName.getText().toString());
        assertNotNull(bind(new HomeExclusiveOffersAdapter(activity, offers), parent).ivOffersLogo);
        assertNotNull(bind(new PopularCategoryAdapter(activity, offers), parent).ivImage);
        assertNotNull(bind(new HomeAffiliatePartnerAdapterSbi(activity, offers), parent).ivAffilliatePartners);

        StaticContentResponseModel.Banners banner = new StaticContentResponseModel.Banners();
        EliteSdkBannerInfiniteAdapter pages = new EliteSdkBannerInfiniteAdapter(activity,
                new ArrayList<>(Collections.singletonList(banner)));
        pages.instantiateItem(parent, 0);
        assertEquals(parent.getChildAt(0).findViewById(R.id.ivBanner), pages.ivBanner);
    }
}

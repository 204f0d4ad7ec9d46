/*
 * Feeds a ViewPager one CustomImageView page per banner, built on demand and showing a placeholder
 * while its url loads. instantiateItem adds each page to the container and destroyItem removes it.
 * The view itself is the page key that isViewFromObject compares. Taps go out through the
 * listener, which must not be null.
 */
package com.talletor.eliteoffers.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.eliteoffers.models.BannerImageModel;

import java.util.ArrayList;

/**
 * Banner pages of an offer category. A tap on a banner reports the category it leads to.
 */
public class EliteOfferBannerAdapter extends PagerAdapter {

    public FragmentActivity activity;
    public ArrayList<BannerImageModel> banners;
    public InfiniteScrollListener listener;

    public interface InfiniteScrollListener {
        void onCustomPageScrolled();

        /**
         * Receives the tapped banner's category string, which is null when the reply left that
         * field out.
         */
        void onRedirectionSelected(String category);
    }

    public EliteOfferBannerAdapter(FragmentActivity activity, ArrayList<BannerImageModel> banners, InfiniteScrollListener listener) {
        this.activity = activity;
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Final so that the click listener created below captures the banner for this position,
        // not one bound later.
        final BannerImageModel banner = banners.get(position);
        CustomImageView imageView = new CustomImageView(activity);
        imageView.setScaleType(CustomImageView.ScaleType.CENTER_CROP);
        imageView.loadImage(activity, R.drawable.ic_egv_placeholder, banner.getImageUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRedirectionSelected(banner.getCategory());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

/*
 * Pager adapter that inflates one banner page per position, binds its image through ButterKnife
 * and turns a tap into the same actionKey/actionValue bundle that Utils.handlePushAction receives
 * from a push. Pages are plain views, added to the container on creation and removed on destroy,
 * and each view serves as its own page key.
 */
package com.talletor.common.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.model.StaticContentResponseModel;
import com.talletor.utility.Utils;

import java.util.ArrayList;

/**
 * Pages of the banner carousel. A tap on a banner runs its action as a push payload would.
 */
public class EliteSdkBannerInfiniteAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<StaticContentResponseModel.Banners> banners;
    // The image of the page being created; bound for each page.
    public CustomImageView ivBanner;

    public EliteSdkBannerInfiniteAdapter(Context context, ArrayList<StaticContentResponseModel.Banners> banners) {
        this.context = context;
        this.banners = banners;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_elite_sdk_banner, container, false);
        // Binding rewrites the shared ivBanner field for every page, so it always points at the
        // newest page; the click listener below reads the captured banner, never that field.
        ButterKnife.bind(this, view);
        StaticContentResponseModel.Banners banner = banners.get(position);
        ivBanner.loadImage(context, R.drawable.ic_egv_placeholder, banner.getUrl());
        view.setOnClickListener(v -> {
            // A banner with no action key does nothing when tapped.
            if (banner.getActionKey() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("actionKey", banner.getActionKey());
                // A missing action value is sent as an empty string so the bundle always carries
                // both keys.
                bundle.putString("actionValue", banner.getActionValue() != null ? banner.getActionValue() : "");
                Utils.handlePushAction(context, bundle);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are the inflated views themselves, so comparing identity is enough.
        return view == object;
    }
}

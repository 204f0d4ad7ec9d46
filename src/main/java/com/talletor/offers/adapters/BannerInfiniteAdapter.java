/*
 * PagerAdapter for banner pages. instantiateItem inflates each page from item_banner, loads its
 * image from the banner url with a placeholder, and adds it to the pager container. The page view
 * itself is the key object, which isViewFromObject compares by identity and destroyItem removes.
 * The page count is the size of the banner list.
 */
package com.talletor.offers.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.clicks.AdapterClickListener;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomImageView;
import com.talletor.common.model.StaticContentResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of a carousel. A tap runs the banner's action (AdapterClickListener action 17).
 */
public class BannerInfiniteAdapter extends PagerAdapter {

    public FragmentActivity context;
    public List<StaticContentResponseModel.Banners> banners;
    /**
     * The pager loops back to the first page after the last.
     */
    public boolean isInfinite;

    public BannerInfiniteAdapter(FragmentActivity context, ArrayList<StaticContentResponseModel.Banners> banners, boolean isInfinite) {
        this.context = context;
        this.banners = banners;
        this.isInfinite = isInfinite;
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
        // Inflated with attachToRoot false and then added by hand, since a PagerAdapter must add
        // the page itself and return it.
        View page = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
        CustomImageView ivBanner = page.findViewById(R.id.ivBanner);
        ivBanner.loadImage(context, R.drawable.ic_egv_placeholder, banners.get(position).getUrl());
        // The listener gets this adapter and the page position. That position matches the banner's
        // index, because getCount is the list size.
        page.setOnClickListener(new AdapterClickListener(this, position, 17));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

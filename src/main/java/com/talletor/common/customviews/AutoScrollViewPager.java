/*
 * Makes a ViewPager advance by itself: startAutoScroll posts a main-thread Runnable that moves one
 * page forward with animation and re-posts itself every four seconds. Detaching from the window
 * cancels it. With four pages the order is 0, 1, 2, 3, 0.
 */
package com.talletor.common.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that advances one page every few seconds once started, wrapping to the first page.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL_MS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // Re-posts even with no adapter or a single page, so scrolling resumes on its own once
            // pages exist.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first stops repeated calls from stacking several loops that would skip pages.
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}

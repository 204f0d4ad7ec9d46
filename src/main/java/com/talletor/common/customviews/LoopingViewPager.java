/*
 * A ViewPager with a self-scheduling page rotation and hooks for an external page indicator.
 * autoScrollRunnable is posted on autoScrollHandler and advances one page every autoScrollInterval
 * ms, wrapping to page 0. Detaching from the window removes it. A page-change listener added in
 * the constructor forwards each selected position and each scroll frame to
 * indicatorPageChangeListener when one is set.
 */
package com.talletor.common.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that scrolls itself and wraps from the last page back to the first. It reports
 * the page to show in a page indicator through IndicatorPageChangeListener.
 */
public class LoopingViewPager extends ViewPager {

    public Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between pages, read at each re-post, so a change applies from the next
     * step on.
     */
    public long autoScrollInterval = 5000;
    public IndicatorPageChangeListener indicatorPageChangeListener;

    // Moves to the next page, wrapping to the first, and schedules itself again.
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posting sits inside this check, so with no adapter or a single page the loop ends
            // and must be posted again to resume.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // With 3 pages the order is 0, 1, 2, then (2 + 1) % 3 = 0.
                int next = (getCurrentItem() + 1) % getAdapter().getCount();
                // Wrapping back to the first page jumps there without the scroll animation.
                setCurrentItem(next, next != 0);
                autoScrollHandler.postDelayed(this, autoScrollInterval);
            }
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onIndicatorPageChange(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null) {
                    // Sent on every scroll frame, from swipes and automatic moves alike, without
                    // position or offset.
                    indicatorPageChangeListener.onIndicatorProgress();
                }
            }
        });
    }

    /**
     * The number of dots the indicator needs: one per page.
     */
    public int getIndicatorCount() {
        // Zero while no adapter is set.
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the posted Runnable would keep the detached view referenced and keep paging
        // it.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

    public interface IndicatorPageChangeListener {
        void onIndicatorPageChange(int newIndicatorPosition);

        void onIndicatorProgress();
    }
}

package com.telvavel.ublood.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval and wraps from the last page to the
 * first, for the home screen's banners and ads.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Main looper, so the page change runs on the UI thread, as view calls require.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * In milliseconds: 5000 moves one page every five seconds.
     */
    private long interval = 5000;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0) {
                // Wraps to the first page: with 3 pages, item 2 goes to (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            // Reposts even when there are no pages, so scrolling starts once the adapter has some.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next step; the step already posted keeps the old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * HomeFragment calls this after every load, so a pending step is dropped first; otherwise each
     * reload would add another scroller and the pages would move faster.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler outlives the view; stop it once the screen is gone.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}

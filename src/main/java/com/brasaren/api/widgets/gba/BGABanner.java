/*
 * setData wires everything at once. It fills each item view through the adapter, gives each view a
 * click listener that calls the delegate, installs a PagerAdapter that shows those same views,
 * then restarts autoplay. The adapter and autoPlayAble must be set before setData, since they are
 * read there; the delegate and the interval are read when used. autoPlay advances one page and
 * reposts itself with the current interval.
 */
package com.brasaren.api.widgets.gba;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A banner over a ViewPager: one item view per model, filled by the adapter and reporting taps to
 * the delegate. When autoplay is on it turns to the next page every interval.
 */
public class BGABanner extends FrameLayout {
    /**
     * Fills an item view with its model.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * Hears a tap on an item view.
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public final ViewPager viewPager;
    /**
     * The item views, and the views the pager shows when autoplay needs more than there are.
     */
    public List<View> views;
    public List<View> autoPlayViews;
    public boolean autoPlayAble;
    public int autoPlayInterval = 3000;
    public Adapter adapter;
    public Delegate delegate;
    public ViewPager.OnPageChangeListener pageListener;
    public List<?> models;
    public final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page round to the first: with 3 views, page 2 goes to 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            postDelayed(this, autoPlayInterval);
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Removing the previous listener keeps a single page listener, so repeated calls don't
        // stack.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = listener;
        viewPager.addOnPageChangeListener(listener);
    }

    public void setAutoPlayInterval(int interval) {
        autoPlayInterval = interval;
    }

    /**
     * Shows the views with their models (tips, the pages' captions, are not shown), selects the
     * first page and tells the page listener of it.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<View> views, List<?> models, List<String> tips) {
        this.views = views;
        this.models = models;
        for (int p = 0; p < views.size(); p++) {
            View itemView = views.get(p);
            // models must hold at least as many entries as views, or get(p) throws.
            Object model = models.get(p);
            // Copied into an effectively final local so the click lambda captures this page's
            // index.
            int position = p;
            if (adapter != null) {
                adapter.fillBannerItem(this, itemView, model, position);
            }
            itemView.setOnClickListener(v -> {
                // The delegate is read at tap time, so one set after setData still hears taps.
                if (delegate != null) {
                    delegate.onBannerItemClick(this, itemView, model, position);
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself, so identity is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A view can have only one parent, so addView throws if the view is still attached
                // elsewhere.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (!views.isEmpty() && pageListener != null) {
            // Called directly so the listener hears the first page the way it hears later ones.
            pageListener.onPageSelected(0);
        }
        // Cleared first so that repeated setData calls leave only one autoplay loop.
        removeCallbacks(autoPlay);
        // A banner with one page or none never autoplays.
        if (autoPlayAble && views.size() > 1) {
            postDelayed(autoPlay, autoPlayInterval);
        }
    }
}

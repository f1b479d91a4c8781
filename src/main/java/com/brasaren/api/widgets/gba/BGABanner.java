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
 * A banner over a ViewPager: one item view per model, filled by the adapter (a_2) and reporting
 * taps to the delegate (c_2). When autoplay is on (i) it turns to the next page every interval.
 */
public class BGABanner extends FrameLayout {
    /**
     * Fills an item view with its model.
     */
    public interface a_2<V extends View, M> {
        void a(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * Hears a tap on an item view.
     */
    public interface c_2<V extends View, M> {
        void a(BGABanner banner, V itemView, M model, int position);
    }

    public final ViewPager b;
    /**
     * The item views, and the views the pager shows when autoplay needs more than there are.
     */
    public List<View> d;
    public List<View> c;
    public boolean i;
    public int autoPlayInterval = 3000;
    public a_2 adapter;
    public c_2 delegate;
    public ViewPager.OnPageChangeListener pageListener;
    public List<?> models;
    public final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            b.setCurrentItem((b.getCurrentItem() + 1) % d.size());
            postDelayed(this, autoPlayInterval);
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new ViewPager(context);
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(c_2 delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageListener != null) {
            b.removeOnPageChangeListener(pageListener);
        }
        pageListener = listener;
        b.addOnPageChangeListener(listener);
    }

    public void setAutoPlayInterval(int interval) {
        autoPlayInterval = interval;
    }

    /**
     * Shows the views with their models (tips, the pages' captions, are not shown), selects the
     * first page and tells the page listener of it.
     */
    @SuppressWarnings("unchecked")
    public void a(List<View> views, List<?> models, List<String> tips) {
        this.d = views;
        this.models = models;
        for (int p = 0; p < views.size(); p++) {
            View itemView = views.get(p);
            Object model = models.get(p);
            int position = p;
            if (adapter != null) {
                adapter.a(this, itemView, model, position);
            }
            itemView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.a(this, itemView, model, position);
                }
            });
        }
        b.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return d.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(d.get(position));
                return d.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (!views.isEmpty() && pageListener != null) {
            pageListener.onPageSelected(0);
        }
        removeCallbacks(autoPlay);
        if (i && views.size() > 1) {
            postDelayed(autoPlay, autoPlayInterval);
        }
    }
}

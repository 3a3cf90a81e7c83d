/*
 * Serves a fixed list of views as pages: each page object is the view itself, attached on
 * instantiate and detached on destroy.
 */
package com.student.artwork.view.linkage;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over ready-made page views (LinkageDialog's level lists, TeamActivity's pages),
 * one page per view.
 */
public class PagerViewAdapter<V extends View> extends PagerAdapter {
    private final List<V> mViews;

    public PagerViewAdapter(List<V> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity holds because instantiateItem returns the view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V view = mViews.get(position);
        // A view can have only one parent, so one still attached elsewhere is removed first;
        // addView would throw IllegalStateException otherwise.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

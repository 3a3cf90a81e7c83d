package com.student.artwork.adapter;

import android.view.View;

import com.student.artwork.view.linkage.PagerViewAdapter;

import java.util.List;

/**
 * ViewPager adapter over ready-made page views, one page per view (the pager adapter of the
 * linkage dialog, over plain views).
 */
public class MyViewPagerAdapter extends PagerViewAdapter<View> {

    public MyViewPagerAdapter(List<View> views) {
        super(views);
    }
}

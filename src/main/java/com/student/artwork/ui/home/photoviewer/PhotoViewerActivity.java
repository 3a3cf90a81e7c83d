/*
 * Shows a list of picture URLs in a ViewPager, one full-screen ImageView per page, starting at the
 * tapped picture; tapping a picture closes the screen. The title tracks the current page as
 * "n/total": it is set once at start and then on each page change.
 */
package com.student.artwork.ui.home.photoviewer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 大图浏览: shows the pictures it is given one per page, starting at the one tapped; the title
 * tells which one of how many is shown.
 */
public class PhotoViewerActivity extends BaseActivity {

    private static final String IMAGES = "images";
    private static final String POSITION = "position";

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<String> images;

    /**
     * position is 0-based; the title shows it plus one.
     */
    public static void startPhotoViewerActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra(IMAGES, images);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_photo_viewer);
    }

    @Override
    protected void loadData() {
        // Both the adapter and the title read this list, so it is loaded before the adapter is
        // attached.
        images = getIntent().getStringArrayListExtra(IMAGES);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so a view matches only its own page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built as the pager asks for them and removed in destroyItem, so only
                // pages near the current one hold views.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 点击图片关闭
                imageView.setOnClickListener(v -> finish());
                ImageUtil.setImage(imageView, images.get(position));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is 0-based: the third of five pictures shows "3/5".
                setTitle((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        // false jumps straight to the page, with no scroll animation.
        viewPager.setCurrentItem(position, false);
        // When the start position is 0 there is no page change, so onPageSelected would not set
        // the title; it is set here for every start position.
        setTitle((position + 1) + "/" + images.size());
    }
}

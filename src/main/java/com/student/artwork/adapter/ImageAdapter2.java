/*
 * Backs a banner with picture URLs: each page's holder is made from the banner_image layout, and
 * binding loads that page's URL into the holder's image view through ImageUtil.
 */
package com.student.artwork.adapter;

import android.view.ViewGroup;

import com.student.artwork.R;
import com.student.artwork.utils.ImageUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Banner adapter of picture URLs: one banner_image page per URL, loaded through ImageUtil.
 */
public class ImageAdapter2 extends BannerAdapter<String, ImageHolder> {

    public ImageAdapter2(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Runs on every bind, so a reused holder swaps the previous page's picture for this one.
        ImageUtil.setImage(holder.imageView, data);
    }
}

/*
 * Supplies a grid with one ImageView per picture URL from the shared list. getView reuses a
 * recycled ImageView when the grid passes one; otherwise it builds a new one that fills the cell's
 * width, is 100 dp high and is centre-cropped, then loads the URL into it through ImageUtil.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.student.artwork.utils.DensityUtils;
import com.student.artwork.utils.ImageUtil;

import java.util.List;

/**
 * Grid (MyGridView) of picture URLs: one square-cropped picture per URL. The list is kept by
 * reference, so callers may fill it later and call notifyDataSetChanged.
 */
public class FansImagesAdpter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;

    public FansImagesAdpter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only an ImageView is reused; its size and crop mode were set when it was created, so a
        // recycled one only needs the new picture.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(mContext, 100)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageUtil.setImage(imageView, mList.get(position));
        return imageView;
    }
}

/*
 * Feeds a banner with string addresses, where the first page is a video and every later page is an
 * image. getItemViewType picks the holder kind from the position alone, and onCreateHolder
 * inflates the matching layout. onBindView then either loads the address into the image or sets up
 * the player with a thumbnail drawn from the same address. Each bound holder is also recorded by
 * position, so callers can reach it through getVHMap.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.utils.ImageUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<String, RecyclerView.ViewHolder> {
    /**
     * Holders keyed by the position they were last bound at; binding the same position again
     * replaces the earlier entry.
     */
    private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();
    private Context context;

    public MultipleTypesAdapter(Context context, List<String> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //通过viewType的不同，创建不同的VH
        switch (viewType) {
            case 1:
                //图片type的ViewHolder
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 2:
                //视频type的ViewHolder
                return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            default:
                //本例中不会出现default，只是做以铺垫
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    /**
     * Position 0 gives type 2 (video) and every other position gives type 1 (image), so with three
     * addresses the pages are video, image, image.
     */
    @Override
    public int getItemViewType(int position) {
        //代表的是视频
        if (position == 0)
            return 2;
            //代表的是图片
        else {
            return 1;
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {
        switch (holder.getItemViewType()) {
            case 1:
                //图片type的数据处理
                ImageHolder imageHolder = (ImageHolder) holder;
                mVHMap.append(position, imageHolder);
                ImageUtil.setImage(imageHolder.imageView, data);
                break;
            case 2:
                //视频type的数据处理
                VideoHolder videoHolder = (VideoHolder) holder;
                mVHMap.append(position, videoHolder);
                videoHolder.player.setUp(data, true, null);
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                // A fresh center-cropped view is built on every bind and handed to the player as
                // its thumbnail, loaded from the same address as the video.
                ImageView thumb = new ImageView(context);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.setImage(thumb, data);
                videoHolder.player.setThumbImageView(thumb);
                break;
        }
    }

    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }
}

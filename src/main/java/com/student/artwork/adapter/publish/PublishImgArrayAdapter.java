package com.student.artwork.adapter.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.student.artwork.R;
import com.student.artwork.adapter.recycleViewBaseAdapter.ItemViewDelegate;
import com.student.artwork.adapter.recycleViewBaseAdapter.ViewHolder;

/**
 * Cell of a picked picture or video in the publish grid: its thumbnail and a delete button that
 * hands the cell's position to the listener given to the constructor.
 */
public class PublishImgArrayAdapter implements ItemViewDelegate<LocalMedia> {
    private final OnDeleteListener mOnDeleteListener;

    public PublishImgArrayAdapter(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_publish_img;
    }

    @Override
    public boolean isForViewType(LocalMedia item, int position) {
        return !"-2".equals(item.getMimeType());
    }

    @Override
    public void convert(ViewHolder holder, LocalMedia localMedia, int position) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        Glide.with(holder.getContext()).load(getPath(localMedia)).centerCrop().into(ivImg);
        holder.getView(R.id.iv_del).setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (mOnDeleteListener != null && adapterPosition >= 0) {
                mOnDeleteListener.onDelete(view, adapterPosition);
            }
        });
    }

    /**
     * The file to show: the compressed copy, else the cropped one, else the Android Q copy, else the
     * original path.
     */
    public static String getPath(LocalMedia localMedia) {
        if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
            return localMedia.getCompressPath();
        }
        if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
            return localMedia.getCutPath();
        }
        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
            return localMedia.getAndroidQToPath();
        }
        return localMedia.getPath();
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }
}

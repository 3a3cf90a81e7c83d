/*
 * Binds collected works to a multi-type list in which each entry's item type picks one of three
 * layouts: one image, an image grid or a video cover. convert first fills the header and counters
 * that every layout shares, then branches on the view type to build the media area. Image taps go
 * out through an optional WatchImageListener set by the host, which receives the tapped view, the
 * URL list and the index. Video taps open VideoViewActivity directly. The listener field is read
 * when a tap happens, so it can be set before or after binding.
 */
package com.student.artwork.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.PrepareView;
import com.fancy.androidutils.recyclerviewhelper.base.BaseMultiItemQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.CollectEntity;
import com.student.artwork.bean.MultipleCollectEntity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseMultiItemQuickAdapter<MultipleCollectEntity, BaseViewHolder> {
    /**
     * Each layout registered below must contain every view id that convert looks up for the shared
     * header and counters, because those views are fetched before the type switch.
     */
    public CollectAdapter(List<MultipleCollectEntity> data) {
        super(data);

        addItemType(MultipleCollectEntity.SINGLE_IMG, R.layout.item_situation_dynamic_single_img);
        addItemType(MultipleCollectEntity.MULTIPLE_IMG, R.layout.item_situation_dynamic_mut_img);
        addItemType(MultipleCollectEntity.VIDEO, R.layout.item_situation_dynamic_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleCollectEntity item) {

        CollectEntity bean = item.getBean();
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvIsLike = helper.getView(R.id.tv_is_like);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        RecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_tag);
        TextView tvReview = helper.getView(R.id.tv_review);
        TextView tvLikePraise = helper.getView(R.id.tv_like_praise);
        ImageView ivIsLike = helper.getView(R.id.iv_is_like);
        TextView tvLook = helper.getView(R.id.tv_look);
        // Registers the like area as a child click target, so taps there go to the adapter's
        // child-click callback rather than being handled in this class.
        helper.addOnClickListener(R.id.ll_like_praise);

        GlideUtil.loadImage(mContext, item.getBean().getUserAvatar(), ivHead);
        tvName.setText(bean.getUserNickName());
        tvTime.setText(bean.getCreateTime());
        // Focus state is compared as text. Only "1" gives the followed label; any other value,
        // including null, gives the follow prompt.
        if (TextUtils.equals(bean.getFocusType(), "1")) {
            tvIsLike.setText("已关注");
        } else {
            tvIsLike.setText("+关注");
        }
        // 是否点赞 0.点赞 1.未点赞
        if (TextUtils.equals(bean.getWorkLikedType(), "0")) {
            ivIsLike.setImageResource(R.mipmap.iocn_like_sel);
        } else {
            ivIsLike.setImageResource(R.mipmap.icon_like_nor);
        }
        // The tag list is hidden for every item type.
        recyclerViewTag.setVisibility(View.GONE);
        tvDesc.setText(bean.getWorkDescribe());
        tvReview.setText(String.valueOf(bean.getReviewNum()));
        tvLikePraise.setText(String.valueOf(bean.getWorkLikeNum()));
        tvLook.setText(String.valueOf(bean.getWatchNum()));
        switch (helper.getItemViewType()) {
            case MultipleCollectEntity.SINGLE_IMG:// 单张图片
                FrameLayout frameLayout = helper.getView(R.id.frame_layout);
                // Holders are recycled, so old children are removed before a fresh ImageView is
                // added. Without this, a reused row would stack one image per bind.
                frameLayout.removeAllViews();

                final ImageView imageView = new ImageView(mContext);
                // With no pictures the new ImageView stays empty, and the tap handler below does
                // nothing.
                if (bean.getPictureList() != null && bean.getPictureList().size() > 0) {
                    GlideUtil.load(mContext, bean.getPictureList().get(0).getWorkPicture(), imageView, 0, 0);
                }

                frameLayout.addView(imageView);
                // A tap sends a one-element list with index 0, so the viewer opens just this
                // picture.
                imageView.setOnClickListener(v -> {
                    if (watchImageListener != null && bean.getPictureList() != null && bean.getPictureList().size() > 0) {
                        List<String> imgs = new ArrayList<>();
                        imgs.add(bean.getPictureList().get(0).getWorkPicture());
                        watchImageListener.watchImage(imageView, imgs, 0);
                    }
                });
                break;
            case MultipleCollectEntity.MULTIPLE_IMG://多张图片
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                // A new three-column grid manager and image adapter are created on every bind,
                // replacing those left from the recycled row.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                final List<String> imgs = new ArrayList<>();
                for (int i = 0; i < bean.getPictureList().size(); i++) {
                    imgs.add(bean.getPictureList().get(i).getWorkPicture());
                }
                final MaxImageCountAdapter imageCountAdapter = new MaxImageCountAdapter(imgs);
                imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {
                });
                recyclerView.setAdapter(imageCountAdapter);
                // This listener replaces the one set just above. It looks up the tapped cell's
                // image view by position, so the viewer gets that view, the full list and the
                // index; for example, the third cell gives position 2.
                imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (watchImageListener != null) {
                        watchImageListener.watchImage(imageCountAdapter.getViewByPosition(recyclerView, position, R.id.image), imgs, position);
                    }
                });
                break;
            case MultipleCollectEntity.VIDEO:// 视频
                PrepareView prepareView = helper.getView(R.id.prepare_view);
                ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
                if (bean.getPictureList() != null && !bean.getPictureList().isEmpty()) {
                    // The cover comes from the first entry's work video field. If the list is null
                    // or empty, the thumb is not reloaded and keeps whatever it already showed.
                    GlideUtil.loadImage(mContext, bean.getPictureList().get(0).getWorkVideo(), thumb);
                }
                // The tap opens the player with the item's video URL under the "url" extra. That
                // URL is read from the item, not from the picture list used for the cover.
                helper.getView(R.id.v_face).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, VideoViewActivity.class);
                    intent.putExtra("url", item.getVideo());
                    mContext.startActivity(intent);
                });
                break;
        }
    }

    public void setWatchImageListener(WatchImageListener watchImageListener) {
        this.watchImageListener = watchImageListener;
    }

    private WatchImageListener watchImageListener;

    /**
     * Implemented by the host to show images; pos is an index into imageList.
     */
    public interface WatchImageListener {
        void watchImage(View view, List<String> imageList, int pos);
    }
}

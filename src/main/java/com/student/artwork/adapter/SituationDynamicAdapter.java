/*
 * Renders a feed of posts in three layouts (single image, image grid and video), chosen by the
 * item type of MultipleDynamicEntity. Each bind first fills the shared header, like state, follow
 * button and counters from the wrapped SituationDynamicBean, then the switch fills the media area
 * for that type. Taps on the more icon, the like area and the follow button are registered with
 * addOnClickListener for the host's child-click handler. Image taps go to WatchImageListener,
 * while video taps start VideoViewActivity directly. The userId stored in SPUtil decides whether
 * the more icon or the follow button shows.
 */
package com.student.artwork.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.PrepareView;
import com.fancy.androidutils.recyclerviewhelper.base.BaseMultiItemQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.MultipleDynamicEntity;
import com.student.artwork.bean.SituationDynamicBean;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态adapter
 */
public class SituationDynamicAdapter extends BaseMultiItemQuickAdapter<MultipleDynamicEntity, BaseViewHolder> {
    public SituationDynamicAdapter(List<MultipleDynamicEntity> data) {
        super(data);
        // Each entity's item type must be one of these three constants for a layout to be found.
        addItemType(MultipleDynamicEntity.SINGLE_IMG, R.layout.item_situation_dynamic_single_img);
        addItemType(MultipleDynamicEntity.MULTIPLE_IMG, R.layout.item_situation_dynamic_mut_img);
        addItemType(MultipleDynamicEntity.VIDEO, R.layout.item_situation_dynamic_video);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleDynamicEntity item) {
        SituationDynamicBean bean = item.getBean();
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvIsLike = helper.getView(R.id.tv_is_like);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        RecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_tag);
        TextView tvReview = helper.getView(R.id.tv_review);
        TextView tvLikePraise = helper.getView(R.id.tv_like_praise);
        TextView tvLook = helper.getView(R.id.tv_look);
        ImageView ivMore = helper.getView(R.id.iv_more);
        ImageView ivIsLike = helper.getView(R.id.iv_is_like);

        // TextUtils.equals treats two nulls as equal, so with no stored userId and a null post
        // userId the more icon is shown.
        if (TextUtils.equals(bean.getUserId(), SPUtil.getString("userId"))) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        // These three ids are registered on every bind, even when the view is hidden, so the host
        // handles all three through one child-click callback.
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.ll_like_praise);
        helper.addOnClickListener(R.id.tv_is_like);
        GlideUtil.loadImage(mContext, bean.getUserAvatar(), ivHead);
        tvName.setText(bean.getUserNickName());
        tvTime.setText(bean.getDynamicCreateTime());

        if (bean.isDynamicLikeStatus()) {
            ivIsLike.setImageResource(R.mipmap.iocn_like_sel);
        } else {
            ivIsLike.setImageResource(R.mipmap.icon_like_nor);

        }
        // The tag list is hidden on every row.
        recyclerViewTag.setVisibility(View.GONE);
        tvDesc.setText(bean.getDynamicTheme());
        // The counts go through String.valueOf because setText with an int would look it up as a
        // string resource id.
        tvReview.setText(String.valueOf(bean.getReviewNum()));
        tvLikePraise.setText(String.valueOf(bean.getLikeNum()));
        tvLook.setText(String.valueOf(bean.getWatchNum()));

        // The same userId test as for the more icon, but reversed: the follow button hides on
        // one's own posts.
        if (TextUtils.equals(SPUtil.getString("userId"), bean.getUserId())) {
            tvIsLike.setVisibility(View.GONE);
        } else {
            tvIsLike.setVisibility(View.VISIBLE);
        }

        // A userStatus of "1" shows the blue follow prompt; any other value, null included, shows
        // the gray followed style.
        if (TextUtils.equals(bean.getUserStatus(), "1")) {
            tvIsLike.setText("+关注");
            tvIsLike.setBackgroundResource(R.drawable.shape_blue_bg2);
            tvIsLike.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvIsLike.setText("已关注");
            tvIsLike.setBackgroundResource(R.drawable.shape_light_gray_15);
            tvIsLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));
        }

        switch (helper.getItemViewType()) {
            case MultipleDynamicEntity.SINGLE_IMG:
                FrameLayout frameLayout = helper.getView(R.id.frame_layout);//放上去的图片
                // A new ImageView is made on each bind, and removeAllViews runs before addView so
                // a reused holder never stacks images from earlier rows.
                ImageView imageView = new ImageView(mContext);

                if (bean.getPictureUrls() != null && bean.getPictureUrls().size() > 0) {
                    // Only the first URL is shown here; the two 0 arguments are passed to
                    // GlideUtil.load as given.
                    GlideUtil.load(mContext, bean.getPictureUrls().get(0), imageView, 0, 0);

                }
                frameLayout.removeAllViews();
                frameLayout.addView(imageView);

                // The list is checked again at tap time, and a one-element list with index 0 is
                // passed, so the viewer gets only this image.
                imageView.setOnClickListener(view -> {
                    if (watchImageListener != null){
                        if (bean.getPictureUrls() != null && bean.getPictureUrls().size() > 0){
                            List<String> imgs = new ArrayList<>();
                            imgs.add(bean.getPictureUrls().get(0));
                            watchImageListener.watchImage(imageView, imgs, 0);
                        }
                    }
                });
                break;
            case MultipleDynamicEntity.VIDEO:
                PrepareView prepareView = helper.getView(R.id.prepare_view);
                ImageView thumb = prepareView.findViewById(R.id.thumb);
                if (bean.getPictureUrls() != null && !bean.getPictureUrls().isEmpty()) {
                    GlideUtil.loadImage(mContext, bean.getPictureUrls().get(0), thumb);
                }
                // The video URL comes from the entity's getVideo(), not from the bean, and is
                // passed to VideoViewActivity under the "url" extra.
                helper.getView(R.id.v_face).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, VideoViewActivity.class);
                    intent.putExtra("url", item.getVideo());
                    mContext.startActivity(intent);

                });

                break;
            case MultipleDynamicEntity.MULTIPLE_IMG:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                // A new three-column GridLayoutManager and a new MaxImageCountAdapter are set on
                // each bind.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                List<String> imgs = new ArrayList<>();
                // Unlike the other branches, this one does not check getPictureUrls() for null, so
                // grid entities need a non-null list.
                for (int i = 0; i < bean.getPictureUrls().size(); i++) {
                    imgs.add(bean.getPictureUrls().get(i));

                }
                MaxImageCountAdapter imageCountAdapter = new MaxImageCountAdapter(imgs);
                imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (watchImageListener != null) {
                        // The listener gets the tapped cell's R.id.image view, looked up through
                        // getViewByPosition, together with the bean's full URL list and the tapped
                        // index.
                        watchImageListener.watchImage(imageCountAdapter.getViewByPosition(recyclerView, position, R.id.image), bean.getPictureUrls(), position);
                    }
                });
                recyclerView.setAdapter(imageCountAdapter);
                break;
            default:
                break;
        }

    }


    public interface WatchImageListener {
        void watchImage(View iv, List<String> data, int clickPosition);//查看图片
    }

    /**
     * Stays null until setWatchImageListener is called; image taps before then do nothing.
     */
    private WatchImageListener watchImageListener;

    public void setWatchImageListener(WatchImageListener watchImageListener) {
        this.watchImageListener = watchImageListener;
    }
}

/*
 * Binds a user's posts into three row layouts chosen by the entry's type: a single picture, a
 * three-column grid of pictures, or a video cover. Every row first fills the shared parts: month,
 * day and weekday from the creation time, the review, like and view counts, the description and
 * the like icon. It also shows a more button only when the post's userId matches the one stored
 * under "userId" in SPUtil. Then it fills the type-specific media area. Picture taps go to the
 * WatchImageListener, like-area and more-button taps are registered with the base adapter's child
 * click handling, and a video cover tap opens VideoViewActivity.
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
import com.fancy.androidutils.utils.DateUtils;
import com.student.artwork.R;
import com.student.artwork.bean.MultiplePersonDynamicEntity;
import com.student.artwork.bean.PersonDynamicEntity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonDynamicAdapter extends BaseMultiItemQuickAdapter<MultiplePersonDynamicEntity, BaseViewHolder> {

    /**
     * Receives the tapped image view, all picture addresses of the post and the tapped index. It
     * may stay unset, since both places that call it check it for null first.
     */
    public interface WatchImageListener {
        void watchImage(View view, List<String> imgs, int currentPosition);
    }

    private WatchImageListener watchImageListener;

    public void setWatchImageListener(WatchImageListener watchImageListener) {
        this.watchImageListener = watchImageListener;
    }

    /**
     * Each entry's item type picks one of the three layouts registered here, and the same
     * constants drive the switch in convert.
     */
    public PersonDynamicAdapter(List<MultiplePersonDynamicEntity> data) {
        super(data);
        addItemType(MultiplePersonDynamicEntity.SINGLE_IMG, R.layout.item_person_dynamic_single_img);
        addItemType(MultiplePersonDynamicEntity.MULTIPLE_IMG, R.layout.item_person_dynamic_mut_img);
        addItemType(MultiplePersonDynamicEntity.VIDEO, R.layout.item_person_dynamic_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiplePersonDynamicEntity item) {

        PersonDynamicEntity bean = item.getBean();
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_month = helper.getView(R.id.tv_month);
        TextView tvWeek = helper.getView(R.id.tv_week);
        FrameLayout frameLayout = helper.getView(R.id.frame_layout);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        RecyclerView recyclerViewTag = helper.getView(R.id.recycler_view_tag);
        TextView tv_review = helper.getView(R.id.tv_review);
        TextView tv_like_praise = helper.getView(R.id.tv_like_praise);
        TextView tv_look = helper.getView(R.id.tv_look);
        ImageView iv_more = helper.getView(R.id.iv_more);
        ImageView iv_is_like = helper.getView(R.id.iv_is_like);
        // The tag list is hidden for every row type.
        recyclerViewTag.setVisibility(View.GONE);
        // Reads fixed character positions, so createTime must start with a year-month-day text
        // laid out as "YYYY-MM-DD": characters 5-6 give the month and 8-9 the day.
        tv_month.setText(bean.getCreateTime().substring(5, 7));
        tv_day.setText(bean.getCreateTime().substring(8, 10));
        tv_review.setText(bean.getReviewNum());
        tv_like_praise.setText(bean.getWorkLikeNum());
        tv_look.setText(bean.getWatchNum());
        tv_desc.setText(bean.getWorkDescribe());
        helper.addOnClickListener(R.id.ll_like_praise);
        // The value "0" shows the iocn_like_sel icon; any other value, including null, shows
        // icon_like_nor.
        if (TextUtils.equals(bean.getIsLike(), "0")) {
            iv_is_like.setImageResource(R.mipmap.iocn_like_sel);
        } else {
            iv_is_like.setImageResource(R.mipmap.icon_like_nor);
        }
        // TextUtils.equals accepts nulls, so a missing userId on one side hides the more button,
        // while null on both sides shows it.
        if (TextUtils.equals(SPUtil.getString("userId"), bean.getUserId())) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_more);
        Calendar calendar = DateUtils.parseCalendar(bean.getCreateTime());
        // DAY_OF_WEEK - 1: Sunday gives 0, Monday 1 ... Saturday 6
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String week = "";
        // Calendar.DAY_OF_WEEK runs 1-7, so w is 0-6 and each value has a case; a Wednesday gives
        // w of 3 and the text 星期三.
        switch (w) {
            case 1:
                week = "星期一";
                break;
            case 2:
                week = "星期二";
                break;
            case 3:
                week = "星期三";
                break;
            case 4:
                week = "星期四";
                break;
            case 5:
                week = "星期五";
                break;
            case 6:
                week = "星期六";
                break;
            case 0:
                week = "星期日";
                break;
        }
        tvWeek.setText(week);
        switch (helper.getItemViewType()) {
            case MultiplePersonDynamicEntity.SINGLE_IMG:
                // Holders are reused, so the frame is emptied before a new RoundImageView is
                // added; without this, each rebind would stack another image.
                frameLayout.removeAllViews();
                RoundImageView imageView = new RoundImageView(mContext);
                if (bean.getPictureList() != null && bean.getPictureList().size() > 0) {
                    GlideUtil.load(mContext, bean.getPictureList().get(0).getWorkPicture(), imageView, 0, 0);
                }
                frameLayout.addView(imageView);
                // The click builds a one-element list and always reports index 0. With no
                // pictures, the view stays empty and taps do nothing.
                imageView.setOnClickListener(view -> {
                    if (watchImageListener != null && bean.getPictureList() != null && bean.getPictureList().size() > 0) {
                        List<String> imgs = new ArrayList<>();
                        imgs.add(bean.getPictureList().get(0).getWorkPicture());
                        watchImageListener.watchImage(imageView, imgs, 0);
                    }
                });
                break;

            case MultiplePersonDynamicEntity.MULTIPLE_IMG:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                // A new grid layout manager and adapter are attached on every bind, so the grid
                // shows only this post's pictures.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                List<String> imgs = new ArrayList<>();
                for (int j = 0; j < bean.getPictureList().size(); j++) {
                    imgs.add(bean.getPictureList().get(j).getWorkPicture());
                }
                MaxImageCountAdapter imageCountAdapter = new MaxImageCountAdapter(imgs);
                imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {

                });
                recyclerView.setAdapter(imageCountAdapter);

                // Passes the tapped cell's image view, looked up by position in the grid, along
                // with the post's full address list and the tapped index; tapping the third cell
                // gives index 2.
                imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (watchImageListener != null) {
                        watchImageListener.watchImage(imageCountAdapter.getViewByPosition(recyclerView, position, R.id.image), imgs, position);
                    }
                });
                break;
            case MultiplePersonDynamicEntity.VIDEO:
                PrepareView prepareView = helper.getView(R.id.prepare_view);
                View vFace = helper.getView(R.id.v_face);
                // The cover opens VideoViewActivity with the entry's video address under the "url"
                // extra.
                vFace.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, VideoViewActivity.class);
                    intent.putExtra("url", item.getVideo());
                    mContext.startActivity(intent);
                });

                ImageView thumb = prepareView.findViewById(R.id.thumb);
                // The thumbnail comes from the first picture's workVideo field and is loaded only
                // when the list has entries; otherwise the thumb view keeps whatever image it
                // already showed.
                if (bean.getPictureList() != null && !bean.getPictureList().isEmpty()) {
                    GlideUtil.loadRoundImage(mContext, bean.getPictureList().get(0).getWorkVideo(), thumb);
                }

                break;
        }
    }
}

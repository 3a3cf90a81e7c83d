/*
 * Binds a list of artwork entries with three row layouts: a single image, a grid of images, or a
 * video thumbnail. Every row first shows month, day and a Chinese weekday label taken from the
 * entry's creation time string. convert then fills the part for the row's type. Image taps go to
 * an optional WatchImageListener with the clicked view, all image paths and the index. Video taps
 * open VideoViewActivity.
 */
package com.student.artwork.adapter;

import android.content.Intent;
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
import com.student.artwork.bean.MultiWorksEntity;
import com.student.artwork.bean.WorksEntity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XWorksAdapter extends BaseMultiItemQuickAdapter<MultiWorksEntity, BaseViewHolder> {


    /**
     * Maps each MultiWorksEntity type constant to its layout; helper.getItemViewType() in convert
     * returns one of these three keys.
     */
    public XWorksAdapter(List<MultiWorksEntity> data) {
        super(data);

        addItemType(MultiWorksEntity.SINGLE_IMG, R.layout.item_works_single_img);
        addItemType(MultiWorksEntity.MULTIPLE_IMG, R.layout.item_works_mut_img);
        addItemType(MultiWorksEntity.VIDEO, R.layout.item_works_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiWorksEntity item) {
        WorksEntity bean = item.getBean();

        TextView tvDay = helper.getView(R.id.tv_day);
        TextView tvMonth = helper.getView(R.id.tv_month);
        TextView tvWeek = helper.getView(R.id.tv_week);

        // Fixed offsets assume a "yyyy-MM-dd..." prefix: characters 5–6 are the month and 8–9 the
        // day. A string shorter than 10 characters throws StringIndexOutOfBoundsException.
        tvMonth.setText(bean.getCreateTimeStr().substring(5, 7));
        tvDay.setText(bean.getCreateTimeStr().substring(8, 10));

        // Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0–6 with 0
        // as Sunday. For example, Wednesday is 4, which becomes 3 and maps to "星期三".
        int week = DateUtils.parseCalendar(bean.getCreateTimeStr()).get(Calendar.DAY_OF_WEEK) - 1;
        String weekStr = "";
        switch (week) {
            case 1:
                weekStr = "星期一";
                break;
            case 2:
                weekStr = "星期二";
                break;
            case 3:
                weekStr = "星期三";
                break;
            case 4:
                weekStr = "星期四";
                break;
            case 5:
                weekStr = "星期五";
                break;
            case 6:
                weekStr = "星期六";
                break;
            case 0:
                weekStr = "星期日";
                break;
        }
        tvWeek.setText(weekStr);

        switch (helper.getItemViewType()) {
            case MultiWorksEntity.SINGLE_IMG:

                FrameLayout frameLayout = helper.getView(R.id.frame_layout);
                // A fresh RoundImageView is created on each bind. removeAllViews below clears the
                // one left by an earlier bind, so a recycled row never stacks images.
                RoundImageView imageView = new RoundImageView(mContext);
                if (bean.getUserArtiAttchList() != null && bean.getUserArtiAttchList().size() > 0) {
                    GlideUtil.load(mContext, bean.getUserArtiAttchList().get(0).getAttchementPath(), imageView, 0, 0);
                }

                frameLayout.removeAllViews();
                frameLayout.addView(imageView);

                imageView.setOnClickListener(view -> {
                    // The attachment list is checked again at click time. The tap does nothing
                    // unless a listener is set and there is at least one path to show.
                    if (watchImageListener != null && bean.getUserArtiAttchList() != null && bean.getUserArtiAttchList().size() > 0) {
                        List<String> imgs = new ArrayList<>();
                        imgs.add(bean.getUserArtiAttchList().get(0).getAttchementPath());
                        watchImageListener.watchImage(imageView, imgs, 0);
                    }
                });
                break;
            case MultiWorksEntity.MULTIPLE_IMG:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
                // A new 3-column grid manager and adapter are set on each bind, so the grid always
                // reflects this entry's paths.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < bean.getUserArtiAttchList().size(); i++) {
                    imgs.add(bean.getUserArtiAttchList().get(i).getAttchementPath());
                }
                MaxImageCountAdapter imageCountAdapter = new MaxImageCountAdapter(imgs);
                imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (watchImageListener != null) {
                        // Passes the image view at the tapped grid position as the view for the
                        // viewer, together with the full path list and the index.
                        watchImageListener.watchImage(imageCountAdapter.getViewByPosition(recyclerView, position, R.id.image), imgs, position);
                    }
                });
                recyclerView.setAdapter(imageCountAdapter);
                break;
            case MultiWorksEntity.VIDEO:

                PrepareView prepareView = helper.getView(R.id.prepare_view);
                ImageView thumb = prepareView.findViewById(R.id.thumb);
                if (bean.getUserArtiAttchList() != null && !bean.getUserArtiAttchList().isEmpty()) {
                    // Only the first attachment path is used, as the rounded thumbnail.
                    GlideUtil.loadRoundImage(mContext, bean.getUserArtiAttchList().get(0).getAttchementPath(), thumb);
                }

                // The played URL comes from item.getVideo(), not from the attachment list used for
                // the thumbnail.
                helper.getView(R.id.v_face).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, VideoViewActivity.class);
                    intent.putExtra("url", item.getVideo());
                    mContext.startActivity(intent);
                });
                break;
        }
    }

    private int situationStatus;

    /**
     * Null until setWatchImageListener is called; while null, image taps in both image layouts are
     * ignored.
     */
    private WatchImageListener watchImageListener;

    public interface WatchImageListener {
        /**
         * imageView is the tapped view, imgs holds every path of the entry, and position indexes
         * into imgs.
         */
        void watchImage(View imageView, List<String> imgs, int position);
    }

    public void setWatchImageListener(WatchImageListener watchImageListener) {
        this.watchImageListener = watchImageListener;
    }

}

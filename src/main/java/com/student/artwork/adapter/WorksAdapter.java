/*
 * Binds each WorksEntity to an item_works row through BaseQuickAdapter.convert. A row shows month,
 * day and weekday taken from the creation-time string and then one of three media layouts: a
 * single video thumbnail, a single image, or a three-column grid of the non-video attachments.
 * Visibility of the grid and the two frames is set on every bind so a recycled row never keeps
 * another item's layout.
 */
package com.student.artwork.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.fancy.androidutils.utils.DateUtils;
import com.student.artwork.R;
import com.student.artwork.bean.WorksEntity;
import com.student.artwork.utils.DensityUtils;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.VideoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Rows are inflated from item_works, and mContext comes from the base adapter.
 */
@Deprecated
public class WorksAdapter extends BaseQuickAdapter<WorksEntity, BaseViewHolder> {
    public WorksAdapter(List<WorksEntity> data) {
        super(R.layout.item_works, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksEntity item) {
        TextView tvDay = helper.getView(R.id.tv_day);
        TextView tvMonth = helper.getView(R.id.tv_month);
        TextView tvWeek = helper.getView(R.id.tv_week);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        FrameLayout frameLayout = helper.getView(R.id.frame_layout);
        FrameLayout frameLayoutVideo = helper.getView(R.id.frame_layout_video);
        // Fixed character offsets are used, so the string must follow a yyyy-MM-dd prefix.
        // Characters 5–6 give the month and 8–9 the day, and a shorter string makes substring
        // throw.
        tvMonth.setText(item.getCreateTimeStr().substring(5, 7));
        tvDay.setText(item.getCreateTimeStr().substring(8, 10));
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one maps
        // Sunday to 0 and Monday to 1 up to Saturday at 6, matching the cases below.
        int weeks = DateUtils.parseCalendar(item.getCreateTimeStr()).get(Calendar.DAY_OF_WEEK) - 1;
        String mWeek = "";
        switch (weeks) {
            case 1:
                mWeek = "星期一";
                break;
            case 2:
                mWeek = "星期二";
                break;
            case 3:
                mWeek = "星期三";
                break;
            case 4:
                mWeek = "星期四";
                break;
            case 5:
                mWeek = "星期五";
                break;
            case 6:
                mWeek = "星期六";
                break;
            case 0:
                mWeek = "星期日";
                break;
            default:
                break;
        }
        tvWeek.setText(mWeek);
        // A null or empty attachment list hides the grid and both frames.
        if (item.getUserArtiAttchList() != null && item.getUserArtiAttchList().size() > 0) {
            if (item.getUserArtiAttchList().size() == 1) {
                recyclerView.setVisibility(View.GONE);
                // A single attachment counts as video when its path contains ".mp4". The thumbnail
                // itself is decoded from item.getVideo(), not from the attachment path.
                if (item.getUserArtiAttchList().get(0).getAttchementPath().contains(".mp4")) {
                    Bitmap bp = VideoUtils.getBitmap(mContext, item.getVideo(), false);
                    frameLayout.setVisibility(View.GONE);
                    frameLayoutVideo.setVisibility(View.VISIBLE);
                    int imgWidth = bp.getWidth();
                    int imgHeight = bp.getHeight();
                    // The video frame size follows the thumbnail's shape: wider than tall gives
                    // 200x120 dp, square gives 200x200 dp and taller than wide gives 120x200 dp,
                    // all converted to pixels.
                    if (imgWidth > imgHeight) {
                        imgWidth = DensityUtils.dp2px(mContext, 200);
                        imgHeight = DensityUtils.dp2px(mContext, 120);
                    } else if (imgWidth == imgHeight) {
                        imgWidth = DensityUtils.dp2px(mContext, 200);
                        imgHeight = DensityUtils.dp2px(mContext, 200);
                    } else {
                        imgWidth = DensityUtils.dp2px(mContext, 120);
                        imgHeight = DensityUtils.dp2px(mContext, 200);
                    }
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                    frameLayoutVideo.setLayoutParams(lp);
                    // Old children are cleared before adding a new ImageView, otherwise a recycled
                    // row would stack images from earlier binds.
                    frameLayoutVideo.removeAllViews();
                    ImageView imageView = new ImageView(mContext);
                    FrameLayout.LayoutParams imglp = new FrameLayout.LayoutParams(imgWidth, imgHeight);
                    imageView.setLayoutParams(imglp);
                    imageView.setImageBitmap(bp);
                    frameLayoutVideo.addView(imageView);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    frameLayoutVideo.setVisibility(View.GONE);
                    // A single image attachment is loaded with Glide into a fresh ImageView. The
                    // frame is cleared first for the same recycling reason.
                    frameLayout.removeAllViews();
                    ImageView imageView = new ImageView(mContext);
                    if (item.getUserArtiAttchList() != null && item.getUserArtiAttchList().size() > 0) {
                        GlideUtil.load(mContext, item.getUserArtiAttchList().get(0).getAttchementPath(), imageView, 0, 0);
                    }
                    frameLayout.addView(imageView);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                frameLayoutVideo.setVisibility(View.GONE);
                // More than one attachment switches to a three-column grid, with a new
                // GridLayoutManager and a new MaxImageCountAdapter on every bind.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Only paths without ".mp4" go into the grid, so videos in a multi-attachment post
                // are left out.
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < item.getUserArtiAttchList().size(); i++) {
                    if (!item.getUserArtiAttchList().get(i).getAttchementPath().contains(".mp4")) {
                        imgs.add(item.getUserArtiAttchList().get(i).getAttchementPath());
                    }
                }
                MaxImageCountAdapter imageCountAdapter = new MaxImageCountAdapter(imgs);
                imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {
                });
                recyclerView.setAdapter(imageCountAdapter);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            frameLayoutVideo.setVisibility(View.GONE);
        }
    }

}

/*
 * Binds a list of comment replies into reply rows that show avatar, nickname, time, text and a
 * like count with a liked or unliked icon. setRecordsBeans supplies the rows and must be called
 * before anything shows, because getItemCount reports zero while that list is null. Tapping the
 * avatar hands the row position to the Click callback given to the constructor. Tapping the count
 * posts a like request and, on success, swaps the icon and moves the shown number by one without
 * touching the stored record.
 */
package com.student.artwork.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.student.artwork.R;
import com.student.artwork.bean.CommentBean;
import com.student.artwork.bean.ReviewBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    /**
     * Rows are drawn from this list, not from the map list passed to the constructor. It stays
     * null until setRecordsBeans is called.
     */
    List<CommentBean.RecordsBean> recordsBeans;

    /**
     * Only stores the reference, so the caller has to trigger a refresh for the new list to be
     * drawn.
     */
    public void setRecordsBeans(List<CommentBean.RecordsBean> recordsBeans) {
        this.recordsBeans = recordsBeans;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        CircleImageView civPersonalHeadImage;
        TextView tvName, giveNum, tvTime;
        TextView tvDynamicDetail;

        public Myholder(View itemView) {
            super(itemView);
            civPersonalHeadImage = itemView.findViewById(R.id.civ_personal_head_image);
            tvName = itemView.findViewById(R.id.tv_name);
            giveNum = itemView.findViewById(R.id.giveNum);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDynamicDetail = itemView.findViewById(R.id.tv_dynamic_detail);
        }
    }

    public CommentReplyAdapter(FragmentActivity context, List<Map<String, Object>> datas,
                               Click click) {
        mContext = context;
        mDatas = datas;
        mClick = click;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reply_list, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        // Each optional field is checked for null first; when one is null, the view keeps whatever
        // text or image it already holds.
        if (recordsBeans.get(position).getAvatar() != null) {
            Glide.with(mContext).load(recordsBeans.get(position).getAvatar()).into(holder.civPersonalHeadImage);
        }
        holder.giveNum.setText(recordsBeans.get(position).getReviewLikeNum() + "");
        // A like type of "0" marks the reply as liked by the current user and gets the selected
        // icon. Any other non-null value gets the plain icon, and null leaves the drawable as it
        // is.
        if (recordsBeans.get(position).getReviewLikeType() != null) {
            if (recordsBeans.get(position).getReviewLikeType().equals("0")) {
                Drawable drawableLeft = mContext.getResources().
                        getDrawable(R.mipmap.iocn_like_sel);
                //设置图片左上右下边界
                holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                // Pixel gap between the icon and the count text.
                holder.giveNum.setCompoundDrawablePadding(6);
            } else {
                Drawable drawableLeft = mContext.getResources().
                        getDrawable(R.mipmap.icon_details_like);
                holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                holder.giveNum.setCompoundDrawablePadding(6);
            }
        }
        if (recordsBeans.get(position).getReviewTime() != null) {
            holder.tvTime.setText(recordsBeans.get(position).getReviewTime());
        }
        if (recordsBeans.get(position).getNickName() != null) {
            holder.tvName.setText(recordsBeans.get(position).getNickName());
        }
        if (recordsBeans.get(position).getReviewContent() != null) {
            holder.tvDynamicDetail.setText(recordsBeans.get(position).getReviewContent());
        }
        // The listeners capture the position given at bind time, so callbacks report the row index
        // as it was when this holder was last bound.
        holder.civPersonalHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v, position);
            }
        });
        holder.giveNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request body is the stored user id plus the row's work and review ids,
                // posted to the comment-like endpoint.
                Map<String, Object> params = new HashMap<>();
                params.put("userId", SPUtil.getString("userId"));
                params.put("workId", recordsBeans.get(position).getWorkId());
                params.put("reviewId", recordsBeans.get(position).getReviewId());
                //点赞评论
                HttpClient.post(mContext, UrlConfig.BASE_URL + "myspace-service/tReviewLiked/CommentLike",
                        params, new CallBack<ReviewBean>() {
                            @Override
                            public void onSuccess(ReviewBean likeBean) {
                                // The reply's like type decides the direction. "0" means the reply
                                // is now liked, so the count goes up; anything else means the like
                                // was withdrawn, so it goes down.
                                if (likeBean.getReviewLikedType().equals("0")) {
                                    Drawable drawableLeft = mContext.getResources().
                                            getDrawable(R.mipmap.iocn_like_sel);
                                    //设置图片左上右下边界
                                    holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    holder.giveNum.setCompoundDrawablePadding(6);
                                    // The new count comes from the text on screen, so "5" becomes
                                    // "6". parseInt throws if that text is not a plain integer.
                                    holder.giveNum.setText((Integer.parseInt(holder.giveNum.getText().toString()) + 1) + "");
                                } else {
                                    Drawable drawableLeft = mContext.getResources().
                                            getDrawable(R.mipmap.icon_details_like);
                                    //设置图片
                                    holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    holder.giveNum.setCompoundDrawablePadding(6);
                                    holder.giveNum.setText((Integer.parseInt(holder.giveNum.getText().toString()) - 1) + "");
                                }
                            }
                        });

            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setRecordsBeans has supplied a list, which also keeps onBindViewHolder from
        // reading a null list.
        return recordsBeans != null ? recordsBeans.size() : 0;
    }

    /**
     * Implemented by the host screen to react to avatar taps; it receives the tapped view and its
     * bound position.
     */
    public interface Click {
        void onClick(View view, int position);
    }

    private Click mClick;
}

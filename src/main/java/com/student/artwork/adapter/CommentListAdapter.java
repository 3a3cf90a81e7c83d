/*
 * Shows a list of comments in which each row is a map from string keys to values, and every value
 * is read with toString. onBindViewHolder fills the avatar, name, time, text, like count and like
 * icon. It also shows a label for expanding replies when the reply count is not "0". Each tap goes
 * to the Click callback passed to the constructor, together with the row position. The more and
 * reply taps also pass the row's nested reply list, its container and the more label, so the host
 * can load and show replies inside those views. The adapter keeps the caller's list reference, so
 * the host changes rows by editing that list and notifying.
 */
package com.student.artwork.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.Myholder> {

    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    private List<Map<String, Object>> mDataList;
    private Click mClick;
    private CommentReplyAdapter replyAdapter;

    /**
     * mData is stored by reference. mClick must be non-null, because every tap calls it directly.
     */
    public CommentListAdapter(FragmentActivity context, List<Map<String, Object>> mData, Click mClick) {
        this.mContext = context;
        this.mDatas = mData;
        this.mClick = mClick;
    }


    @Override
    public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic, viewGroup, false);
        Myholder myholder = new Myholder(view);
        return myholder;
    }


    @Override
    public void onBindViewHolder(Myholder holder, int i) {
        // Copied to a final local so the listeners below can capture it. Taps report the position
        // as it was at bind time.
        final int position = i;
        // Each field is applied only when its key is present and non-empty. Otherwise the view
        // is cleared (the like count shows 0), and the like marker shows icon_details_like.
        if(mDatas.get(i).get("logo")!=null && mDatas.get(i).get("logo").toString().length()!=0){
            GlideUtil.loadImage(mContext,mDatas.get(i).get("logo").toString(),holder.civPersonalHeadImage);
        }else {
            holder.civPersonalHeadImage.setImageDrawable(null);
        }
        if(mDatas.get(i).get("likeNum")!=null && mDatas.get(i).get("likeNum").toString().length()!=0){
            holder.giveNum.setText(mDatas.get(i).get("likeNum").toString());
        }else {
            holder.giveNum.setText("0");
        }
        // Set before the type checks, so a recycled row never keeps a liked icon when type or
        // likeType is missing.
        holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_details_like), null, null, null);
        if (mDatas.get(i).get("type") != null && mDatas.get(i).get("type").toString().length() != 0) {
            // The liked flag is encoded differently by row type. For type "1", likeType "0" means
            // liked; for any other type, likeType "Y" means liked. For example, type "2" with
            // likeType "0" shows the unliked icon.
            if (mDatas.get(i).get("type").toString().equals("1")) {
                if (mDatas.get(i).get("likeType") != null && mDatas.get(i).get("likeType").toString().length() != 0) {
                    if (mDatas.get(i).get("likeType").toString().equals("0")) {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.iocn_like_sel);
                        holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        // Sets a 6-pixel gap between the icon and the count.
                        holder.giveNum.setCompoundDrawablePadding(6);
                    } else {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_details_like);
                        holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        holder.giveNum.setCompoundDrawablePadding(6);
                    }
                }
            } else {
                if (mDatas.get(i).get("likeType") != null && mDatas.get(i).get("likeType").toString().length() != 0) {
                    if (mDatas.get(i).get("likeType").toString().equals("Y")) {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.iocn_like_sel);
                        holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        holder.giveNum.setCompoundDrawablePadding(6);
                    } else {
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_details_like);
                        holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        holder.giveNum.setCompoundDrawablePadding(6);
                    }
                }
            }
        }
        if(mDatas.get(i).get("time")!=null && mDatas.get(i).get("time").toString().length()!=0){
            holder.tvTime.setText(mDatas.get(i).get("time").toString());
        }else {
            holder.tvTime.setText("");
        }
        if(mDatas.get(i).get("name")!=null && mDatas.get(i).get("name").toString().length()!=0){
            holder.tvName.setText(mDatas.get(i).get("name").toString());
        }else {
            holder.tvName.setText("");
        }
        if(mDatas.get(i).get("context")!=null && mDatas.get(i).get("context").toString().length()!=0){
            // The reply prompt is appended four spaces after the text itself, which is why a tap
            // on the text is routed to onClickReply below.
            holder.tvDynamicDetail.setText(mDatas.get(i).get("context").toString()+"    回复");
        }else {
            holder.tvDynamicDetail.setText("");
        }
        // A count of "0" hides the expand label but keeps its space. If responseNum is missing or
        // empty, the label keeps the visibility set by this holder's previous bind.
        if(mDatas.get(i).get("responseNum")!=null && mDatas.get(i).get("responseNum").toString().length()!=0) {
            if(mDatas.get(i).get("responseNum").toString().equals("0")) {
                holder.more.setVisibility(View.INVISIBLE);
            }else {
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setText("展开更多回复▼");
            }
        }

        holder.giveNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count view is passed along, so the host can change the number and icon right
                // after a like.
                mClick.onClickLink(v, position, holder.giveNum);
            }
        });
        holder.civPersonalHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClickLogo(v,position);
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host receives the nested reply list, its container and the label, so it can
                // load replies into rlComment and update the label text.
                mClick.onClickMore(v, position, holder.rlComment, holder.ll, holder.more);
            }
        });
        holder.tvDynamicDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClickReply(v, position, holder.rlComment, holder.ll, holder.more);
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public interface Click {

        void onClickLink(View view, int position, TextView textView);
        void onClickLogo(View view, int position);
        void onClickMore(View view, int position,RecyclerView recyclerView,LinearLayout linearLayout,TextView textView);
        void onClickReply(View view, int position,RecyclerView recyclerView,LinearLayout linearLayout,TextView textView);

    }


    /**
     * Caches the views of item_list_dynamic. smartRefreshLayout and reply are looked up here, but
     * onBindViewHolder never sets them.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        SmartRefreshLayout smartRefreshLayout;
        TextView reply;
        TextView more;
        LinearLayout ll;
        RecyclerView rlComment;
        CircleImageView civPersonalHeadImage;
        TextView tvName;
        TextView giveNum;
        TextView tvTime;
        TextView tvDynamicDetail;

        public Myholder(View itemView) {
            super(itemView);
            smartRefreshLayout = itemView.findViewById(R.id.refreshLayoutlist);
            reply=itemView.findViewById(R.id.reply);
            more=itemView.findViewById(R.id.more);
            ll=itemView.findViewById(R.id.ll);
            rlComment=itemView.findViewById(R.id.rl_comment);
            civPersonalHeadImage=itemView.findViewById(R.id.civ_personal_head_image);
            tvName=itemView.findViewById(R.id.tv_name);
            giveNum=itemView.findViewById(R.id.giveNum);
            tvTime=itemView.findViewById(R.id.tv_time);
            tvDynamicDetail=itemView.findViewById(R.id.tv_dynamic_detail);
        }

    }
}

/*
 * Feeds a two-column staggered home list, where adapter position 0 is a full-width header built
 * from the first record and every later position is a card built from the record at that same
 * index. onCreateViewHolder picks the holder class from getItemViewType, and
 * onViewAttachedToWindow makes only position 0 span the row. onBindViewHolder fills images, texts
 * and visibility and attaches click handlers that open detail, live-audience, situation or person
 * pages. The like handler writes the new like count and like state back into the shared record
 * list, so later rebinds show what the server returned. Several branches also read the stored user
 * id and live-status flag from SPUtil.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.student.artwork.R;
import com.student.artwork.bean.HomeListBean;
import com.student.artwork.bean.LikeBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.liveroom.ui.audience.TCAudienceActivity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.DetailPageActivity;
import com.student.artwork.ui.home.DetailPageSceneActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.ui.situation.SituationActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.RoundImageView;
import com.student.x_retrofit.HttpClient;
import com.student.x_retrofit.utils.Gloading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WaterFallAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating cards, loading images, building intents and starting activities, so it
     * must be able to start activities.
     */
    private Context mContext;
    /**
     * The adapter keeps this list without copying it. Index 0 feeds the header, and each index
     * 1..size-1 feeds the card at that position.
     */
    private List<HomeListBean.RecordsBean> mData;
    private final int type_zero = 0;
    private final int type_one = 1;
    /**
     * Handed to HttpClient.request for each like request sent for a type "2" record.
     */
    protected Gloading.Holder loading;

    public WaterFallAdapter(Context mContext, List<HomeListBean.RecordsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Re-evaluated each time a holder is attached, so the full-span flag always follows the
     * holder's current position. Only position 0, the header, spans both staggered columns.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (null != lp && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            //当position = 0的时候，占满一行
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    /**
     * Type 0 gets the header layout in a ZeroViewHolder. Every other type gets the card layout in
     * a MyViewHolder, matching the casts in onBindViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == type_zero) {
            //主页头布局
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.adapter_main_header, parent, false);
            return new ZeroViewHolder(view);
        }
        // The card layout is inflated from mContext with no parent, unlike the header, which is
        // inflated against parent.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.recyclerview_item, null);
        return new MyViewHolder(view);
    }

    /**
     * Splits on the holder's view type. Cards read mData.get(position), while the header always
     * reads mData.get(0), so the first record is shown only as the header.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //列表样式
        if (holder.getItemViewType() != type_zero) {
            final MyViewHolder itemHolder = (MyViewHolder) holder;
            final HomeListBean.RecordsBean recordsBean = mData.get(position);
            //主页不同的高度
            ViewGroup.LayoutParams params = itemHolder.userAvatar.getLayoutParams();
            // Alternates image heights to give the staggered look: odd positions get 400 + 1*100 =
            // 500 and even positions get 400 + 0 = 400. For example, position 3 is 500 and
            // position 4 is 400.
            int newHeight = 400;
            params.height = newHeight + position % 2 * 100;
            // Types "2" and "3" are shown as works, with the live label hidden and the like count
            // shown. Any other type falls to the live branch below.
            if (recordsBean.getType().equals("2") || recordsBean.getType().equals("3")) {
                itemHolder.tvLive.setVisibility(View.INVISIBLE);
                itemHolder.tv_workLikeNum.setVisibility(View.VISIBLE);
                // Both cases load the cover from getImg. A non-null video only adds the play icon.
                if (recordsBean.getVideo() == null) {
                    GlideUtil.loadRoundImage(mContext, recordsBean.getImg(),
                            itemHolder.userAvatar);
                    itemHolder.ivPlay.setVisibility(View.INVISIBLE);
                } else {
                    GlideUtil.loadRoundImage(mContext, recordsBean.getImg(),
                            itemHolder.userAvatar);
                    itemHolder.ivPlay.setVisibility(View.VISIBLE);

                }
                // Type "2" opens DetailPageActivity and type "3" opens DetailPageSceneActivity.
                // Each gets an H5 link built from the work id and the stored "userId".
                itemHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (recordsBean.getType().equals("2")) {
                            String href = "http://www.artwork.example:9001/h5/#/circle?id=" +
                                    recordsBean.getWorkId() + "&userId=" + SPUtil.getString("userId");
                            DetailPageActivity.newIntent(mContext, recordsBean.getUserId(), recordsBean.getWorkId(), href, recordsBean.getType());
                        } else {
                            String href = "http://www.artwork.example:9001/h5/#/scene?id=" +
                                    recordsBean.getWorkId() + "&userId=" + SPUtil.getString("userId");

                            DetailPageSceneActivity.newIntent(mContext, recordsBean.getUserId(), recordsBean.getWorkId(), href, recordsBean.getType());
                        }
                    }
                });

            } else {
                // The live-style card shows the live label, hides the play icon and the like
                // count, and shows rlLive only when the stored "LiveStatus" flag is true.
                GlideUtil.loadRoundImage(mContext, recordsBean.getImg(),
                        itemHolder.userAvatar);
                itemHolder.ivPlay.setVisibility(View.INVISIBLE);
                itemHolder.tvLive.setVisibility(View.VISIBLE);
                itemHolder.tv_workLikeNum.setVisibility(View.GONE);
                if(!SPUtil.getBoolean("LiveStatus")){
                    itemHolder.rlLive.setVisibility(View.GONE);
                }else {
                    itemHolder.rlLive.setVisibility(View.VISIBLE);
                }

                // Opens the live audience screen for this record. "roomId2" is saved to SPUtil
                // before the activity starts.
                itemHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, TCAudienceActivity.class);
                        // The work id must be a decimal integer string, or Integer.valueOf throws
                        // NumberFormatException when the card is tapped.
                        intent.putExtra("group_id", Integer.valueOf(recordsBean.getWorkId()));
                        intent.putExtra("use_cdn_play", false);
                        intent.putExtra("pusher_id", recordsBean.getUserId());
                        SPUtil.put("roomId2", recordsBean.getWorkId());
                        mContext.startActivity(intent);
                    }
                });
            }
            // These bindings run for every card type. The name gets two leading spaces as visual
            // padding.
            ImageUtil.setImage2(itemHolder.avatar, recordsBean.getAvatar());
            itemHolder.userName.setText("  " + recordsBean.getNickName());
            itemHolder.tv_workLikeNum.setText(recordsBean.workLikeNum + "");
            // A likedType of "1" means not liked and shows the plain heart. Any other value,
            // including "0", shows the selected heart.
            if (recordsBean.likedType.equals("1")) {
                Drawable drawableLeft = mContext.getResources().getDrawable(
                        R.mipmap.sy_like_nor);
                itemHolder.tv_workLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                itemHolder.tv_workLikeNum.setCompoundDrawablePadding(4);
            } else {
                Drawable drawableLeft = mContext.getResources().getDrawable(
                        R.mipmap.icon_love_sel);
                itemHolder.tv_workLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                itemHolder.tv_workLikeNum.setCompoundDrawablePadding(4);
            }
            // The like request goes to one of two back ends by type. On success the icon,
            // likedType and possibly the count are updated both in the view and in recordsBean, so
            // a later rebind of this position keeps the new state.
            itemHolder.tv_workLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    //点赞
                    if (recordsBean.getType().equals("2")) {
                        // Type "2" goes through the Retrofit API service with the work id and the
                        // stored user id. The reply's workLikedType decides the new state.
                        HttpClient.request(loading,
                                Api.getApiService().likeNum(recordsBean.getWorkId(), SPUtil.getString("userId")),
                                new MyCallBack<LikeBean>(Objects.requireNonNull(mContext)) {
                                    @Override
                                    public void onSuccess(LikeBean likeBean) {
                                        // A workLikedType of "0" is treated as now liked: the
                                        // selected icon is shown, the count goes up by one and
                                        // likedType becomes "0". Any other value only switches to
                                        // the plain icon and sets likedType "1".
                                        if (likeBean.getWorkLikedType().equals("0")) {
                                            Drawable drawableLeft = mContext.getResources().getDrawable(
                                                    R.mipmap.icon_love_sel);
                                            itemHolder.tv_workLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                            itemHolder.tv_workLikeNum.setCompoundDrawablePadding(6);
                                            // workLikeNum must parse as an integer, so a count of
                                            // "7" becomes "8". A non-numeric count makes parseInt
                                            // throw inside the callback.
                                            recordsBean.workLikeNum = String.valueOf(Integer.parseInt(recordsBean.workLikeNum) + 1);
                                            itemHolder.tv_workLikeNum.setText(recordsBean.workLikeNum + "");
                                            recordsBean.likedType = "0";
                                        } else {
                                            Drawable drawableLeft = mContext.getResources().getDrawable(
                                                    R.mipmap.sy_like_nor);
                                            itemHolder.tv_workLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                            itemHolder.tv_workLikeNum.setCompoundDrawablePadding(6);
                                            recordsBean.likedType = "1";
                                        }
                                    }
                                });
                    } else {
                        //动态点赞。
                        //设置参数
                        params.put("userId", SPUtil.getString( "userId"));
                        params.put("dynamicId", recordsBean.getWorkId());
                        // Other types post to the dynamic-like endpoint, which carries dynamicId
                        // and userId both in the query string and in the params body.
                        String href = "http://203.0.113.1:8001/tSituationDynamic/updateSituationDynamicLikeById?dynamicId=" +
                                recordsBean.getWorkId() + "&userId=" + SPUtil.getString("userId");
                        com.student.artwork.http.HttpClient.post(mContext, href, params, new CallBack<Boolean>() {
                            @Override
                            public void onSuccess(Boolean islike) {
                                // A true reply means now liked and takes the same steps as
                                // workLikedType "0" above. A false reply switches back to the
                                // plain icon with the count unchanged.
                                if (islike) {
                                    Drawable drawableLeft = mContext.getResources().getDrawable(
                                            R.mipmap.icon_love_sel);
                                    itemHolder.tv_workLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    itemHolder.tv_workLikeNum.setCompoundDrawablePadding(6);
                                    recordsBean.workLikeNum = String.valueOf(Integer.parseInt(recordsBean.workLikeNum) + 1);
                                    itemHolder.tv_workLikeNum.setText(recordsBean.workLikeNum + "");
                                    recordsBean.likedType = "0";
                                } else {
                                    Drawable drawableLeft = mContext.getResources().getDrawable(
                                            R.mipmap.sy_like_nor);
                                    itemHolder.tv_workLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    itemHolder.tv_workLikeNum.setCompoundDrawablePadding(6);
                                    recordsBean.likedType = "1";
                                }
                            }
                        });
                    }
                }
            });
            itemHolder.tvDescribes.setText(recordsBean.getDescribes());
            // labels must be non-null here. An empty list hides the label view and any entry shows
            // it.
            if (recordsBean.labels.size() > 0) {
                itemHolder.tvLabelName.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvLabelName.setVisibility(View.GONE);
            }
            // The small avatar opens SituationActivity for type "3", passing the record's user id
            // parsed as an int as "situationId". All other types open PersonCenterActivity with
            // the work id, the user id and flag 1.
            itemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(recordsBean.getType(), "3")) {
                        Intent intent = new Intent(mContext, SituationActivity.class);
                        intent.putExtra("situationId", Integer.parseInt(recordsBean.getUserId()));
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, PersonCenterActivity.class);
                        intent.putExtra("workId", recordsBean.getWorkId());
                        intent.putExtra("userId", recordsBean.getUserId());
                        intent.putExtra("flag", 1);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            //头布局样式
            final HomeListBean.RecordsBean headBean = mData.get(0);
            // The header mirrors the card logic but loads images with ImageUtil.setImage into the
            // rounded header view.
            ZeroViewHolder zeroViewHolder = (ZeroViewHolder) holder;
            if (headBean.getType().equals("2") || headBean.getType().equals("3")) {
                zeroViewHolder.tvLive.setVisibility(View.INVISIBLE);
                // Unlike the cards, a header with a video loads getVideo into the image view
                // instead of getImg, along with the play icon.
                if (headBean.getVideo() == null) {
                    ImageUtil.setImage(zeroViewHolder.ivHeadImg, headBean.getImg());
                    zeroViewHolder.ivPlay.setVisibility(View.INVISIBLE);
                } else {
                    ImageUtil.setImage(zeroViewHolder.ivHeadImg, headBean.getVideo());
                    zeroViewHolder.ivPlay.setVisibility(View.VISIBLE);
                }
                zeroViewHolder.ivHeadImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (headBean.getType().equals("2")) {
                            String href = "http://www.artwork.example:9001/h5/#/circle?id=" +
                                    headBean.getWorkId() + "&userId=" + SPUtil.getString("userId");
                            DetailPageActivity.newIntent(mContext, headBean.getUserId(), headBean.getWorkId(), href, headBean.getType());
                        } else {
                            // A type "3" header opens the scene page with an empty link, whereas a
                            // type "3" card passes a built scene link.
                            DetailPageSceneActivity.newIntent(mContext, headBean.getUserId(), headBean.getWorkId(), "", headBean.getType());
                        }
                    }
                });
            } else {
                // A live header shows rlHead only when the stored "LiveStatus" flag is true, the
                // same rule as rlLive on cards.
                ImageUtil.setImage(zeroViewHolder.ivHeadImg, headBean.getImg());
                zeroViewHolder.ivPlay.setVisibility(View.INVISIBLE);
                zeroViewHolder.tvLive.setVisibility(View.VISIBLE);
                if(!SPUtil.getBoolean("LiveStatus")){
                    zeroViewHolder.rlHead.setVisibility(View.GONE);
                }else {
                    zeroViewHolder.rlHead.setVisibility(View.VISIBLE);
                }
                zeroViewHolder.ivHeadImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, TCAudienceActivity.class);
                        // Same launch as the card's live click. The work id must parse as an
                        // integer, and "roomId2" is stored before starting.
                        intent.putExtra("group_id", Integer.valueOf(headBean.getWorkId()));
                        SPUtil.put("roomId2", headBean.getWorkId());
                        intent.putExtra("use_cdn_play", false);
                        intent.putExtra("pusher_id", headBean.getUserId());
                        mContext.startActivity(intent);
                    }
                });
            }
        }


    }


    /**
     * A null list yields zero rows. Otherwise the header counts as one of mData.size() rows, not
     * as an extra row.
     */
    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Only position 0 maps to the header type. onCreateViewHolder and onBindViewHolder both depend
     * on this split.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type_zero;
        } else {
            return type_one;
        }
    }


    /**
     * Holds the header views: the rounded cover, the live label, the play icon and the live
     * container whose visibility follows "LiveStatus".
     */
    class ZeroViewHolder extends RecyclerView.ViewHolder {
        //主页头布局
        public RoundImageView ivHeadImg;
        public TextView tvLive;
        public ImageView ivPlay;
        public RelativeLayout rlHead;

        public ZeroViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = itemView.findViewById(R.id.iv_head_img);
            tvLive = itemView.findViewById(R.id.tv_live);
            ivPlay = itemView.findViewById(R.id.iv_play);
            rlHead = itemView.findViewById(R.id.rl_head);

        }
    }


    /**
     * Holds the card views, looked up once per inflated card and reused on every rebind of that
     * holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView userAvatar;
        public CircleImageView avatar;
        public TextView userName, tvLive, tvDescribes, tvLabelName;
        public TextView tv_workLikeNum;
        public ImageView ivPlay;
        public RelativeLayout rlLive;

        public MyViewHolder(View itemView) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            avatar = itemView.findViewById(R.id.avatar);
            userName = itemView.findViewById(R.id.user_name);
            tvLive = itemView.findViewById(R.id.tv_live);
            tvDescribes = itemView.findViewById(R.id.tv_describes);
            tvLabelName = itemView.findViewById(R.id.tv_labelName);
            tv_workLikeNum = itemView.findViewById(R.id.tv_workLikeNum);
            ivPlay = itemView.findViewById(R.id.iv_play);
            rlLive = itemView.findViewById(R.id.rl_live);
        }
    }


}

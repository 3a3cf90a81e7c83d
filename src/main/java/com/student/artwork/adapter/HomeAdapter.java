/*
 * Binds feed records into grid cells and handles taps on them. Each bind fills in the cover image,
 * nickname, description, like count and first label. It styles the avatar, level badge and focus
 * count by the record's type. Taps on the avatar or cover open a situation page, a person page or
 * a detail page. A tap on the like count sends a like request, and its callback changes the
 * record's workLikeNum and likedType, then redraws the count through showLike. When the adapter is
 * attached, it also sets a span lookup so that every seventh cell from position 6 takes two spans.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.HomeListBean;
import com.student.artwork.bean.LikeBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.DetailPageActivity;
import com.student.artwork.ui.home.DetailPageSceneActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.ui.situation.SituationActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.Objects;

/**
 * Rows are HomeListBean.RecordsBean items inflated from item_one; the context kept here is reused
 * for image loading, colours, resources and starting activities.
 */
public class HomeAdapter extends CommonRecyclerAdapter<HomeListBean.RecordsBean> {
    private Context context;
    private ImageView view;
    public HomeAdapter(Context context){
        super(context, R.layout.item_one);
        this.context = context;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, final HomeListBean.RecordsBean item, final int position) {
        ImageUtil.setImage(helper.getView(R.id.rv_img), item.getImg());
        helper.setText(R.id.tv_nickName,item.getNickName())
                .setText(R.id.tv_describes,item.getDescribes())
                .setText(R.id.tv_workLikeNum,item.workLikeNum);

        // Only the first label is shown. INVISIBLE rather than GONE keeps the label's space, so
        // rows with and without a label take the same room.
        if (item.labels != null && item.labels.size() > 0) {
            helper.setVisible(R.id.tv_labelName,View.VISIBLE);
            helper.setText(R.id.tv_labelName,item.labels.get(0));
        }else {
            helper.setVisible(R.id.tv_labelName,View.INVISIBLE);
        }

        // Type "2" gets a circular avatar, a level badge from levelLogo and the text_000000_99
        // nickname colour, with the organisation and focus views hidden. Any other type gets a
        // rounded avatar, the focus count and a black nickname. Both branches set each of these
        // views, so a recycled row never keeps the other type's state.
        if (TextUtils.equals(item.getType(), "2")) {
            GlideUtil.loadCircleImage(context,item.getAvatar(),helper.getView(R.id.iv_head));
            helper.setVisible(R.id.tv_zuzhi,View.INVISIBLE);
            helper.setVisible(R.id.iv_lv,View.VISIBLE);
            helper.setVisible(R.id.tv_guanzhu,View.INVISIBLE);
            ImageUtil.setImage2(helper.getView(R.id.iv_lv), item.levelLogo);
            helper.setTextColor(R.id.tv_nickName,context.getResources().getColor(R.color.text_000000_99));
        }else {
            GlideUtil.loadRoundImage(context,item.getAvatar(),helper.getView(R.id.iv_head));
            helper.setVisible(R.id.tv_zuzhi,View.VISIBLE);
            helper.setVisible(R.id.tv_guanzhu,View.VISIBLE);
            helper.setText(R.id.tv_guanzhu,"关注" + item.situationFocusNum + "人");
            helper.setVisible(R.id.iv_lv,View.INVISIBLE);
            helper.setTextColor(R.id.tv_nickName,context.getResources().getColor(R.color.black));
        }

        // A null or empty video hides the play icon.
        if (!TextUtils.isEmpty(item.getVideo())) {
            helper.setVisible(R.id.iv_play,View.VISIBLE);
        }else {
            helper.setVisible(R.id.iv_play,View.INVISIBLE);
        }

        // Type "3" records open SituationActivity with userId as the situation id; any other type
        // opens PersonCenterActivity with workId, userId and flag 1.
        helper.setOnClickListener(R.id.iv_head, v -> {
            if(TextUtils.equals(item.getType(), "3")){
                Intent intent = new Intent(context, SituationActivity.class);
                // userId must hold a decimal integer here, because parseInt throws on anything
                // else, null included.
                intent.putExtra("situationId",Integer.parseInt(item.getUserId()));
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, PersonCenterActivity.class);
                intent.putExtra("workId",item.getWorkId());
                intent.putExtra("userId",item.getUserId());
                intent.putExtra("flag",1);
                context.startActivity(intent);
            }
        });

        // This check splits on type "2", where the avatar's check splits on "3". Type "2" opens
        // DetailPageActivity with a circle page address, and every other type, "3" included, opens
        // DetailPageSceneActivity with a scene page address. Both addresses carry the work id and
        // the userId stored in SPUtil.
        helper.setOnClickListener(R.id.rv_img, v -> {
            if (item.getType().equals("2")) {
                String url = "http://www.artwork.example:9001/artwork/#/circle?id=" + item.getWorkId() + "&userId=" + SPUtil.getString("userId");
                DetailPageActivity.newIntent(context,item.getUserId(),item.getWorkId(),url,item.getType());
            }else {
                String url = "http://www.artwork.example:9001/artwork/#/scene?id=" + item.getWorkId() + "&userId=" + SPUtil.getString("userId");
                DetailPageSceneActivity.newIntent(context,item.getUserId(),item.getWorkId(),url,item.getType());
            }
        });

        // Captured for the network callbacks below, which update this view after the request
        // returns if it still shows this item.
        final TextView tvWorkLikeNum = helper.getView(R.id.tv_workLikeNum);
        // The tag is rewritten on every bind. Once this view is recycled for another record, the
        // identity checks in the callbacks fail, and a late response changes only its own record's
        // fields.
        tvWorkLikeNum.setTag(R.id.tv_workLikeNum, item);
        showLike(tvWorkLikeNum, item);

        helper.setOnClickListener(R.id.tv_workLikeNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "3" records use the situation dynamic like endpoint, which answers with a
                // Boolean. All other types use likeNum, which answers with a LikeBean carrying the
                // new liked type.
                if (TextUtils.equals(item.getType(), "3")) {
                    HttpClient.request(Api.getApiService()
                            .updateSituationDynamicLikeById(item.getWorkId(), SPUtil.getString("userId")),
                            new MyCallBack<Boolean>(context) {
                                @Override
                                public void onSuccess(Boolean bean) {
                                    // The count shown comes from item.workLikeNum, which is
                                    // stored here: true adds one and false takes one away. The
                                    // row is restyled only if it still shows this item. parseInt
                                    // throws if workLikeNum is not a plain integer.
                                    if (bean) {
                                        int like = Integer.parseInt(item.workLikeNum);
                                        item.workLikeNum = "" + (like + 1);
                                        item.likedType = "0";
                                    }else {
                                        // For example "12" becomes "11" here with likedType "1",
                                        // and becomes "13" with likedType "0" in the branch above.
                                        item.workLikeNum = "" + (Integer.parseInt(item.workLikeNum) - 1);
                                        item.likedType = "1";
                                    }
                                    if (tvWorkLikeNum.getTag(R.id.tv_workLikeNum) == item) {
                                        showLike(tvWorkLikeNum, item);
                                    }
                                }
                            });
                }else {
                    HttpClient.request(Api.getApiService().likeNum(item.getWorkId(), SPUtil.getString("userId")),
                            new MyCallBack<LikeBean>(Objects.requireNonNull(context)) {
                                @Override
                                public void onSuccess(LikeBean likeBean) {
                                    // "0" is treated as liked. The new state and count are
                                    // recorded on the item, in likedType and workLikeNum, as in
                                    // the situation branch.
                                    if (likeBean.getWorkLikedType().equals("0")) {
                                        // Same arithmetic as the situation branch: "7" becomes "8"
                                        // when the response reports "0", and "6" otherwise.
                                        int like = Integer.parseInt(item.workLikeNum);
                                        item.workLikeNum = "" + (like + 1);
                                        item.likedType = "0";
                                    }else {
                                        item.workLikeNum = "" + (Integer.parseInt(item.workLikeNum) - 1);
                                        item.likedType = "1";
                                    }
                                    if (tvWorkLikeNum.getTag(R.id.tv_workLikeNum) == item) {
                                        showLike(tvWorkLikeNum, item);
                                    }
                                }
                            });
                }
            }
        });
    }

    /** Shows the item's like count, with the icon and colour of its likedType ("0": liked). */
    private void showLike(TextView tvWorkLikeNum, HomeListBean.RecordsBean item) {
        boolean liked = TextUtils.equals(item.likedType, "0");
        tvWorkLikeNum.setText(item.workLikeNum);
        // Liked picks icon_dianzan_disable2 and otherwise icon_dianzan_disable; the drawable sits
        // left of the count at its own intrinsic size.
        tvWorkLikeNum.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(liked ? R.mipmap.icon_dianzan_disable2 : R.mipmap.icon_dianzan_disable), null, null, null);
        tvWorkLikeNum.setCompoundDrawablePadding(6);
        // Text, icon and colour are all set on every call, so a recycled view fully takes on the
        // new record's state.
        tvWorkLikeNum.setTextColor(context.getResources().getColor(liked ? R.color.common_blue2 : R.color.text_000000_60));
    }

    /**
     * Runs when this adapter is set on a RecyclerView. That view must already use a
     * GridLayoutManager, because the manager is cast to it without a check.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        GridLayoutManager gridManager = ((GridLayoutManager) manager);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 5 take one span. After that, each position whose next index is a
                // multiple of 7 takes two spans, such as 6, 13 and 20, while 7 to 12 take one.
                return (position > 5 && (position+1) % 7 == 0) ? 2 : 1;//7个就有一个独行
            }
        });
    }
}

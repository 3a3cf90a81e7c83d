/*
 * Fills a ranked list of users with a rank number, avatar, nickname, a contribution or like
 * figure, and a follow button. A stored contributeType, read on every bind, picks which figure is
 * shown and which user id a row stands for. The follow button is hidden on the current user's own
 * row. Tapping it posts to the follow-or-cancel endpoint and, on success, flips the label and the
 * item's follow flag.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.LiveLikeBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class ContributeAdapter extends CommonRecyclerAdapter<LiveLikeBean> {
    private Context context;
    private ImageView view;
    private String mUserId;

    public ContributeAdapter(Context context, String userId) {
        super(context, R.layout.item_list_contribute);
        this.context = context;
        mUserId = userId;
    }

    /**
     * Ranks are one-based and padded to two digits below ten: position 0 shows "01", position 8
     * "09", position 9 "10".
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, LiveLikeBean item, int position) {
        // 个位数排名补零
        if (position < 9)
            helper.setText(R.id.tv_num, "0" + (position + 1));
        else
            helper.setText(R.id.tv_num, "" + (position + 1));
        ImageUtil.setImage((ImageView) helper.getView(R.id.cv_user), item.getUserAvatar());
        // 0 shows the contribution value, 1 the like count, and any other value falls back to the
        // contribution value.
        int contributeType = SPUtil.getInt("contributeType", 0);
        if (contributeType == 0) {
            helper.setText(R.id.tv_contribute, "贡献 " + item.getContributeVal());//贡献
        } else if (contributeType == 1) {
            helper.setText(R.id.tv_contribute, "点赞 " + item.getLikeTimes());//点赞
        } else {
            helper.setText(R.id.tv_contribute, "贡献 " + item.getContributeVal());//贡献
        }


        helper.setText(R.id.tv_name, item.getUserNickName());
        TextView tvAtt = helper.getView(R.id.tv_attention);
        // An isFollow of 0 shows the followed label; any other value shows the follow prompt.
        if (item.getIsFollow() == 0) {
            helper.setText(R.id.tv_attention, "已关注");
        } else {
            helper.setText(R.id.tv_attention, "+ 关注");
        }
        // Type 0 identifies the row by the gift giver's id; every other type uses the liker's id.
        String rowUserId = contributeType == 0 ? item.getGiftGiveByUserid() : item.getLikeUserId();
        // INVISIBLE keeps the button's space in the row. An empty id always leaves the button
        // visible.
        if (!TextUtils.isEmpty(rowUserId) && rowUserId.equals(SPUtil.getString("userId"))) {
            helper.setVisible(R.id.tv_attention, View.INVISIBLE);
        } else {
            helper.setVisible(R.id.tv_attention, View.VISIBLE);
        }
        helper.setOnClickListener(R.id.tv_attention, view -> {

            Map<String, Object> params = new HashMap<>();
            // mUserId from the constructor is the follower. One of the branches below always
            // overwrites this followUserId: the gift giver for type 0, the liker for type 1, and
            // item.userId otherwise.
            params.put("userId", mUserId);
            params.put("followUserId", item.userId);

            if (contributeType == 0) {
                params.put("followUserId", item.getGiftGiveByUserid());
            } else if (contributeType == 1) {
                params.put("followUserId", item.getLikeUserId());
            } else {
                params.put("followUserId", item.userId);
            }
            HttpClient.post(context, UrlConfig.BASE_URL + "userFollow/followOrCancel", params, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {

                    // The label and the row's follow flag are flipped from the current text, not
                    // from the reply, so they assume the call toggled the follow state.
                    if (tvAtt.getText().toString().equals("+ 关注")) {
                        item.setIsFollow(0);
                        helper.setText(R.id.tv_attention, "已关注");
                    } else {
                        item.setIsFollow(1);
                        helper.setText(R.id.tv_attention, "+ 关注");
                    }

                }
            });

        });
    }
}

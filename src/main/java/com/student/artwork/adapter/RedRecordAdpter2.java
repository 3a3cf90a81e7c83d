/*
 * Binds red-envelope record beans to rows of item_list_red2. type2 chooses the field set: 1 reads
 * the bean's public avatar, nickName, time and money fields, anything else reads the getters for
 * avatar, nickname, deadline and reward. type controls the refund note, which appears only in mode
 * 2.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.RedRecordListBean;
import com.student.artwork.utils.ImageUtil;

public class RedRecordAdpter2 extends CommonRecyclerAdapter<RedRecordListBean.TtaskRedEnvelopesDtosBean> {
    /**
     * Refund mode; 2 enables the "已退还" note, default 0 shows none.
     */
    private int type;
    /**
     * Field-set switch; 1 selects the direct fields, default 0 selects the getters.
     */
    private int type2;
    private Context context;

    public RedRecordAdpter2(Context context) {
        super(context, R.layout.item_list_red2);
        this.context = context;
    }

    public void setRedType(int type) {
        this.type = type;
    }

    public void setRedType2(int type) {
        this.type2 = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, RedRecordListBean.TtaskRedEnvelopesDtosBean item, int position) {
        // Clears the refund note first because rows are reused, and the branches below only ever
        // set it, never clear it.
        helper.setText(R.id.tv_returnReward, "");
        // Example: type2 1 with money 8 shows "8光币" from item.money.
        if (type2 == 1) {
            ImageUtil.setImage((ImageView) helper.getView(R.id.cv_img), item.avatar);
            helper.setText(R.id.tv_name, item.nickName);
            helper.setText(R.id.tv_time, item.time);
            helper.setText(R.id.tv_gold, item.money + "光币");
            // Refund text appears only for type 2 with a nonzero amount, e.g. 5 gives "已退还5光币". A
            // zero amount leaves it empty.
            if (type == 2) {
                if (item.returnMoney != 0) {
                    helper.setText(R.id.tv_returnReward, "已退还" + item.returnMoney + "光币");
                }
            }
        } else {
            ImageUtil.setImage((ImageView) helper.getView(R.id.cv_img), item.getUserAvatar());
            helper.setText(R.id.tv_name, item.getUserNickName());
            helper.setText(R.id.tv_time, item.getTaskAcceptUserCompleteDeadtime());
            helper.setText(R.id.tv_gold, item.getTaskcompleteReward() + "光币");
            // Same refund rule as the other branch, but the amount comes from getReturnReward().
            if (type == 2) {
                if (item.getReturnReward() != 0) {
                    helper.setText(R.id.tv_returnReward, "已退还" + item.getReturnReward() + "光币");
                }
            }
        }
    }

}

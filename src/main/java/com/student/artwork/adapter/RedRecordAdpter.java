/*
 * Binds red-envelope record beans to rows of item_list_red, always showing the user's avatar and
 * nickname. The mode set by setRedType picks which time and amount fields fill the rest: mode 1
 * uses the creation time and money, any other mode uses the completion deadline and task reward.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.RedDetailsBean;
import com.student.artwork.utils.ImageUtil;

public class RedRecordAdpter extends CommonRecyclerAdapter<RedDetailsBean.TtaskRedEnvelopesDtosBean> {
    /**
     * Defaults to 0, so rows use the deadline and reward fields until setRedType(1) is called.
     */
    private int type;
    private Context context;

    public RedRecordAdpter(Context context) {
        super(context, R.layout.item_list_red);
        this.context = context;
    }

    /**
     * Read during every onUpdate, so rows already on screen change only after the list is redrawn.
     */
    public void setRedType(int type) {
        this.type = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, RedDetailsBean.TtaskRedEnvelopesDtosBean item, int position) {
        ImageUtil.setImage((ImageView) helper.getView(R.id.cv_img), item.getUserAvatar());
        helper.setText(R.id.tv_name, item.getUserNickName());
        // Example: with mode 1 and money 20, the amount reads "20光币".
        if (type == 1) {
            helper.setText(R.id.tv_time, item.createTime);
            helper.setText(R.id.tv_gold, item.money + "光币");
        } else {
            helper.setText(R.id.tv_time, item.getTaskAcceptUserCompleteDeadtime());
            helper.setText(R.id.tv_gold, item.getTaskcompleteReward() + "光币");
        }
    }
}

/*
 * Shows room member avatars only, with no names, capped at five rows whatever the data size.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.utils.ImageUtil;

public class GroupMeberAdpter2 extends CommonRecyclerAdapter<TXUserInfo> {

    private ImageView view;
    private Context context;

    public GroupMeberAdpter2(Context context) {
        super(context, R.layout.item_sitaution_member_icon2);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // For example, 8 members give a count of 5, and 3 give 3; the rest are never bound.
        return getData().size()<=5?getData().size():5;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TXUserInfo item,int position) {
        ImageUtil.setImage2(helper.getView(R.id.iv_head_img),item.avatarURL);

    }
}

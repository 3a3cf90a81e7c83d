/*
 * Lists room members with avatar and name, showing at most ten of them however many are in the
 * data.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.utils.ImageUtil;

public class GroupMeberAdpter extends CommonRecyclerAdapter<TXUserInfo> {

    private ImageView view;
    private Context context;

    public GroupMeberAdpter(Context context) {
        super(context, R.layout.item_sitaution_member_icon);
        this.context = context;
    }

    @Override
    public int getItemCount() {

        // For example, 14 members give a count of 10, and 6 give 6; members past the tenth are
        // never bound.
        return getData().size()<=10?getData().size():10;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TXUserInfo item,int position) {
        // Each row shows the member's avatarURL image and userName text.
        ImageUtil.setImage2(helper.getView(R.id.iv_head_img),item.avatarURL);
        helper.setText(R.id.tv_name,item.userName);
    }
}

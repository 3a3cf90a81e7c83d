/*
 * Binds medal entries to rows of item_list_medal. Each row shows the medal name and one of two
 * picture addresses, picked by the entry's status flag.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.MedalBean;
import com.student.artwork.utils.ImageUtil;

public class MedalListAdapter extends CommonRecyclerAdapter<MedalBean.GetMedalAllRepVosBean> {
    private Context context;

    public MedalListAdapter(Context context) {
        super(context, R.layout.item_list_medal);
        this.context = context;
    }

    private ImageView view;

    @Override
    public void onUpdate(BaseAdapterHelper helper, MedalBean.GetMedalAllRepVosBean item, int position) {
        // A true status selects the "on" picture address and false the "off" one, so the same row
        // image switches between the two versions of the medal.
        if (item.isStatus()) {
            ImageUtil.setImage(helper.getView(R.id.rv_img), item.getMedalPictureUrlOn());
        } else {
            ImageUtil.setImage(helper.getView(R.id.rv_img), item.getMedalPictureUrlOff());
        }
        helper.setText(R.id.tv_labelName, item.getMedalName());
    }
}

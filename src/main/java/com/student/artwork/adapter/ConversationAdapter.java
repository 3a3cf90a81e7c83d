/*
 * Shows contacts as rows of a name and a round avatar, one row per ContactItemBean.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.adapter.contact.ContactItemBean;
import com.student.artwork.utils.ImageUtil;

public class ConversationAdapter extends CommonRecyclerAdapter<ContactItemBean> {
    private Context context;
    private ImageView view;

    public ConversationAdapter(Context context) {
        super(context, R.layout.item_list_user);
        this.context = context;
    }

    //item是每一个子项的对象
    //position是每一项的位置
    @Override
    public void onUpdate(BaseAdapterHelper helper, ContactItemBean item, int position) {
        // The nickname is preferred. When it is null or empty, the remark is shown instead, even
        // if that is empty too.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv, item.getRemark());
        } else {
            helper.setText(R.id.tv, item.getNickname());
        }
        // Loading the avatar URL into the view is left to ImageUtil.setImage.
        ImageUtil.setImage(helper.getView(R.id.cv_user), item.getAvatarurl());
    }
}

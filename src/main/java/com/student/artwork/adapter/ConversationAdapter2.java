/*
 * Shows contacts as rows of a name and a round avatar, like the plain conversation list, but with
 * a fixed group picture when a contact has no avatar URL.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter2 extends CommonRecyclerAdapter<ContactItemBean> {
    private Context context;
    private ImageView view;

    public ConversationAdapter2(Context context) {
        super(context, R.layout.item_list_user);
        this.context = context;
    }

    //item是每一个子项的对象
    //position是每一项的位置
    @Override
    public void onUpdate(BaseAdapterHelper helper, ContactItemBean item, int position) {
        CircleImageView cvImg = helper.getView(R.id.cv_user);
        // Nickname first, then the remark when the nickname is null or empty.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv, item.getRemark());
        } else {
            helper.setText(R.id.tv, item.getNickname());
        }

        // A null or empty avatar URL sets the bundled group drawable directly, which also replaces
        // any image left from a recycled row. Otherwise ImageUtil loads the URL.
        if (TextUtils.isEmpty(item.getAvatarurl())) {
            cvImg.setImageResource(R.drawable.conversation_group);
        } else ImageUtil.setImage(cvImg, item.getAvatarurl());
    }
}

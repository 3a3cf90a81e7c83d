/*
 * Shows each contact item as a row with its nickname and an avatar loaded through
 * ImageUtil.setImage2. Each row reads only those two values from its item.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.adapter.contact.ContactItemBean;
import com.student.artwork.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAdpter2 extends CommonRecyclerAdapter<ContactItemBean> {

    private Context context;
    private ImageView view;
    private List<Boolean> alreadyLikeList;

    public UserAdpter2(Context context) {
        super(context, R.layout.item_list_user2);
        alreadyLikeList = new ArrayList<Boolean>();
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ContactItemBean item, int position) {
        // Both the nickname and the avatar are set on every bind, so a recycled row always shows
        // its current item.
        helper.setText(R.id.tv, item.getNickname());
        ImageView imageView = helper.getView(R.id.cv_user);
        ImageUtil.setImage2(imageView, item.getAvatarurl());
    }
}

/*
 * Lets the user pick contacts from the Tencent IM friend list and hands them back through
 * EventBus. loadData fetches the friends, converts each to a ContactItemBean and fills the
 * adapter. Tapping a row toggles its selection and updates paramIds with an "avatarurl&id" string.
 * The title's right button posts a MessageEvent keyed "friends" with that list and closes the
 * screen. With nothing selected it shows a toast instead.
 */
package com.student.artwork.ui.my;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.adapter.UserAdpter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.adapter.contact.ContactItemBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeleceContaceActivity extends BaseActivity {


    @BindView(R.id.rl_user)
    RecyclerView rlUser;
    private List<ContactItemBean> mData = new ArrayList<>();

    /**
     * Each entry is the friend's avatar URL and id joined by "&", so a removal must build the
     * exact same string.
     */
    private List<String> paramIds = new ArrayList<>();
    private String ids = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_selece_contace);
        setTitle("选择联系人");
        setRringTitle("确定");

        tv_right.setOnClickListener(v -> {
            // Only an empty selection blocks the confirm; the receiver gets the raw "avatarurl&id"
            // strings.
            if (paramIds.size() == 0) {
                UItils.showToastSafe("请选择好友");
                return;
            }
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMessageKey("friends");
            messageEvent.setMessageKey2(paramIds);
            EventBus.getDefault().post(messageEvent);
            finish();

        });
    }

    @Override
    protected void loadData() {

        rlUser.setLayoutManager(new LinearLayoutManager(this));
        UserAdpter2 userAdpter = new UserAdpter2(this);

        rlUser.setItemAnimator(new DefaultItemAnimator());
        rlUser.setAdapter(userAdpter);
        // The error callback does nothing, so on failure the list stays empty.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // Cleared first, so a repeated fetch replaces the contacts instead of adding
                // duplicates.
                mData.clear();
                for (TIMFriend timFriend : timFriends) {
                    ContactItemBean info = new ContactItemBean();
                    info.covertTIMFriend(timFriend);
                    mData.add(info);
                }
                userAdpter.replaceAll(mData);
            }

        });


        userAdpter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                    // The icon is set directly on the tapped row's view, while the select flag on
                    // the item records the state.
                    ImageView ivSelect = view.findViewById(R.id.iv_select);
                    if (userAdpter.getItem(position).isSelect()) {
                        userAdpter.getItem(position).setSelect(false);
                        ivSelect.setImageResource(R.mipmap.ic_no_select);
                        // remove(Object) drops the first equal string, which undoes the add made
                        // on the previous tap.
                        paramIds.remove(userAdpter.getItem(position).getAvatarurl() + "&" + userAdpter.getItem(position).getId());
                    } else {
                        userAdpter.getItem(position).setSelect(true);
                        ivSelect.setImageResource(R.mipmap.ic_select);
                        paramIds.add(userAdpter.getItem(position).getAvatarurl() + "&" + userAdpter.getItem(position).getId());

                    }
                }
        });
    }


}

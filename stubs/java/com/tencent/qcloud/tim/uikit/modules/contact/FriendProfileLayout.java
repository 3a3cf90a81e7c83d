package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the TUIKit FriendProfileLayout (the IM UI kit, not served): shows a user's nickname
 * and id, read from the IM stand-in. Built in code.
 */
public class FriendProfileLayout extends LinearLayout {
    private final TextView name;
    private final TextView id;

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        name = new TextView(context);
        name.setTextSize(18);
        addView(name);
        id = new TextView(context);
        addView(id);
    }

    /** The user: a user id, a ChatInfo or a GroupMemberInfo; anything else shows nothing. */
    public void initData(Object data) {
        String userId = data instanceof String ? (String) data
                : data instanceof ChatInfo ? ((ChatInfo) data).getId()
                : data instanceof GroupMemberInfo ? ((GroupMemberInfo) data).getAccount() : null;
        if (userId == null) {
            return;
        }
        id.setText(userId);
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(userId), false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                name.setText(profiles.get(0).getNickName());
            }
        });
    }
}

package com.student.artwork.adapter.contact;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;

/**
 * An entry of a contact list: a friend (id, remark, nickname, avatar) or a group (id, its name
 * as the remark, face), and whether it is selected.
 */
public class ContactItemBean {
    private String id;
    private String remark;
    private String nickname;
    private String avatarurl;
    private boolean group;
    private boolean select;

    public ContactItemBean covertTIMFriend(TIMFriend friend) {
        id = friend.getIdentifier();
        remark = friend.getRemark();
        nickname = friend.getTimUserProfile().getNickName();
        avatarurl = friend.getTimUserProfile().getFaceUrl();
        return this;
    }

    public ContactItemBean covertTIMGroupBaseInfo(TIMGroupBaseInfo info) {
        id = info.getGroupId();
        remark = info.getGroupName();
        avatarurl = info.getFaceUrl();
        group = true;
        return this;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

package com.student.artwork.liveroom.model.impl.base;

import com.student.artwork.bean.ComparatorEntity;

import java.io.Serializable;

/**
 * A group member as the member screens show it: IM user id, nickname, avatar, group role
 * (V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_*), group name card; the first letter of the
 * name for the A-Z list and the selection state of the pick list.
 */
public class TXUserInfo implements ComparatorEntity, Serializable {
    public String userId;
    public String userName;
    public String avatarURL;
    public int role;
    public String remark;
    private String firstlatter;
    private boolean select;

    @Override
    public String getFirstlatter() {
        return firstlatter;
    }

    public void setFirstlatter(String firstlatter) {
        this.firstlatter = firstlatter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK's TIMGroupTipsElem (not served): a change of a group, told to its members. */
public class TIMGroupTipsElem extends TIMElem {
    /**
     * Unlike the SDK class, this stub carries no group id or operator, so it has no getGroupId or
     * getOpUser.
     */
    private final TIMGroupTipsType tipsType;
    private final List<String> userList;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, List<String> userList) {
        this.tipsType = tipsType;
        this.userList = new ArrayList<>(userList);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public List<String> getUserList() {
        return userList;
    }

    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        List<TIMGroupTipsElemMemberInfo> list = new ArrayList<>();
        if (tipsType == TIMGroupTipsType.ModifyMemberInfo) {
            for (String id : userList) {
                list.add(new TIMGroupTipsElemMemberInfo(id));
            }
        }
        return list;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}

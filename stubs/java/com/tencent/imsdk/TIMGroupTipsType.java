package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMGroupTipsType (not served): the group changes that the stand-in reports. */
public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo
}

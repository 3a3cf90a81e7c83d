package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the Tencent IM SDK's V2TIMGroupManager (not served): group members and roles over IMCloud. */
public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** Details of the groups that exist among {@code groupIDList}. */
    public void getGroupsInfo(final List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> cb) {
        IMCloud.call(() -> {
            String me = IMCloud.loginUser();
            List<V2TIMGroupInfoResult> out = new ArrayList<>();
            for (IMCloud.Group g : IMCloud.groups(groupIDList)) {
                IMCloud.Member m = me == null ? null : g.members.get(me);
                out.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo(g.id, g.type, g.name, g.faceUrl, g.notification,
                        g.owner, g.members.size(), m == null ? 0 : m.recvOpt)));
            }
            return out;
        }, V2TIMManager.of(cb));
    }

    /** All members in one result; the filter and the paging sequence are not used. */
    public void getGroupMemberList(final String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> cb) {
        IMCloud.call(() -> {
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (Map.Entry<String, IMCloud.Member> e : IMCloud.group(groupID).members.entrySet()) {
                String id = e.getKey();
                out.add(new V2TIMGroupMemberFullInfo(id, IMCloud.nick(id), e.getValue().nameCard, IMCloud.face(id), e.getValue().role));
            }
            return new V2TIMGroupMemberInfoResult(out);
        }, V2TIMManager.of(cb));
    }

    /** Only the owner sets roles: 300 (admin) or 200 (member). */
    public void setGroupMemberRole(final String groupID, final String userID, final int role, V2TIMCallback cb) {
        IMCloud.call(() -> IMCloud.setRole(groupID, userID, role), V2TIMManager.of(cb));
    }

    public void setReceiveMessageOpt(final String groupID, final int opt, V2TIMCallback cb) {
        IMCloud.call(() -> IMCloud.setRecvOpt(groupID, opt), V2TIMManager.of(cb));
    }

    /** Members add others at once; those already in get OPERATION_RESULT_FAIL. */
    public void inviteUserToGroup(final String groupID, final List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> cb) {
        IMCloud.call(() -> results(IMCloud.invite(groupID, userList)), V2TIMManager.of(cb));
    }

    /** The owner and admins remove members of a lower role; the reason is not kept. */
    public void kickGroupMember(final String groupID, final List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> cb) {
        IMCloud.call(() -> results(IMCloud.kick(groupID, memberList)), V2TIMManager.of(cb));
    }

    private static List<V2TIMGroupMemberOperationResult> results(Map<String, Integer> map) {
        List<V2TIMGroupMemberOperationResult> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            out.add(new V2TIMGroupMemberOperationResult(e.getKey(), e.getValue()));
        }
        return out;
    }
}

package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMGroupManager (not served): groups over IMCloud. The creator
 * owns a group; the owner and admins change it and remove members; the owner dismisses it.
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds with the group id (a new one when none is set). */
    public void createGroup(final CreateGroupParam param, TIMValueCallBack<String> cb) {
        IMCloud.call(() -> {
            List<String> ids = new ArrayList<>();
            for (TIMGroupMemberInfo m : param.members) {
                ids.add(m.getUser());
            }
            return IMCloud.createGroup(param.type, param.name, param.groupId, ids);
        }, cb);
    }

    /** The groups of the logged-in user. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        IMCloud.call(() -> {
            List<TIMGroupBaseInfo> out = new ArrayList<>();
            for (IMCloud.Group g : IMCloud.groupsOf(IMCloud.me())) {
                out.add(new TIMGroupBaseInfo(g.id, g.name, g.faceUrl));
            }
            return out;
        }, cb);
    }

    /** Details of the groups that exist among {@code ids}. */
    public void getGroupInfo(final List<String> ids, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        IMCloud.call(() -> {
            List<TIMGroupDetailInfoResult> out = new ArrayList<>();
            for (IMCloud.Group g : IMCloud.groups(ids)) {
                out.add(new TIMGroupDetailInfoResult(g.id, g.name, g.faceUrl, g.members.size(), g.owner));
            }
            return out;
        }, cb);
    }

    public void getGroupMembers(final String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMCloud.call(() -> {
            List<TIMGroupMemberInfo> out = new ArrayList<>();
            // Each member comes back with only its user id; the SDK's member info also carries the
            // member's role and name card, which these entries lack.
            for (String id : IMCloud.group(groupId).members.keySet()) {
                out.add(new TIMGroupMemberInfo(id));
            }
            return out;
        }, cb);
    }

    public void deleteGroup(final String groupId, TIMCallBack cb) {
        IMCloud.call(() -> IMCloud.deleteGroup(groupId), IMCloud.of(cb));
    }

    public void quitGroup(final String groupId, TIMCallBack cb) {
        IMCloud.call(() -> IMCloud.quit(groupId), IMCloud.of(cb));
    }

    public void modifyGroupInfo(final ModifyGroupInfoParam param, TIMCallBack cb) {
        IMCloud.call(() -> IMCloud.modifyGroup(param.groupId, param.groupName, param.faceUrl, param.notification), IMCloud.of(cb));
    }

    public void modifyMemberInfo(final ModifyMemberInfoParam param, TIMCallBack cb) {
        IMCloud.call(() -> IMCloud.modifyMember(param.groupId, param.identifier, param.nameCard), IMCloud.of(cb));
    }

    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId;
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
        }
    }

    /** Only the fields that are set change. */
    public static class ModifyGroupInfoParam {
        final String groupId;
        String groupName;
        String faceUrl;
        String notification;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }
    }

    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        String nameCard;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }
    }
}

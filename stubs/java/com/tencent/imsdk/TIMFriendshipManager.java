package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the Tencent IM SDK's TIMFriendshipManager (not served): profiles and friends over IMCloud. */
public class TIMFriendshipManager {
    /** deleteFriends type that removes the friendship on both sides. */
    public static final int TIM_FRIEND_TYPE_BOTH = 2;
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Keys: "Tag_Profile_IM_Nick", "Tag_Profile_IM_Image" (any others are kept too). */
    public void modifySelfProfile(final HashMap<String, Object> profile, TIMCallBack cb) {
        IMCloud.call(() -> IMCloud.modifySelfProfile(profile), IMCloud.of(cb));
    }

    /** Any id is a user (one known only by id has an empty profile). */
    public void getUsersProfile(final List<String> ids, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        IMCloud.call(() -> IMCloud.profiles(ids), cb);
    }

    /** Result 0 when added, 30001 with "Err_SNS_FriendAdd_Friend_Exist" when already a friend. */
    public void addFriend(final TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        IMCloud.call(() -> IMCloud.addFriend(request.getIdentifier()), cb);
    }

    public void deleteFriends(final List<String> ids, final int type, TIMValueCallBack<List<TIMFriendResult>> cb) {
        IMCloud.call(() -> IMCloud.deleteFriends(ids, type == TIM_FRIEND_TYPE_BOTH), cb);
    }

    /** Key: "Tag_SNS_IM_Remark". */
    public void modifyFriend(final String identifier, final HashMap<String, Object> values, TIMCallBack cb) {
        IMCloud.call(() -> IMCloud.modifyFriend(identifier, values), IMCloud.of(cb));
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> cb) {
        IMCloud.call(IMCloud::friends, cb);
    }
}

// Stand-in for the live-room cloud service (Tencent TRTC and its room signalling) that
// liveroom.model.TRTCLiveRoom signs into; it can't be had here. It keeps the signed-in users and
// their profiles in memory and answers success to every login and profile change it is sent.
package com.student.artwork.liveroom.model.impl;

import java.util.HashMap;
import java.util.Map;

public class LiveRoomService {
    private static final LiveRoomService INSTANCE = new LiveRoomService();

    /** userId -> {name, avatar} of each user signed in. */
    private final Map<String, String[]> users = new HashMap<>();

    public static LiveRoomService getInstance() {
        return INSTANCE;
    }

    public synchronized int login(int sdkAppId, String userId, String userSig) {
        if (!users.containsKey(userId)) {
            users.put(userId, new String[]{userId, ""});
        }
        return 0;
    }

    public synchronized int setProfile(String userId, String userName, String avatarURL) {
        users.put(userId, new String[]{userName, avatarURL});
        return 0;
    }
}

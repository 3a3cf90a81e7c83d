/*
 * Builds ConversationInfo entries from the IM SDK's local conversation list, with pinned ones
 * moved first. It then fills in titles and icons in two SDK calls, user profiles for C2C chats and
 * then group details, skipping each call when there is no such conversation. Only after both calls
 * succeed is the result handed on: to a new provider through loadConversation, or into the last
 * provider on refresh. Pinned ids are kept as one comma-joined preference string, and a message
 * listener reloads the last provider on new messages, as pin changes do.
 */
package com.student.artwork.adapter.conversation;

import android.text.TextUtils;

import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.student.artwork.utils.SPUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The logged-in user's conversations from the IM SDK, latest first, as ConversationInfo: the
 * title and icon are the peer's nickname and avatar or the group's name and face. The provider
 * last loaded follows deletions and new messages. Pinned conversations (kept on this device) come first.
 */
public class ConversationManagerKit {
    private static final String MODULE = "ConversationManagerKit";
    private static final String TOP_KEY = "topConversations";
    /**
     * Created with the class, and the constructor is private, so the message listener is
     * registered exactly once.
     */
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    /**
     * The provider from the last successful loadConversation; refresh and deleteConversation work
     * on it only.
     */
    private ConversationProvider mProvider;

    private interface Loaded {
        void onLoaded(List<ConversationInfo> infos);
    }

    private ConversationManagerKit() {
        TIMManager.getInstance().addMessageListener(msgs -> {
            refresh();
            // Returning false lets other message listeners receive the messages too.
            return false;
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Succeeds with a new ConversationProvider holding the conversations. */
    public void loadConversation(final IUIKitCallBack callBack) {
        load(callBack, infos -> {
            ConversationProvider provider = new ConversationProvider();
            provider.setDataSource(infos);
            // The last provider is replaced only on success, so a failed load keeps the old one
            // live.
            mProvider = provider;
            callBack.onSuccess(provider);
        });
    }

    /** Deletes the conversation with its messages and drops it from the provider last loaded. */
    public void deleteConversation(String id, boolean isGroup) {
        TIMManager.getInstance().deleteConversation(isGroup ? TIMConversationType.Group : TIMConversationType.C2C, id);
        if (mProvider != null) {
            ConversationInfo gone = new ConversationInfo();
            gone.setId(id);
            // Removal matches by id only, so an entry with just the id set is enough.
            mProvider.deleteConversations(Collections.singletonList(gone));
        }
    }

    public boolean isTopConversation(String id) {
        return topIds().contains(id);
    }

    /** Pins or unpins the conversation with id, on this device. */
    public void setConversationTop(String id, boolean top) {
        Set<String> ids = topIds();
        if (top) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        // The whole set is rewritten each time, then the list reloads so the pinned order shows.
        SPUtil.put(TOP_KEY, TextUtils.join(",", ids));
        refresh();
    }

    private static Set<String> topIds() {
        String saved = SPUtil.getString(TOP_KEY);
        // An unset or empty preference gives an empty set; the linked set keeps the saved order
        // and drops duplicates.
        return new LinkedHashSet<>(TextUtils.isEmpty(saved) ? new ArrayList<String>() : Arrays.asList(saved.split(",")));
    }

    private void refresh() {
        final ConversationProvider provider = mProvider;
        if (provider != null) {
            // A reload without a callback: if a profile or group call fails, the provider just
            // keeps its old list.
            load(null, provider::setDataSource);
        }
    }

    private void load(final IUIKitCallBack callBack, final Loaded loaded) {
        final List<ConversationInfo> infos = new ArrayList<>();
        final Map<String, ConversationInfo> users = new HashMap<>();
        final Map<String, ConversationInfo> groups = new HashMap<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setTitle(conversation.getPeer());
            info.setGroup(conversation.getType() == TIMConversationType.Group);
            info.setUnRead((int) conversation.getUnreadMessageNum());
            info.setTop(isTopConversation(info.getId()));
            TIMMessage last = conversation.getLastMsg();
            if (last != null) {
                info.setLastMessage(new MessageInfo(last));
            }
            (info.isGroup() ? groups : users).put(info.getId(), info);
            infos.add(info);
        }
        // A stable sort on the pin flag alone: pinned entries move first, and the SDK's order is
        // kept within each part, so [a, b(pinned), c] becomes [b, a, c].
        Collections.sort(infos, (a, b) -> Boolean.compare(b.isTop(), a.isTop()));
        // Chained so that groups are fetched only after profiles succeed and the result is
        // delivered only after both; an error in either stops the chain and is reported once
        // through the callback.
        loadProfiles(users, callBack, () -> loadGroups(groups, callBack, () -> loaded.onLoaded(infos)));
    }

    private void loadProfiles(final Map<String, ConversationInfo> users, final IUIKitCallBack callBack, final Runnable next) {
        if (users.isEmpty()) {
            next.run();
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(new ArrayList<>(users.keySet()), false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                fail(callBack, code, desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                for (TIMUserProfile profile : profiles) {
                    // Profiles are matched back by id; one without a matching conversation is
                    // skipped.
                    ConversationInfo info = users.get(profile.getIdentifier());
                    if (info != null) {
                        show(info, profile.getNickName(), profile.getFaceUrl());
                    }
                }
                next.run();
            }
        });
    }

    private void loadGroups(final Map<String, ConversationInfo> groups, final IUIKitCallBack callBack, final Runnable next) {
        if (groups.isEmpty()) {
            next.run();
            return;
        }
        TIMGroupManager.getInstance().getGroupInfo(new ArrayList<>(groups.keySet()), new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                fail(callBack, code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> results) {
                for (TIMGroupDetailInfoResult result : results) {
                    ConversationInfo info = groups.get(result.getGroupId());
                    if (info != null) {
                        show(info, result.getGroupName(), result.getFaceUrl());
                    }
                }
                next.run();
            }
        });
    }

    private static void show(ConversationInfo info, String title, String icon) {
        // An empty name or face keeps the peer id as the title and adds no icon.
        if (!TextUtils.isEmpty(title)) {
            info.setTitle(title);
        }
        if (!TextUtils.isEmpty(icon)) {
            info.getIconUrlList().add(icon);
        }
    }

    /**
     * A null callback, as in refresh, makes errors silent.
     */
    private static void fail(IUIKitCallBack callBack, int code, String desc) {
        if (callBack != null) {
            callBack.onError(MODULE, code, desc);
        }
    }
}

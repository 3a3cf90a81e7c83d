/*
 * Every operation runs as an Op through call under the IMCloud class lock; check throws Fail,
 * which call turns into onError, and any other result goes to onSuccess, posted to the main looper
 * except in sendAs, which answers inline so it can return the code. send and every group change
 * stamp messages with one shared rising sequence, which also orders conversations (newest first)
 * and names generated groups. deliver appends each message to every recipient's conversation and
 * counts unread only for non-senders of plain messages. Group changes send tips messages.
 * Listeners hear a message only when the logged-in user receives it.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM cloud, which can't be had here. Not a class of the real SDK: the one
 * in-memory store behind the TIM and V2TIM stand-ins. It is process-wide (static): users with their
 * profiles, friends and conversations (with unread counts and messages), and groups with members
 * and roles. One user at a time is logged in in the process; messages sent to others wait in their
 * conversations until they log in. Every result and listener call is posted to the main looper.
 * The user signature is only checked for being present (no sign-in service is rebuilt).
 * Tests (the "cloud" side) may call {@link #kickOffline}, {@link #sendAs} and {@link #reset}.
 */
public final class IMCloud {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NO_PERMISSION = 10004;
    public static final int ERR_NOT_MEMBER = 10007;
    public static final int ERR_OWNER_CANNOT_QUIT = 10009;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_ALREADY_MEMBER = 10013;
    public static final int ERR_GROUP_ID_IN_USE = 10021;
    public static final int ERR_FRIEND_EXISTS = 30001;
    public static final int ERR_NOT_FRIEND = 31704;

    public static final String NICK = "Tag_Profile_IM_Nick";
    public static final String FACE = "Tag_Profile_IM_Image";
    public static final String REMARK = "Tag_SNS_IM_Remark";
    public static final int MEMBER = 200, ADMIN = 300, OWNER = 400;

    static final class User {
        final Map<String, Object> profile = new HashMap<>();
        final Map<String, String> friends = new LinkedHashMap<>(); // friend id -> remark
        final Map<String, Conv> convs = new LinkedHashMap<>();
    }

    static final class Conv {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> msgs = new ArrayList<>();
        int unread;

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    public static final class Group {
        public String id, type, name, faceUrl = "", notification = "", owner;
        public final Map<String, Member> members = new LinkedHashMap<>();
    }

    public static final class Member {
        public int role = MEMBER;
        public String nameCard = "";
        public int recvOpt;
    }

    /** An error of an operation, turned into the callback's onError. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public interface Op<T> {
        T run();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, User> USERS = new HashMap<>();
    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    static final List<TIMMessageListener> MESSAGE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<TIMUserStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    static TIMUserConfig userConfig;
    private static String loginUser;
    private static long lastSeq;

    private IMCloud() {
    }

    // ---- the cloud side, for tests -------------------------------------------------------------

    /** The same user signs in on another device: if logged in here, they go offline and hear onForceOffline. */
    public static synchronized void kickOffline(String userId) {
        if (userId == null || !userId.equals(loginUser)) {
            return;
        }
        loginUser = null;
        final List<TIMUserStatusListener> targets = new ArrayList<>(STATUS_LISTENERS);
        if (userConfig != null && userConfig.getUserStatusListener() != null) {
            targets.add(0, userConfig.getUserStatusListener());
        }
        post(() -> {
            for (TIMUserStatusListener l : targets) {
                l.onForceOffline();
            }
        });
    }

    /** A message sent by {@code fromUser} from another device; returns 0 or the error code. */
    public static int sendAs(String fromUser, TIMConversationType type, String peer, TIMMessage msg) {
        final int[] code = {0};
        call(() -> send(fromUser, type, peer, msg), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int c, String desc) {
                code[0] = c;
            }

            @Override
            public void onSuccess(TIMMessage m) {
            }
        }, false);
        return code[0];
    }

    /** Empties the store (users, groups, messages) and logs out. */
    public static synchronized void reset() {
        USERS.clear();
        GROUPS.clear();
        loginUser = null;
    }

    /** Internal hook of the UI kit stand-in: hears force-offline besides the app's TIMUserConfig. */
    public static void addStatusListener(TIMUserStatusListener listener) {
        STATUS_LISTENERS.add(listener);
    }

    // ---- plumbing --------------------------------------------------------------------------------

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static <T> void call(Op<T> op, TIMValueCallBack<T> cb) {
        call(op, cb, true);
    }

    private static <T> void call(Op<T> op, final TIMValueCallBack<T> cb, boolean async) {
        T value = null;
        Fail fail = null;
        synchronized (IMCloud.class) {
            try {
                value = op.run();
            } catch (Fail f) {
                fail = f;
            }
        }
        if (cb == null) {
            return;
        }
        final T v = value;
        final Fail f = fail;
        Runnable r = () -> {
            if (f != null) {
                cb.onError(f.code, f.getMessage());
            } else {
                cb.onSuccess(v);
            }
        };
        if (async) {
            post(r);
        } else {
            r.run();
        }
    }

    public static TIMValueCallBack<Object> of(final TIMCallBack cb) {
        return cb == null ? null : new TIMValueCallBack<Object>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(Object o) {
                cb.onSuccess();
            }
        };
    }

    static void fail(int code, String desc) {
        throw new Fail(code, desc);
    }

    public static void check(boolean ok, int code, String desc) {
        if (!ok) {
            fail(code, desc);
        }
    }

    public static synchronized String loginUser() {
        return loginUser;
    }

    public static String me() {
        check(loginUser != null, ERR_NOT_LOGGED_IN, "not logged in");
        return loginUser;
    }

    /** A user known to the store only by id is created on first use. */
    static User user(String id) {
        check(!TextUtils.isEmpty(id), ERR_INVALID_PARAMETERS, "empty user id");
        User u = USERS.get(id);
        if (u == null) {
            u = new User();
            USERS.put(id, u);
        }
        return u;
    }

    public static Group group(String id) {
        Group g = id == null ? null : GROUPS.get(id);
        check(g != null, ERR_GROUP_NOT_FOUND, "group not found: " + id);
        return g;
    }

    public static Member member(Group g, String id) {
        Member m = g.members.get(id);
        check(m != null, ERR_NOT_MEMBER, id + " is not a member of " + g.id);
        return m;
    }

    public static String nick(String id) {
        User u = id == null ? null : USERS.get(id);
        Object n = u == null ? null : u.profile.get(NICK);
        return n == null ? "" : n.toString();
    }

    public static String face(String id) {
        User u = id == null ? null : USERS.get(id);
        Object f = u == null ? null : u.profile.get(FACE);
        return f == null ? "" : f.toString();
    }

    static Conv conv(String owner, TIMConversationType type, String peer, boolean create) {
        User u = owner == null ? null : USERS.get(owner);
        if (u == null) {
            return null;
        }
        String key = type + "/" + peer;
        Conv c = u.convs.get(key);
        if (c == null && create) {
            c = new Conv(type, peer);
            u.convs.put(key, c);
        }
        return c;
    }

    static List<Conv> convs(String owner) {
        User u = owner == null ? null : USERS.get(owner);
        List<Conv> list = u == null ? new ArrayList<>() : new ArrayList<>(u.convs.values());
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return list;
    }

    private static long lastTime(Conv c) {
        return c.msgs.isEmpty() ? 0 : c.msgs.get(c.msgs.size() - 1).seq;
    }

    // ---- sessions --------------------------------------------------------------------------------

    public static Object login(String id, String sig) {
        check(!TextUtils.isEmpty(sig), ERR_INVALID_PARAMETERS, "empty user signature");
        user(id);
        loginUser = id;
        final TIMUserConfig config = userConfig;
        final List<TIMConversation> list = conversations();
        if (config != null) {
            post(() -> {
                if (config.getConnectionListener() != null) {
                    config.getConnectionListener().onConnected();
                }
                if (config.getRefreshListener() != null) {
                    config.getRefreshListener().onRefresh();
                    config.getRefreshListener().onRefreshConversation(list);
                }
            });
        }
        return null;
    }

    static Object logout() {
        loginUser = null;
        return null;
    }

    static List<TIMConversation> conversations() {
        List<TIMConversation> list = new ArrayList<>();
        for (Conv c : convs(loginUser)) {
            list.add(new TIMConversation(loginUser, c.type, c.peer));
        }
        return list;
    }

    // ---- messages --------------------------------------------------------------------------------

    static TIMMessage send(String from, TIMConversationType type, String peer, TIMMessage msg) {
        user(from);
        check(msg != null && msg.getElementCount() > 0, ERR_INVALID_PARAMETERS, "empty message");
        Collection<String> to;
        if (type == TIMConversationType.Group) {
            member(group(peer), from);
            to = group(peer).members.keySet();
        } else {
            user(peer);
            to = from.equals(peer) ? Collections.singletonList(from) : Arrays.asList(from, peer);
        }
        msg.stamp(from, type, peer, ++lastSeq);
        deliver(msg, to, false);
        return msg;
    }

    /** Adds the message to each recipient's conversation; the logged-in recipient's listeners hear it. */
    private static void deliver(final TIMMessage msg, Collection<String> to, boolean tips) {
        boolean heard = false;
        for (String id : new ArrayList<>(to)) {
            user(id);
            boolean group = msg.type == TIMConversationType.Group;
            Conv c = conv(id, msg.type, group || id.equals(msg.sender) ? msg.peer : msg.sender, true);
            c.msgs.add(msg);
            boolean other = !id.equals(msg.sender);
            if (other && !tips) {
                c.unread++;
            }
            if (id.equals(loginUser) && (other || tips)) {
                heard = true;
            }
        }
        if (!heard) {
            return;
        }
        final TIMUserConfig config = userConfig;
        post(() -> {
            TIMElem e = msg.getElement(0);
            if (tips && e instanceof TIMGroupTipsElem && config != null && config.getGroupEventListener() != null) {
                config.getGroupEventListener().onGroupTipsEvent((TIMGroupTipsElem) e);
            }
            List<TIMMessage> list = Collections.singletonList(msg);
            for (TIMMessageListener l : MESSAGE_LISTENERS) {
                l.onNewMessages(list);
            }
        });
    }

    static List<TIMMessage> history(String owner, TIMConversationType type, String peer, int count, TIMMessage last) {
        Conv c = conv(owner, type, peer, false);
        List<TIMMessage> out = new ArrayList<>();
        if (c == null) {
            return out;
        }
        int end = last == null ? c.msgs.size() : c.msgs.indexOf(last);
        for (int i = end - 1; i >= 0 && out.size() < count; i--) {
            out.add(c.msgs.get(i)); // newest first
        }
        return out;
    }

    static void removeMessage(String owner, TIMMessage msg) {
        for (Conv c : convs(owner)) {
            c.msgs.remove(msg);
        }
    }

    // ---- profiles and friends ------------------------------------------------------------------

    static Object modifySelfProfile(Map<String, Object> profile) {
        user(me()).profile.putAll(profile);
        return null;
    }

    public static List<TIMUserProfile> profiles(List<String> ids) {
        check(ids != null && !ids.isEmpty(), ERR_INVALID_PARAMETERS, "no user ids");
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : ids) {
            user(id);
            out.add(new TIMUserProfile(id, nick(id), face(id)));
        }
        return out;
    }

    /** Friends are added at once on both sides (the users accept anyone). */
    static com.tencent.imsdk.friendship.TIMFriendResult addFriend(String id) {
        String me = me();
        user(id);
        if (id.equals(me)) {
            return new com.tencent.imsdk.friendship.TIMFriendResult(id, ERR_FRIEND_EXISTS, "Err_SNS_FriendAdd_Self");
        }
        if (user(me).friends.containsKey(id)) {
            return new com.tencent.imsdk.friendship.TIMFriendResult(id, ERR_FRIEND_EXISTS, "Err_SNS_FriendAdd_Friend_Exist");
        }
        user(me).friends.put(id, "");
        if (!user(id).friends.containsKey(me)) {
            user(id).friends.put(me, "");
        }
        return new com.tencent.imsdk.friendship.TIMFriendResult(id, 0, "OK");
    }

    /** {@code both} removes the friendship on the other side too. */
    static List<com.tencent.imsdk.friendship.TIMFriendResult> deleteFriends(List<String> ids, boolean both) {
        String me = me();
        List<com.tencent.imsdk.friendship.TIMFriendResult> out = new ArrayList<>();
        for (String id : ids) {
            boolean was = user(me).friends.remove(id) != null;
            if (both) {
                user(id).friends.remove(me);
            }
            out.add(new com.tencent.imsdk.friendship.TIMFriendResult(id, was ? 0 : ERR_NOT_FRIEND, was ? "OK" : "not a friend"));
        }
        return out;
    }

    static Object modifyFriend(String id, Map<String, Object> values) {
        User me = user(me());
        check(me.friends.containsKey(id), ERR_NOT_FRIEND, id + " is not a friend");
        if (values.get(REMARK) != null) {
            me.friends.put(id, values.get(REMARK).toString());
        }
        return null;
    }

    static List<com.tencent.imsdk.friendship.TIMFriend> friends() {
        List<com.tencent.imsdk.friendship.TIMFriend> out = new ArrayList<>();
        for (Map.Entry<String, String> f : user(me()).friends.entrySet()) {
            String id = f.getKey();
            out.add(new com.tencent.imsdk.friendship.TIMFriend(id, f.getValue(), new TIMUserProfile(id, nick(id), face(id))));
        }
        return out;
    }

    // ---- groups ----------------------------------------------------------------------------------

    static String createGroup(String type, String name, String id, List<String> members) {
        String me = me();
        check(!TextUtils.isEmpty(name), ERR_INVALID_PARAMETERS, "empty group name");
        if (TextUtils.isEmpty(id)) {
            id = "@TGS#" + (++lastSeq);
        }
        check(!GROUPS.containsKey(id), ERR_GROUP_ID_IN_USE, "group id in use: " + id);
        Group g = new Group();
        g.id = id;
        g.type = type;
        g.name = name;
        g.owner = me;
        Member owner = new Member();
        owner.role = OWNER;
        g.members.put(me, owner);
        for (String m : members) {
            user(m);
            if (!g.members.containsKey(m)) {
                g.members.put(m, new Member());
            }
        }
        GROUPS.put(id, g);
        tips(g, TIMGroupTipsType.Join, new ArrayList<>(g.members.keySet()), g.members.keySet());
        return id;
    }

    static List<Group> groupsOf(String userId) {
        List<Group> out = new ArrayList<>();
        for (Group g : GROUPS.values()) {
            if (g.members.containsKey(userId)) {
                out.add(g);
            }
        }
        return out;
    }

    public static List<Group> groups(List<String> ids) {
        List<Group> out = new ArrayList<>();
        for (String id : ids) {
            if (id != null && GROUPS.containsKey(id)) {
                out.add(GROUPS.get(id));
            }
        }
        return out;
    }

    static Object deleteGroup(String id) {
        Group g = group(id);
        check(me().equals(g.owner), ERR_NO_PERMISSION, "only the owner may dismiss the group");
        TIMMessage m = new TIMMessage();
        m.addElement(new TIMGroupSystemElem(new byte[0]));
        m.stamp(me(), TIMConversationType.Group, id, ++lastSeq);
        deliver(m, g.members.keySet(), true);
        GROUPS.remove(id);
        return null;
    }

    public static Object join(String id) {
        Group g = group(id);
        check(!g.members.containsKey(me()), ERR_ALREADY_MEMBER, "already a member");
        g.members.put(me(), new Member());
        tips(g, TIMGroupTipsType.Join, Collections.singletonList(me()), g.members.keySet());
        return null;
    }

    static Object quit(String id) {
        Group g = group(id);
        member(g, me());
        check(!me().equals(g.owner), ERR_OWNER_CANNOT_QUIT, "the owner cannot quit; dismiss the group");
        tips(g, TIMGroupTipsType.Quit, Collections.singletonList(me()), new ArrayList<>(g.members.keySet()));
        g.members.remove(me());
        return null;
    }

    /** Invites (adds) users: result 1 for each added, 0 for those already in. */
    public static Map<String, Integer> invite(String id, List<String> ids) {
        Group g = group(id);
        member(g, me());
        Map<String, Integer> out = new LinkedHashMap<>();
        List<String> added = new ArrayList<>();
        for (String u : ids) {
            user(u);
            boolean in = g.members.containsKey(u);
            if (!in) {
                g.members.put(u, new Member());
                added.add(u);
            }
            out.put(u, in ? 0 : 1);
        }
        if (!added.isEmpty()) {
            tips(g, TIMGroupTipsType.Join, added, g.members.keySet());
        }
        return out;
    }

    /** Owner and admins kick members; admins only plain members. Result 1 for each removed. */
    public static Map<String, Integer> kick(String id, List<String> ids) {
        Group g = group(id);
        int myRole = member(g, me()).role;
        check(myRole >= ADMIN, ERR_NO_PERMISSION, "only the owner and admins may remove members");
        Map<String, Integer> out = new LinkedHashMap<>();
        List<String> removed = new ArrayList<>();
        for (String u : ids) {
            Member m = g.members.get(u);
            boolean ok = m != null && m.role < myRole;
            if (ok) {
                removed.add(u);
            }
            out.put(u, ok ? 1 : 0);
        }
        if (!removed.isEmpty()) {
            tips(g, TIMGroupTipsType.Kick, removed, new ArrayList<>(g.members.keySet()));
            g.members.keySet().removeAll(removed);
        }
        return out;
    }

    public static Object setRole(String id, String userId, int role) {
        Group g = group(id);
        check(me().equals(g.owner), ERR_NO_PERMISSION, "only the owner may set roles");
        check(role == ADMIN || role == MEMBER, ERR_INVALID_PARAMETERS, "invalid role " + role);
        Member m = member(g, userId);
        check(m.role != OWNER, ERR_NO_PERMISSION, "the owner's role cannot change");
        if (m.role != role) {
            m.role = role;
            tips(g, role == ADMIN ? TIMGroupTipsType.SetAdmin : TIMGroupTipsType.CancelAdmin, Collections.singletonList(userId), g.members.keySet());
        }
        return null;
    }

    static Object modifyGroup(String id, String name, String faceUrl, String notification) {
        Group g = group(id);
        check(member(g, me()).role >= ADMIN, ERR_NO_PERMISSION, "only the owner and admins may change the group");
        if (name != null) {
            check(!name.isEmpty(), ERR_INVALID_PARAMETERS, "empty group name");
            g.name = name;
        }
        if (faceUrl != null) {
            g.faceUrl = faceUrl;
        }
        if (notification != null) {
            g.notification = notification;
        }
        tips(g, TIMGroupTipsType.ModifyGroupInfo, Collections.<String>emptyList(), g.members.keySet());
        return null;
    }

    /** Members change their own name card; the owner and admins anyone's. */
    static Object modifyMember(String id, String userId, String nameCard) {
        Group g = group(id);
        Member m = member(g, userId);
        check(userId.equals(me()) || member(g, me()).role >= ADMIN, ERR_NO_PERMISSION, "no permission");
        if (nameCard != null) {
            m.nameCard = nameCard;
        }
        tips(g, TIMGroupTipsType.ModifyMemberInfo, Collections.singletonList(userId), g.members.keySet());
        return null;
    }

    public static Object setRecvOpt(String id, int opt) {
        member(group(id), me()).recvOpt = opt;
        return null;
    }

    private static void tips(Group g, TIMGroupTipsType type, List<String> users, Collection<String> to) {
        TIMMessage m = new TIMMessage();
        m.addElement(new TIMGroupTipsElem(type, users));
        m.stamp(me(), TIMConversationType.Group, g.id, ++lastSeq);
        deliver(m, new LinkedHashSet<>(to), true);
    }
}

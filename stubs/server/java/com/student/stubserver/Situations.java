// Stand-in for the app's backend server, which can't be had here: situation-service (situations,
// members, followers, dynamics, their comments and likes) and the legacy tSituation and
// tSituationDynamic paths.
package com.student.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.student.stubserver.Space.author;
import static com.student.stubserver.Space.str;
import static com.student.stubserver.Store.eq;
import static com.student.stubserver.Store.obj;
import static com.student.stubserver.StubServer.no;

final class Situations {
    private Situations() {
    }

    /** authorityState: "0" owner, "1" manager, "2" member, "4" follower. */
    static JSONObject membership(Store st, Object situationId, Object userId) {
        return st.find2("members", "situationId", situationId, "userId", userId);
    }

    static boolean manager(JSONObject m) {
        return m != null && "01".contains(m.getString("authorityState"));
    }

    static boolean isMember(JSONObject m) {
        return m != null && "0123".contains(m.getString("authorityState"));
    }

    static List<JSONObject> members(Store st, Object situationId, String states) {
        return st.all("members", m -> eq(m.get("situationId"), situationId) && states.contains(m.getString("authorityState")));
    }

    static JSONObject situation(Store st, Object id) {
        return st.get("situations", "situationId", id, "情境不存在");
    }

    static JSONObject view(Store st, JSONObject s, String viewer) {
        String sid = s.getString("situationId");
        JSONObject m = membership(st, sid, viewer);
        JSONObject v = s.clone();
        v.put("situationAvatar", s.get("pictureUrl"));
        v.put("authorityState", m == null ? "" : m.getString("authorityState"));
        v.put("situationUserId", m == null ? null : m.get("memberId"));
        v.put("pnum", str(members(st, sid, "0123").size()));
        v.put("fnum", str(members(st, sid, "4").size()));
        v.put("rnum", str(st.all("dynamics", d -> eq(d.get("situationId"), sid)).size()));
        return v;
    }

    static JSONObject create(Store st, String userId, String name, StubServer.Req r) {
        st.user(userId);
        if (name.isEmpty()) throw no("请输入名称");
        JSONObject s = st.add("situations", "situationId", obj("userId", userId, "situationName", name,
                "situationDescribe", r.s("situationDescribe"), "pictureUrl", r.s("pictureUrl"),
                "backgroundPictureUrl", r.s("backgroundPictureUrl"), "groupsId", r.s("groupsId"),
                "isPublic", "0", "isReleased", "0", "isDelete", "N", "createTime", Store.now()));
        join(st, s.getString("situationId"), userId, "0");
        for (String id : r.list("userIdList")) {
            if (!id.equals(userId) && st.find("users", "userId", id) != null) join(st, s.getString("situationId"), id, "2");
        }
        return view(st, s, userId);
    }

    static void join(Store st, String situationId, String userId, String state) {
        JSONObject m = membership(st, situationId, userId);
        if (m == null) st.add("members", "memberId", obj("situationId", situationId, "userId", userId, "authorityState", state));
        else if (!isMember(m) || state.equals("0")) m.put("authorityState", state);
    }

    static JSONObject dynamic(Store st, Object id) {
        return st.get("dynamics", "dynamicId", id, "动态不存在");
    }

    static List<String> labelNames(Store st, JSONObject d) {
        List<String> names = new ArrayList<>();
        for (Object l : d.getJSONArray("lableIds")) names.add(st.labelName(String.valueOf(l)));
        return names;
    }

    /** SituationDynamicBean. */
    static JSONObject item(Store st, JSONObject d, String viewer) {
        JSONObject a = author(st, d.get("userId"));
        String id = d.getString("dynamicId");
        return obj("dynamicId", id, "situationId", d.get("situationId"), "userId", d.get("userId"),
                "userNickName", a.get("userNickName"), "userAvatar", a.get("userAvatar"), "dynamicStatus", d.get("dynamicStatus"),
                "dynamicTheme", d.get("dynamicTheme"), "dynamicDescribe", d.get("dynamicDescribe"), "pictureUrls", d.get("pictureUrls"),
                "videoUrl", d.get("videoUrl"), "labelNames", labelNames(st, d), "likeNum", str(Store.size(d, "likes")),
                "watchNum", str(d.getIntValue("watchNum")), "reviewNum", str(st.all("dcomments", c -> eq(c.get("dynamicId"), id)).size()),
                "dynamicLikeStatus", Store.has(d, "likes", viewer), "dynamicCreateTime", d.get("createTime"), "isPublic", "0",
                "isDelete", "N", "userStatus", st.follows(viewer, d.getString("userId")) ? "0" : "1");
    }

    /** HomeListBean.RecordsBean for a dynamic (type "3"): its head is the situation's. */
    static JSONObject feedItem(Store st, JSONObject d, String viewer) {
        JSONObject s = st.find("situations", "situationId", d.get("situationId"));
        String video = d.getString("videoUrl") == null ? "" : d.getString("videoUrl");
        JSONArray pics = d.getJSONArray("pictureUrls");
        return obj("type", "3", "workId", d.get("dynamicId"), "userId", d.get("situationId"),
                "nickName", s == null ? "" : s.get("situationName"), "avatar", s == null ? "" : s.get("pictureUrl"),
                "levelLogo", st.level(author(st, d.get("userId"))).get("levelLogo"),
                "describes", Space.describes(d.getString("dynamicTheme"), d.getString("dynamicDescribe")),
                "img", pics.isEmpty() ? video : pics.getString(0), "video", video, "labels", labelNames(st, d),
                "workLikeNum", str(Store.size(d, "likes")), "likedType", Store.has(d, "likes", viewer) ? "0" : "1",
                "situationFocusNum", str(members(st, d.get("situationId"), "4").size()), "createTime", d.get("createTime"));
    }

    /** A dynamic in a work's shape, for the screens that show both (detail, collections). */
    static JSONObject asWork(JSONObject d) {
        JSONArray pictures = new JSONArray();
        for (Object p : d.getJSONArray("pictureUrls")) {
            pictures.add(obj("pictureManageId", d.get("dynamicId"), "workId", d.get("dynamicId"), "workPicture", p, "workVideo", "",
                    "isDelete", "N", "createTime", d.get("createTime")));
        }
        if (d.getString("videoUrl") != null && !d.getString("videoUrl").isEmpty()) {
            pictures.add(obj("pictureManageId", d.get("dynamicId"), "workId", d.get("dynamicId"), "workPicture", "",
                    "workVideo", d.get("videoUrl"), "isDelete", "N", "createTime", d.get("createTime")));
        }
        return obj("workId", d.get("dynamicId"), "userId", d.get("userId"), "workTheme", d.get("dynamicTheme"),
                "workDescribe", d.get("dynamicDescribe"), "workType", d.get("dynamicStatus"), "situationId", d.get("situationId"),
                "labelIds", d.get("lableIds"), "pictureList", pictures, "createTime", d.get("createTime"), "watchNum", d.get("watchNum"),
                "likes", d.get("likes"));
    }

    /** SceneBean: a dynamic's detail. */
    static JSONObject scene(Store st, JSONObject d, String viewer) {
        JSONObject a = author(st, d.get("userId"));
        JSONObject s = st.find("situations", "situationId", d.get("situationId"));
        JSONArray labels = new JSONArray();
        for (Object l : d.getJSONArray("lableIds")) labels.add(obj("labelId", l, "labelName", st.labelName(String.valueOf(l))));
        JSONArray pictures = asWork(d).getJSONArray("pictureList");
        return obj("workId", d.get("dynamicId"), "userId", d.get("userId"), "workTheme", d.get("dynamicTheme"),
                "workDescribe", d.get("dynamicDescribe"), "createTime", d.get("createTime"), "watchNum", str(d.getIntValue("watchNum")),
                "workLikeNum", str(Store.size(d, "likes")), "isLike", Store.has(d, "likes", viewer) ? "0" : "1",
                "avatar", a.get("userAvatar"), "nickName", a.get("userNickName"), "autograph", a.get("userAutograph"),
                "levelLogo", st.level(a).get("levelLogo"), "labelList", labels, "pictureList", pictures,
                "situationLikeNme", str(members(st, d.get("situationId"), "4").size()),
                "tsituation", s == null ? null : view(st, s, viewer));
    }

    static boolean like(Store st, String dynamicId, String userId) {
        st.user(userId);
        return Store.toggle(dynamic(st, dynamicId), "likes", userId);
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.on("POST", "situation-service/situation", r -> create(st, r.uid("userId"), r.s("situationName"), r));
        s.on("POST", "tSituation/addSituation", r -> create(st, r.uid("userId"), r.s("situationName"), r));

        s.on("PATCH", "situation-service/situation", r -> {
            JSONObject sit = situation(st, r.s("situationId"));
            // The manager check runs only when the request carries a caller in r.me; with r.me
            // null the listed fields are written with no permission check in this stub. The
            // dissolve and dynamic-delete routes below skip their checks the same way.
            if (r.me != null && !manager(membership(st, sit.get("situationId"), r.me))) throw no("只有管理员可以修改");
            for (String k : new String[]{"situationName", "situationDescribe", "pictureUrl", "backgroundPictureUrl", "isPublic", "isReleased"}) {
                if (r.p.get(k) != null) sit.put(k, r.s(k));
            }
            return view(st, sit, r.me);
        });

        s.on("POST", "situation-service/situation/queries", r -> {
            String uid = r.uid("userId");
            // The query's authorityState picks a set of stored roles, not one role. "0" gives
            // every situation the user belongs to (roles 0 to 3), "1" those they own or manage,
            // and "2" those they only follow (stored role "4"). Any other value, empty included,
            // gives all five roles.
            String states = switch (r.s("authorityState")) {
                case "0" -> "0123";
                case "1" -> "01";
                case "2" -> "4";
                default -> "01234";
            };
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : st.newest("members", m -> eq(m.get("userId"), uid) && states.contains(m.getString("authorityState")))) {
                JSONObject sit = st.find("situations", "situationId", m.get("situationId"));
                if (sit != null) out.add(view(st, sit, uid));
            }
            return Store.page(out, r);
        });

        s.on("POST", "situation-service/situation/queries/one", r -> view(st, situation(st, r.s("situationId")), r.uid("userId")));

        s.on("GET", "situation-service/situation/queries/{situationName}/{current}/{size}", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject sit : st.newest("situations", x -> x.getString("situationName").contains(r.v("situationName")))) {
                out.add(view(st, sit, r.me));
            }
            return Store.page(out, Space.parse(r.v("current"), 1), Math.max(1, Space.parse(r.v("size"), 20)), "records");
        });

        s.on("PUT", "situation-service/situation/user", r -> {
            String sid = situation(st, r.s("situationId")).getString("situationId");
            for (String id : r.list("userIdList")) {
                st.user(id);
                join(st, sid, id, "2");
            }
            return null;
        });

        s.on("DELETE", "situation-service/situation/user", r -> {
            JSONObject sit = situation(st, r.s("situationId"));
            for (String id : r.list("userIdList")) {
                JSONObject m = membership(st, sit.get("situationId"), id);
                if (m == null) continue;
                if (eq(m.get("authorityState"), "0")) throw no("群主不能退出，请解散情境");
                st.t("members").remove(m);
            }
            return sit.getString("situationId");
        });

        s.on("PATCH", "situation-service/situation/user/watch", r -> {
            JSONObject sit = situation(st, r.s("situationId"));
            String uid = r.uid("userId");
            st.user(uid);
            JSONObject m = membership(st, sit.get("situationId"), uid);
            if (r.s("authorityState").equals("4")) {
                if (m == null) join(st, sit.getString("situationId"), uid, "4");
            } else if (m != null && eq(m.get("authorityState"), "4")) {
                st.t("members").remove(m);
            }
            return view(st, sit, uid);
        });

        s.on("GET", "situation-service/situation/user/{situationId}/{current}/{size}", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : members(st, r.v("situationId"), "0123")) {
                JSONObject a = author(st, m.get("userId"));
                out.add(obj("userId", m.get("userId"), "userNickName", a.get("userNickName"), "userAvatar", a.get("userAvatar"),
                        "authorityState", m.get("authorityState")));
            }
            return Store.page(out, Space.parse(r.v("current"), 1), Math.max(1, Space.parse(r.v("size"), 20)), "records");
        });

        s.on("POST", "situation-service/situation/fan/queries", r -> {
            String viewer = r.uid("userId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : members(st, r.s("situationId"), "4")) {
                JSONObject a = author(st, m.get("userId"));
                out.add(obj("userId", m.get("userId"), "userNickName", a.get("userNickName"), "userAvatar", a.get("userAvatar"),
                        "focusType", st.follows(viewer, m.getString("userId")) ? "0" : "1"));
            }
            return Store.page(out, r);
        });

        s.on("DELETE", "situation-service/situation/{situationId}", r -> {
            JSONObject sit = situation(st, r.v("situationId"));
            if (r.me != null && !eq(sit.get("userId"), r.me)) throw no("只有群主可以解散情境");
            String sid = sit.getString("situationId");
            st.t("situations").remove(sit);
            st.t("members").removeIf(m -> eq(m.get("situationId"), sid));
            for (JSONObject d : st.all("dynamics", d -> eq(d.get("situationId"), sid))) {
                st.t("dcomments").removeIf(c -> eq(c.get("dynamicId"), d.get("dynamicId")));
                st.t("dynamics").remove(d);
            }
            return sid;
        });

        s.on("POST", "situation-service/situation/dynamic", r -> {
            String uid = r.uid("userId");
            JSONObject sit = situation(st, r.s("situationId"));
            JSONObject m = membership(st, sit.get("situationId"), uid);
            if (!isMember(m)) throw no("加入情境后才能发布动态");
            String state = m.getString("authorityState"), released = sit.getString("isReleased");
            // Posting depends on the situation's isReleased: "0" lets any member post, "2" lets
            // only the owner post, and any other value lets only the owner or a manager post. For
            // example, with isReleased "1" a member at "2" is refused.
            if (("2".equals(released) && !state.equals("0")) || (!"0".equals(released) && !"2".equals(released) && !manager(m))) {
                throw no("没有发布权限");
            }
            List<String> pictures = r.list("pictureUrls");
            if (pictures.isEmpty() && r.s("videoUrl").isEmpty() && r.s("dynamicDescribe").isEmpty() && r.s("dynamicTheme").isEmpty()) {
                throw no("请先添加发布内容或图片");
            }
            JSONObject d = st.add("dynamics", "dynamicId", obj("situationId", sit.get("situationId"), "userId", uid,
                    "dynamicStatus", r.s("dynamicStatus"), "dynamicTheme", r.s("dynamicTheme"), "dynamicDescribe", r.s("dynamicDescribe"),
                    "lableIds", r.list("lableIds"), "pictureUrls", pictures, "videoUrl", r.s("videoUrl"), "watchNum", 0,
                    "likes", new JSONArray(), "createTime", Store.now()));
            st.exp(uid, "work");
            return obj("message", "发布成功", "dynamicId", d.get("dynamicId"));
        });

        s.on("GET", "situation-service/situation/dynamic/{situationId}/{userId}/{current}/{size}", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : st.newest("dynamics", d -> eq(d.get("situationId"), r.v("situationId")))) out.add(item(st, d, r.v("userId")));
            return Store.page(out, Space.parse(r.v("current"), 1), Math.max(1, Space.parse(r.v("size"), 20)), "records");
        });

        s.on("GET", "situation-service/situation/dynamic/{workId}/{userId}", r -> scene(st, dynamic(st, r.v("workId")), r.v("userId")));

        s.on("DELETE", "situation-service/situation/dynamic/{dynamicId}", r -> {
            JSONObject d = dynamic(st, r.v("dynamicId"));
            if (r.me != null && !eq(d.get("userId"), r.me) && !manager(membership(st, d.get("situationId"), r.me))) {
                throw no("只能删除自己的动态");
            }
            st.t("dynamics").remove(d);
            st.t("dcomments").removeIf(c -> eq(c.get("dynamicId"), d.get("dynamicId")));
            return d.getString("dynamicId");
        });

        s.on("POST", "situation-service/situation/dynamic/like/{dynamicId}/{userId}", r -> like(st, r.v("dynamicId"), r.v("userId")));
        s.on("POST", "tSituationDynamic/updateSituationDynamicLikeById", r -> like(st, r.s("dynamicId"), r.uid("userId")));

        s.on("PUT", "situation-service/situation/dynamic/watch/{dynamicId}", r -> {
            JSONObject d = dynamic(st, r.v("dynamicId"));
            d.put("watchNum", d.getIntValue("watchNum") + 1);
            return str(d.getIntValue("watchNum"));
        });

        s.on("POST", "situation-service/situation/dynamic/comment", r -> {
            String uid = r.uid("userId");
            st.user(uid);
            JSONObject d = dynamic(st, r.s("dynamicId"));
            // An empty parentCommentId is stored as "0" and marks a top-level comment; any other
            // id is first looked up in dcomments with st.get, using the not-found text given
            // there.
            String parent = r.s("parentCommentId").isEmpty() ? "0" : r.s("parentCommentId");
            if (!parent.equals("0")) st.get("dcomments", "commentId", parent, "评论不存在");
            if (r.s("commentDescribe").isEmpty()) throw no("请输入内容");
            return st.add("dcomments", "commentId", obj("dynamicId", d.get("dynamicId"), "userId", uid, "parentCommentId", parent,
                    "commentDescribe", r.s("commentDescribe"), "createTime", Store.now(), "likes", new JSONArray())).getString("commentId");
        });

        s.on("POST", "situation-service/situation/dynamic/comment/queries", r -> {
            String parent = r.s("parentCommentId").isEmpty() ? "0" : r.s("parentCommentId"), viewer = r.s("userId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : st.newest("dcomments", c -> eq(c.get("dynamicId"), r.s("dynamicId")) && eq(c.get("parentCommentId"), parent))) {
                JSONObject a = author(st, c.get("userId"));
                out.add(obj("commentId", c.get("commentId"), "dynamicId", c.get("dynamicId"), "userId", c.get("userId"),
                        "parentCommentId", c.get("parentCommentId"), "commentDescribe", c.get("commentDescribe"),
                        "createTime", c.get("createTime"), "commentLike", str(Store.size(c, "likes")),
                        "likeStatus", Store.has(c, "likes", viewer) ? "Y" : "N", "userNickName", a.get("userNickName"),
                        "userAvatar", a.get("userAvatar"),
                        "responseNum", str(st.all("dcomments", x -> eq(x.get("parentCommentId"), c.get("commentId"))).size())));
            }
            return Store.page(out, r);
        });

        s.on("PUT", "situation-service/situation/dynamic/comment/like/{userId}/{commentId}", r -> {
            JSONObject c = st.get("dcomments", "commentId", r.v("commentId"), "评论不存在");
            st.user(r.v("userId"));
            boolean liked = Store.toggle(c, "likes", r.v("userId"));
            return obj("commentId", c.get("commentId"), "likeStatus", liked ? "Y" : "N", "commentLike", str(Store.size(c, "likes")));
        });
    }
}

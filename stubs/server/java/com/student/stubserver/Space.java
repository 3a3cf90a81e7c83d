// Stand-in for the app's backend server, which can't be had here: homepage-service (feed) and
// myspace-service (works, comments, likes, collections, follows, skills, articles, reports,
// red packets, QR codes, version), with the legacy AppApi forum and userFollow paths.
package com.student.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.student.stubserver.Store.eq;
import static com.student.stubserver.Store.obj;
import static com.student.stubserver.StubServer.no;

final class Space {
    private Space() {
    }

    static String str(int n) {
        return String.valueOf(n);
    }

    static JSONObject author(Store st, Object userId) {
        JSONObject u = st.find("users", "userId", userId);
        return u == null ? obj("userId", userId, "userNickName", "", "userAvatar", "") : u;
    }

    /** A work as the feed, detail, space and collection screens read it. */
    static JSONObject work(Store st, JSONObject w, String viewer) {
        JSONObject a = author(st, w.get("userId"));
        boolean liked = Store.has(w, "likes", viewer);
        String id = w.getString("workId");
        JSONArray labels = new JSONArray();
        for (Object l : w.getJSONArray("labelIds")) labels.add(obj("labelId", l, "labelName", st.labelName(String.valueOf(l))));
        JSONObject v = obj("workId", id, "userId", w.get("userId"), "workTheme", w.get("workTheme"),
                "workDescribe", w.get("workDescribe"), "workType", w.get("workType"), "situationId", w.get("situationId"),
                "labelId", String.join(",", w.getJSONArray("labelIds").toJavaList(String.class)), "labelList", labels,
                "pictureList", w.get("pictureList"), "createTime", w.get("createTime"),
                "watchNum", str(w.getIntValue("watchNum")), "workLikeNum", str(Store.size(w, "likes")),
                "reviewNum", str(st.all("reviews", x -> eq(x.get("workId"), id)).size()),
                "isLike", liked ? "0" : "1", "workLikedType", liked ? "0" : "1",
                "isConllection", st.find2("collections", "conllectionUserId", viewer, "conllectionWorkId", id) != null ? "1" : "0",
                "focusType", st.follows(viewer, w.getString("userId")) ? "0" : "1",
                "nickName", a.get("userNickName"), "avatar", a.get("userAvatar"), "autograph", a.get("userAutograph"),
                "userNickName", a.get("userNickName"), "userAvatar", a.get("userAvatar"), "levelLogo", st.level(a).get("levelLogo"));
        return v;
    }

    /** HomeListBean.RecordsBean for a work (type "2"). */
    static JSONObject feedItem(Store st, JSONObject w, String viewer) {
        JSONObject v = work(st, w, viewer);
        String video = "", img = "";
        for (Object o : w.getJSONArray("pictureList")) {
            JSONObject p = (JSONObject) o;
            if (video.isEmpty() && !p.getString("workVideo").isEmpty()) video = p.getString("workVideo");
            if (img.isEmpty()) img = p.getString("workPicture").isEmpty() ? p.getString("workVideo") : p.getString("workPicture");
        }
        List<String> labels = new ArrayList<>();
        for (Object l : v.getJSONArray("labelList")) labels.add(((JSONObject) l).getString("labelName"));
        return obj("type", "2", "workId", v.get("workId"), "userId", v.get("userId"), "nickName", v.get("nickName"),
                "avatar", v.get("avatar"), "levelLogo", v.get("levelLogo"), "describes", describes(w.getString("workTheme"), w.getString("workDescribe")),
                "img", img, "video", video, "labels", labels, "workLikeNum", v.get("workLikeNum"), "likedType", v.get("isLike"),
                "situationFocusNum", "0", "createTime", w.get("createTime"));
    }

    /** The work with this id, or else the situation dynamic with it, in a work's shape. */
    static JSONObject target(Store st, String id) {
        JSONObject w = st.find("works", "workId", id);
        JSONObject d = w == null ? st.find("dynamics", "dynamicId", id) : null;
        return d == null ? w : Situations.asWork(d);
    }

    static JSONObject existing(Store st, String id) {
        JSONObject w = target(st, id);
        if (w == null) throw no("作品不存在");
        return w;
    }

    static String describes(String theme, String text) {
        return theme == null || theme.isEmpty() ? text : theme;
    }

    static JSONObject review(Store st, JSONObject c, String viewer) {
        JSONObject a = author(st, c.get("reviewUserId"));
        boolean liked = Store.has(c, "likes", viewer);
        return obj("reviewId", c.get("reviewId"), "workId", c.get("workId"), "reviewUserId", c.get("reviewUserId"),
                "parentReviewId", c.get("parentReviewId"), "reviewContent", c.get("reviewContent"), "reviewTime", c.get("reviewTime"),
                "reviewLikeNum", str(Store.size(c, "likes")), "reviewLikeType", liked ? "0" : "1",
                "nickName", a.get("userNickName"), "avatar", a.get("userAvatar"),
                "responseNum", str(st.all("reviews", x -> eq(x.get("parentReviewId"), c.get("reviewId"))).size()));
    }

    static JSONObject addReview(Store st, String userId, String workId, String parent, String content) {
        st.get("works", "workId", workId, "作品不存在");
        st.user(userId);
        if (content.isEmpty()) throw no("请输入内容");
        if (!parent.isEmpty() && !parent.equals("0")) st.get("reviews", "reviewId", parent, "评论不存在");
        JSONObject c = st.add("reviews", "reviewId", obj("workId", workId, "reviewUserId", userId,
                "parentReviewId", parent.isEmpty() ? "0" : parent, "reviewContent", content, "reviewTime", Store.now(), "likes", new JSONArray()));
        st.exp(userId, "comment");
        return c;
    }

    /** Follows or unfollows; true when the user now follows the other. */
    static boolean follow(Store st, String userId, String other) {
        if (userId.equals(other)) throw no("不能关注自己");
        st.user(userId);
        st.user(other);
        JSONObject f = st.find2("follows", "userId", userId, "focusUserId", other);
        if (f != null) {
            st.t("follows").remove(f);
            return false;
        }
        st.add("follows", "focusId", obj("userId", userId, "focusUserId", other, "focusTime", Store.now()));
        return true;
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.on("GET", "homepage-service/home/advertisement", r -> st.t("advertisements"));
        s.on("GET", "homepage-service/home/getHomeList/{userId}/{Rows}/{page}", r -> feed(st, r, null));
        s.on("GET", "homepage-service/home/CircleList/{userId}/{Rows}/{page}/{labelId}", r -> feed(st, r, r.v("labelId")));

        s.on("POST", "myspace-service/tWorkInfo/postDynamics", r -> {
            String uid = r.uid("userId");
            st.user(uid);
            JSONArray pictures = new JSONArray();
            JSONObject w = obj("userId", uid, "workTheme", r.s("workTheme"), "workDescribe", r.s("workDescribe"),
                    "workType", r.s("workType"), "situationId", r.s("situationId"), "isLightUp", r.s("isLightUp"),
                    "labelIds", r.list("labelId"), "pictureList", pictures, "createTime", Store.now(), "watchNum", 0,
                    "likes", new JSONArray());
            st.add("works", "workId", w);
            Object vo = r.p.get("voList");
            if (vo instanceof List) {
                for (Object o : (List<?>) vo) {
                    JSONObject v = (JSONObject) o;
                    String path = v.getString("attchementPath"), pic = v.getString("workPicture"), video = v.getString("workVideo");
                    if (pic == null && video == null && path != null) {
                        if ("1".equals(v.getString("type"))) video = path;
                        else pic = path;
                    }
                    pictures.add(obj("pictureManageId", st.nextId(), "workId", w.get("workId"), "workPicture", pic == null ? "" : pic,
                            "workVideo", video == null ? "" : video, "isDelete", "N", "createTime", w.get("createTime")));
                }
            }
            if (pictures.isEmpty() && r.s("workDescribe").isEmpty() && r.s("workTheme").isEmpty()) {
                st.t("works").remove(w);
                throw no("请先添加发布内容或图片");
            }
            st.exp(uid, "work");
            return obj("message", "发布成功", "workId", w.get("workId"));
        });

        s.on("GET", "myspace-service/tWorkInfo/sceneListInfo/{workId}/{userId}",
                r -> work(st, existing(st, r.v("workId")), r.v("userId")));

        s.on("PUT", "myspace-service/tWorkInfo/addWatchNum/{workId}", r -> {
            JSONObject w = st.find("works", "workId", r.v("workId"));
            if (w == null) w = Situations.dynamic(st, r.v("workId"));
            w.put("watchNum", w.getIntValue("watchNum") + 1);
            return obj("watchNum", str(w.getIntValue("watchNum")));
        });

        s.on("PUT", "myspace-service/tWorkInfo/likeNum/{userId}/{workId}", r -> {
            JSONObject w = existing(st, r.v("workId"));
            st.user(r.v("userId"));
            boolean liked = Store.toggle(w, "likes", r.v("userId"));
            return obj("workLikedType", liked ? "0" : "1", "workLikeNum", str(Store.size(w, "likes")));
        });

        s.on("DELETE", "myspace-service/tWorkInfo/delWorks/{workId}/{userId}", r -> {
            JSONObject w = st.get("works", "workId", r.v("workId"), "作品不存在");
            if (!eq(w.get("userId"), r.v("userId"))) throw no("只能删除自己的作品");
            st.t("works").remove(w);
            st.t("reviews").removeIf(x -> eq(x.get("workId"), w.get("workId")));
            st.t("collections").removeIf(x -> eq(x.get("conllectionWorkId"), w.get("workId")));
            return w.getString("workId");
        });

        s.on("GET", "myspace-service/tWorkInfo/headInfo/{userId}/{viewerId}", r -> {
            JSONObject u = st.user(r.v("userId"));
            String uid = u.getString("userId");
            int likes = 0;
            List<JSONObject> works = st.all("works", x -> eq(x.get("userId"), uid));
            for (JSONObject w : works) likes += Store.size(w, "likes");
            return obj("userId", uid, "userNickName", u.get("userNickName"), "userAvatar", u.get("userAvatar"),
                    "userBackground", u.get("userBackground"), "userAutograph", u.get("userAutograph"),
                    "userLocation", u.get("userLocation"), "userIndustry", u.get("userIndustry"), "userSchool", u.get("userSchool"),
                    "userGender", u.get("userGender"), "viewerId", r.v("viewerId"),
                    "fans", str(st.all("follows", x -> eq(x.get("focusUserId"), uid)).size()),
                    "focus", str(st.all("follows", x -> eq(x.get("userId"), uid)).size()),
                    "likes", str(likes), "works", str(works.size()),
                    "isEqual", st.follows(r.v("viewerId"), uid) ? "0" : "1");
        });

        s.on("POST", "myspace-service/tWorkInfo/showDynamicList", r -> {
            String viewer = r.s("viewerId");
            String uid = r.s("userId").isEmpty() ? r.uid("viewerId") : r.s("userId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject w : st.newest("works", x -> eq(x.get("userId"), uid))) out.add(work(st, w, viewer));
            return Store.page(out, r);
        });

        s.on("GET", "myspace-service/tWorkInfo/GroupQRCode/{groupId}", r -> {
            String text = "artwork://group/" + r.v("groupId");
            return obj("groupId", r.v("groupId"), "qrcode", QrCode.pngBase64(text));
        });

        s.on("POST", "myspace-service/tWorkInfoCollection/seveConllection", r -> {
            String uid = r.uid("conllectionUserId"), workId = r.s("conllectionWorkId");
            st.user(uid);
            existing(st, workId);
            JSONObject c = st.find2("collections", "conllectionUserId", uid, "conllectionWorkId", workId);
            if (c != null) {
                st.t("collections").remove(c);
                c = c.clone();
                c.put("conllectionType", "0");
                return c;
            }
            return st.add("collections", "conllectionId", obj("conllectionUserId", uid, "conllectionWorkId", workId,
                    "conllectionType", "1", "createTime", Store.now()));
        });

        s.on("POST", "myspace-service/tWorkInfoCollection/findConllectionByUserId", r -> {
            String viewer = r.s("watchId"), owner = r.uid("conllectionUserId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : st.newest("collections", x -> eq(x.get("conllectionUserId"), owner))) {
                JSONObject w = target(st, c.getString("conllectionWorkId"));
                if (w == null) continue;
                JSONObject v = work(st, w, viewer);
                v.putAll(c);
                v.put("focusType", st.follows(viewer, w.getString("userId")) ? "1" : "0");
                out.add(v);
            }
            return Store.page(out, r);
        });

        s.on("POST", "myspace-service/TWorkReviewDetail/getCommentList", r -> {
            String workId = r.s("workId"), parent = r.s("parentReviewId").isEmpty() ? "0" : r.s("parentReviewId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : st.newest("reviews", x -> eq(x.get("workId"), workId) && eq(x.get("parentReviewId"), parent))) {
                out.add(review(st, c, r.s("userId")));
            }
            return Store.page(out, r);
        });

        s.on("POST", "myspace-service/TWorkReviewDetail/postComments",
                r -> addReview(st, r.uid("reviewUserId"), r.s("workId"), r.s("parentReviewId"), r.s("reviewContent")).getString("reviewId"));

        s.on("POST", "myspace-service/tReviewLiked/CommentLike", r -> {
            JSONObject c = st.get("reviews", "reviewId", r.s("reviewId"), "评论不存在");
            String uid = r.uid("userId");
            st.user(uid);
            boolean liked = Store.toggle(c, "likes", uid);
            return obj("reviewId", c.get("reviewId"), "workId", c.get("workId"), "userId", uid, "reviewLikedType", liked ? "0" : "1");
        });

        s.on("POST", "myspace-service/tFocusFans/saveFans", r -> {
            String uid = r.uid("userId"), other = r.s("focusUserId");
            boolean now = follow(st, uid, other);
            return obj("userId", uid, "focusUserId", other, "focusType", now ? "0" : "1");
        });

        s.on("POST", "userFollow/followOrCancel", r -> follow(st, r.uid("userId"), r.s("followUserId")) ? "0" : "1");

        for (String kind : new String[]{"selectFocus", "selectFans"}) {
            s.on("POST", "myspace-service/tFocusFans/" + kind, r -> {
                String uid = r.uid("userId");
                boolean focus = kind.equals("selectFocus");
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject f : st.newest("follows", x -> eq(x.get(focus ? "userId" : "focusUserId"), uid))) {
                    String other = f.getString(focus ? "focusUserId" : "userId");
                    JSONObject a = author(st, other);
                    boolean mutual = st.follows(other, uid) && st.follows(uid, other);
                    out.add(obj("userId", other, "focusUserId", other, "focusId", f.get("focusId"), "focusTime", f.get("focusTime"),
                            "focuType", st.follows(uid, other) ? "0" : "1", "avatar", a.get("userAvatar"),
                            "nickName", a.get("userNickName"), "autograph", a.get("userAutograph"), "isEqual", mutual ? "1" : "0"));
                }
                return Store.page(out, r);
            });
        }

        s.on("POST", "myspace-service/tUserSkill/listBrightedAndBrightSkill", r -> {
            String uid = r.uid("userId");
            JSONArray out = new JSONArray();
            for (JSONObject skill : st.t("skills")) {
                boolean lit = !st.all("articles", a -> eq(a.get("userId"), uid) && eq(a.get("articleLabelId"), skill.get("labelId"))).isEmpty();
                JSONObject v = skill.clone();
                v.put("userId", uid);
                v.put("skillTreeId", r.s("skillTreeId"));
                v.put("isBrighted", lit ? "1" : "0");
                out.add(v);
            }
            return out;
        });

        for (String kind : new String[]{"addArticle", "addCertification"}) {
            s.on("POST", "myspace-service/addArticleOrCertification/" + kind, r -> {
                boolean cert = kind.equals("addCertification");
                String uid = r.uid("userId"), label = r.s(cert ? "certificationLabelId" : "articleLabelId");
                st.user(uid);
                st.get("skills", "labelId", label, "技能不存在");
                String name = r.s(cert ? "certificationName" : "articleSkillName");
                if (name.isEmpty()) throw no("请选择技能");
                JSONObject a = st.add("articles", "userArticleId", obj("userId", uid, "type", cert ? "1" : "0",
                        "articleSkillName", name, "articleLevel", r.s(cert ? "certificationLevel" : "articleLevel"),
                        "articleLabelId", label, "articleRecom", r.s("articleRecom"), "isRecom", r.s("isRecom"),
                        "skillTreeId", r.s("skillTreeId"), "createTime", Store.now(), "createTimeStr", Store.today()));
                JSONArray files = new JSONArray();
                Object list = r.p.get("userArtiAttchList");
                if (list instanceof List) {
                    for (Object o : (List<?>) list) {
                        JSONObject f = (JSONObject) o;
                        String path = f.getString("attchementPath");
                        files.add(obj("userArticleAttchementId", st.nextId(), "userArticleId", a.get("userArticleId"),
                                "type", f.getString("type"), "attchementPath", path, "createTime", a.get("createTime"),
                                "fileType", path != null && path.matches("(?i).*\\.(mp4|mov|3gp|avi)$") ? "video" : "image"));
                    }
                }
                a.put("userArtiAttchList", files);
                return obj("message", "发布成功", "userArticleId", a.get("userArticleId"));
            });
        }

        s.on("GET", "myspace-service/addArticleOrCertification/listArticle",
                r -> Store.page(st.newest("articles", a -> eq(a.get("userId"), r.uid("userId"))), r));

        s.on("POST", "myspace-service/redPacket/send", r -> {
            String uid = r.uid("userId");
            double total = r.d("totalMoney");
            int number = r.i("number", 1);
            if (total <= 0 || number < 1) throw no("请输入红包金额和个数");
            st.move(uid, -total, 2, 2, "发红包", r.s("forId"));
            return st.add("redPackets", "redPacketId", obj("userId", uid, "forId", r.s("forId"), "totalMoney", Store.num(total),
                    "number", number, "intro", r.s("intro"), "createTime", Store.now())).getString("redPacketId");
        });

        s.on("GET", "myspace-service/tReportManage/reportList", r -> st.t("reportReasons"));

        s.on("POST", "myspace-service/tReportList/createPrport", r -> {
            String uid = r.uid("reportUserId");
            if (r.s("reportListContent").isEmpty() && r.s("reportId").isEmpty()) throw no("请选择投诉原因");
            JSONObject row = obj("reportUserId", uid, "createTime", Store.now());
            for (String k : new String[]{"reportListContent", "reportLiveLink", "reportId", "reportListType", "reportTelecastId",
                    "reportBeUserId", "reportBeUserNickname", "reportUserNickname", "reportScreenshotsAddress"}) {
                row.put(k, r.p.get(k));
            }
            return obj("reportListId", st.add("reports", "reportListId", row).get("reportListId"));
        });

        s.on("GET", "myspace-service/versionManagement/getLastVersion", r -> {
            JSONObject v = st.seed.getJSONObject("version");
            return v != null && v.getIntValue("versionCode") > r.i("versionCode", 0) ? v : null;
        });

        s.on("GET", "AppApi/GetForumList", r -> {
            List<JSONObject> works = st.newest("works", w -> true);
            JSONArray forum = new JSONArray();
            for (Object o : Store.page(works, r).getJSONArray("records")) forum.add(forumEntry(st, (JSONObject) o));
            return obj("SiteDomain", "http://" + r.host + "/", "AllForumMessage", works.size(), "ForumList", forum);
        });

        s.on("POST", "AppApi/PostAddForumComment", r -> addReview(st, r.uid("UserID"), r.s("ForumID"),
                r.s("ForumCommentID"), r.s("Content")).getString("reviewId"));
    }

    private static Object feed(Store st, StubServer.Req r, String labelId) {
        String viewer = r.v("userId");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject w : st.t("works")) {
            if (labelId == null || under(st, w.getJSONArray("labelIds"), labelId)) items.add(feedItem(st, w, viewer));
        }
        for (JSONObject d : st.t("dynamics")) {
            if (labelId == null || under(st, d.getJSONArray("lableIds"), labelId)) items.add(Situations.feedItem(st, d, viewer));
        }
        items.sort(Comparator.comparingLong((JSONObject x) -> Long.parseLong(x.getString("workId"))).reversed());
        int rows = Math.max(1, parse(r.v("Rows"), 10)), page = Math.max(1, parse(r.v("page"), 1));
        return Store.page(items, page, rows, "records");
    }

    /** The ids name the label, or a skill of that category. */
    private static boolean under(Store st, JSONArray ids, String labelId) {
        for (Object id : ids) {
            JSONObject skill = st.find("skills", "labelId", id);
            if (eq(id, labelId) || skill != null && eq(skill.get("labelParentId"), labelId)) return true;
        }
        return false;
    }

    static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JSONObject forumEntry(Store st, JSONObject w) {
        JSONObject a = author(st, w.get("userId"));
        List<String> imgs = new ArrayList<>();
        for (Object o : w.getJSONArray("pictureList")) {
            String pic = ((JSONObject) o).getString("workPicture");
            if (!pic.isEmpty()) imgs.add(pic);
        }
        JSONArray comments = new JSONArray(), likes = new JSONArray();
        for (JSONObject c : st.all("reviews", x -> eq(x.get("workId"), w.get("workId")))) {
            JSONObject by = author(st, c.get("reviewUserId"));
            JSONObject parent = st.find("reviews", "reviewId", c.get("parentReviewId"));
            JSONObject to = parent == null ? null : author(st, parent.get("reviewUserId"));
            comments.add(obj("ForumComment_ID", c.get("reviewId"), "Forum_ID", w.get("workId"),
                    "ForumComment_UserID", to == null ? "" : to.get("userId"), "ForumComment_NikeName", to == null ? "" : to.get("userNickName"),
                    "ForumComment_Content", c.get("reviewContent"), "UserInfo_NickName", by.get("userNickName"), "UserInfo_ID", by.get("userId")));
        }
        for (Object id : w.getJSONArray("likes")) {
            likes.add(obj("UserInfo_ID", id, "UserInfo_NickName", author(st, id).get("userNickName"), "Forum_ID", w.get("workId")));
        }
        return obj("Forum", obj("Forum_ID", w.get("workId"), "Forum_Content", describes(w.getString("workDescribe"), w.getString("workTheme")),
                "Forum_Imgs", String.join(",", imgs), "UserInfo_ID", w.get("userId"), "UserNick", a.get("userNickName"),
                "HeadImg", a.get("userAvatar"), "Forum_CreateTime", w.get("createTime")), "Comment", comments, "Likes", likes);
    }
}

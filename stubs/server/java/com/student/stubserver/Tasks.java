// Stand-in for the app's backend server, which can't be had here: task-service (system tasks,
// reward tasks and task red packets: release, accept, submit, review, reply, close),
// account-service (balance, charge rules, transactions, recharge and withdrawal requests),
// the live endpoints (iLiveTelecast, tLiveTelecLikeInfo) and system.
package com.student.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.student.stubserver.Store.eq;
import static com.student.stubserver.Store.obj;
import static com.student.stubserver.StubServer.no;

final class Tasks {
    private Tasks() {
    }

    /*
     * taskStatus: "0" waiting, "1" under way, "2" completed, "3" evaluated by the publisher, "4" closed.
     * The task lists ask by tab: 1 all, 2 under way, 3 completed, 4 evaluated (list()).
     * taskAcceptUserStatus: "10" invited, "0" declined, "1" accepted, "2" submitted, "3" passed (paid),
     * "4" rejected, "5" replied to the rejection (may submit again).
     */

    static JSONObject userInfo(Store st, Object userId) {
        JSONObject a = Space.author(st, userId);
        return obj("userId", userId, "userNickName", a.get("userNickName"), "userAvatar", a.get("userAvatar"));
    }

    static JSONObject task(Store st, Object id) {
        return st.get("tasks", "taskId", id, "任务不存在");
    }

    /** How many people the task pays: its taskNum, else the number of its targets. */
    static int capacity(JSONObject t) {
        int n = t.getIntValue("taskNum");
        return Math.max(1, n > 0 ? n : t.getJSONArray("taskObjectIds").size());
    }

    /** Whether the task (and the acceptance, for the acceptor's lists) belongs in the list of the tab's code. */
    static boolean list(String code, JSONObject t, JSONObject a) {
        String task = t.getString("taskStatus"), mine = a == null ? null : a.getString("taskAcceptUserStatus");
        switch (code) {
            case "2": return a == null ? "01".contains(task) : "1245".contains(mine);
            case "3": return a == null ? task.equals("2") : mine.equals("3") && !task.equals("3");
            case "4": return task.equals("3") && (a == null || mine.equals("3"));
            default: return true;
        }
    }

    static List<JSONObject> accepts(Store st, Object taskId) {
        return st.all("accepts", a -> eq(a.get("taskId"), taskId));
    }

    /** TaskBean.TaskReleaseDtoBean: the task with its acceptances, submissions, reviews and replies. */
    static JSONObject dto(Store st, JSONObject t, String firstUser) {
        List<JSONObject> list = accepts(st, t.get("taskId"));
        list.sort((a, b) -> Boolean.compare(eq(b.get("taskAcceptUserId"), firstUser), eq(a.get("taskAcceptUserId"), firstUser)));
        JSONArray acc = new JSONArray();
        for (JSONObject a : list) {
            JSONArray subs = new JSONArray();
            for (JSONObject sub : st.newest("submits", x -> eq(x.get("acceptId"), a.get("acceptId")))) {
                List<JSONObject> reviews = st.all("taskReviews", x -> eq(x.get("taskSubmitId"), sub.get("taskSubmitId")));
                JSONObject review = reviews.isEmpty() ? null : reviews.get(reviews.size() - 1);
                List<JSONObject> replies = review == null ? List.of() : st.all("taskReplies", x -> eq(x.get("taskCommentId"), review.get("taskCommentId")));
                JSONObject reply = replies.isEmpty() ? null : replies.get(replies.size() - 1);
                subs.add(obj("taskSubmitDto", sub, "taskReviewDto", review,
                        "taskCommentReplyDto", reply == null ? null : obj("commentId", reply.get("taskCommentId"), "replyId", reply.get("replyId"),
                                "replyText", reply.get("replyText"), "replyTime", reply.get("replyTime"))));
            }
            acc.add(obj("acceptId", a.get("acceptId"), "taskId", t.get("taskId"), "taskAcceptUserId", a.get("taskAcceptUserId"),
                    "taskAcceptUserStatus", a.get("taskAcceptUserStatus"), "createTime", a.get("createTime"),
                    "userInfoDto", userInfo(st, a.get("taskAcceptUserId")), "submitDtos", subs));
        }
        JSONObject v = t.clone();
        v.remove("held");
        v.put("taskAcceptanceDto", acc);
        v.put("userInfoDto", userInfo(st, t.get("taskCreateUserId")));
        return v;
    }

    static boolean past(String deadline) {
        if (deadline == null || !deadline.matches("\\d{4}-\\d{2}-\\d{2}.*")) return false;
        String now = Store.now();
        return deadline.compareTo(now.substring(0, Math.min(now.length(), deadline.length()))) < 0;
    }

    /** Pays the reward held from the publisher to the acceptor. */
    static void pay(Store st, JSONObject t, JSONObject a, boolean redPacket) {
        double reward = t.getDoubleValue("taskReward");
        t.put("held", Store.num(t.getDoubleValue("held") - reward));
        a.put("taskAcceptUserStatus", "3");
        st.move(a.getString("taskAcceptUserId"), reward, redPacket ? 5 : 4, 0, redPacket ? "领取红包" : "任务奖励", t.getString("taskCreateUserId"));
        if (st.all("accepts", x -> eq(x.get("taskId"), t.get("taskId")) && eq(x.get("taskAcceptUserStatus"), "3")).size() >= capacity(t)) {
            t.put("taskStatus", "2");
        }
    }

    static JSONObject acceptance(Store st, JSONObject t, String userId) {
        return st.find2("accepts", "taskId", t.get("taskId"), "taskAcceptUserId", userId);
    }

    /** Sets the task's fields from the request and holds reward x capacity from the publisher. */
    static JSONObject release(Store st, StubServer.Req r, JSONObject t) {
        String uid = r.uid("taskCreateUserId");
        st.user(uid);
        double reward = r.d("taskReward");
        if (reward <= 0) throw no("请选择奖励数量");
        if (r.s("taskTheme").isEmpty() && r.s("taskContent").isEmpty() && r.s("taskDescribe").isEmpty()) throw no("请输入任务内容");
        boolean fresh = t == null;
        if (fresh) t = obj("taskCreateUserId", uid, "taskStatus", "0", "taskCreateTime", Store.now(), "held", 0);
        List<String> targets = r.list("taskObjectIds");
        targets.remove(uid);
        for (String id : targets) st.user(id);
        for (String k : new String[]{"taskTheme", "taskContent", "taskAcceptDeadtime", "taskCompleteDeadtime", "taskImageUrls", "taskDescribe"}) {
            t.put(k, r.s(k));
        }
        t.put("taskLevel", r.i("taskLevel", 0));
        t.put("taskObjectIds", targets);
        t.put("taskObjectType", r.i("taskObjectType", 1));
        t.put("taskAcceptType", r.i("taskAcceptType", 1));
        t.put("taskNum", r.i("taskNum", 0));
        t.put("taskReward", Store.num(reward));
        double hold = reward * capacity(t) - t.getDoubleValue("held");
        if (hold != 0) {
            st.move(uid, -hold, hold > 0 ? 2 : 8, t.getIntValue("taskAcceptType") == 2 ? 2 : 1, hold > 0 ? "发布任务" : "任务退款", null);
        }
        t.put("held", Store.num(reward * capacity(t)));
        if (fresh) st.add("tasks", "taskId", t);
        JSONObject task = t;
        st.t("accepts").removeIf(a -> eq(a.get("taskId"), task.get("taskId")) && eq(a.get("taskAcceptUserStatus"), "10")
                && !targets.contains(a.getString("taskAcceptUserId")));
        for (String id : targets) {
            if (acceptance(st, t, id) == null) {
                st.add("accepts", "acceptId", obj("taskId", t.get("taskId"), "taskAcceptUserId", id, "taskAcceptUserStatus", "10", "createTime", Store.now()));
            }
        }
        return t;
    }

    static void register(StubServer s) {
        Store st = s.store;
        String ts = "task-service/";

        s.on("POST", ts + "tTaskSystem/selectNewestSystemTasks", r -> {
            String uid = r.uid("userId");
            JSONArray out = new JSONArray();
            for (JSONObject t : st.t("systemTasks")) {
                JSONObject a = systemAccept(st, t, uid);
                JSONObject v = t.clone();
                String state = a == null ? "0" : a.getString("status");
                v.put("acceptStatus", state);
                v.put("taskStatus", state);
                out.add(v);
            }
            return out;
        });

        s.on("POST", ts + "tTaskSystem/acceptSystemTask", r -> {
            JSONObject t = st.get("systemTasks", "taskId", r.s("taskId"), "任务不存在");
            String uid = r.uid("taskAcceptUserId");
            st.user(uid);
            if (systemAccept(st, t, uid) != null) throw no("任务已接受");
            st.add("systemAccepts", "acceptId", obj("taskId", t.get("taskId"), "userId", uid, "status", "1", "date", Store.today()));
            return obj("message", "任务已接受");
        });

        s.on("POST", ts + "tTaskRelease/addTaskRelease", r -> release(st, r, null).getString("taskId"));

        s.on("PUT", ts + "tTaskRelease/updateRelease", r -> {
            JSONObject t = task(st, r.s("taskId"));
            if (!eq(t.get("taskCreateUserId"), r.uid("taskCreateUserId"))) throw no("只能修改自己发布的任务");
            if (!st.all("accepts", a -> eq(a.get("taskId"), t.get("taskId")) && "12345".contains(a.getString("taskAcceptUserStatus"))).isEmpty()) {
                throw no("任务已有人接受，不能修改");
            }
            return release(st, r, t).getString("taskId");
        });

        s.on("DELETE", ts + "tTaskRelease/deleteRelease", r -> {
            JSONObject t = task(st, r.s("taskId"));
            if (r.me != null && !eq(t.get("taskCreateUserId"), r.me)) throw no("只能关闭自己发布的任务");
            if ("234".contains(t.getString("taskStatus"))) throw no("任务已结束");
            double held = t.getDoubleValue("held");
            if (held > 0) st.move(t.getString("taskCreateUserId"), held, 8, 0, "任务退款", null);
            t.put("held", 0);
            t.put("taskStatus", "4");
            return t.getString("taskId");
        });

        s.on("POST", ts + "tTaskRelease/getTaskReleases", r -> {
            String taskId = r.s("taskId"), status = r.s("taskStatus");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : st.newest("tasks", t -> !taskId.isEmpty() ? eq(t.get("taskId"), taskId)
                    : eq(t.get("taskCreateUserId"), r.uid("taskCreateUserId")) && list(status, t, null))) {
                out.add(dto(st, t, null));
            }
            return Store.page(out, r.current(), r.size(), "taskReleaseDto");
        });

        s.on("POST", ts + "tTaskAcceptance/getTaskAccept", r -> {
            String uid = r.uid("taskAcceptUserId"), taskId = r.s("taskId"), status = r.s("taskAcceptUserStatus");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : st.newest("accepts", a -> eq(a.get("taskAcceptUserId"), uid) && (taskId.isEmpty() || eq(a.get("taskId"), taskId))
                    && (!taskId.isEmpty() || list(status, task(st, a.get("taskId")), a)))) {
                out.add(dto(st, task(st, a.get("taskId")), uid));
            }
            return Store.page(out, r.current(), r.size(), "taskReleaseDto");
        });

        s.on("POST", ts + "tTaskAcceptance/acceptTask", r -> {
            JSONObject t = task(st, r.s("taskId"));
            String uid = r.uid("taskAcceptUserId");
            st.user(uid);
            if (eq(t.get("taskCreateUserId"), uid)) throw no("不能接受自己发布的任务");
            if ("234".contains(t.getString("taskStatus"))) throw no("任务已结束");
            JSONObject a = acceptance(st, t, uid);
            boolean open = t.getJSONArray("taskObjectIds").isEmpty();
            if (a == null && !open) throw no("您不是该任务的对象");
            if (a != null && !eq(a.get("taskAcceptUserStatus"), "10")) throw no("您已处理过该任务");
            if (r.s("taskAcceptUserStatus").equals("0")) {
                if (a != null) a.put("taskAcceptUserStatus", "0");
                return "0";
            }
            if (past(t.getString("taskAcceptDeadtime"))) throw no("任务已过接受期限");
            long taken = st.all("accepts", x -> eq(x.get("taskId"), t.get("taskId")) && "12345".contains(x.getString("taskAcceptUserStatus"))).size();
            if (taken >= capacity(t)) throw no("任务名额已满");
            if (a == null) a = st.add("accepts", "acceptId", obj("taskId", t.get("taskId"), "taskAcceptUserId", uid, "createTime", Store.now()));
            a.put("taskAcceptUserStatus", "1");
            t.put("taskStatus", "1");
            if (t.getIntValue("taskAcceptType") == 2) pay(st, t, a, true);
            return a.getString("taskAcceptUserStatus");
        });

        s.on("POST", ts + "tTaskSubmit/addTaskSubmit", r -> {
            String uid = r.uid("taskAcceptUserId");
            JSONObject sys = st.find("systemTasks", "taskId", r.s("taskId"));
            if (sys != null) {
                JSONObject a = systemAccept(st, sys, uid);
                if (a == null || !eq(a.get("status"), "1")) throw no("请先接受任务");
                a.put("status", "3");
                st.move(uid, sys.getDoubleValue("taskReward"), 4, 0, "系统任务奖励：" + sys.getString("taskTheme"), null);
                return obj("taskSubmitId", a.get("acceptId"), "message", "任务已完成");
            }
            JSONObject t = task(st, r.s("taskId"));
            JSONObject a = acceptance(st, t, uid);
            if (a == null || !"145".contains(a.getString("taskAcceptUserStatus"))) throw no("当前不能提交该任务");
            if (past(t.getString("taskCompleteDeadtime"))) throw no("任务已过完成期限");
            if (r.s("text").isEmpty() && r.s("imageUrls").isEmpty()) throw no("请填写提交内容");
            JSONObject sub = st.add("submits", "taskSubmitId", obj("taskId", t.get("taskId"), "acceptId", a.get("acceptId"),
                    "userId", uid, "text", r.s("text"), "imageUrls", r.s("imageUrls"), "createTime", Store.now()));
            a.put("taskAcceptUserStatus", "2");
            return obj("taskSubmitId", sub.get("taskSubmitId"));
        });

        s.on("POST", ts + "tTaskReview/addTaskReview", r -> {
            JSONObject t = task(st, r.s("taskId"));
            String by = r.uid("commentByUserid"), state = r.s("commentState");
            boolean creator = eq(t.get("taskCreateUserId"), by);
            JSONObject sub = r.s("taskSubmitId").isEmpty() ? null : st.get("submits", "taskSubmitId", r.s("taskSubmitId"), "提交记录不存在");
            if (sub != null && !eq(sub.get("taskId"), t.get("taskId"))) throw no("提交记录不属于该任务");
            if (state.equals("1") || state.equals("0")) {
                if (!creator) throw no("只有发布者可以验收");
                if (sub == null) throw no("请选择提交记录");
                JSONObject a = st.get("accepts", "acceptId", sub.get("acceptId"), "接受记录不存在");
                if (!eq(a.get("taskAcceptUserStatus"), "2")) throw no("该提交已处理");
                if (state.equals("1")) pay(st, t, a, false);
                else a.put("taskAcceptUserStatus", "4");
            } else if (!creator && acceptance(st, t, by) == null) {
                throw no("只有任务相关的人可以评价");
            } else if (creator && eq(t.get("taskStatus"), "2")) {
                t.put("taskStatus", "3");
            }
            return obj("taskCommentId", st.add("taskReviews", "taskCommentId", obj("taskId", t.get("taskId"),
                    "taskSubmitId", sub == null ? "" : sub.get("taskSubmitId"), "commentByUserid", by,
                    "commentContent", r.s("commentContent"), "commentImage", r.s("commentImage"),
                    "commentState", state.isEmpty() ? 2 : Integer.parseInt(state), "commentLevel", r.i("commentLevel", 0),
                    "createTime", Store.now())).get("taskCommentId"));
        });

        s.on("POST", ts + "tTaskCommentReply/addTaskCommentReply", r -> {
            JSONObject review = st.get("taskReviews", "taskCommentId", r.s("commentId"), "评价不存在");
            String uid = r.uid("replyUserId");
            if (r.s("replyText").isEmpty()) throw no("请输入回复内容");
            JSONObject sub = st.find("submits", "taskSubmitId", review.get("taskSubmitId"));
            JSONObject a = sub == null ? null : st.find("accepts", "acceptId", sub.get("acceptId"));
            boolean acceptor = a != null && eq(a.get("taskAcceptUserId"), uid);
            if (!acceptor && !eq(task(st, review.get("taskId")).get("taskCreateUserId"), uid)) throw no("只有任务相关的人可以回复");
            if (acceptor && eq(a.get("taskAcceptUserStatus"), "4")) a.put("taskAcceptUserStatus", "5");
            return obj("replyId", st.add("taskReplies", "replyId", obj("taskCommentId", review.get("taskCommentId"),
                    "replyUserId", uid, "replyText", r.s("replyText"), "replyTime", Store.now())).get("replyId"));
        });

        s.on("GET", ts + "tTaskAcceptance/queryAcceptTaskById", r -> {
            String uid = r.uid("userId");
            JSONObject u = st.user(uid);
            List<JSONObject> mine = st.all("accepts", a -> eq(a.get("taskAcceptUserId"), uid));
            int done = 0, going = 0;
            for (JSONObject a : mine) {
                if (eq(a.get("taskAcceptUserStatus"), "3")) done++;
                else if ("1245".contains(a.getString("taskAcceptUserStatus"))) going++;
            }
            List<JSONObject> open = st.newest("tasks", t -> eq(t.get("taskCreateUserId"), uid) && "01".contains(t.getString("taskStatus")));
            return obj("coinNum", u.get("coinNum"), "completeTask", done, "conductTask", going,
                    "taskReleaseDto", open.isEmpty() ? null : dto(st, open.get(0), null));
        });

        registerAccount(s, st);
        registerLive(s, st);
    }

    static JSONObject systemAccept(Store st, JSONObject t, String userId) {
        boolean daily = eq(t.get("taskType"), 2);
        JSONObject found = null;
        for (JSONObject a : st.all("systemAccepts", a -> eq(a.get("taskId"), t.get("taskId")) && eq(a.get("userId"), userId))) {
            if (!daily || Store.today().equals(a.getString("date"))) found = a;
        }
        return found;
    }

    private static void registerAccount(StubServer s, Store st) {
        String acc = "account-service/";

        s.on("POST", acc + "TUserAccout/getTUserAccoutById", r -> {
            JSONObject u = st.user(r.uid("userId"));
            String uid = u.getString("userId");
            return obj("userAccoutNo", "A" + uid, "userId", uid, "coinNum", u.get("coinNum"), "money", u.get("money"),
                    "taskSalary", Store.num(st.income(uid, 4)), "redpackageSalary", Store.num(st.income(uid, 5)),
                    "liveTelecastSalary", Store.num(st.income(uid, 3)), "userRealName", u.get("userRealName"));
        });

        s.on("POST", acc + "TChargeRule/getTChargeRuleLimit", r -> Store.page(st.t("chargeRules"), r));

        s.on("POST", acc + "tTransactionDetails/getTransactionDetailsList", r -> {
            String uid = r.uid("userId"), id = r.s("detailedId"), type = r.s("detailedType"), month = r.s("transactionDate");
            return Store.page(st.newest("transactions", x -> eq(x.get("userId"), uid) && (id.isEmpty() || eq(x.get("detailedId"), id))
                    && (type.isEmpty() || eq(x.get("detailedType"), type)) && x.getString("transactionDate").startsWith(month)), r);
        });

        s.on("POST", acc + "ali/appPay", r -> {
            JSONObject pay = Evaluations.bill(st, r.uid("userId"), "recharge", r.s("subject"), r.d("money"), "alipay");
            return Evaluations.alipay(st, pay, r.s("subject"));
        });

        s.on("POST", acc + "wxPay/iosWeixinPay", r -> {
            JSONObject pay = Evaluations.bill(st, r.uid("userId"), "recharge", "", r.d("chargeAmount") / 100, "wxpay");
            return Evaluations.weixin(st, pay);
        });

        s.on("POST", acc + "ali/authorization", r -> obj("data", "apiname=com.alipay.account.auth&app_id="
                + st.settings.getString("alipayAppId") + "&auth_type=AUTHACCOUNT&target_id=" + Store.random(8)));

        s.on("POST", acc + "ali/aliWithdrawal", r -> {
            JSONObject w = withdraw(st, r.uid("userId"), r.d("money"), "alipay", r.s("aliuserId"));
            return obj("code", "20000", "msg", "提现申请已提交，等待支付宝处理", "subCode", "PENDING", "outBizNo", w.get("withdrawalId"));
        });

        s.on("POST", acc + "wxPay/weixinTransfers", r -> {
            JSONObject w = withdraw(st, r.uid("userId"), r.d("chargeAmount"), "wxpay", r.s("openId"));
            return obj("resultCode", "PENDING", "returnMsg", "提现申请已提交，等待微信处理", "partnerTradeNo", w.get("withdrawalId"));
        });
    }

    /** A withdrawal goes through a payment provider that can't be had: it is recorded and stays pending. */
    static JSONObject withdraw(Store st, String userId, double amount, String channel, String account) {
        JSONObject u = st.user(userId);
        if (amount <= 0) throw no("请输入提现金额");
        if (amount > u.getDoubleValue("money")) throw no("可提现余额不足");
        if (account.isEmpty()) throw no("缺少收款账号");
        return st.add("withdrawals", "withdrawalId", obj("userId", userId, "amount", Store.num(amount), "channel", channel,
                "account", account, "status", "PENDING", "createTime", Store.now()));
    }

    private static void registerLive(StubServer s, Store st) {
        s.on("POST", "iLiveTelecast/saveTLiveTelecast", r -> {
            String uid = r.uid("liveTelecastUserId");
            st.user(uid);
            if (r.s("liveTelecastName").isEmpty()) throw no("请输入直播标题");
            String room = String.valueOf(1000 + st.t("liveRooms").size() + 1);
            JSONObject row = obj("liveTelecastRoomNo", room, "liveTelecastUserId", uid, "liveTelecastStatus", "1", "createTime", Store.now());
            for (String k : new String[]{"liveTelecastName", "liveTelecastBrief", "liveTelecastLabel", "liveTelecastType", "liveTelecastCoverPic"}) {
                row.put(k, r.s(k));
            }
            st.add("liveRooms", "liveId", row);
            return room;
        });

        s.on("POST", "iLiveTelecast/endLiveTelcast", r -> {
            JSONObject room = st.get("liveRooms", "liveTelecastRoomNo", r.s("liveTelecastRoomNo"), "直播间不存在");
            room.put("liveTelecastStatus", "2");
            room.put("liveTelecastDural", r.s("liveTelecastDural"));
            room.put("onlinePeopleNum", r.s("onlinePeopleNum"));
            return obj("message", "直播已结束");
        });

        for (String kind : new String[]{"contributeValRange", "tyrantRangeWithRedis", "userLikeRangeWithRedis"}) {
            s.on("POST", "tLiveTelecLikeInfo/" + kind, r -> {
                String key = kind.equals("userLikeRangeWithRedis") ? "likeTimes" : "contributeVal";
                List<JSONObject> rows = st.all("liveLikes", x -> eq(x.get("liveTelecastRoomNo"), r.s("liveTelecastRoomNo")));
                rows.sort((a, b) -> b.getIntValue(key) - a.getIntValue(key));
                JSONArray out = new JSONArray();
                for (JSONObject x : rows) {
                    JSONObject a = Space.author(st, x.get("userId"));
                    out.add(obj("userId", x.get("userId"), "likeUserId", x.get("userId"), "giftGiveByUserid", x.get("userId"), "userNickName", a.get("userNickName"),
                            "userAvatar", a.get("userAvatar"), "likeTimes", x.getIntValue("likeTimes"), "contributeVal", x.getIntValue("contributeVal"),
                            "isFollow", st.follows(r.s("liveTelecastUserId"), x.getString("userId")) ? 0 : 1));
                }
                return out;
            });
        }

        s.on("POST", "system/queryLiveBroadcastStatus", r -> st.settings.getBooleanValue("liveBroadcast"));
    }
}

// Stand-in for the app's backend server, which can't be had here: evaluation (categories,
// evaluations, search, enrolment, orders and their payment, works upload, teacher qualification
// and scoring, video courses) and testpaper-service (papers, answering, scoring, practice).
package com.student.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.student.stubserver.Space.str;
import static com.student.stubserver.Store.eq;
import static com.student.stubserver.Store.obj;
import static com.student.stubserver.StubServer.no;

final class Evaluations {
    private Evaluations() {
    }

    static final String[] LABELS = {"labelOne", "labelTwo", "labelThere", "labelFour", "labelFive", "labelSix"};
    /** Question types and the answer-sheet section each goes to. */
    static final Map<String, String> SECTIONS = new LinkedHashMap<>();

    static {
        SECTIONS.put("1", "danxuan");
        SECTIONS.put("5", "duoxuan");
        SECTIONS.put("3", "panduan");
        SECTIONS.put("2", "tiankong");
    }

    // ---- billing: orders with WeChat Pay / Alipay are created and stay unpaid ----

    static JSONObject bill(Store st, String userId, String kind, String ref, double amount, String channel) {
        st.user(userId);
        if (amount <= 0) throw no("金额不正确");
        return st.add("payments", "outTradeNo", obj("userId", userId, "kind", kind, "ref", ref, "amount", Store.num(amount),
                "channel", channel, "status", "NOTPAY", "createTime", Store.now()));
    }

    /** WeixinBean: the parameters the app hands to WeChat's PayReq. */
    static JSONObject weixin(Store st, JSONObject pay) {
        // The prepay id is invented locally. With real WeChat Pay, the prepay id comes back from
        // WeChat's unified order call, and WeChat does not accept a PayReq that carries a prepay
        // id it never issued.
        String nonce = Store.random(16), time = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + Store.random(14);
        String partner = st.settings.getString("wxPartnerId");
        // WeChat Pay signs an app PayReq over the appid, partnerid, prepayid, package, noncestr
        // and timestamp fields, using the merchant's API key with MD5 or HMAC-SHA256. This value
        // is a hash of four of those values with no key. It has only the form of a WeChat sign, 32
        // upper-case characters, and WeChat would not verify it.
        String sign = Store.hash(partner + prepay + nonce + time).substring(0, 32).toUpperCase();
        return obj("partnerId", partner, "prepayId", prepay, "nonceStr", nonce, "timeStamp", time, "pakage", "Sign=WXPay",
                "sign", sign, "outTradeNo", pay.get("outTradeNo"));
    }

    /** PayBean: the order string the app hands to Alipay's PayTask. */
    static JSONObject alipay(Store st, JSONObject pay, String subject) {
        // Alipay's app order string also carries charset, version, timestamp and sign_type. Its
        // out_trade_no, total_amount and subject go inside a URL-encoded biz_content JSON. Here
        // they are plain top-level parameters, and the subject is not encoded.
        String order = "app_id=" + st.settings.getString("alipayAppId") + "&method=alipay.trade.app.pay&out_trade_no="
                + pay.get("outTradeNo") + "&total_amount=" + pay.get("amount") + "&subject=" + subject;
        // Alipay expects the order string to be signed with the merchant's RSA or RSA2 private key
        // over the sorted parameters. A Store.hash of the raw string is not such a signature, so
        // Alipay's PayTask would not accept this order.
        return obj("orderStr", order + "&sign=" + Store.hash(order), "outTradeNo", pay.get("outTradeNo"));
    }

    // ---- reference data ----

    static List<JSONObject> children(Store st, Object parentId) {
        return st.all("tikuLabels", l -> eq(l.get("parentId"), parentId));
    }

    static JSONObject evaluation(Store st, Object id) {
        return st.get("evaluations", "evaluateId", id, "测评不存在");
    }

    static JSONObject org(Store st, JSONObject e) {
        JSONObject o = st.find("organisations", "guid", e.get("orgGuid"));
        return o == null ? new JSONObject() : o;
    }

    static int sumCount(Store st, Object evaluateId) {
        return st.all("orders", o -> eq(o.get("evaluateId"), evaluateId) && !eq(o.get("examStatus"), "2")).size();
    }

    static JSONObject detail(Store st, JSONObject e) {
        JSONObject v = e.clone();
        JSONObject o = org(st, e);
        v.put("sysorganziationName", o.get("orgName"));
        v.put("sysorganziationAvatar", o.get("sysorganziationAvatar"));
        v.put("sumCount", sumCount(st, e.get("evaluateId")));
        v.put("evaluateNum", v.get("sumCount"));
        return v;
    }

    // ---- orders ----

    static boolean art(JSONObject e) {
        return eq(e.get("evaluateTypeId"), 1);
    }

    static long secondsLeft(Store st, JSONObject o) {
        if (!eq(o.get("examStatus"), "2")) return 0;
        long end = o.getLongValue("createdAt") + st.settings.getLongValue("orderExpireSeconds") * 1000;
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    static JSONObject order(Store st, Object guid) {
        return st.get("orders", "guid", guid, "订单不存在");
    }

    static JSONObject orderItem(Store st, JSONObject o) {
        JSONObject e = evaluation(st, o.get("evaluateId"));
        return obj("guId", o.get("guid"), "examineeId", o.get("guid"), "name", o.get("name"), "evaluateName", e.get("evaluateName"),
                "evaluateChannel", str(e.getIntValue("evaluateChannel")), "evaluateType", str(e.getIntValue("evaluateTypeId")),
                "evaluateLeibieName", e.get("evaluateSubjectCategory"), "evaluateSubjectName", e.get("evaluateSubject"),
                "examLevelName", o.get("examLevelName"), "examStatus", o.get("examStatus"), "expire", secondsLeft(st, o),
                "kaoShengType", e.get("kaoshengTypeId"), "orderAmount", o.get("orderAmount"), "result", o.get("result"),
                "tiKuStatus", art(e) ? "1" : "0", "createTime", o.get("createTime"));
    }

    /** The six paper labels of an order's evaluation and level. */
    static JSONObject labels(Store st, JSONObject o) {
        JSONObject e = evaluation(st, o.get("evaluateId"));
        return obj("labelOne", e.get("kaoshengTypeId"), "labelTwo", o.get("examLevel"), "labelThere", e.get("evaluateMajorTypeId"),
                "labelFour", e.get("evaluateSubjectCategoryId"), "labelFive", e.get("evaluateMajorId"), "labelSix", e.get("evaluateSubjectId"));
    }

    // ---- papers and attempts ----

    /** The first paper (exam or practice) whose labels all match; a label the paper leaves out matches any. */
    static JSONObject paperFor(Store st, JSONObject labels, boolean practice) {
        for (JSONObject p : st.t("papers")) {
            if (p.getBooleanValue("practice") != practice) continue;
            boolean ok = true;
            for (String k : LABELS) ok &= p.get(k) == null || eq(p.get(k), labels.get(k));
            if (ok) return p;
        }
        throw no("暂无该等级试卷");
    }

    static JSONObject paper(Store st, Object tikuId) {
        return st.get("papers", "tikuId", tikuId, "试卷不存在");
    }

    static JSONObject question(JSONObject q, boolean answers) {
        JSONObject v = q.clone();
        if (!answers) {
            v.remove("answer");
            v.remove("timuAnalysis");
        }
        return v;
    }

    /** TikuEntity with the questions split into the five sections. */
    static JSONObject sections(JSONObject paper, boolean answers) {
        JSONObject out = obj("tikuId", paper.get("tikuId"), "time", paper.getIntValue("time"));
        for (String s : new String[]{"danxuan", "duoxuan", "panduan", "tiankong", "jianda"}) out.put(s, new JSONArray());
        for (Object o : paper.getJSONArray("questions")) {
            JSONObject q = (JSONObject) o;
            out.getJSONArray(SECTIONS.getOrDefault(q.getString("type"), "jianda")).add(question(q, answers));
        }
        return out;
    }

    static boolean subjective(JSONObject q) {
        return !SECTIONS.containsKey(q.getString("type"));
    }

    static int fullMarks(JSONObject paper) {
        int sum = 0;
        for (Object q : paper.getJSONArray("questions")) sum += ((JSONObject) q).getIntValue("timuScore");
        return sum;
    }

    static long attemptLeft(JSONObject a, JSONObject paper) {
        long end = a.getLongValue("startedAt") + paper.getLongValue("time") * 1000;
        return Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    static String normalise(String answer, String type) {
        String a = answer == null ? "" : answer.trim();
        if (type.equals("1") || type.equals("5")) {
            char[] letters = a.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
            java.util.Arrays.sort(letters);
            return new String(letters);
        }
        return a.toLowerCase();
    }

    /** Marks the attempt final: the order is done, passed or not. */
    static JSONObject finish(Store st, JSONObject a, double score) {
        JSONObject paper = paper(st, a.get("tikuId"));
        boolean pass = score >= paper.getDoubleValue("scoreH");
        a.put("status", "scored");
        a.put("score", Store.num(score));
        a.put("pass", pass);
        JSONObject o = st.find("orders", "guid", a.get("orderGuid"));
        if (o != null) {
            o.put("examStatus", "4");
            o.put("result", pass ? "1" : "0");
        }
        return obj("score", (int) Math.round(score), "achievement", pass ? "达标" : "不达标", "grade", pass ? 1 : 0,
                "examTime", a.getLongValue("examTime"), "number", 0);
    }

    /** The time a teacher has for a claimed paper or work, as the countdown "hh:mm:ss" the app shows and parses. */
    static String countdown(int minutes) {
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    static JSONObject qualified(Store st, String userId) {
        JSONObject q = st.find2("qualifications", "userId", userId, "isAdopt", "1");
        if (q == null) throw no("请先通过考官资格认证");
        return q;
    }

    static void record(Store st, String examiner, JSONObject o, String number, String labelName, Object score, long startedAt) {
        st.add("scoreRecords", "recordId", obj("examinerId", examiner, "evaluationNumber", number, "labelName", labelName,
                "rankName", o == null ? "" : o.get("examLevelName"),
                "subjectName", o == null ? "" : evaluation(st, o.get("evaluateId")).get("evaluateSubject"),
                "reward", "0", "score", score, "startTime", Store.now(),
                "time", str((int) ((System.currentTimeMillis() - startedAt) / 1000))));
    }

    static void register(StubServer s) {
        Store st = s.store;
        String front = "evaluation/evaluation/frontIndex/";

        s.on("GET", front + "getFirstLabel", r -> children(st, 0));
        s.on("GET", front + "getSecondLabel", r -> obj("datas", children(st, r.s("listLevelId"))));
        s.on("GET", front + "getAllCategoryLabels", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject l : children(st, r.s("listLevelId"))) {
                JSONObject v = l.clone();
                v.put("six", children(st, l.get("id")));
                out.add(v);
            }
            return out;
        });
        s.on("GET", front + "getIndexPic", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject e : st.all("evaluations", e -> eq(e.get("typeId"), r.s("zeroId")))) {
                out.add(obj("evaluateId", e.get("evaluateId"), "evaluatePicId", e.get("evaluateId"), "evaluatePic", e.get("evaluatePic"),
                        "zeroId", e.get("typeId")));
            }
            return out;
        });
        s.on("GET", front + "hotSearchList", r -> {
            List<JSONObject> searched = st.all("searches", x -> x.getIntValue("count") > 0);
            searched.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
            List<String> words = new ArrayList<>();
            for (JSONObject x : searched) words.add(x.getString("keyWord"));
            for (String w : st.seed.getJSONArray("hotSearch").toJavaList(String.class)) {
                if (!words.contains(w)) words.add(w);
            }
            return words.subList(0, Math.min(10, words.size()));
        });
        s.on("GET", front + "searchByKeyWord", r -> {
            String k = r.s("keyWord");
            if (k.isEmpty()) throw no("请输入搜索内容");
            JSONArray out = new JSONArray();
            for (JSONObject e : st.all("evaluations", e -> (e.getString("evaluateName") + e.getString("evaluateSubject")
                    + e.getString("evaluateMajor")).contains(k))) {
                out.add(detail(st, e));
            }
            JSONObject x = st.find("searches", "keyWord", k);
            if (x == null) x = st.add("searches", "searchId", obj("keyWord", k, "count", 0));
            if (!out.isEmpty()) x.put("count", x.getIntValue("count") + 1);
            return out;
        });

        s.on("GET", "evaluation/evaluation/TEvaluateInfoVOController/AppGetList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : st.all("evaluations", e -> (r.i("typeId", 0) == 0 || eq(e.get("typeId"), r.s("typeId")))
                    && (r.s("proId").isEmpty() || eq(e.get("proId"), r.s("proId"))))) {
                out.add(detail(st, e));
            }
            return Store.page(out, r.current(), r.size(), "list");
        });
        s.on("GET", "evaluation/evaluation/TEvaluateInfoVOController/Appdetail", r -> detail(st, evaluation(st, r.s("evaluateId"))));

        String[][] tags = {{"one", ""}, {"two", "one"}, {"four", "two"}, {"five", "four"}, {"six", "five"}};
        for (String[] tag : tags) {
            s.on("GET", "evaluation/evaluation/getTag/" + tag[0], r -> children(st, tag[1].isEmpty() ? "0" : r.s(tag[1])));
        }

        s.on("POST", "evaluation/evaluation/userMange/orgList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : st.all("organisations", o -> o.getString("orgName").contains(r.s("orgName")))) {
                out.add(obj("sysorganziation", o));
            }
            return Store.page(out, r.current(), r.size(), "datas");
        });

        s.on("GET", "evaluation/evaluation/examinee/moneyAndLevel", r -> st.all("examLevels",
                l -> (r.s("leftId").isEmpty() || eq(l.get("leftId"), r.s("leftId")))
                        && (l.get("evaluateType") == null || eq(l.get("evaluateType"), r.s("evaluateType")))));

        s.on("POST", "evaluation/evaluation/examinee/create", r -> {
            String uid = r.uid("userId");
            st.user(uid);
            JSONObject e = evaluation(st, r.s("evaluateid"));
            JSONObject level = st.get("examLevels", "level", r.s("examLevel"), "请选择测评等级");
            if (r.s("name").isEmpty() || r.s("telephone").isEmpty()) throw no("请填写报名信息");
            JSONObject o = obj("userId", uid, "evaluateId", e.get("evaluateId"), "examLevel", level.get("level"),
                    "examLevelName", level.get("tiKuLable"), "orderAmount", level.get("amount"), "examStatus", "2",
                    "createTime", Store.now(), "createdAt", System.currentTimeMillis());
            for (String k : new String[]{"name", "telephone", "address", "provience", "city", "district", "gender", "nation", "idCard",
                    "school", "examineePic", "parentName", "parentPhone", "orgId", "diploma"}) {
                o.put(k, r.s(k));
            }
            st.add("orders", "guid", o);
            return obj("guId", o.get("guid"), "name", o.get("name"), "telephone", o.get("telephone"), "address", o.get("address"),
                    "examCourse", e.get("evaluateSubject"), "courseStr", e.get("evaluateSubject"), "examLevel", level.get("tiKuLable"),
                    "levelName", level.get("tiKuLable"), "orderAmount", level.get("amount"), "leiBie", e.get("evaluateSubjectCategory"),
                    "proName", e.get("evaluateMajor"), "subjectName", e.get("evaluateSubject"));
        });

        s.on("GET", "evaluation/evaluation/getOrderTime/getTime", r -> String.valueOf(secondsLeft(st, order(st, r.s("guid")))));

        s.on("POST", "evaluation/EvaluationCoinPay/coinPay", r -> {
            JSONObject o = order(st, r.s("guid"));
            String uid = r.uid("userid");
            if (!eq(o.get("userId"), uid)) throw no("不是您的订单");
            if (!eq(o.get("examStatus"), "2")) throw no("订单已支付");
            if (secondsLeft(st, o) == 0) throw no("订单已超时");
            st.move(uid, -o.getDoubleValue("orderAmount"), 2, 4, "测评报名", o.getString("guid"));
            o.put("examStatus", "1");
            o.put("payWay", "coin");
            return "paid";
        });

        for (String channel : new String[]{"EvaluationWxPay/iosWeixinPay", "EvaluationAli/appPay"}) {
            s.on("POST", "evaluation/" + channel, r -> {
                JSONObject o = order(st, r.s("guid"));
                if (!eq(o.get("examStatus"), "2") || secondsLeft(st, o) == 0) throw no("订单不可支付");
                JSONObject pay = bill(st, r.uid("userId"), "evaluation", o.getString("guid"), o.getDoubleValue("orderAmount"), channel);
                return channel.contains("Wx") ? weixin(st, pay) : alipay(st, pay, evaluation(st, o.get("evaluateId")).getString("evaluateName"));
            });
        }

        s.on("GET", "evaluation/tEvaluationOrder/getOrderListByExamineeId/{userid}/{examStatus}/{size}/{current}", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : st.newest("orders", o -> eq(o.get("userId"), r.v("userid"))
                    && (r.v("examStatus").equals("0") || eq(o.get("examStatus"), r.v("examStatus"))))) {
                out.add(orderItem(st, o));
            }
            return Store.page(out, Space.parse(r.v("current"), 1), Math.max(1, Space.parse(r.v("size"), 10)), "records");
        });

        s.on("GET", "evaluation/tEvaluationOrder/getOrderDetailById/{guid}", r -> {
            JSONObject o = order(st, r.v("guid"));
            JSONObject e = evaluation(st, o.get("evaluateId"));
            boolean unpaid = eq(o.get("examStatus"), "2");
            return obj("guid", o.get("guid"), "examineeId", o.get("guid"), "type", str(e.getIntValue("evaluateTypeId")),
                    "resultAudit", o.get("result"), "name", o.get("name"), "telephone", o.get("telephone"), "address", o.get("address"),
                    "evaluateLeibie", e.get("evaluateSubjectCategory"), "evaluateLeibieId", e.get("evaluateSubjectCategoryId"),
                    "evaluateLeibieName", e.get("evaluateSubjectCategory"), "evaluateProName", e.get("evaluateMajor"),
                    "evaluateSubject", e.get("evaluateSubject"), "evaluateSubjectName", e.get("evaluateSubject"),
                    "evaluateSubjectId", e.get("evaluateSubjectId"), "examLevel", o.get("examLevelName"), "examLevelId", o.get("examLevel"),
                    "isPayed", unpaid ? "N" : "Y", "expireSign", unpaid && secondsLeft(st, o) == 0 ? "Y" : "N",
                    "examStatus", o.getIntValue("examStatus"), "orderAmount", o.get("orderAmount"));
        });

        s.on("GET", "evaluation/evaluation/dontCePing/list", r -> {
            JSONObject o = order(st, r.s("orderId"));
            List<JSONObject> out = new ArrayList<>();
            if (!eq(o.get("examStatus"), "2")) {
                JSONObject e = evaluation(st, o.get("evaluateId"));
                JSONObject paper = paperFor(st, labels(st, o), false);
                List<JSONObject> tries = st.all("attempts", a -> eq(a.get("orderGuid"), o.get("guid")));
                JSONObject a = tries.isEmpty() ? null : tries.get(tries.size() - 1);
                int status = a == null || eq(a.get("status"), "doing") ? 0 : eq(a.get("status"), "submitted") ? 1 : 2;
                out.add(obj("guid", o.get("guid"), "kaoshengTypeId", e.get("kaoshengTypeId"), "examLevelId", o.get("examLevel"),
                        "examLevel", o.get("examLevelName"), "majorTypeId", e.get("evaluateMajorTypeId"), "majorType", e.get("evaluateMajorType"),
                        "evaluateLeibieId", e.get("evaluateSubjectCategoryId"), "evaluateLeibie", e.get("evaluateSubjectCategory"),
                        "evaluateProId", e.get("evaluateMajorId"), "evaluatePro", e.get("evaluateMajor"),
                        "evaluateSubjectId", e.get("evaluateSubjectId"), "evaluateSubject", e.get("evaluateSubject"),
                        "status", status, "isPass", a != null && eq(a.get("status"), "scored") && !a.getBooleanValue("pass") ? 1 : 0,
                        "testTime", paper.getIntValue("time") / 60));
            }
            return Store.page(out, r.current(), r.size(), "datas");
        });

        String mip = "evaluation/evaluation/MipEvaluationDetail/";
        s.on("POST", mip + "creatMipEvaluationDetail", r -> {
            JSONObject o = order(st, r.s("examineeOrderId"));
            if (!art(evaluation(st, o.get("evaluateId")))) throw no("该测评无需上传作品");
            if (!eq(o.get("examStatus"), "1") && !eq(o.get("examStatus"), "3")) throw no("当前订单不能上传作品");
            if (r.s("picPath").isEmpty() && r.s("videoPath").isEmpty()) throw no("请上传作品");
            JSONObject m = st.find("mips", "examineeOrderId", o.get("guid"));
            if (m != null && m.get("score") != null) throw no("作品已评审");
            int max = st.settings.getIntValue("maxUploads");
            if (m != null && m.getIntValue("uploads") >= max) throw no("上传次数已用完");
            if (m == null) m = st.add("mips", "guid", obj("examineeOrderId", o.get("guid"), "uploads", 0));
            for (String k : new String[]{"examineeId", "courseStr", "picPath", "videoPath", "examLevel", "fileTitle", "articleIntroduce"}) {
                m.put(k, r.s(k));
            }
            m.put("secLevel", r.s("secondLevel"));
            m.put("uploads", m.getIntValue("uploads") + 1);
            m.put("createTime", Store.now());
            o.put("examStatus", "3");
            return m.getString("guid");
        });

        s.on("GET", mip + "getMipEvaluationDetail", r -> {
            JSONObject m = st.get("mips", "examineeOrderId", r.s("examineeOrderId"), "尚未上传作品");
            JSONObject o = order(st, m.get("examineeOrderId"));
            JSONObject v = m.clone();
            v.put("name", o.get("name"));
            v.put("secLevelName", m.get("secLevel"));
            v.put("uploadTimes", str(Math.max(0, st.settings.getIntValue("maxUploads") - m.getIntValue("uploads"))));
            v.put("status", m.get("score") == null ? 0 : 1);
            v.put("score", m.get("score") == null ? null : String.valueOf(m.get("score")));
            return v;
        });

        s.on("GET", mip + "submitPractice", r -> {
            String uid = r.uid("userId");
            qualified(st, uid);
            List<JSONObject> open = st.all("mips", m -> m.get("score") == null && (m.get("examinerId") == null || eq(m.get("examinerId"), uid)));
            if (open.isEmpty()) throw no("暂无待评审的作品");
            JSONObject m = open.get(0);
            m.put("examinerId", uid);
            m.put("claimedAt", System.currentTimeMillis());
            JSONObject o = order(st, m.get("examineeOrderId"));
            JSONObject e = evaluation(st, o.get("evaluateId"));
            return obj("examineeOrderId", o.get("guid"), "labelTwo", o.get("examLevelName"), "labelFive", e.get("evaluateMajorId"),
                    "flabelName", e.get("evaluateSubject"), "zlabelName", e.get("evaluateName"), "time", countdown(30));
        });

        s.on("POST", mip + "creatMipEvaluationResultDetail", r -> {
            String uid = r.uid("userId");
            qualified(st, uid);
            JSONObject m = st.get("mips", "guid", r.s("mid"), "作品不存在");
            if (m.get("score") != null) throw no("作品已评审");
            if (m.get("examinerId") != null && !eq(m.get("examinerId"), uid)) throw no("该作品已由其他考官评审");
            double score = r.d("score");
            if (score < 0 || score > 100) throw no("分数应在0到100之间");
            m.put("score", Store.num(score));
            m.put("examinerId", uid);
            for (String k : new String[]{"opinion", "evaluate", "examinerSuggest"}) m.put(k, r.s(k));
            JSONObject o = order(st, m.get("examineeOrderId"));
            o.put("examStatus", "4");
            o.put("result", score >= st.settings.getDoubleValue("artPassScore") ? "1" : "0");
            record(st, uid, o, o.getString("guid"), evaluation(st, o.get("evaluateId")).getString("evaluateName"),
                    m.get("score"), m.getLongValue("claimedAt"));
            return null;
        });

        String so = "evaluation/evaluation/BiexaminerSO/";
        s.on("POST", so + "create", r -> qualification(st, r, null));
        s.on("POST", so + "recreate", r -> qualification(st, r, st.get("qualifications", "guid", r.s("guid"), "认证不存在")));
        s.on("POST", so + "detail", r -> st.get("qualifications", "guid", r.s("guid"), "认证不存在"));
        s.on("GET", so + "isAdoptlist", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject q : st.newest("qualifications", q -> eq(q.get("userId"), r.uid("userId"))
                    && (r.s("isAdopt").isEmpty() || eq(q.get("isAdopt"), r.s("isAdopt"))))) {
                out.add(obj("guid", q.get("guid"), "name", q.get("name"), "idCard", q.get("idCard"), "major", q.get("major"),
                        "level", q.get("education"), "createTime", q.get("createTime"), "isAdopt", q.get("isAdopt")));
            }
            return Store.page(out, r.current(), r.size(), "datas");
        });

        registerCourses(s, st);
        registerPapers(s, st);
    }

    private static Object qualification(Store st, StubServer.Req r, JSONObject q) {
        String uid = r.uid("userId");
        st.user(uid);
        if (q == null) {
            JSONObject old = st.find("qualifications", "userId", uid);
            if (old != null && !eq(old.get("isAdopt"), "2")) throw no("已提交考官资格认证");
            q = st.add("qualifications", "guid", obj("userId", uid));
        } else if (!eq(q.get("userId"), uid)) {
            throw no("不是您的认证");
        }
        if (r.s("name").isEmpty() || r.s("idCard").isEmpty() || r.s("major").isEmpty()) throw no("请填写完整的认证信息");
        for (String k : new String[]{"name", "idCard", "major", "education", "certificate", "certificateFile"}) q.put(k, r.s(k));
        String major = r.s("major");
        for (String id : r.s("major").split(",")) {
            JSONObject label = st.find("tikuLabels", "id", id.trim());
            if (label != null) major = label.getString("tikuLable");
        }
        q.put("majorIds", r.s("major"));
        q.put("major", major);
        q.put("educationAchievements", r.list("educationAchievements"));
        q.put("isAdopt", "0");
        q.put("createTime", Store.now());
        return q.getString("guid");
    }

    private static void registerCourses(StubServer s, Store st) {
        s.on("GET", "evaluation/VideoCourses/query/{userId}/{size}/{current}", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : st.t("courses")) {
                out.add(obj("kechengId", c.get("kechengId"), "userId", r.v("userId"), "ketchengName", c.get("ketchengName"),
                        "kechengPicture", c.get("kechengPicture"), "kechengLearnNum", Store.size(c, "learners"),
                        "kechengMovieNum", c.getJSONArray("chapters").size(), "zeroId", c.get("labelZeroId"), "labelZero", c.get("zeroName"),
                        "twoId", c.get("labelTwoId"), "labelTwo", c.get("twoName")));
            }
            return Store.page(out, Space.parse(r.v("current"), 1), Math.max(1, Space.parse(r.v("size"), 10)), "records");
        });

        s.on("GET", "evaluation/VideoCourses/queryList/{userId}", r -> {
            Map<String, JSONObject> zeros = new LinkedHashMap<>();
            for (JSONObject c : st.t("courses")) {
                JSONObject z = zeros.computeIfAbsent(c.getString("labelZeroId"), k -> obj("labelZeroId", c.get("labelZeroId"),
                        "zeroName", c.get("zeroName"), "getLevelRepVO", new JSONArray()));
                JSONArray twos = z.getJSONArray("getLevelRepVO");
                boolean known = false;
                for (Object t : twos) known |= eq(((JSONObject) t).get("labelTwoId"), c.get("labelTwoId"));
                if (!known) twos.add(obj("labelTwoId", c.get("labelTwoId"), "twoName", c.get("twoName")));
            }
            return new ArrayList<>(zeros.values());
        });

        s.on("GET", "evaluation/VideoCourses/queryCourses/{labelZeroId}/{LabelTwoId}", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : st.all("courses", c -> eq(c.get("labelZeroId"), r.v("labelZeroId")) && eq(c.get("labelTwoId"), r.v("LabelTwoId")))) {
                out.add(obj("kechengId", c.get("kechengId"), "ketchengName", c.get("ketchengName"), "labelTwoId", c.get("labelTwoId"),
                        "twoName", c.get("twoName"), "num", c.getJSONArray("chapters").size(), "simulationNum", Store.size(c, "learners")));
            }
            return out;
        });

        s.on("GET", "evaluation/VideoCoursesZhangjie/query/{kechengId}/{size}/{current}/{userId}", r -> {
            JSONObject c = st.get("courses", "kechengId", r.v("kechengId"), "课程不存在");
            List<JSONObject> out = new ArrayList<>();
            for (Object o : c.getJSONArray("chapters")) {
                JSONObject ch = (JSONObject) o;
                out.add(obj("kechengId", c.get("kechengId"), "ketchengName", c.get("ketchengName"), "zhangjieId", ch.get("zhangjieId"), "zhangjieName", ch.get("zhangjieName"),
                        "zhangjieLevel", ch.get("zhangjieLevel"), "zhangjieMovieTime", ch.get("zhangjieMovieTime"),
                        "zhangjiePrice", String.valueOf(ch.get("zhangjiePrice")), "isUnlock", unlocked(st, ch, r.v("userId")) ? "1" : "0"));
            }
            return obj("page", Store.page(out, Space.parse(r.v("current"), 1), Math.max(1, Space.parse(r.v("size"), 10)), "list"));
        });

        s.on("GET", "evaluation/VideoCoursesZhangjie/queryInfo/{zhangjieId}/{userId}", r -> {
            JSONObject[] found = chapter(st, r.v("zhangjieId"));
            JSONObject c = found[0], ch = found[1];
            String uid = r.v("userId");
            boolean open = unlocked(st, ch, uid);
            if (open && !Store.has(c, "learners", uid)) Store.toggle(c, "learners", uid);
            return obj("ketchengName", c.get("ketchengName"), "kechengId", c.get("kechengId"), "userId", uid,
                    "zhangjieId", ch.get("zhangjieId"), "zhangjieName", ch.get("zhangjieName"), "zhangjieLevel", ch.get("zhangjieLevel"),
                    "zhangjieMovieTime", ch.get("zhangjieMovieTime"), "kechengWatchNum", Store.size(c, "learners"),
                    "kechengDownloadNum", 0, "zhangjiePrice", String.valueOf(ch.get("zhangjiePrice")), "isUnlock", open ? "1" : "0",
                    "zhangjieMovieUrl", open ? ch.get("zhangjieMovieUrl") : "", "zhangjieDataUrl", open ? s.fileUrl(r, ch.getString("zhangjieDataUrl")) : "");
        });

        s.on("GET", "evaluation/VideoCoursesZhangjie/unlock/{kechengId}/{userId}/{zhangjieId}/{zhangjiePrice}", r -> {
            JSONObject[] found = chapter(st, r.v("zhangjieId"));
            JSONObject c = found[0], ch = found[1];
            String uid = r.v("userId");
            if (!eq(c.get("kechengId"), r.v("kechengId"))) throw no("章节不属于该课程");
            if (unlocked(st, ch, uid)) throw no("该章节已解锁");
            st.move(uid, -ch.getDoubleValue("zhangjiePrice"), 2, 4, "解锁课程：" + ch.getString("zhangjieName"), c.getString("kechengId"));
            st.add("unlocks", "unlockId", obj("userId", uid, "zhangjieId", ch.get("zhangjieId"), "kechengId", c.get("kechengId")));
            JSONArray out = new JSONArray();
            for (JSONObject u : st.all("unlocks", u -> eq(u.get("userId"), uid))) {
                JSONObject[] f = chapter(st, u.get("zhangjieId"));
                out.add(obj("kechengId", f[0].get("kechengId"), "ketchengName", f[0].get("ketchengName"), "zhangjieId", u.get("zhangjieId")));
            }
            return out;
        });
    }

    static JSONObject[] chapter(Store st, Object zhangjieId) {
        for (JSONObject c : st.t("courses")) {
            for (Object o : c.getJSONArray("chapters")) {
                if (eq(((JSONObject) o).get("zhangjieId"), zhangjieId)) return new JSONObject[]{c, (JSONObject) o};
            }
        }
        throw no("章节不存在");
    }

    static boolean unlocked(Store st, JSONObject chapter, String userId) {
        return chapter.getDoubleValue("zhangjiePrice") <= 0 || st.find2("unlocks", "userId", userId, "zhangjieId", chapter.get("zhangjieId")) != null;
    }

    private static void registerPapers(StubServer s, Store st) {
        String tiku = "testpaper-service/tTiku/";

        s.on("POST", tiku + "checkIfThereIsATestPaper", r -> {
            String uid = r.uid("userId");
            JSONObject paper = paperFor(st, r.p, false);
            JSONObject open = null;
            for (JSONObject a : st.all("attempts", a -> eq(a.get("userId"), uid) && eq(a.get("status"), "doing") && eq(a.get("tikuId"), paper.get("tikuId")))) {
                open = a;
            }
            JSONObject data = paper.clone();
            data.remove("questions");
            if (open != null) data.putAll(open.getJSONObject("labels"));
            return obj("status", open == null ? 0 : 1, "type", paper.getIntValue("type"),
                    "time", open == null ? paper.getIntValue("time") : attemptLeft(open, paper),
                    "total", paper.getJSONArray("questions").size(), "score", fullMarks(paper), "scoreH", paper.get("scoreH"), "data", data);
        });

        s.on("PUT", tiku + "continueExamination", r -> {
            JSONObject o = st.find("orders", "guid", r.s("userId"));
            String owner = o == null ? r.uid("userId") : o.getString("userId");
            if (o != null && !eq(o.get("examStatus"), "1")) throw no(eq(o.get("examStatus"), "2") ? "订单未支付" : "本次测评已交卷");
            JSONObject a = null;
            for (JSONObject x : st.all("attempts", x -> eq(x.get("status"), "doing") && (o == null
                    ? eq(x.get("userId"), owner) && eq(x.get("tikuId"), r.s("tikuId")) : eq(x.get("orderGuid"), o.get("guid"))))) {
                a = x;
            }
            JSONObject paper;
            if (a == null) {
                paper = r.i("tikuId", 0) > 0 ? paper(st, r.s("tikuId")) : paperFor(st, o == null ? r.p : labels(st, o), false);
                JSONObject labels = new JSONObject();
                for (String k : LABELS) labels.put(k, r.p.containsKey(k) ? r.p.get(k) : o == null ? null : labels(st, o).get(k));
                a = st.add("attempts", "attemptId", obj("userId", owner, "orderGuid", o == null ? null : o.get("guid"),
                        "tikuId", paper.get("tikuId"), "labels", labels, "status", "doing", "startedAt", System.currentTimeMillis(),
                        "startTime", Store.now()));
            } else {
                paper = paper(st, a.get("tikuId"));
            }
            JSONObject out = sections(paper, false);
            out.put("time", attemptLeft(a, paper));
            out.put("startTime", a.get("startTime"));
            return out;
        });

        s.on("PUT", tiku + "submitTestPaper", r -> {
            JSONObject a = null;
            for (JSONObject x : st.all("attempts", x -> eq(x.get("status"), "doing") && eq(x.get("tikuId"), r.s("tikuId"))
                    && (r.me == null || eq(x.get("userId"), r.me)))) {
                a = x;
            }
            if (a == null) throw no("没有进行中的测评");
            JSONObject paper = paper(st, a.get("tikuId"));
            JSONObject sheet = r.p.get("examineeSubmit") instanceof String ? JSON.parseObject(r.s("examineeSubmit")) : r.p;
            JSONObject answers = new JSONObject();
            for (String section : new String[]{"danxuan", "duoxuan", "panduan", "tiankong", "jianda"}) {
                JSONArray list = sheet == null ? null : sheet.getJSONArray(section);
                if (list == null) continue;
                for (Object o : list) {
                    JSONObject x = (JSONObject) o;
                    answers.put(x.getString("revision"), x.getString("answer"));
                }
            }
            double objective = 0;
            boolean open = false;
            for (Object o : paper.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                String given = answers.getString(q.getString("revision"));
                if (subjective(q)) open = true;
                else if (given != null && normalise(given, q.getString("type")).equals(normalise(q.getString("answer"), q.getString("type")))) {
                    objective += q.getDoubleValue("timuScore");
                }
            }
            a.put("answers", answers);
            a.put("objective", Store.num(objective));
            a.put("examTime", System.currentTimeMillis() - a.getLongValue("startedAt"));
            if (!open) return finish(st, a, objective);
            a.put("status", "submitted");
            JSONObject o = st.find("orders", "guid", a.get("orderGuid"));
            if (o != null) o.put("examStatus", "3");
            return obj("score", (int) Math.round(objective), "achievement", "", "grade", 0, "examTime", a.getLongValue("examTime"), "number", 0);
        });

        s.on("GET", tiku + "info-tikuid/{tikuId}", r -> sections(paper(st, r.v("tikuId")), true));

        s.on("GET", tiku + "practicePaper/{userId}", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : st.all("papers", p -> p.getBooleanValue("practice"))) {
                int done = st.all("practices", x -> eq(x.get("userId"), r.v("userId")) && eq(x.get("tikuId"), p.get("tikuId"))).size();
                out.add(obj("id", p.get("tikuId"), "guid", p.get("tikuId"), "headline", p.get("tikuDescribe"), "subtitle", p.get("labelSixName"),
                        "num", done, "status", done > 0 ? 1 : 0));
            }
            return out;
        });

        s.on("POST", tiku + "getPractice", r -> {
            JSONObject paper = r.i("tikuId", 0) > 0 ? paper(st, r.s("tikuId")) : paperFor(st, r.p, false);
            JSONArray list = new JSONArray();
            for (Object o : paper.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                if (r.s("type").isEmpty() || eq(q.get("type"), r.s("type"))) list.add(question(q, false));
            }
            return obj("tikuId", paper.get("tikuId"), "time", paper.getIntValue("time"), "startTime", Store.now(), "shijuan", list);
        });

        s.on("PUT", tiku + "submitPractice", r -> {
            JSONObject paper = paper(st, r.s("tikuId"));
            String uid = r.me == null ? r.s("userId") : r.me;
            int max = st.settings.getIntValue("maxUploads");
            List<JSONObject> done = st.all("practices", x -> eq(x.get("userId"), uid) && eq(x.get("tikuId"), paper.get("tikuId")));
            if (done.size() >= max) throw no("练习次数已用完");
            st.add("practices", "practiceId", obj("userId", uid, "tikuId", paper.get("tikuId"), "answer", r.s("examineeSubmit"),
                    "createTime", Store.now()));
            return obj("number", max - done.size() - 1, "score", 0);
        });

        s.on("GET", tiku + "scoring", r -> {
            String uid = r.uid("userId");
            qualified(st, uid);
            List<JSONObject> open = st.all("attempts", a -> eq(a.get("status"), "submitted") && (a.get("examinerId") == null || eq(a.get("examinerId"), uid)));
            if (open.isEmpty()) throw no("暂无待评阅的试卷");
            JSONObject a = open.get(0);
            a.put("examinerId", uid);
            a.put("claimedAt", System.currentTimeMillis());
            a.put("claimTime", Store.now());
            JSONObject paper = paper(st, a.get("tikuId"));
            JSONObject o = st.find("orders", "guid", a.get("orderGuid"));
            JSONObject out = a.getJSONObject("labels").clone();
            out.put("numbers", a.get("attemptId"));
            out.put("labelZroe", paper.get("tikuDescribe"));
            out.put("twoLabelName", o == null ? paper.get("labelTwoName") : o.get("examLevelName"));
            out.put("thereLabelName", o == null ? paper.get("labelSixName") : evaluation(st, o.get("evaluateId")).get("evaluateSubject"));
            out.put("date", countdown(30));
            return out;
        });

        s.on("POST", tiku + "toExamine", r -> {
            JSONObject a = st.get("attempts", "attemptId", r.s("numbers"), "试卷不存在");
            if (!eq(a.get("status"), "submitted")) throw no("该试卷已评阅");
            if (r.me != null && !eq(a.get("examinerId"), r.me)) throw no("请先领取该试卷");
            JSONObject paper = paper(st, a.get("tikuId"));
            JSONArray list = new JSONArray();
            for (Object o : paper.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                if (!subjective(q)) continue;
                JSONObject v = question(q, false);
                v.put("timuDaan", q.get("answer"));
                v.put("answer", a.getJSONObject("answers").getString(q.getString("revision")));
                list.add(v);
            }
            long left = Math.max(0, (a.getLongValue("claimedAt") + 30 * 60_000L - System.currentTimeMillis()) / 1000);
            return obj("tikuId", paper.get("tikuId"), "startTime", a.get("claimTime"), "time", left, "shijuan", list);
        });

        s.on("POST", tiku + "submitScore", r -> {
            String uid = r.uid("examinerId");
            qualified(st, uid);
            JSONObject a = st.get("attempts", "attemptId", r.s("evaluationNumber"), "试卷不存在");
            if (!eq(a.get("status"), "submitted")) throw no("该试卷已评阅");
            if (a.get("examinerId") != null && !eq(a.get("examinerId"), uid)) throw no("该试卷已由其他考官评阅");
            JSONObject paper = paper(st, a.get("tikuId"));
            double open = 0, score = r.d("score");
            for (Object o : paper.getJSONArray("questions")) {
                if (subjective((JSONObject) o)) open += ((JSONObject) o).getDoubleValue("timuScore");
            }
            if (score < 0 || score > open) throw no("分数应在0到" + Store.num(open) + "之间");
            a.put("examinerId", uid);
            a.put("subjective", Store.num(score));
            JSONObject result = finish(st, a, a.getDoubleValue("objective") + score);
            record(st, uid, st.find("orders", "guid", a.get("orderGuid")), a.getString("attemptId"),
                    r.s("labelName").isEmpty() ? paper.getString("tikuDescribe") : r.s("labelName"), a.get("score"), a.getLongValue("claimedAt"));
            result.put("tikuId", paper.get("tikuId"));
            return result;
        });

        s.on("POST", "testpaper-service/tTikuRecord/getRecord",
                r -> Store.page(st.newest("scoreRecords", x -> eq(x.get("examinerId"), r.uid("examinerId"))), r));
    }
}

// Stand-in for the app's backend server, which can't be had here: the in-memory data, loaded
// from seed.json (what an administrator would enter) and changed by the requests.
package com.student.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JSONObject seed;
    final JSONObject settings;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private long seq = 100000;
    /** token -> userId */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> latest SMS code */
    final Map<String, String> sms = new HashMap<>();
    /** upload key -> bytes */
    final Map<String, byte[]> files = new HashMap<>();

    Store(JSONObject seed) {
        this.seed = seed;
        JSONObject s = seed.getJSONObject("settings");
        this.settings = s == null ? new JSONObject() : s;
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (!(e.getValue() instanceof JSONArray)) continue;
            for (Object row : (JSONArray) e.getValue()) {
                if (row instanceof JSONObject) t(e.getKey()).add((JSONObject) row);
            }
        }
        JSONObject seedFiles = seed.getJSONObject("files");
        if (seedFiles != null) {
            for (String key : seedFiles.keySet()) files.put(key, seedFiles.getString(key).getBytes(StandardCharsets.UTF_8));
        }
        for (JSONObject u : t("users")) {
            String pwd = u.getString("password");
            u.remove("password");
            if (pwd != null) u.put("pwd", hash(pwd));
            fillUser(u);
        }
    }

    List<JSONObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    JSONObject add(String table, String idKey, JSONObject row) {
        if (row.getString(idKey) == null) row.put(idKey, nextId());
        t(table).add(row);
        return row;
    }

    JSONObject find(String table, String key, Object value) {
        for (JSONObject row : t(table)) {
            if (eq(row.get(key), value)) return row;
        }
        return null;
    }

    JSONObject get(String table, String key, Object value, String missing) {
        JSONObject row = find(table, key, value);
        if (row == null) throw StubServer.no(missing);
        return row;
    }

    List<JSONObject> all(String table, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : t(table)) {
            if (keep.test(row)) out.add(row);
        }
        return out;
    }

    /** The rows, newest (last added) first. */
    List<JSONObject> newest(String table, Predicate<JSONObject> keep) {
        List<JSONObject> out = all(table, keep);
        java.util.Collections.reverse(out);
        return out;
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String hash(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** A whole number of coins as a long, so that it reads "10" rather than "10.0". */
    static Object num(double d) {
        return d == Math.rint(d) ? (Object) (long) d : (Object) d;
    }

    static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        return o;
    }

    /** A page of the rows: BaseListBean's shape, the list under the given key. */
    static JSONObject page(List<?> rows, int current, int size, String key) {
        int from = Math.min(rows.size(), (current - 1) * size);
        return obj(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))),
                "total", rows.size(), "size", size, "current", current, "pages", (rows.size() + size - 1) / size);
    }

    static JSONObject page(List<?> rows, StubServer.Req r) {
        return page(rows, r.current(), r.size(), "records");
    }

    // ---- users, coins and levels ----

    void fillUser(JSONObject u) {
        u.putIfAbsent("authId", random(8));
        u.putIfAbsent("userSig", random(16));
        u.putIfAbsent("userNickName", "用户" + u.getString("userId"));
        u.putIfAbsent("userAvatar", "");
        u.putIfAbsent("archivesIsOpen", "0");
        u.putIfAbsent("articleIsOpen", "0");
        u.putIfAbsent("isRealName", "N");
        u.putIfAbsent("coinNum", 0);
        u.putIfAbsent("money", 0);
        u.putIfAbsent("userExp", 0);
        u.putIfAbsent("createTime", now());
    }

    JSONObject newUser(String registerName) {
        JSONObject u = add("users", "userId", obj("registerName", registerName, "userMobile", registerName));
        fillUser(u);
        return u;
    }

    JSONObject user(Object userId) {
        return get("users", "userId", userId, "用户不存在");
    }

    String issueToken(String userId) {
        String token = random(16);
        tokens.put(token, userId);
        return token;
    }

    /**
     * Moves coins into (delta > 0) or out of (delta < 0) the user's balance and records the
     * transaction; refused when the balance doesn't cover it. detailedType: 1 withdrawal,
     * 2 consumption (consumptionType 1 task, 2 red packet, 3 gift, 4 evaluation), 4 task income,
     * 5 red packet income, 8 task refund.
     */
    void move(String userId, double delta, int detailedType, int consumptionType, String description, String opposite) {
        JSONObject u = user(userId);
        double balance = u.getDoubleValue("coinNum");
        if (delta < 0 && balance + delta < -1e-9) throw StubServer.no("光币余额不足");
        u.put("coinNum", num(balance + delta));
        add("transactions", "detailedId", obj("userId", userId, "detailedType", detailedType,
                "consumptionType", consumptionType, "transactionDate", now(), "coinNum", num(Math.abs(delta)),
                "money", 0, "detailedDescription", description, "oppositeAccountId", opposite == null ? "" : opposite,
                "headPortrait", u.getString("userAvatar")));
    }

    double income(String userId, int detailedType) {
        double sum = 0;
        for (JSONObject t : all("transactions", t -> eq(t.get("userId"), userId) && eq(t.get("detailedType"), detailedType))) {
            sum += t.getDoubleValue("coinNum");
        }
        return sum;
    }

    /** The seed level that the experience falls in. */
    JSONObject level(JSONObject u) {
        JSONObject best = null;
        for (JSONObject l : t("levels")) {
            if (u.getIntValue("userExp") >= l.getIntValue("expMin")) best = l;
        }
        return best == null ? new JSONObject() : best;
    }

    /** Adds the experience that the seed level tasks of this kind reward. */
    void exp(String userId, String kind) {
        JSONObject u = find("users", "userId", userId);
        if (u == null) return;
        for (JSONObject task : all("levelTasks", x -> kind.equals(x.getString("kind")))) {
            u.put("userExp", u.getIntValue("userExp") + task.getIntValue("rewardExp"));
        }
    }

    /** How often the user did a thing that medals count. */
    int count(String userId, String kind) {
        switch (kind) {
            case "signIn": return all("signIns", x -> eq(x.get("userId"), userId)).size();
            case "work": return all("works", x -> eq(x.get("userId"), userId)).size();
            case "comment": return all("reviews", x -> eq(x.get("reviewUserId"), userId)).size();
            case "fans": return all("follows", x -> eq(x.get("focusUserId"), userId)).size();
            case "evaluation": return all("orders", x -> eq(x.get("userId"), userId) && !eq(x.get("examStatus"), "2")).size();
            default: return 0;
        }
    }

    boolean follows(String userId, String other) {
        return find2("follows", "userId", userId, "focusUserId", other) != null;
    }

    JSONObject find2(String table, String k1, Object v1, String k2, Object v2) {
        for (JSONObject row : t(table)) {
            if (eq(row.get(k1), v1) && eq(row.get(k2), v2)) return row;
        }
        return null;
    }

    /** Adds or removes userId in the row's list under key; true when it is now in. */
    static boolean toggle(JSONObject row, String key, String userId) {
        JSONArray list = row.getJSONArray(key);
        if (list == null) row.put(key, list = new JSONArray());
        if (list.remove(userId)) return false;
        list.add(userId);
        return true;
    }

    static boolean has(JSONObject row, String key, String userId) {
        JSONArray list = row.getJSONArray(key);
        return list != null && list.contains(userId);
    }

    static int size(JSONObject row, String key) {
        JSONArray list = row.getJSONArray(key);
        return list == null ? 0 : list.size();
    }

    /** A label's name from the work labels or the skills, the id itself when unknown. */
    String labelName(String id) {
        JSONObject l = find("labels", "labelId", id);
        if (l == null) l = find("skills", "labelId", id);
        return l == null ? id : l.getString("labelName");
    }
}

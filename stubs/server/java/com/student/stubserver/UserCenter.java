// Stand-in for the app's backend server, which can't be had here: usercenter (accounts, login,
// SMS codes, profile, labels, sign-in, levels, medals, organisation authentication, feedback).
package com.student.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.student.stubserver.Store.eq;
import static com.student.stubserver.Store.obj;
import static com.student.stubserver.StubServer.no;

/**
 * Registers the usercenter routes on a StubServer, with all state kept in its shared Store: users,
 * pending SMS codes per phone, third-party bindings, sign-ins, organisation applications and
 * feedback. sendSMS stores a four-digit code for a phone, and checkCode removes it on its first
 * successful match, so codeLogin, resetPassword, loginVoucher and addOrgByUserId each need a fresh
 * code beforehand. The password, code and third-party login routes answer with profile(), which
 * copies the PROFILE fields, adds the level and IM ids, and includes a new token from issueToken.
 * Sign-in day numbers run 1 to 7 and then restart at 1, and a missed day also resets them to 1.
 * Coins come from the signInCoins setting, with the last entry used for higher days and 5 when the
 * setting is absent or empty.
 */
final class UserCenter {
    private UserCenter() {
    }

    static final String[] PROFILE = {"userId", "registerName", "userNickName", "userAvatar", "userGender", "userBirthday",
            "userAutograph", "userLocation", "userSchool", "userIndustry", "userBackground", "userCertificate",
            "userRealName", "isRealName", "archivesIsOpen", "articleIsOpen", "userMobile", "userExp"};

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) out.put(k, src.get(k));
        return out;
    }

    /** LoginBean.DataBean / UserBean: the profile with the level, the IM ids and a token when given. */
    static JSONObject profile(Store st, JSONObject u, String token) {
        JSONObject out = pick(u, PROFILE);
        JSONObject level = st.level(u);
        out.put("userLevel", level.getIntValue("levelId"));
        out.put("levelId", level.getIntValue("levelId"));
        out.put("levelLogo", level.getString("levelLogo"));
        out.put("userType", "1");
        out.put("userClassification", "1");
        out.put("authId", u.get("authId"));
        out.put("userSig", u.get("userSig"));
        out.put("labelIds", u.get("labelIds"));
        if (token != null) out.put("token", token);
        return out;
    }

    static JSONObject byPhone(Store st, String phone) {
        JSONObject u = st.find("users", "registerName", phone);
        return u != null ? u : st.find("users", "userMobile", phone);
    }

    /** Checks the latest SMS code sent to the phone; a code serves once. */
    static void checkCode(Store st, String phone, String code) {
        if (code.isEmpty() || !code.equals(st.sms.get(phone))) throw no("验证码错误");
        st.sms.remove(phone);
    }

    private static StubServer.Whole login(Store st, JSONObject u, String code, String message) {
        return new StubServer.Whole(obj("code", code, "message", message,
                "data", profile(st, u, st.issueToken(u.getString("userId")))));
    }

    private static StubServer.Whole passwordLogin(Store st, String name, String password) {
        JSONObject u = byPhone(st, name);
        if (u == null) throw no("用户不存在");
        if (u.getString("pwd") == null) throw no("尚未设置密码，请使用验证码登录");
        if (!u.getString("pwd").equals(Store.hash(password))) throw no("密码错误");
        return login(st, u, "00", "登录成功");
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.on("POST", "usercenter/openApis/sendSMS", r -> {
            String phone = r.s("mobileNo");
            if (!phone.matches("\\d{6,15}")) throw no("请输入正确的手机号码");
            boolean loginCheck = !r.s("loginCheck").equals("false");
            if (r.s("resetCheck").equals("true") && !loginCheck && byPhone(st, phone) == null) throw no("该手机号未注册");
            String code = String.format("%04d", Store.RANDOM.nextInt(10_000)); // the login screen takes 4 digits
            st.sms.put(phone, code);
            System.out.println("[stub-server] SMS to " + phone + ": " + code);
            return obj("message", "验证码已发送");
        });

        s.on("POST", "tUserLoginInfo/createUser", r -> {
            String name = r.s("registerName"), pwd = r.s("registerPwd");
            if (name.isEmpty() || pwd.isEmpty()) throw no("请输入用户名和密码");
            if (byPhone(st, name) != null) throw no("该用户已注册");
            JSONObject u = st.newUser(name);
            u.put("pwd", Store.hash(pwd));
            return obj("message", "注册成功", "userId", u.get("userId"));
        });

        s.on("POST", "usercenter/tUserLoginInfo/userLogin", r -> passwordLogin(st, r.s("userName"), r.s("userLoginPwd")));

        s.on("GET", "AppApi/GetUserLogin", r -> passwordLogin(st, r.s("Mobile"), r.s("Pwd")).json);

        s.on("POST", "usercenter/tUserLoginInfo/codeLogin", r -> {
            String phone = r.s("userName");
            checkCode(st, phone, r.s("checkCode"));
            JSONObject u = byPhone(st, phone);
            if (u == null) u = st.newUser(phone);
            return u.getString("pwd") == null ? login(st, u, "100", "请设置密码") : login(st, u, "00", "登录成功");
        });

        s.on("POST", "usercenter/tUserLoginInfo/resetPassword", r -> {
            String phone = r.s("userName");
            checkCode(st, phone, r.s("checkCode"));
            JSONObject u = byPhone(st, phone);
            if (u == null) throw no("用户不存在");
            if (r.s("userLoginPwd").isEmpty()) throw no("请输入密码");
            u.put("pwd", Store.hash(r.s("userLoginPwd")));
            return obj("message", "密码已重置");
        });

        s.on("POST", "usercenter/tUserLoginInfo/updatePass", r -> {
            JSONObject u = st.user(r.uid("userId"));
            if (!u.getString("authId").equals(r.s("authId"))) throw no("认证信息不符");
            if (r.s("registerPwd").isEmpty()) throw no("请输入密码");
            u.put("pwd", Store.hash(r.s("registerPwd")));
            return obj("message", "密码已设置");
        });

        s.on("POST", "usercenter/tUserLoginInfo/thirdPartyLogin", r -> {
            JSONObject b = st.find2("bindings", "uid", r.s("uid"), "authType", r.s("authType"));
            if (b == null) throw new StubServer.Refusal("102", "请绑定手机号");
            return profile(st, st.user(b.get("userId")), st.issueToken(b.getString("userId")));
        });

        s.on("POST", "usercenter/tUserLoginInfo/loginVoucher", r -> {
            String phone = r.s("userName");
            if (r.s("uid").isEmpty()) throw no("缺少第三方账号");
            checkCode(st, phone, r.s("checkCode"));
            JSONObject u = byPhone(st, phone);
            if (u == null) {
                u = st.newUser(phone);
                if (!r.s("nickname").isEmpty()) u.put("userNickName", r.s("nickname"));
                u.put("userAvatar", r.s("icon"));
                u.put("userGender", r.s("gender").equals("女") ? "1" : "0");
            }
            JSONObject b = st.find2("bindings", "uid", r.s("uid"), "authType", r.s("authType"));
            if (b == null) st.add("bindings", "bindingId", obj("uid", r.s("uid"), "authType", r.s("authType"), "userId", u.get("userId")));
            else b.put("userId", u.get("userId"));
            return profile(st, u, st.issueToken(u.getString("userId")));
        });

        s.on("POST", "usercenter/TUserInfo/addUserinfo", r -> {
            JSONObject u = st.user(r.uid("userId"));
            for (String k : new String[]{"userGender", "userBirthday", "userAvatar", "userNickName"}) {
                if (!r.s(k).isEmpty()) u.put(k, r.s(k));
            }
            u.put("labelIds", r.list("lableIds"));
            return profile(st, u, st.issueToken(u.getString("userId")));
        });

        s.on("GET", "usercenter/TUserInfo/findUserById/{userId}", r -> profile(st, st.user(r.v("userId")), null));

        s.on("POST", "usercenter/TUserInfo/updateUserinfo", r -> {
            JSONObject u = st.user(r.uid("userId"));
            for (String k : PROFILE) {
                if (!k.equals("userId") && !k.equals("registerName") && !k.equals("userExp") && r.p.containsKey(k)) u.put(k, r.s(k));
            }
            return profile(st, u, null);
        });

        for (String key : new String[]{"archivesIsOpen", "articleIsOpen"}) {
            String path = "usercenter/TUserInfo/updateUser" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            s.on("PUT", path, r -> {
                String value = r.s(key);
                if (!value.equals("0") && !value.equals("1")) throw no("参数错误");
                st.user(r.uid("userId")).put(key, value);
                return value;
            });
        }

        s.on("POST", "usercenter/TUserInfo/findUserAll", r -> {
            String q = r.s("userNickName");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : st.all("users", u -> q.isEmpty() || u.getString("userNickName").contains(q)
                    || eq(u.get("userId"), q) || eq(u.get("registerName"), q))) {
                out.add(pick(u, "userId", "userNickName", "userAvatar", "userAutograph"));
            }
            return Store.page(out, r);
        });

        s.on("GET", "usercenter/tLabel/findlableAll", r -> st.t("labels"));

        s.on("POST", "usercenter/userSignIn/userSign", r -> {
            String uid = r.uid("userId");
            st.user(uid);
            if (st.find2("signIns", "userId", uid, "signDate", Store.today()) != null) throw no("该用户已在该日签过到了");
            List<JSONObject> mine = st.all("signIns", x -> eq(x.get("userId"), uid));
            JSONObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            boolean running = last != null && LocalDate.now().minusDays(1).toString().equals(last.getString("signDate"));
            int day = running ? last.getIntValue("continueSignNum") % 7 + 1 : 1;
            int coins = signInCoins(st, day);
            st.add("signIns", "userSignInId", obj("userId", uid, "signDate", Store.today(), "signDateStr", Store.today(),
                    "continueSignNum", day, "signInCoinNum", coins));
            st.move(uid, coins, 4, 0, "每日签到", null);
            st.exp(uid, "signIn");
            // No data: the Retrofit caller reads it as Void, the OkHttp caller reads the message as BaseBean.
            return new StubServer.Whole(obj("code", "00", "message", "签到成功"));
        });

        s.on("POST", "usercenter/userSignIn/showFrontPageSignList", r -> {
            String uid = r.uid("userId");
            List<JSONObject> mine = st.all("signIns", x -> eq(x.get("userId"), uid));
            JSONObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            boolean current = last != null && (Store.today().equals(last.getString("signDate"))
                    || LocalDate.now().minusDays(1).toString().equals(last.getString("signDate")));
            int streak = current ? last.getIntValue("continueSignNum") : 0;
            JSONArray week = new JSONArray();
            for (int day = 1; day <= 7; day++) {
                JSONObject done = day <= streak ? mine.get(mine.size() - streak + day - 1) : null;
                week.add(obj("userSignInId", done == null ? 0 : done.get("userSignInId"), "userId", uid,
                        "signDate", done == null ? null : done.get("signDate"), "signDateStr", done == null ? null : done.get("signDate"),
                        "continueSignNum", day, "signInCoinNum", signInCoins(st, day)));
            }
            return week;
        });

        s.on("GET", "usercenter/userLevel/levelConfig/list", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject l : st.t("levels")) {
                JSONObject v = l.clone();
                v.put("isMe", eq(l.get("levelId"), r.s("levelId")) ? 1 : 0);
                out.add(v);
            }
            return out;
        });

        s.on("GET", "usercenter/userLevel/levelTask/list", r -> {
            List<String> ids = r.list("taskIds");
            return st.all("levelTasks", x -> ids.isEmpty() || ids.contains(x.getString("taskId")));
        });

        s.on("GET", "usercenter/medal/user/all/{userId}", r -> {
            String uid = r.v("userId");
            st.user(uid);
            JSONArray medals = new JSONArray();
            int got = 0;
            for (JSONObject m : st.t("medals")) {
                boolean on = st.count(uid, m.getString("kind")) >= m.getIntValue("count");
                if (on) got++;
                medals.add(obj("medalId", m.get("medalId"), "medalName", m.get("medalName"), "medalPictureUrlOn",
                        m.get("medalPictureUrlOn"), "medalPictureUrlOff", m.get("medalPictureUrlOff"), "status", on));
            }
            return obj("getMedalAllRepVos", medals, "total", medals.size(), "totalNow", got);
        });

        s.on("POST", "usercenter/tOrganization/addOrgByUserId", r -> {
            String uid = r.uid("orgUserId");
            st.user(uid);
            checkCode(st, r.s("juridicalPersonTel"), r.s("checkCode"));
            JSONObject old = st.find("organisationAuths", "orgUserId", uid);
            if (old != null && !eq(old.get("isAudit"), "2")) throw no("认证资料已提交");
            if (old != null) st.t("organisationAuths").remove(old);
            JSONObject row = obj("orgUserId", uid, "isAudit", "0", "createTime", System.currentTimeMillis());
            for (String k : new String[]{"juridicalPersonTel", "idcardFrontView", "idcardOppsitetView", "handHeldPhotos", "businessLicense"}) {
                row.put(k, r.s(k));
            }
            st.add("organisationAuths", "orgId", row);
            return obj("message", "已提交，等待审核");
        });

        // isAudit 0 under review, 1 passed, 2 refused, 3 never applied (Settings opens the application on any but 0 and 1).
        s.on("POST", "usercenter/tOrganization/getByUserId", r -> {
            JSONObject row = st.find("organisationAuths", "orgUserId", r.uid("orgUserId"));
            return row != null ? row : obj("orgUserId", r.uid("orgUserId"), "isAudit", "3");
        });

        s.on("POST", "usercenter/opinonAndFeedBack/addOpinonAndFeedBack", r -> {
            if (r.s("opinon").isEmpty()) throw no("请输入反馈内容");
            st.add("feedback", "feedbackId", obj("userInfoId", r.uid("userInfoId"), "opinon", r.s("opinon"),
                    "contractWay", r.s("contractWay"), "imagesList", r.s("imagesList"), "createTime", Store.now()));
            return obj("message", "感谢您的反馈");
        });
    }

    private static int signInCoins(Store st, int day) {
        JSONArray coins = st.settings.getJSONArray("signInCoins");
        return coins == null || coins.isEmpty() ? 5 : coins.getIntValue(Math.min(day, coins.size()) - 1);
    }
}

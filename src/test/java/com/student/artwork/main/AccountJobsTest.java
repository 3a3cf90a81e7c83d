/*
 * Drives the account screens end to end under Robolectric against the stub server in `server`.
 * Each test launches or follows screens with launch and next, then types and clicks through them.
 * It then checks the keys SPUtil stored, the IM SDK's logged-in user, the toasts shown and the
 * server's own records read through api. The helpers at the end build on each other: codeLogin
 * reads the SMS code from server.smsCode once settle has let the send request finish,
 * newUserSetsPassword starts with codeLogin, and tapSees clears old toasts before its tap. Within
 * a test the stored preferences and the queue of started activities carry over from step to step,
 * so assertNoScreenStarted and assertLoggedOut drain that queue.
 */
package com.student.artwork.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.bean.LableBean;
import com.student.artwork.ui.my.SettingsActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.PrivacyDialog;
import com.student.stubserver.StubServer;
import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Random;

/** Jobs 1–10 and 50: the start, logging in and out, registering, passwords, the profile set-up, the update check. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Unseeded, so newPhone gives different phone numbers from run to run.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void job01_firstStartAsksPrivacyConsentOnceThenStoredLoginGoesToMainTabs() {
        // The launcher intent must resolve to SplashActivity. The same intent is reused further
        // down to simulate a second start of the app.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        launch(SplashActivity.class, start);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // A back press must not close the consent dialog. idle lets any queued dismissal run
        // before the check.
        dialog.onBackPressed();
        idle();
        assertTrue("only a choice closes the consent", dialog.isShowing());
        assertNoScreenStarted();
        // The privacy-policy link opens WebViewActivity with the int extra "type" set to 1, while
        // the dialog stays open for the agree button.
        dialog.findViewById(R.id.yinsizhengce).performClick();
        assertEquals(1, next(WebViewActivity.class).getIntent().getIntExtra("type", -1));
        // Agreeing stores "1" under key "t". The second launch below expects no further
        // PrivacyDialog.
        dialog.findViewById(R.id.tongyi).performClick();
        assertEquals("1", SPUtil.getString("t"));
        // Advances the main looper by 1.5 seconds so a delayed step of the splash can run before
        // LoginActivity is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(LoginActivity.class);

        signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // The IM SDK is logged out while the stored login stays in SPUtil. The assertion after the
        // second launch checks that the IM user 10002 is back.
        TIMManager.getInstance().logout(null);
        idle();
        launch(SplashActivity.class, start);
        // getShownDialogs gathers the dialogs shown so far in the test, so a count of exactly one
        // PrivacyDialog means the second launch showed none.
        assertEquals("consent remembered", 1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count());
        next(MainHomeActivtiy2.class);
        assertEquals("10002", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void job02_passwordLogin() {
        // signIn must leave the stored userId, the login flag, a non-empty token and the IM login
        // user. 10002 is the id the stub server gives STUDENT_PHONE.
        signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        assertEquals("10002", SPUtil.getString("userId"));
        assertTrue(SPUtil.getBoolean("login"));
        assertFalse(SPUtil.getString("Token").isEmpty());
        assertEquals("10002", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void job03_smsCodeLogin() {
        codeLogin(STUDENT_PHONE);
        next(MainHomeActivtiy2.class);
        assertEquals("10002", TIMManager.getInstance().getLoginUser());
        assertTrue(SPUtil.getBoolean("login"));
    }

    @Test
    public void job04_thirdPartyLoginBindsPhone() {
        LoginActivity login = launch(LoginActivity.class);
        // The WeChat button answers with an account that has no phone yet, so the app asks for a
        // phone to bind.
        click(login, R.id.id_wx);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_next);
        BindPhoneCodeActivity code = next(BindPhoneCodeActivity.class);
        // settle lets the code request reach the server before server.smsCode is read. Otherwise
        // the code could be missing.
        settle();
        type(code, R.id.et_code, server.smsCode(phone));
        click(code, R.id.tv_next);
        next(MainHomeActivtiy2.class);
        String userId = SPUtil.getString("userId");
        assertEquals(userId, TIMManager.getInstance().getLoginUser());

        // Stored preferences are cleared, then the same button is used again. It must go straight
        // to the main tabs with the same userId, which shows the server kept the binding.
        SPUtil.clear();
        login = launch(LoginActivity.class);
        click(login, R.id.id_wx);
        next(MainHomeActivtiy2.class);
        assertEquals("the bound account", userId, SPUtil.getString("userId"));
    }

    @Test
    public void job05_guestEntry() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_visitor);
        next(MainHomeActivtiy2.class);
        // Guest entry stores the fixed user id 10020 but leaves the login flag false.
        assertEquals("10020", SPUtil.getString("userId"));
        assertFalse(SPUtil.getBoolean("login"));
    }

    @Test
    public void job06_registerThenLogIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.et_userName, phone);
        type(register, R.id.et_password, "Paint2024");
        click(register, R.id.tv_register);
        // Registering finishes the screen without logging in. The password sign-in afterwards
        // proves the account exists under that phone.
        waitUntil(register::isFinishing);
        signIn(phone, "Paint2024");
        assertEquals(phone, SPUtil.getString("phone"));
    }

    @Test
    public void job07_newUserProfileSetUp() throws Exception {
        newUserSetsPassword(newPhone());
        // newUserSetsPassword leaves the sex popup open. Choosing woman and confirming leads on to
        // the photo screen.
        PopupWindow sex = shadowOf(app).getLatestPopupWindow();
        sex.getContentView().findViewById(R.id.iv_woman).performClick();
        sex.getContentView().findViewById(R.id.btn_ok).performClick();
        SettingPhotoActivity photo = next(SettingPhotoActivity.class);
        click(photo, R.id.iv_photo);
        // answerPicker answers the image chooser, which tapping the photo started, with a PNG
        // file.
        answerPicker(photo, picture(".png"), "image/png");
        type(photo, R.id.et_name, "小画家");
        click(photo, R.id.tv_next);
        SettingAgeActivity age = next(SettingAgeActivity.class);
        click(age, R.id.et_name);
        // The birthday field opens an AlertDialog. Its NumberPicker is set to 2010, which the
        // server record below must start with.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2010);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(age, R.id.tv_next);
        SettingTagActivity tags = next(SettingTagActivity.class);
        RecyclerView rv = tags.findViewById(R.id.rv);
        // The items come from a server request. The list is then measured and laid out by hand at
        // 1080×1920 so that child 0 exists to be clicked.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        // The first item's label id is kept to compare with the labelIds the server stored.
        int labelId = ((LableBean) ((CommonRecyclerAdapter<?>) rv.getAdapter()).getItem(0)).getLabelId();
        click(tags, R.id.tv_next);
        next(MainHomeActivtiy2.class);
        // Reads the profile back from the server. Gender is "1" after choosing woman, and the
        // avatar points into the stub file store. labelIds is a JSON array holding the label id as
        // a string, for example ["201"] for id 201.
        JSONObject user = api("GET", "usercenter/TUserInfo/findUserById/" + SPUtil.getString("userId"), null).getJSONObject("data");
        assertEquals("小画家", user.getString("userNickName"));
        assertEquals("1", user.getString("userGender"));
        assertTrue(user.getString("userBirthday").startsWith("2010"));
        assertTrue(user.getString("userAvatar").contains("stub-files"));
        assertEquals("[\"" + labelId + "\"]", user.getString("labelIds"));
        assertEquals(SPUtil.getString("userId"), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void job08_forgotPassword() {
        // newUser registers through the API, not the UI, so only the reset flow is driven through
        // screens.
        String phone = newUser("Old2024x");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_psw);
        FindPassWordActivity find = next(FindPassWordActivity.class);
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_next);
        SendCodeActivity send = next(SendCodeActivity.class);
        settle();
        type(send, R.id.et_code, server.smsCode(phone));
        click(send, R.id.tv_next);
        SetPassWordActivity set = next(SetPassWordActivity.class);
        type(set, R.id.et_password, "New2024xy");
        click(set, R.id.tv_login);
        // All three screens of the reset flow must finish, leaving none of them on the stack.
        waitUntil(() -> set.isFinishing() && send.isFinishing() && find.isFinishing());
        // passwordLogin returns the server's answer code. "01" means the old password is now
        // refused.
        assertEquals("01", passwordLogin(phone, "Old2024x"));
        signIn(phone, "New2024xy");
    }

    @Test
    public void job09_setPasswordAfterCodeLogin() {
        String phone = newPhone();
        newUserSetsPassword(phone);
        // Setting a password leads to the sex popup, and that password then works for a later
        // sign-in.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        signIn(phone, "Paint2024");
    }

    @Test
    public void job10_logOutFromSettingsAvatarMenuForcedOfflineAndExpiredToken() {
        // Four ways out, in turn: the settings logout, the avatar-menu logout, being forced
        // offline over IM, and an expired token.
        avatarMenu(signIn(STUDENT_PHONE, STUDENT_PASSWORD), R.id.setUp);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertLoggedOut();

        avatarMenu(signIn(STUDENT_PHONE, STUDENT_PASSWORD), R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertLoggedOut();

        signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // IMCloud.kickOffline forces user 10002 offline. The app must log out and show the
        // forced-offline toast.
        IMCloud.kickOffline("10002");
        assertLoggedOut();
        assertEquals("您的帐号已在其它终端登录", toast());

        MainHomeActivtiy2 main = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // After expireLogins the stored token is refused. Opening settings therefore bounces to
        // LoginActivity and clears the login flag.
        server.expireLogins();
        avatarMenu(main, R.id.setUp);
        next(SettingsActivity.class);
        next(LoginActivity.class);
        assertFalse(SPUtil.getBoolean("login"));
    }

    /** Job 50: the seed's latest version is optional, offered once the 3D space has stored the live status. */
    @Test
    public void job50_updateCheckOffersNewerVersion() {
        // Storage write permission is granted before the update path runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainHomeActivtiy2 main = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        settle();
        // Right after sign-in no update dialog may show, because the live status is not stored
        // yet.
        assertNull("not offered without live status", updateOffer());
        // Opening the 3D space once and coming back stores the live status. Opening it again is
        // followed by the update offer.
        comeBack(open3DSpace(main));
        open3DSpace(main);
        waitUntil(() -> updateOffer() != null);
        assertEquals("有最新版本 v1.1.0", ((TextView) updateOffer().findViewById(android.R.id.message)).getText().toString());
    }

    /** A required version is offered to every user. */
    @Test
    public void requiredUpdateIsOfferedWithoutLiveStatus() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Copies the seed with version.isRequired set to "Y" and serves it from a second
        // StubServer. start(0) lets the server pick a free port.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Path.of("stubs/server/seed.json")), StandardCharsets.UTF_8));
        seed.getJSONObject("version").put("isRequired", "Y");
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        StubServer own = new StubServer(file.toString()).start(0);
        try {
            // artwork.server points the app's requests at that server. With a required version the
            // dialog appears right after sign-in, with no live status stored.
            System.setProperty("artwork.server", own.baseUrl());
            signIn(STUDENT_PHONE, STUDENT_PASSWORD);
            waitUntil(() -> updateOffer() != null);
            assertEquals("有最新版本 v1.1.0", ((TextView) updateOffer().findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            own.stop();
        }
    }

    @Test
    public void startWithStoredLoginOfflineGoesToLogin() {
        signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        TIMManager.getInstance().logout(null);
        idle();
        // With no active network, the splash shows the disconnected toast after consent and falls
        // back to LoginActivity. The IM session is not restored.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch(SplashActivity.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tongyi));
        assertEquals("网络已断开,请检查网络连接", toast());
        next(LoginActivity.class);
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void loginChecksPhoneFieldsAndAgreementBeforeAnyRequestAndShowsServerRefusals() {
        LoginActivity login = launch(LoginActivity.class);
        // A 7-digit number is refused before any code is requested.
        type(login, R.id.et_userId, "1380000");
        tapSees(login, R.id.tv_code, "请输入正确的手机号码");
        type(login, R.id.et_userId, STUDENT_PHONE);
        tapSees(login, R.id.tv_login, "请输入验证码");
        type(login, R.id.et_code, "12345");
        // The code field keeps at most 4 characters, so typing "12345" leaves "1234".
        assertEquals("the code field takes 4 digits", "1234", ((EditText) login.findViewById(R.id.et_code)).getText().toString());
        agree(login, true);
        // The agreement is ticked and the code is wrong, so the request goes out and the server's
        // refusal is what the user sees.
        tapSees(login, R.id.tv_login, "验证码错误");

        // Account login reuses et_code as the password field.
        click(login, R.id.tv_account_login);
        tapSees(login, R.id.tv_login, "请输入密码");
        type(login, R.id.et_code, STUDENT_PASSWORD);
        // Unticking the agreement blocks the request and shows the agreement toast instead.
        agree(login, false);
        tapSees(login, R.id.tv_login, "请勾选并同意《示例应用用户协议》和《隐私政策》");
        agree(login, true);
        type(login, R.id.et_code, "Wrong2024");
        tapSees(login, R.id.tv_login, "密码错误");
        // After all these refusals no screen has started and the login flag is still false.
        assertNoScreenStarted();
        assertFalse(SPUtil.getBoolean("login"));
    }

    @Test
    public void bindPhoneRefusesBadPhoneAndWrongCode() {
        click(launch(LoginActivity.class), R.id.id_qq);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "12345");
        tapSees(bind, R.id.tv_next, "请输入正确的手机号码");
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_next);
        BindPhoneCodeActivity code = next(BindPhoneCodeActivity.class);
        settle();
        // Picks a code sure to differ from the one sent: "1111" when the sent code is "0000",
        // otherwise "0000".
        type(code, R.id.et_code, server.smsCode(phone).equals("0000") ? "1111" : "0000");
        tapSees(code, R.id.tv_next, "验证码错误");
        assertNoScreenStarted();
        // A failed bind must leave no IM login behind.
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void registeringATakenNameIsRefused() {
        click(launch(LoginActivity.class), R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_userName, STUDENT_PHONE);
        type(register, R.id.et_password, "Other2024");
        tapSees(register, R.id.tv_register, "该用户已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void newPasswordMustBe8To20LettersAndDigits() {
        SetPassWordActivity set = launch(SetPassWordActivity.class);
        // The checks come in order: first empty, then length, where 6 characters is below 8–20,
        // then the mix rule, since "12345678" is digits only.
        tapSees(set, R.id.tv_login, "请输入密码");
        type(set, R.id.et_password, "abc123");
        tapSees(set, R.id.tv_login, "密码长度8—20个字符");
        type(set, R.id.et_password, "12345678");
        tapSees(set, R.id.tv_login, "密码不能输入纯字母或纯数字");
        assertFalse(set.isFinishing());
    }

    @Test
    public void resetPasswordRefusesUnknownPhoneAndWrongCode() {
        FindPassWordActivity find = launch(FindPassWordActivity.class);
        // A 10-digit number fails the phone check.
        type(find, R.id.et_phone, "1380000000");
        tapSees(find, R.id.tv_next, "请输入正确的手机号码");
        String unknown = newPhone();
        type(find, R.id.et_phone, unknown);
        // A valid but unknown phone still reaches SendCodeActivity. There the server's refusal is
        // shown, and no SMS code is recorded for it.
        click(find, R.id.tv_next);
        next(SendCodeActivity.class);
        settle();
        assertEquals("该手机号未注册", toast());
        assertNull(server.smsCode(unknown));

        String phone = newUser("Old2024x");
        // Starts SendCodeActivity directly with the phone extra, skipping the phone screen.
        SendCodeActivity send = launch(SendCodeActivity.class, new Intent(app, SendCodeActivity.class).putExtra("phone", phone));
        settle();
        type(send, R.id.et_code, server.smsCode(phone).equals("0000") ? "1111" : "0000");
        click(send, R.id.tv_next);
        SetPassWordActivity set = next(SetPassWordActivity.class);
        type(set, R.id.et_password, "Hacked2024");
        // The wrong code is only refused when the new password is submitted. SetPassWordActivity
        // stays open, and the old password still gets "00".
        tapSees(set, R.id.tv_login, "验证码错误");
        assertFalse(set.isFinishing());
        assertEquals("00", passwordLogin(phone, "Old2024x"));
    }

    @Test
    public void profileSetUpNeedsANicknameOrASkipAndSkippingAllStillLogsIn() {
        // Launched on their own, the photo and age screens refuse to go on without a nickname or a
        // birthday.
        SettingPhotoActivity photo = launch(SettingPhotoActivity.class);
        tapSees(photo, R.id.tv_next, "请输入昵称");
        SettingAgeActivity age = launch(SettingAgeActivity.class);
        tapSees(age, R.id.tv_next, "请选择出生日日期");

        newUserSetsPassword(newPhone());
        // tv_tiao skips the sex choice and tv_right skips each later screen. The user still ends
        // up logged in.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_tiao).performClick();
        click(next(SettingPhotoActivity.class), R.id.tv_right);
        click(next(SettingAgeActivity.class), R.id.tv_right);
        click(next(SettingTagActivity.class), R.id.tv_right);
        next(MainHomeActivtiy2.class);
        assertTrue(SPUtil.getBoolean("login"));
    }

    @Test
    public void cancellingLogOutKeepsTheLogin() {
        avatarMenu(signIn(STUDENT_PHONE, STUDENT_PASSWORD), R.id.tv_logout);
        // Cancelling the logout dialog must start no screen and keep both the stored login and the
        // IM user.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        idle();
        assertNoScreenStarted();
        assertTrue(SPUtil.getBoolean("login"));
        assertEquals("10002", TIMManager.getInstance().getLoginUser());
    }

    // ---- helpers ----

    /** The update offer among the dialogs shown (loading dialogs come and go around it); or null. */
    private static Dialog updateOffer() {
        // Dialogs are searched in the order they were shown, and the first AlertDialog is taken.
        // Other dialog types, such as loading dialogs, are passed over.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().orElse(null);
    }

    /** Taps the view; asserts the toast the user then sees, once any request sent has come back. */
    private void tapSees(Activity activity, int id, String toast) {
        // Clearing toasts first means toast() reads only what this tap produced. settle waits for
        // any request the tap sent.
        ShadowToast.reset();
        click(activity, id);
        settle();
        assertEquals(toast, toast());
    }

    private void assertNoScreenStarted() {
        Intent intent;
        // Pulls every intent off the started-activity queue. Only an intent naming a component
        // counts as a started screen.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            assertNull("started " + intent, intent.getComponent());
        }
    }

    /** A user registered with the server (as another client would), by a new phone; answers the phone. */
    private static String newUser(String password) {
        // The phone comes from newPhone and the account is created through the server.
        String phone = newPhone();
        newUser(phone, password);
        return phone;
    }

    /** The server's answer code to a password login. */
    private static String passwordLogin(String phone, String password) {
        // Posts straight to the server's login endpoint, bypassing the app, and returns only the
        // envelope's code.
        return api("POST", "usercenter/tUserLoginInfo/userLogin",
                "{\"userName\":\"" + phone + "\",\"userLoginPwd\":\"" + password + "\"}").getString("code");
    }

    private static String newPhone() {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // always has 8 digits. For example, a draw of 5 yields 13910000005.
        return "139" + (10000000 + RANDOM.nextInt(89999999));
    }

    /** Logs in with the SMS code sent to the phone, through the login screen (its start mode). */
    private void codeLogin(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_userId, phone);
        click(login, R.id.tv_code);
        // The code button disables itself during the countdown after a send. settle then lets the
        // send request finish so server.smsCode has the code.
        assertFalse("counting down", login.findViewById(R.id.tv_code).isEnabled());
        settle();
        type(login, R.id.et_code, server.smsCode(phone));
        agree(login, true);
        click(login, R.id.tv_login);
    }

    /**
     * Sets the agreement checkbox, which the login button checks before sending anything.
     */
    private static void agree(LoginActivity login, boolean checked) {
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(checked);
    }

    /** A new phone logs in with an SMS code, is sent to set a password, sets one; the sex choice opens. */
    private void newUserSetsPassword(String phone) {
        // A new phone's code login leads to SetPassWordActivity rather than the main tabs.
        codeLogin(phone);
        SetPassWordActivity set = next(SetPassWordActivity.class);
        type(set, R.id.et_password, "Paint2024");
        click(set, R.id.tv_login);
        // Waits until the sex popup shows. Callers then take it from getLatestPopupWindow.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /** The login screen opens (once for each open screen that heard the news), logged out. */
    private void assertLoggedOut() {
        // Any further starts come from other open screens that also heard the logout. They are
        // drained, with idle between pulls.
        next(LoginActivity.class);
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle();
        }
        assertFalse(SPUtil.getBoolean("login"));
        // The token must be the empty string afterwards, and the IM SDK must have no user.
        assertEquals("", SPUtil.getString("Token"));
        assertNull(TIMManager.getInstance().getLoginUser());
    }
}

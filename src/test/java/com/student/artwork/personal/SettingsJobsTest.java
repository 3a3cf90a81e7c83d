/*
 * Drives the settings screen against the test backend. Each test registers a fresh User, signs in,
 * opens settings from the avatar menu and walks its entries. The first test fills every form and
 * checks both the toasts and the rows the server stored. The second sends each form empty or wrong
 * and checks that a refusal toast shows, the form stays open and nothing is stored. Settings shows
 * a form's new state only after it reloads, so tapUntil keeps tapping until the toast tells that
 * state.
 */
package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.main.WebViewActivity;
import com.student.artwork.ui.live.UserApproveActivity;
import com.student.artwork.ui.my.AboutUsActivity;
import com.student.artwork.ui.my.AuthorityActivity;
import com.student.artwork.ui.my.AuthorityNextActivity;
import com.student.artwork.ui.my.AuthorityWaitActivity;
import com.student.artwork.ui.my.FeedBackActivity;
import com.student.artwork.ui.my.HelpActivity;
import com.student.artwork.ui.my.SettingsActivity;

import org.junit.Test;

/** Job 49: settings. */
public class SettingsJobsTest extends PersonalTestBase {

    /**
     * Every test starts here, so the forms below open as activities on top of this one settings
     * screen and return to it when they finish.
     */
    SettingsActivity settings(User me) {
        avatarMenu(signIn(me), R.id.setUp);
        SettingsActivity settings = next(SettingsActivity.class);
        settle(); // the account and organisation states the entries act on
        return settings;
    }

    /**
     * Taps the setting until it tells the state: Settings reloads the state when a form is sent,
     * and a tap before the answer opens the form again, as on a device.
     */
    void tapUntil(SettingsActivity settings, int id, String state) {
        // Each poll taps the entry and then reads the latest toast; a tap made before the reload
        // answers opens the form again, so the loop can leave extra started activities behind.
        waitUntil(() -> {
            click(settings, id);
            return state.equals(toast());
        });
        // Drains the activities that the extra taps queued, so the test's next lookup of a started
        // activity finds the screen opened by its own tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle();
        }
    }

    @Test
    public void job49_accountAuthenticationFeedbackAgreements() {
        // A fresh user per test: the phone comes from the shared counter, so the organisation and
        // feedback rows looked up by this user's id belong to this run only.
        User me = new User();
        SettingsActivity settings = settings(me);

        // Account info: the real name, then waiting for review.
        click(settings, R.id.tv_account);
        UserApproveActivity approve = next(UserApproveActivity.class);
        type(approve, R.id.et_name, "李明");
        click(approve, R.id.btn_ok);
        // The form finishes itself once the backend has taken the name; waiting for that keeps the
        // settings tap below from racing the submit.
        waitUntil(approve::isFinishing);
        tapUntil(settings, R.id.tv_account, "已实名等待审核");

        // Organisation authentication: ID photos, the licence, the SMS code.
        click(settings, R.id.tv_authority);
        AuthorityActivity authority = next(AuthorityActivity.class);
        // Three picture slots, each filled by one pick; the stored request checked below must hold
        // three distinct URLs, one per slot.
        for (int id : new int[]{R.id.rv_1, R.id.rv_2, R.id.rv_3}) {
            pick(authority, () -> click(authority, id));
        }
        RecyclerView licence = authority.findViewById(R.id.rv_list);
        // Tapping the licence list's first row opens the picker; the list grows to two items once
        // the picked picture has been added.
        pick(authority, () -> row(licence, 0).performClick());
        waitUntil(() -> licence.getAdapter().getItemCount() == 2);
        click(authority, R.id.btn_next);
        AuthorityNextActivity next = next(AuthorityNextActivity.class);
        type(next, R.id.et_phone, me.phone);
        click(next, R.id.tv_code);
        // The SMS code is read back from the test server once it has recorded one for this phone.
        waitUntil(() -> server.smsCode(me.phone) != null);
        type(next, R.id.et_code, server.smsCode(me.phone));
        click(next, R.id.btn_next);
        next(AuthorityWaitActivity.class);
        // Right after sending, the request's isAudit is "0" and its licence URL points into the
        // stub file store.
        JSONObject org = server.row("organisationAuths", "orgUserId", me.id);
        assertEquals("0", org.getString("isAudit"));
        assertTrue(org.getString("businessLicense").contains("stub-files"));
        // A set of the three photo URLs has size 3 only if no slot reused another slot's picture.
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(org.getString("idcardFrontView"),
                org.getString("idcardOppsitetView"), org.getString("handHeldPhotos"))).size());
        tapUntil(settings, R.id.tv_authority, "企业信息待审核");

        // Feedback with a picture.
        click(settings, R.id.tv_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间模式");
        RecyclerView pictures = feedback.findViewById(R.id.rv_comment_list);
        // Two picks, through rows 0 and 1; the list then counts three items, and the stored
        // imagesList splits on commas into two URLs.
        pick(feedback, () -> row(pictures, 0).performClick());
        pick(feedback, () -> row(pictures, 1).performClick());
        assertEquals(3, pictures.getAdapter().getItemCount());
        click(feedback, R.id.btn_quck_pay);
        waitUntil(feedback::isFinishing);
        assertEquals(2, server.row("feedback", "userInfoId", me.id).getString("imagesList").split(",").length);

        // Agreements, about and help.
        click(settings, R.id.tv_service);
        // The service agreement opens the web view with type 0 and the help entry below opens it
        // with type 7; the extra tells which page was asked for.
        assertEquals(0, next(WebViewActivity.class).getIntent().getIntExtra("type", -1));
        click(settings, R.id.tv_about);
        assertEquals("V1.0", text(next(AboutUsActivity.class), R.id.tv_version));
        click(settings, R.id.tv_help);
        HelpActivity help = next(HelpActivity.class);
        click(help, R.id.tv_1);
        assertEquals(7, next(WebViewActivity.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void settingsFormsRefuseMissingAndWrongInput() {
        User me = new User();
        SettingsActivity settings = settings(me);
        click(settings, R.id.tv_account);
        UserApproveActivity approve = next(UserApproveActivity.class);
        click(approve, R.id.btn_ok);
        assertEquals("请填写真实姓名", toast());

        click(settings, R.id.tv_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        click(feedback, R.id.btn_quck_pay);
        assertEquals("请填写内容", toast());
        assertFalse(feedback.isFinishing());

        click(settings, R.id.tv_authority);
        AuthorityActivity authority = next(AuthorityActivity.class);
        click(authority, R.id.btn_next);
        assertEquals("请上传身份证正面照", toast());

        // The second step: a phone number is needed, and the SMS code must be the one sent.
        Intent intent = new Intent(app, AuthorityNextActivity.class).putExtra("businessLicense", new java.util.ArrayList<String>());
        AuthorityNextActivity next = launch(AuthorityNextActivity.class, intent);
        type(next, R.id.et_phone, "123");
        click(next, R.id.tv_code);
        assertEquals("请输入正确的手机号码", toast());
        type(next, R.id.et_phone, me.phone);
        click(next, R.id.tv_code);
        waitUntil(() -> server.smsCode(me.phone) != null);
        // Types a code sure to differ from the one sent: "111111" when the sent code is "000000",
        // otherwise "000000".
        type(next, R.id.et_code, server.smsCode(me.phone).equals("000000") ? "111111" : "000000");
        click(next, R.id.btn_next);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(next.isFinishing());
        // With the wrong code, no organisation request is stored for this user.
        assertNull(server.row("organisationAuths", "orgUserId", me.id));
    }
}

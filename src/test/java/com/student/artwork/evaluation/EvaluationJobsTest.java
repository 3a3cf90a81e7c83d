/*
 * Drives the evaluation screens as a signed-in seed student would, tapping views, following each
 * started screen with next and running the main looper with waitUntil until backend answers have
 * been drawn. Each test checks both what the screens show and what the backend then stores for
 * user "10002": its coin balance and its orders, looked up by status. Tests about orders first
 * create an order straight on the backend, then sign in and open the matching order tab. The last
 * two tests use the paused looper's clock to reach a point late in a timed paper.
 */
package com.student.artwork.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.ui.evaluation.AnswerPageActivity;
import com.student.artwork.ui.evaluation.AppraiselDetailsActivity;
import com.student.artwork.ui.evaluation.EvaluationFinishActivity;
import com.student.artwork.ui.evaluation.HomeAnswerActivity;
import com.student.artwork.ui.evaluation.EnrollThreeActivity;
import com.student.artwork.ui.evaluation.EnrollTwoActivity;
import com.student.artwork.ui.evaluation.HomeSearchActivity;
import com.student.artwork.ui.evaluation.PayResultActivity;
import com.student.artwork.ui.evaluation.SearchCompanyActivity;
import com.student.artwork.ui.evaluation.UploadEnrollActivity;
import com.student.artwork.ui.evaluation.UploadEnrollDetailsActivity;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.ui.evaluation.order.EnrollDetailsActivity;
import com.student.artwork.ui.evaluation.order.fragment.EvaluationOrderFragment;
import com.student.artwork.ui.evaluation.order.fragment.PaymentOrderFragment;
import com.student.artwork.ui.evaluation.order.fragment.ReviewOrderFragment;
import com.student.artwork.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Set;

/** Jobs 30-35: browse, search and view evaluations, enroll and pay, the orders, the works upload. */
public class EvaluationJobsTest extends EvaluationTestBase {

    @Test
    public void job30_browseEvaluationsByCategory() {
        // The categories arrive from the backend after the tab is shown, so the test waits for all
        // three tabs before reading the first one's title.
        View tab = evaluationTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        TabLayout top = tab.findViewById(R.id.tab_layout);
        waitUntil(() -> top.getTabCount() == 3);
        assertEquals("艺术特长", top.getTabAt(0).getText());
        ViewPager pager = tab.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("美术", pager.getAdapter().getPageTitle(0));
        RecyclerView list = pager.findViewById(R.id.recylerview);
        // Waits until laying the list out at phone size gives exactly one row that has a name
        // view, so the text read next comes from a bound row.
        waitUntil(() -> list.getAdapter() != null && laidOut(list).getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tv_appraise_name) != null);
        assertEquals("少儿美术素描测评", text(list, 0, R.id.tv_appraise_name));
        top.getTabAt(1).select();
        // Selecting the second category refills the pager from a new backend answer, so the test
        // waits on its first page title rather than reading it at once.
        waitUntil(() -> "科学素养".equals(String.valueOf(pager.getAdapter().getPageTitle(0))));
        // the second category's page lists its own evaluations
        settle();
        // The pager is laid out again so that the list of the newly shown page is the one found.
        RecyclerView science = laidOut(pager).findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(science).getChildCount() == 2 && science.getChildAt(1).findViewById(R.id.tv_appraise_name) != null);
        // Compared as sets because the order of the two rows is not asserted.
        assertEquals(Set.of("青少年科学素养测评", "青少年科学表达测评"),
                Set.of(text(science, 0, R.id.tv_appraise_name), text(science, 1, R.id.tv_appraise_name)));
    }

    @Test
    public void job31_searchEvaluations() {
        View tab = evaluationTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        // The search entry is a view of the tab's fragment, so it is tapped directly; click would
        // look the id up on an activity.
        tab.findViewById(R.id.tv_search).performClick();
        HomeSearchActivity search = next(HomeSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Before any search the list shows a word from the seed data; tapping that row copies the
        // word into the search box.
        assertEquals("素描", text(list, 0, R.id.tv));
        row(list, 0, 0).performClick();
        EditText box = search.findViewById(R.id.message_search);
        assertEquals("素描", box.getText().toString());
        // Stands in for the keyboard's search key; the wait below needs a single row containing an
        // evaluation's name, so the word list must have been replaced by results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && text(list, 0, R.id.tv).contains("测评"));
        assertEquals("少儿美术素描测评", text(list, 0, R.id.tv));
        row(list, 0, 0).performClick();
        next(AppraiselDetailsActivity.class);
    }

    @Test
    public void job32_evaluationDetailAndShare() {
        AppraiselDetailsActivity detail = openFirstEvaluation(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        assertEquals("少儿美术素描测评", text(detail, R.id.tv_title));
        assertEquals("星光艺术培训中心", text(detail, R.id.tv_name));
        click(detail, R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wei).performClick();
        // The WeChat entry of the share dialog stores the link under "webUrl"; its suffix ties the
        // link to evaluation 3001, the one opened.
        assertTrue(SPUtil.getString("webUrl").endsWith("evaluateId=3001"));
    }

    @Test
    public void job33_enrollInThreeStepsAndPayInCoins() throws Exception {
        EnrollTwoActivity two = enrolStepOne(openFirstEvaluation(signIn(STUDENT_PHONE, STUDENT_PASSWORD)));
        click(two, R.id.eCompanyEd);
        // The intent is taken with waitForStarted rather than next because the same intent is
        // needed again to hand the search result back.
        Intent searchIntent = waitForStarted();
        SearchCompanyActivity search = launch(SearchCompanyActivity.class, searchIntent);
        type(search, R.id.message_search, "星光");
        RecyclerView orgs = search.findViewById(R.id.rl_user);
        waitUntil(() -> orgs.getAdapter().getItemCount() == 1);
        row(orgs, 0, R.id.tv).performClick();
        // The two screens are separate Robolectric activities, so the result the search screen set
        // is passed to the enrolment screen by hand with receiveResult.
        shadowOf(two).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("星光艺术培训中心", text(two, R.id.eCompanyEd));
        EnrollThreeActivity three = enrolStepTwo(two);
        assertEquals("¥50.0", text(three, R.id.eMoney));
        payInCoins(three);
        // The balance is read from the backend, not the screen, so this shows the coin payment of
        // the 50 price reached it.
        assertEquals(150, coins("10002"), 0.001);
        JSONObject paid = orders("10002", "1").getJSONObject(0);
        assertEquals("李小明", paid.getString("name"));
        assertEquals("1", paid.getString("examStatus"));
    }

    @Test
    public void job34_myOrdersDetailAndPayPending() throws Exception {
        // The order is created on the backend before sign-in, so the payment tab already lists it
        // when it first loads.
        String guid = order("10002", "3002", 2);
        RecyclerView list = orderTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD), 1, PaymentOrderFragment.class);
        assertEquals("待付款", text(list, 0, R.id.tvEnrollResult));
        assertEquals("去支付", text(list, 0, R.id.tvEnrollButton));
        row(list, 0, R.id.tvEnrollButton).performClick();
        EnrollDetailsActivity detail = next(EnrollDetailsActivity.class);
        // Waits until the detail screen shows this order's number, which only appears once its
        // backend answer is handled.
        waitUntil(() -> guid.equals(text(detail, R.id.eOrder)));
        assertEquals("¥80", text(detail, R.id.eMoney));
        click(detail, R.id.buConfirmPay);
        // Choose coins in the payment popup, then confirm.
        popup().findViewById(R.id.lin_jinbi).performClick();
        popup().findViewById(R.id.bu_core).performClick();
        waitUntil(() -> "光币支付成功".equals(ShadowToast.getTextOfLatestToast()));
        next(PayResultActivity.class);
        assertEquals(120, coins("10002"), 0.001);
        assertEquals(guid, orders("10002", "1").getJSONObject(0).getString("guId"));
    }

    @Test
    public void job35_uploadWorksForAnArtEvaluation() throws Exception {
        String guid = paidOrder("10002", "3001", 1);
        RecyclerView list = orderTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD), 2, EvaluationOrderFragment.class);
        assertEquals("测评上传", text(list, 0, R.id.tvEnrollButton));
        row(list, 0, R.id.tvEnrollButton).performClick();
        UploadEnrollActivity upload = next(UploadEnrollActivity.class);
        RecyclerView images = upload.findViewById(R.id.rv_comment_list);
        // A picture for the first row of the image list and a video for the video field, each
        // answered through the picture picker.
        pick(upload, () -> row(images, 0, 0), ".png", "image/png");
        pick(upload, () -> upload.findViewById(R.id.eWorksVideo), ".mp4", "video/mp4");
        type(upload, R.id.tvWorksName, "静物");
        type(upload, R.id.eWorksIntroduction, "苹果与陶罐");
        click(upload, R.id.eButton);
        // The screen finishes once the submission is done; only then is the order's new status
        // read from the backend.
        waitUntil(upload::isFinishing);
        assertEquals("3", orders("10002", "3").getJSONObject(0).getString("examStatus"));
        // the upload, seen from the orders in review
        list = orderTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD), 3, ReviewOrderFragment.class);
        row(list, 0, R.id.tvEnrollButton).performClick();
        UploadEnrollDetailsActivity details = next(UploadEnrollDetailsActivity.class);
        waitUntil(() -> "静物".equals(text(details, R.id.tvWorksName)));
        // After one upload the button offers a re-upload and counts the tries that remain.
        assertEquals("重新上传(剩余2次)", text(details, R.id.eButton));
    }

    @Test
    public void job36_answerATestPaper() throws Exception {
        paidOrder("10002", "3002", 1);
        RecyclerView list = orderTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD), 2, EvaluationOrderFragment.class);
        assertEquals("去测评", text(list, 0, R.id.tvEnrollButton));
        HomeAnswerActivity home = paperStart(list);
        assertEquals("测评标准：30分钟，4题", text(home, R.id.tv_condition));
        click(home, R.id.tv_ok);
        AnswerPageActivity answer = next(AnswerPageActivity.class);
        waitUntil(() -> "1/4".equals(text(answer, R.id.tv_question_count)));
        option(answer, 0, 1);                  // single choice: 100℃
        option(answer, 1, 0);                  // multiple choice: 鲸 and 蝙蝠
        option(answer, 1, 2);
        page(answer, 1).findViewById(R.id.tv_sure).performClick();
        later();
        option(answer, 2, 0);                  // true or false: 正确
        ((EditText) page(answer, 3).findViewById(R.id.et_content)).setText("30");
        page(answer, 3).findViewById(R.id.tv_sure).performClick();
        later();
        assertEquals("4/4", text(answer, R.id.tv_question_count));
        long left = ((CountdownView) answer.findViewById(R.id.countdown_view)).getRemainTime();
        // The paper allows 30 minutes, that is 1,800,000 ms; more than 1,700,000 left means fewer
        // than 100 seconds passed since it started.
        assertTrue(left > 1700_000 && left <= 1800_000);
        click(answer, R.id.tv_ok);
        // After the dialog is confirmed the paper is submitted; the finish screen shows the result
        // and the backend lists the order under status 4.
        confirmDialog();
        EvaluationFinishActivity finish = next(EvaluationFinishActivity.class);
        assertEquals("通过", text(finish, R.id.tv_is_suc));
        assertEquals("4", orders("10002", "4").getJSONObject(0).getString("examStatus"));
    }

    /** Job 36: five minutes before the paper's time runs out, the exam warns once. */
    @Test
    public void job36_fiveMinutesLeftWarning() throws Exception {
        paidOrder("10002", "3002", 1);
        RecyclerView list = orderTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD), 2, EvaluationOrderFragment.class);
        click(paperStart(list), R.id.tv_ok);
        AnswerPageActivity answer = next(AnswerPageActivity.class);
        waitUntil(() -> "1/4".equals(text(answer, R.id.tv_question_count)));
        // The paused looper's clock moves 25 minutes and 2 seconds at once, leaving 4 minutes 58
        // seconds of the 30, just past the five-minute mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25).plusSeconds(2));
        assertEquals("只有五分钟了，请尽快答题哦", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The warning leaves the exam open.
        assertFalse(answer.isFinishing());
    }
}

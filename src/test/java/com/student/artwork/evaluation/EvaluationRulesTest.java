/*
 * Robolectric tests that drive the evaluation screens by taps and typing, then check the outcome
 * twice: in the UI (toasts, dialogs, started activities) and by querying the backend directly
 * through call, orders and coins. Each test signs in or registers a user and walks the screens
 * with the base class's helpers (next, click, type, popup, confirmDialog, waitUntil). Several
 * tests end by asserting that a refused step left nothing behind: no next screen, no coins spent,
 * no practice row, no unlocked chapter. toastAfter is shared by the tests that read the toast a
 * single tap produces.
 */
package com.student.artwork.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.evaluation.AnswerPageActivity;
import com.student.artwork.ui.evaluation.AuditScoringActivity;
import com.student.artwork.ui.evaluation.EnrollOneActivity;
import com.student.artwork.ui.evaluation.EvaluationFinishActivity;
import com.student.artwork.ui.evaluation.QualificationCertificationActivity;
import com.student.artwork.ui.evaluation.StudyDetailsActivity;
import com.student.artwork.ui.evaluation.TrainingStudyActivity;
import com.student.artwork.ui.evaluation.TrainingStudyActivity2;
import com.student.artwork.ui.evaluation.order.EnrollDetailsActivity;
import com.student.artwork.ui.evaluation.order.fragment.EvaluationOrderFragment;
import com.student.artwork.ui.evaluation.order.fragment.PaymentOrderFragment;
import com.student.artwork.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths that jobs 33-40 rest on. */
public class EvaluationRulesTest extends EvaluationTestBase {

    /**
     * Resetting first makes the wait below match only a toast raised by this tap, not one left
     * over from an earlier step. A tap that raises no toast never satisfies the wait.
     */
    String toastAfter(Runnable tap) {
        ShadowToast.reset();
        tap.run();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The submit button is tapped three times and refused each time, in order. First there is no
     * name, then a 10-character ID number (the valid one below has 18), and last there is no
     * 2-inch photo. Unlike enrolStepOne, pickPhoto is never called, so the photo check is the last
     * one left to fail.
     */
    @Test
    public void enrolmentStopsAtAMissingOrWrongFieldBeforeAnyRequest() throws Exception {
        click(openFirstEvaluation(signIn(STUDENT_PHONE, STUDENT_PASSWORD)), R.id.set_comments);
        EnrollOneActivity one = next(EnrollOneActivity.class);
        assertEquals("请输入姓名", toastAfter(() -> click(one, R.id.eButton)));
        type(one, R.id.eNameEd, "李小明");
        click(one, R.id.eNationNameEd);
        // Picks the first entry of the nation popup.
        popup().findViewById(R.id.tv_selectWeek).performClick();
        type(one, R.id.eIDCardEd, "1101052010");
        assertEquals("请输入正确的身份证号码", toastAfter(() -> click(one, R.id.eButton)));
        type(one, R.id.eIDCardEd, "11010520100101002X");
        type(one, R.id.ePhoneEd, "13800000002");
        type(one, R.id.eSchoolNameEd, "实验小学");
        click(one, R.id.eRegionNameEd);
        // Accepts the region dialog with its default selection.
        confirmDialog();
        type(one, R.id.eAddressEd, "示例路2号");
        assertEquals("请上传2寸图片", toastAfter(() -> click(one, R.id.eButton)));
        Intent started;
        // getNextStartedActivity hands back queued intents one at a time until it answers null.
        // Any intent found must have no component, so none of the refusals opened a screen of the
        // app.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertNull("no next step", started.getComponent());
        }
    }

    /**
     * A fresh user gets one unpaid order (evaluation 3002, level 1) and tries all three payment
     * ways from the order's detail screen. Coins are refused with an insufficient-balance toast.
     * WeChat gets as far as storing an outTradeNo. Alipay ends in a failure toast. Afterwards the
     * order is still the first of the state "2" list, and the balance is 0.
     */
    @Test
    public void aPendingOrderIsPaidOnlyByCoinsThatCoverIt_WeChatAndAlipayStayUnpaid() throws Exception {
        MainHomeActivtiy2 main = newUser("13912345033");
        String uid = SPUtil.getString("userId");
        String guid = order(uid, "3002", 1);
        // Tab 1 of "my evaluations" is the one that lists the new unpaid order.
        RecyclerView list = orderTab(main, 1, PaymentOrderFragment.class);
        row(list, 0, R.id.tvEnrollButton).performClick();
        EnrollDetailsActivity detail = next(EnrollDetailsActivity.class);
        // Waiting for the guid in eOrder makes sure the detail screen has loaded this order before
        // any pay tap.
        waitUntil(() -> guid.equals(text(detail, R.id.eOrder)));
        assertEquals("光币余额不足", toastAfter(() -> pay(detail, R.id.lin_jinbi)));
        pay(detail, R.id.lin_wx);
        waitUntil(() -> !SPUtil.getString("outTradeNo").isEmpty());
        assertEquals("支付失败", toastAfter(() -> pay(detail, R.id.lin_zfb)));
        assertEquals(guid, orders(uid, "2").getJSONObject(0).getString("guId"));
        assertEquals(0, coins(uid), 0);
    }

    /**
     * Opens the pay popup, chooses the payment way, then taps bu_core to confirm. popup() reads
     * the latest popup window each time. idle() lets the resulting request and its toast run.
     */
    void pay(EnrollDetailsActivity detail, int way) {
        click(detail, R.id.buConfirmPay);
        popup().findViewById(way).performClick();
        popup().findViewById(R.id.bu_core).performClick();
        idle();
    }

    /**
     * The scoring entry shows a dialog with a determine button in two states: before the user has
     * any qualification, and after one is submitted but not reviewed. Determine leads to the
     * qualification form. Only after server.reviewQualification(uid, true) does the dialog offer
     * tv_one instead.
     */
    @Test
    public void scoringIsRefusedUntilTheQualificationIsApproved() throws Exception {
        MainHomeActivtiy2 main = newUser("13912345040");
        String uid = SPUtil.getString("userId");
        assertTrue(scoringDialog(main).findViewById(R.id.determine) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        next(QualificationCertificationActivity.class);
        // Posting the form's data directly leaves a qualification that is submitted but not yet
        // approved. Its major is three comma-joined levels.
        call("POST", "evaluation/evaluation/BiexaminerSO/create", json("userId", uid, "name", "张老师",
                "idCard", "110105198002020021", "major", "1,11,111", "education", "本科"));
        assertTrue(scoringDialog(main).findViewById(R.id.determine) != null);
        server.reviewQualification(uid, true);
        assertTrue(scoringDialog(main).findViewById(R.id.tv_one) != null);
    }

    /** The dialog that the scoring entry of a newly opened scoring screen shows. */
    Dialog scoringDialog(MainHomeActivtiy2 main) {
        // Each call opens a new AuditScoringActivity. rl_scoring is tapped only after settled,
        // once the screen's spinner is gone.
        evaluationTab(main).findViewById(R.id.iv_zx).performClick();
        AuditScoringActivity hub = next(AuditScoringActivity.class);
        settled(hub);
        click(hub, R.id.rl_scoring);
        // Answers the latest dialog. If the tap showed none, this is whichever dialog came before.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The two-question paper is refused with a "not yet finished" alert while only the choice
     * question is answered. Once a photo is uploaded for question two, hand-in reaches the finish
     * screen, and the order appears in the state "3" list with examStatus "3".
     */
    @Test
    public void aPaperIsHandedInOnlyWhenAllIsAnswered_aPhotoAnswerGoesToReview() throws Exception {
        paidOrder("10002", "3003", 11);
        // Tab 2 of "my evaluations" lists the paid order; paperStart walks it to the paper's start
        // screen.
        click(paperStart(orderTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD), 2, EvaluationOrderFragment.class)), R.id.tv_ok);
        AnswerPageActivity answer = next(AnswerPageActivity.class);
        // "1/2" shows the two-question paper is loaded at its first question.
        waitUntil(() -> "1/2".equals(text(answer, R.id.tv_question_count)));
        // Taps option 1 of question 0, the choice question.
        option(answer, 0, 1);
        click(answer, R.id.tv_ok);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("还未完成"));
        pick(answer, () -> page(answer, 1).findViewById(R.id.iv_add_img), ".png", "image/png");
        // Hand-in is tapped only once the saved answer_list includes the uploaded file's
        // reference.
        waitUntil(() -> SPUtil.getString("answer_list").contains("stub-files"));
        click(answer, R.id.tv_ok);
        confirmDialog();
        EvaluationFinishActivity finish = next(EvaluationFinishActivity.class);
        assertEquals("已完成", text(finish, R.id.tv_is_achievement));
        JSONObject order = orders("10002", "3").getJSONObject(0);
        assertEquals("3", order.getString("examStatus"));
    }

    /**
     * With the server stopped, the pull-to-refresh request fails. The test passes only if that
     * failure path clears the refreshing flag.
     */
    @Test
    public void aRefreshOfTheOrdersThatFailsStopsItsSpinner() throws Exception {
        paidOrder("10002", "3003", 11);
        RecyclerView list = orderTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD), 2, EvaluationOrderFragment.class);
        server.stop();
        pull(list);
        // The cast relies on the list sitting directly inside the SwipeRefreshLayout.
        waitUntil(() -> !((SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    /**
     * A paper reached from the training school opens titled "模拟练习". Handing it in with a video
     * attached finishes the answer screen, and no practices row is stored for user 10002.
     */
    @Test
    public void aPaperOfTheTrainingSchoolIsOnlySimulated_itExitsAndHandsNothingIn() throws Exception {
        TrainingStudyActivity2 courses = training(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        tap(row(courses.findViewById(R.id.recylerview), 0, 0));
        TrainingStudyActivity course = next(TrainingStudyActivity.class);
        ((TabLayout) course.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView papers = course.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(papers).getChildCount() == 1 && "素描基础练习".equals(text(papers, 0, R.id.tv_appraise)));
        tap(row(papers, 0, 0));
        AnswerPageActivity answer = next(AnswerPageActivity.class);
        assertEquals("模拟练习", text(answer, R.id.tv_title));
        pick(answer, () -> page(answer, 0).findViewById(R.id.ll_update_layout), ".mp4", "video/mp4");
        // The player becomes visible once the picked video has been accepted.
        waitUntil(() -> page(answer, 0).findViewById(R.id.rl_player).getVisibility() == View.VISIBLE);
        click(answer, R.id.tv_ok);
        confirmDialog();
        assertTrue(answer.isFinishing());
        // server.row answers null when no row matches.
        assertNull(server.row("practices", "userId", "10002"));
    }

    /**
     * A fresh user opens the second chapter of the first course and tries to unlock its second
     * lesson. The pay tap is refused with an insufficient-balance toast. Chapter 8102 still
     * answers an empty zhangjieDataUrl, and the balance stays 0.
     */
    @Test
    public void aChapterUnlocksOnlyByItsPrice() throws Exception {
        MainHomeActivtiy2 main = newUser("13912345038");
        // An id of 0 makes row answer the row's own item view.
        row(training(main).findViewById(R.id.recylerview), 0, 0).performClick();
        TrainingStudyActivity course = next(TrainingStudyActivity.class);
        RecyclerView chapters = course.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(chapters).getChildCount() == 2);
        row(chapters, 1, 0).performClick();
        StudyDetailsActivity study = next(StudyDetailsActivity.class);
        RecyclerView lessons = study.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(lessons).getChildCount() == 2);
        row(lessons, 1, R.id.iv_isLock).performClick();
        assertEquals("光币余额不足", toastAfter(() -> popup().findViewById(R.id.btn_pay).performClick()));
        String uid = SPUtil.getString("userId");
        assertEquals("", ((JSONObject) call("GET", "evaluation/VideoCoursesZhangjie/queryInfo/8102/" + uid, null)).getString("zhangjieDataUrl"));
        assertEquals(0, coins(uid), 0);
    }
}

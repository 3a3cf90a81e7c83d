/*
 * End-to-end tests of the training and scoring flows. A student searches for a practice
 * evaluation, enrols, pays in coins and hands in a video answer twice. A student unlocks a course
 * lesson with coins and opens its handout, and a chapter without a handout is checked too. A new
 * user files a teacher qualification, and a teacher scores a seeded paper and a seeded art work.
 * Each test signs in or registers, follows the screens with next() and the base class helpers, and
 * checks screen texts, the HTTP API or stored rows. handIn and fetchPaper are multi-screen steps
 * reused within a test: handIn twice in job37, fetchPaper once per piece scored in job40.
 */
package com.student.artwork.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.commonPopWindow.tagselector.TagSelector;
import com.student.artwork.ui.evaluation.AnswerPageActivity;
import com.student.artwork.ui.evaluation.AppraiselDetailsActivity;
import com.student.artwork.ui.evaluation.HomeSearchActivity;
import com.student.artwork.ui.evaluation.PracticeSubmitActivity;
import com.student.artwork.ui.evaluation.ArtScoringActivity;
import com.student.artwork.ui.evaluation.AuditScoringActivity;
import com.student.artwork.ui.evaluation.GetScoreActivity;
import com.student.artwork.ui.evaluation.HistoryScoringListActivity;
import com.student.artwork.ui.evaluation.HomeTestPaperActivity;
import com.student.artwork.ui.evaluation.ScoringDetailActivity;
import com.student.artwork.ui.evaluation.ScoringKnowActivity;
import com.student.artwork.ui.home.DetailedActivity;
import com.student.artwork.ui.evaluation.CertificationResultsActivity;
import com.student.artwork.ui.evaluation.QualificationCertificationActivity;
import com.student.artwork.ui.evaluation.CourseActivity;
import com.student.artwork.ui.evaluation.PrimartyCourseActivity;
import com.student.artwork.ui.evaluation.PrimartyCourseTwoActivity;
import com.student.artwork.ui.evaluation.StudyDetailsActivity;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.ui.evaluation.order.fragment.EvaluationOrderFragment;
import com.student.artwork.ui.evaluation.TrainingStudyActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 37-40: practice papers, video courses, the teacher's qualification and scoring. */
public class TrainingJobsTest extends EvaluationTestBase {

    /**
     * The search must find exactly one evaluation. It is enrolled through the step helpers, paid
     * in coins and started from tab 2. Each hand-in lowers the retries shown on the resubmit
     * button: 2 after the first, 1 after the second.
     */
    @Test
    public void job37_practicePaper() throws Exception {
        MainHomeActivtiy2 main = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        tap(evaluationTab(main).findViewById(R.id.tv_search));
        HomeSearchActivity search = next(HomeSearchActivity.class);
        type(search, R.id.message_search, "表达");
        ((EditText) search.findViewById(R.id.message_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_list);
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && "青少年科学表达测评".equals(text(found, 0, R.id.tv)));
        tap(row(found, 0, 0));
        // Runs step one, step two and the coin payment, in that order, and takes the order list
        // that opens after payment.
        AllOrderActivity orders = payInCoins(enrolStepTwo(enrolStepOne(next(AppraiselDetailsActivity.class))));
        click(paperStart(orderTab(orders, 2, EvaluationOrderFragment.class)), R.id.tv_ok);
        PracticeSubmitActivity submitted = handIn(next(AnswerPageActivity.class));
        assertEquals("重新上传(剩余2次机会)", text(submitted, R.id.tv_ok));
        click(submitted, R.id.tv_ok);
        assertEquals("重新上传(剩余1次机会)", text(handIn(next(AnswerPageActivity.class)), R.id.tv_ok));
        // Takes the practices row stored for paper 7004 and checks that it belongs to the student
        // and holds the uploaded file's reference.
        JSONObject first = server.row("practices", "tikuId", "7004");
        assertEquals("10002", first.getString("userId"));
        assertTrue(first.getString("answer").contains("stub-files"));
    }

    /** Records the practice's video, hands it in and answers the screen that shows the tries left. */
    PracticeSubmitActivity handIn(AnswerPageActivity answer) throws Exception {
        // "1/1" shows the single-question paper is loaded.
        waitUntil(() -> "1/1".equals(text(answer, R.id.tv_question_count)));
        pick(answer, () -> page(answer, 0).findViewById(R.id.ll_update_layout), ".mp4", "video/mp4");
        // The hand-in button is tapped only once the upload is recorded in answer_list.
        waitUntil(() -> SPUtil.getString("answer_list").contains("stub-files"));
        click(answer, R.id.tv_ok);
        confirmDialog();
        return next(PracticeSubmitActivity.class);
    }

    /**
     * The path runs: course groups (ib_right), the first group's nested level list, its first
     * level, then the course "素描入门", its second chapter and its locked second lesson. The unlock
     * popup shows a fee of 20. Paying brings the student's coins to 180, after which the lesson
     * opens. The download button starts an ACTION_VIEW intent for a file holding the handout text.
     */
    @Test
    public void job38_videoCourseUnlockStudyDownload() throws Exception {
        TrainingStudyActivity2 courses = training(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        courses.findViewById(R.id.ib_right).performClick();
        CourseActivity groups = next(CourseActivity.class);
        RecyclerView list = groups.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(list).getChildCount() == 1);
        // Each outer row holds its own nested RecyclerView of levels, found under the same id.
        RecyclerView levels = row(list, 0, R.id.recylerview);
        row(levels, 0, 0).performClick();
        PrimartyCourseActivity primary = next(PrimartyCourseActivity.class);
        RecyclerView kecheng = primary.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(kecheng).getChildCount() == 1);
        assertEquals("素描入门", text(kecheng, 0, R.id.tv_twoName));
        row(kecheng, 0, 0).performClick();
        PrimartyCourseTwoActivity chapters = next(PrimartyCourseTwoActivity.class);
        RecyclerView rows = chapters.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(rows).getChildCount() == 2);
        row(rows, 1, 0).performClick();
        StudyDetailsActivity study = next(StudyDetailsActivity.class);
        RecyclerView lessons = study.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(lessons).getChildCount() == 2);
        row(lessons, 1, R.id.iv_isLock).performClick();
        assertEquals("解锁费用 ¥20", ((android.widget.TextView) popup().findViewById(R.id.tv2)).getText().toString());
        popup().findViewById(R.id.btn_pay).performClick();
        // coins throws a checked exception, so it is wrapped inside the polled condition.
        waitUntil(() -> { try { return coins("10002") == 180; } catch (Exception e) { throw new RuntimeException(e); } });
        row(lessons, 1, 0).performClick();
        waitUntil(() -> text(study, R.id.tv_first_title).equals("2 明暗关系"));
        click(study, R.id.tv_updata);
        // A one-element array lets the lambda store the intent it matched, since a captured local
        // must be effectively final.
        Intent[] viewer = new Intent[1];
        // Each poll takes the next queued intent, so intents that are not ACTION_VIEW are consumed
        // and skipped.
        waitUntil(() -> (viewer[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        // Reads the file at the intent's data path as UTF-8 and compares it with the expected
        // handout.
        assertEquals("素描入门 第2节 明暗关系 讲义", new String(Files.readAllBytes(Paths.get(viewer[0].getData().getPath())), StandardCharsets.UTF_8));
    }

    /** Job 38: the download button of a chapter that has no handout leaves the chapter open. */
    @Test
    public void job38_chapterWithoutHandout() throws Exception {
        TrainingStudyActivity2 courses = training(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        courses.findViewById(R.id.ib_right).performClick();
        RecyclerView list = next(CourseActivity.class).findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(list).getChildCount() == 1);
        // Level index 1 of the first group leads to the course "钢琴基础", which has a single chapter.
        row(row(list, 0, R.id.recylerview), 1, 0).performClick();
        RecyclerView kecheng = next(PrimartyCourseActivity.class).findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(kecheng).getChildCount() == 1);
        assertEquals("钢琴基础", text(kecheng, 0, R.id.tv_twoName));
        row(kecheng, 0, 0).performClick();
        RecyclerView rows = next(PrimartyCourseTwoActivity.class).findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(rows).getChildCount() == 1);
        row(rows, 0, 0).performClick();
        StudyDetailsActivity study = next(StudyDetailsActivity.class);
        waitUntil(() -> text(study, R.id.tv_first_title).equals("1 认识键盘"));
        click(study, R.id.tv_updata);
        // The only check is that the download tap does not finish the screen.
        assertFalse(study.isFinishing());
    }

    /**
     * A new user opens the qualification form from the avatar menu. The major is picked through
     * five levels of a TagSelector, taking the first item at each level. Education comes from its
     * popup, and two photos are uploaded. Submitting opens the results screen. The API then lists
     * the user's record, with the major stored as only the last pick and isAdopt "0".
     */
    @Test
    public void job39_teacherQualification() throws Exception {
        MainHomeActivtiy2 main = newUser("13912345039");
        avatarMenu(main, R.id.qualifications);
        QualificationCertificationActivity form = next(QualificationCertificationActivity.class);
        type(form, R.id.eNameEd, "张老师");
        type(form, R.id.eIDCardEd, "110105198002020021");
        click(form, R.id.eMajor);
        TagSelector majors = popup().findViewById(R.id.address);
        // Child 1 of the TagSelector is the ListView holding the current level's options.
        ListView levels = (ListView) majors.getChildAt(1);
        for (int level = 0; level < 5; level++) {
            // Each pick reloads the list with the next level, so the loop waits until it is
            // non-empty before clicking position 0 again.
            waitUntil(() -> levels.getAdapter().getCount() > 0);
            levels.performItemClick(null, 0, 0);
            idle();
        }
        // The field shows all five picks joined by "-", while the stored major checked below is
        // only the last one.
        assertEquals("艺术特长-美术-素描-静物素描-几何体", text(form, R.id.eMajor));
        click(form, R.id.eEducation);
        popup().findViewById(R.id.tv_selectWeek).performClick();
        pickPhoto(form, R.id.eGraduatePhotoLin, R.id.eGraduatePhoto);
        pickPhoto(form, R.id.eDegreeRv, R.id.eDegreePhoto);
        click(form, R.id.eButton);
        next(CertificationResultsActivity.class);
        JSONObject mine = ((JSONObject) call("GET", "evaluation/evaluation/BiexaminerSO/isAdoptlist?pageSize=10&pageIndex=1&userId="
                + SPUtil.getString("userId"), null)).getJSONArray("datas").getJSONObject(0);
        assertEquals("几何体", mine.getString("major"));
        assertEquals("0", mine.getString("isAdopt"));
    }

    /**
     * Two pieces are seeded for student 10002: a paper awaiting a score and an art work. The
     * teacher then scores both through the hub. tv_one leads to the paper, and tv_again_get with
     * tv_two leads to the art work, which gets an opinion, an evaluation, a proposal and a score
     * of 85. Both orders end up in the state "4" list, and the history lists the scored records.
     */
    @Test
    public void job40_teacherScoresAPaperAndAnArtWork() throws Exception {
        paperInReview();
        worksInReview();
        MainHomeActivtiy2 main = signIn(TEACHER_PHONE, TEACHER_PASSWORD);
        evaluationTab(main).findViewById(R.id.iv_zx).performClick();
        AuditScoringActivity hub = next(AuditScoringActivity.class);
        settled(hub);
        click(hub, R.id.rl_scoring);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        ScoringDetailActivity paper = (ScoringDetailActivity) fetchPaper(null);
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0.
        RecyclerView pages = (RecyclerView) ((ViewPager2) paper.findViewById(R.id.view_pager)).getChildAt(0);
        waitUntil(() -> pages.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1/1", text(paper, R.id.tv_question_count));
        // Taps the item at row 30 of the question's list, which row() lays out before reaching it.
        row(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view), 30, 0).performClick();
        click(paper, R.id.tv_ok);
        HistoryScoringListActivity history = next(HistoryScoringListActivity.class);
        click(history, R.id.tv_again_get);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        ArtScoringActivity art = (ArtScoringActivity) fetchPaper("art");
        waitUntil(() -> "静物".equals(text(art, R.id.tv_works_name)));
        row(art.findViewById(R.id.recycler_view_opinion), 0, 0).performClick();
        row(art.findViewById(R.id.recycler_view_evaluate), 0, 0).performClick();
        type(art, R.id.et_proposal, "明暗过渡自然");
        type(art, R.id.et_score, "85");
        click(art, R.id.tv_ok);
        history = next(HistoryScoringListActivity.class);
        RecyclerView records = history.findViewById(R.id.recycler_view);
        waitUntil(() -> laidOut(records).getChildCount() > 1 && records.getChildAt(1).findViewById(R.id.tv_name) != null);
        assertEquals("少儿美术素描测评", text(records, 0, R.id.tv_name));
        assertEquals(2, orders("10002", "4").size());
        // hub is the AuditScoringActivity opened earlier, still used to open the profit details.
        click(hub, R.id.rl_profit);
        next(DetailedActivity.class);
    }

    /** Agrees to the scoring rules and takes the next paper (or art work) to score. */
    Activity fetchPaper(String type) {
        ScoringKnowActivity rules = next(ScoringKnowActivity.class);
        click(rules, R.id.tv_agree);
        GetScoreActivity get = next(GetScoreActivity.class);
        click(get, R.id.ll_get_score);
        // Two seconds of simulated time let the delayed work after the tap run before
        // HomeTestPaperActivity is expected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        HomeTestPaperActivity found = next(HomeTestPaperActivity.class);
        click(found, R.id.tv_scoring);
        // A null type leads to ScoringDetailActivity. Any other value leads to ArtScoringActivity,
        // and the string's content is not used.
        return type == null ? next(ScoringDetailActivity.class) : next(ArtScoringActivity.class);
    }
}

package com.student.artwork.evaluation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.ui.evaluation.HomeAnswerActivity;
import com.student.artwork.ui.evaluation.EnrollAnswerActivity;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.evaluation.AnswerPageActivity;
import com.student.artwork.ui.evaluation.AppraiselDetailsActivity;
import com.student.artwork.ui.evaluation.EnrollOneActivity;
import com.student.artwork.ui.evaluation.EnrollThreeActivity;
import com.student.artwork.ui.evaluation.EnrollTwoActivity;
import com.student.artwork.ui.evaluation.TrainingStudyActivity2;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.Supplier;

/**
 * Helpers of the evaluation tests (jobs 30-40). Each test gets a backend of its own, so that the
 * seed users' coins and the orders, papers and qualifications are those of the seed data.
 */
public abstract class EvaluationTestBase extends AppTestBase {
    static final String TEACHER_PHONE = "13800000001";
    static final String TEACHER_PASSWORD = "Teacher2024";

    /** Opens the evaluations tab (index 0 of the main tabs) and returns its view. */
    View evaluationTab(MainHomeActivtiy2 main) {
        RadioGroup tabs = main.findViewById(R.id.rg_content_fragment);
        tabs.getChildAt(0).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    /** Opens the first evaluation of the first category. */
    AppraiselDetailsActivity openFirstEvaluation(MainHomeActivtiy2 main) {
        ViewPager pager = evaluationTab(main).findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        RecyclerView list = pager.findViewById(R.id.recylerview);
        waitUntil(() -> list.getAdapter() != null && laidOut(list).getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tv_appraise_name) != null);
        row(list, 0, 0).performClick();
        AppraiselDetailsActivity detail = next(AppraiselDetailsActivity.class);
        waitUntil(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    /** The order list of one tab of "my evaluations", opened from the evaluations tab. */
    RecyclerView orderTab(MainHomeActivtiy2 main, int tab, Class<? extends androidx.fragment.app.Fragment> cls) {
        evaluationTab(main).findViewById(R.id.iv_person).performClick();
        return orderTab(next(AllOrderActivity.class), tab, cls);
    }

    /** The order list of one tab of "my evaluations" that is open. */
    RecyclerView orderTab(AllOrderActivity orders, int tab, Class<? extends androidx.fragment.app.Fragment> cls) {
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(tab).select();
        idle();
        RecyclerView list = fragmentView(orders, cls).findViewById(R.id.rl_list);
        waitUntil(() -> laidOut(list).getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvEnrollButton) != null);
        return list;
    }

    /** 去测评 on the first order of the list, then its paper: answers the paper's start screen, ready to start. */
    HomeAnswerActivity paperStart(RecyclerView orders) {
        tap(row(orders, 0, R.id.tvEnrollButton));
        RecyclerView entries = next(EnrollAnswerActivity.class).findViewById(R.id.rl_list);
        waitUntil(() -> entries.getAdapter().getItemCount() == 1);
        tap(row(entries, 0, 0));
        HomeAnswerActivity home = next(HomeAnswerActivity.class);
        waitUntil(() -> "开始测评".equals(text(home, R.id.tv_ok)));
        return home;
    }

    /** Step one of the enrolment in the evaluation shown (the student's details), then the parent's name and phone of step two. */
    EnrollTwoActivity enrolStepOne(AppraiselDetailsActivity detail) throws Exception {
        click(detail, R.id.set_comments);
        EnrollOneActivity one = next(EnrollOneActivity.class);
        type(one, R.id.eNameEd, "李小明");
        click(one, R.id.eNationNameEd);
        popup().findViewById(R.id.tv_selectWeek).performClick();
        type(one, R.id.eIDCardEd, "11010520100101002X");
        type(one, R.id.ePhoneEd, "13800000002");
        type(one, R.id.eSchoolNameEd, "实验小学");
        click(one, R.id.eRegionNameEd);
        confirmDialog();
        type(one, R.id.eAddressEd, "示例路2号");
        pickPhoto(one, R.id.e2Photo, R.id.e2Photo);
        click(one, R.id.eButton);
        EnrollTwoActivity two = next(EnrollTwoActivity.class);
        type(two, R.id.eNameEd, "李大明");
        type(two, R.id.ePhoneEd, "13900000003");
        return two;
    }

    /** Picks the first level of step two and places the order: answers step three. */
    EnrollThreeActivity enrolStepTwo(EnrollTwoActivity two) {
        Dialog region = ShadowDialog.getLatestDialog();
        click(two, R.id.eGradeTe);
        waitUntil(() -> ShadowDialog.getLatestDialog() != region);
        confirmDialog();
        click(two, R.id.eButton);
        return next(EnrollThreeActivity.class);
    }

    /** Pays the order of step three in coins: answers the order list that opens. */
    AllOrderActivity payInCoins(EnrollThreeActivity three) {
        click(three, R.id.ePayButton);
        popup().findViewById(R.id.lin_jinbi).performClick();
        popup().findViewById(R.id.bu_core).performClick();
        waitUntil(() -> "光币支付成功".equals(ShadowToast.getTextOfLatestToast()));
        return next(AllOrderActivity.class);
    }

    /** The page of a question, the pager laid out at it. */
    View page(AnswerPageActivity answer, int question) {
        ViewPager2 pager = answer.findViewById(R.id.view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitUntil(() -> pages.findViewHolderForAdapterPosition(question) != null);
        return pages.findViewHolderForAdapterPosition(question).itemView;
    }

    /** Taps an option of a choice question. */
    void option(AnswerPageActivity answer, int question, int option) {
        row(page(answer, question).findViewById(R.id.recycler_view), option, 0).performClick();
        later();
    }

    /** The training school of the avatar menu. */
    TrainingStudyActivity2 training(MainHomeActivtiy2 main) {
        avatarMenu(main, R.id.trainingSchool);
        TrainingStudyActivity2 courses = next(TrainingStudyActivity2.class);
        RecyclerView list = courses.findViewById(R.id.recylerview);
        waitUntil(() -> laidOut(list).getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.tv_appraise) != null);
        return courses;
    }

    /** Waits until the activity shows no loading spinner, that is until its requests are answered. */
    void settled(Activity activity) {
        waitUntil(() -> !spinning(activity.getWindow().getDecorView()));
    }

    private static boolean spinning(View view) {
        if (view instanceof android.widget.ProgressBar) return view.isShown();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (spinning(((android.view.ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Lets the app's short delays pass (simulated time). */
    void later() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** The view of a list row, the list laid out first. */
    @SuppressWarnings("unchecked")
    static <T extends View> T row(RecyclerView rv, int row, int id) {
        View item = row(rv, row);
        return (T) (id == 0 ? item : item.findViewById(id));
    }

    static String text(RecyclerView rv, int row, int id) {
        return ((TextView) row(rv, row, id)).getText().toString();
    }

    /** The view of the fragment of the given class that the activity shows. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps the positive button of the dialog shown last. */
    void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The content of the popup window shown last. */
    View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Taps the view that opens the gallery and answers with one picked file, as the gallery would. */
    void pick(Activity activity, Supplier<View> tap, String suffix, String mime) throws Exception {
        pickerReady();
        tap(tap.get());
        answerPicker(activity, picture(suffix), mime);
    }

    /** Taps the view and picks a photo that the activity uploads and then shows in an image view. */
    void pickPhoto(Activity activity, int tap, int shownIn) throws Exception {
        ImageView view = activity.findViewById(shownIn);
        Object before = view.getDrawable();
        pick(activity, () -> activity.findViewById(tap), ".png", "image/png");
        waitUntil(() -> view.getDrawable() != before);
    }

    /** Sends a request to the backend stand-in's HTTP API, as another client would; answers its data. */
    static Object call(String method, String path, JSONObject body) throws Exception {
        return data(api(method, path, body == null ? null : body.toJSONString()));
    }

    static double coins(String userId) throws Exception {
        return ((JSONObject) call("POST", "account-service/TUserAccout/getTUserAccoutById", json("userId", userId))).getDoubleValue("coinNum");
    }

    /** An order of the user, placed through the backend (as step two of the enrolment does); answers its guid. */
    static String order(String userId, String evaluateId, int level) throws Exception {
        return ((JSONObject) call("POST", "evaluation/evaluation/examinee/create", json("userId", userId, "evaluateid", evaluateId,
                "examLevel", level, "name", "李小明", "telephone", "13900000003"))).getString("guId");
    }

    /** A paid order of the user. */
    static String paidOrder(String userId, String evaluateId, int level) throws Exception {
        String guid = order(userId, evaluateId, level);
        call("POST", "evaluation/EvaluationCoinPay/coinPay", json("guid", guid, "userid", userId));
        return guid;
    }

    /**
     * A paid order of the student for the teachers' paper (7002), answered and handed in through
     * the backend, its short answer (a photo) waiting for a teacher's score; answers the order's guid.
     */
    static String paperInReview() throws Exception {
        String guid = paidOrder("10002", "3003", 11);
        call("PUT", "testpaper-service/tTiku/continueExamination", json("userId", guid));
        JSONObject sheet = json("danxuan", Collections.singletonList(json("revision", 1, "answer", "B")),
                "jianda", Collections.singletonList(json("revision", 2, "answer", "http://127.0.0.1/answer.png")));
        call("PUT", "testpaper-service/tTiku/submitTestPaper", json("tikuId", "7002", "examineeSubmit", sheet.toJSONString()));
        return guid;
    }

    /** A paid order of the student for the sketch evaluation (3001) with its works uploaded through the backend. */
    static String worksInReview() throws Exception {
        String guid = paidOrder("10002", "3001", 1);
        call("POST", "evaluation/evaluation/MipEvaluationDetail/creatMipEvaluationDetail", json("examineeOrderId", guid,
                "picPath", "http://127.0.0.1/work.png", "videoPath", "http://127.0.0.1/work.mp4", "fileTitle", "静物",
                "articleIntroduce", "苹果与陶罐"));
        return guid;
    }

    /** The orders of a user in one state, as the order list reads them. */
    static com.alibaba.fastjson.JSONArray orders(String userId, String status) throws Exception {
        return ((JSONObject) call("GET", "evaluation/tEvaluationOrder/getOrderListByExamineeId/" + userId + "/" + status + "/50/1", null))
                .getJSONArray("records");
    }

    /** A new user, registered through the backend, signed in through the login screen. */
    MainHomeActivtiy2 newUser(String phone) throws Exception {
        newUser(phone, "Pass1234");
        return signIn(phone, "Pass1234");
    }
}

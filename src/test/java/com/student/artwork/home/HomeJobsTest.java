/*
 * Robolectric tests that drive the circle tab and the work, scene, report, publish and skill
 * screens through their views, then check the outcome on screen and through the backend via api
 * and server.row. Each test seeds data over api, signs in, switches to the circle tab with
 * circleTab, and reads the list of the label tab on show through page. The static publish and
 * scene helpers post a work or a situation dynamic and return its id for later queries. Views are
 * driven by clicks followed by idle or waitUntil, and dialogs and popups are reached as the latest
 * one shown.
 */
package com.student.artwork.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.home.AddProductionActivity;
import com.student.artwork.ui.home.AddTagActivity;
import com.student.artwork.ui.home.ComplaintActivity;
import com.student.artwork.ui.home.DetailPageActivity;
import com.student.artwork.ui.home.DetailPageSceneActivity;
import com.student.artwork.ui.home.FabuActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs 11-17: the circle tab's feed, a work's and a scene's detail, reports, publishing, skills. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Eleven works under label 201 span more than one page. The first load shows 10 rows, newest
     * first, so row 0 is "画11". Scrolling to the end loads more than 10, and a pull after one more
     * publish puts "画新" on top.
     */
    @Test
    public void browseFeedByLabelTabsWithBannerRefreshAndMorePages() {
        for (int i = 1; i <= 11; i++) publish("10001", "画" + i, "201"); // 素描, a skill of 美术
        MainHomeActivtiy2 main = circleTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The tab count and the banner's real count are waited for, not asserted at once, since
        // both fill in after the screen starts; label 201 belongs to tab 1, which is selected
        // next.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("美术", tabs.getTabAt(1).getText());
        waitUntil(() -> ((Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount() == 2);
        tabs.getTabAt(1).select();
        idle();
        RecyclerView list = page(main);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("画11", rowText(list, 0, R.id.tv_describes));
        // The list is given an exact 1080x400 size and laid out by hand so it has rows to scroll.
        // The very large scrollBy then reaches the end, where the next page is requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        publish("10001", "画新", "201");
        pull(list);
        waitUntil(() -> "画新".equals(rowText(list, 0, R.id.tv_describes)));
    }

    /**
     * The scene is posted after the work, so it is newer and takes row 0 and the work row 1. One
     * tap on each like count brings both to "1", and the pull that follows must keep them at "1".
     */
    @Test
    public void likeAWorkAndASceneFromTheFeed() {
        String work = publish("10001", "赞作品", "1");
        String scene = scene("10001", "赞场景");
        MainHomeActivtiy2 main = circleTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD));
        RecyclerView list = page(main);
        waitUntil(() -> "赞场景".equals(rowText(list, 0, R.id.tv_describes)));
        assertEquals("赞作品", rowText(list, 1, R.id.tv_describes));
        row(list, 0).findViewById(R.id.tv_workLikeNum).performClick();
        row(list, 1).findViewById(R.id.tv_workLikeNum).performClick();
        waitUntil(() -> "1".equals(rowText(list, 0, R.id.tv_workLikeNum)) && "1".equals(rowText(list, 1, R.id.tv_workLikeNum)));
        pull(list);
        waitUntil(() -> "1".equals(rowText(list, 0, R.id.tv_workLikeNum)) && "1".equals(rowText(list, 1, R.id.tv_workLikeNum)));
        // After the likes, the server's isLike for user 10002 reads "0" on both the work and the
        // scene. unlikeAWorkLikedBefore reads "1" once the like is taken back.
        assertEquals("0", api("GET", "myspace-service/tWorkInfo/sceneListInfo/" + work + "/10002", null).getJSONObject("data").getString("isLike"));
        assertEquals("0", api("GET", "situation-service/situation/dynamic/" + scene + "/10002", null).getJSONObject("data").getString("isLike"));
    }

    /** A work the user liked before shows its count with the like; a tap takes the like back and the count down. */
    @Test
    public void unlikeAWorkLikedBefore() {
        String work = publish("10001", "已赞", "1");
        // User 10002 likes the work over the API before signing in, so the feed already shows a
        // count of "1" when it opens.
        api("PUT", "myspace-service/tWorkInfo/likeNum/10002/" + work, "{}");
        RecyclerView list = page(circleTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD)));
        waitUntil(() -> "已赞".equals(rowText(list, 0, R.id.tv_describes)));
        assertEquals("1", rowText(list, 0, R.id.tv_workLikeNum));
        row(list, 0).findViewById(R.id.tv_workLikeNum).performClick();
        waitUntil(() -> "0".equals(rowText(list, 0, R.id.tv_workLikeNum)));
        assertEquals("1", api("GET", "myspace-service/tWorkInfo/sceneListInfo/" + work + "/10002", null).getJSONObject("data").getString("isLike"));
    }

    /**
     * One signed-in student walks the work detail: an empty comment is refused, a comment is
     * posted, liked and answered, then the work is collected and its author followed. The share
     * link is copied, and the avatar opens the author's space. The server's comment list and the
     * work's state are checked last.
     */
    @Test
    public void workDetailCommentsCollectFollowShareAndTheAuthorsSpace() {
        String work = publish("10001", "山水", "1");
        openNewest(signIn(STUDENT_PHONE, STUDENT_PASSWORD), "山水");
        DetailPageActivity detail = next(DetailPageActivity.class);
        waitUntil(() -> "山水".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        // The empty comment is stopped with a toast and never added, so the later wait for exactly
        // one comment counts only "好画".
        comment(detail, R.id.cl_edit, "");
        assertEquals("请输入内容", toast());
        comment(detail, R.id.cl_edit, "好画");
        RecyclerView comments = detail.findViewById(R.id.rv_appraise);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        View first = row(comments, 0);
        // The comment text is followed by four spaces and the reply label in the same view.
        assertEquals("好画    回复", ((TextView) first.findViewById(R.id.tv_dynamic_detail)).getText().toString());
        first.findViewById(R.id.giveNum).performClick();
        waitUntil(() -> "1".contentEquals(((TextView) first.findViewById(R.id.giveNum)).getText()));
        // Tapping a comment's text opens the same input popup as cl_edit, so "谢谢" goes in as a
        // reply and fills that row's nested rl_comment list.
        comment(first, R.id.tv_dynamic_detail, "谢谢");
        RecyclerView replies = first.findViewById(R.id.rl_comment);
        waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        click(detail, R.id.tv_collect);
        click(detail, R.id.tv_attention);
        waitUntil(() -> "已关注".contentEquals(((TextView) detail.findViewById(R.id.tv_attention)).getText()));
        click(detail, R.id.ib_share);
        // The copy entry of the share dialog puts a link holding circle?id=<workId> on the
        // clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_fuzhi).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().contains("circle?id=" + work));
        click(detail, R.id.cv_img);
        // The author's id "10001" travels to the space screen as the userId extra.
        assertEquals("10001", next(PersonCenterActivity.class).getIntent().getStringExtra("userId"));

        // The stored list has one comment with one reply and one like. After the collect and
        // follow above, the work's view for 10002 returns isConllection "1" and focusType "0".
        JSONObject held = api("POST", "myspace-service/TWorkReviewDetail/getCommentList", "{workId:'" + work + "',userId:'10002'}").getJSONObject("data");
        assertEquals(1, held.getIntValue("total"));
        assertEquals("1", held.getJSONArray("records").getJSONObject(0).getString("responseNum"));
        assertEquals("1", held.getJSONArray("records").getJSONObject(0).getString("reviewLikeNum"));
        JSONObject seen = api("GET", "myspace-service/tWorkInfo/sceneListInfo/" + work + "/10002", null).getJSONObject("data");
        assertEquals("1", seen.getString("isConllection"));
        assertEquals("0", seen.getString("focusType"));
    }

    /**
     * A report needs both a reason and a screenshot before anything is stored. The saved report
     * keeps its text, its reason id and a screenshot address that serves the whole uploaded file.
     */
    @Test
    public void reportAWorkWithAReasonAndAScreenshot() throws IOException {
        String work = publish("10001", "举报", "1");
        openNewest(signIn(STUDENT_PHONE, STUDENT_PASSWORD), "举报");
        DetailPageActivity detail = next(DetailPageActivity.class);
        waitUntil(() -> "举报".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        click(detail, R.id.ib_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_complaint).performClick();
        ComplaintActivity report = next(ComplaintActivity.class);
        RecyclerView reasons = report.findViewById(R.id.label_recy);
        waitUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 3);
        // With no reason chosen, submit is refused. Rows 0 and 1 are then tapped in turn, and the
        // stored reportId ends as "2".
        click(report, R.id.bu_submit);
        assertEquals("请选择投诉理由", toast());
        tap(row(reasons, 0).findViewById(R.id.lin));
        tap(row(reasons, 1).findViewById(R.id.lin));
        click(report, R.id.bu_submit);
        assertEquals("请先上传举报相关图片", toast());
        // No report row exists while the screenshot is missing, so the refusal happens before any
        // request.
        assertNull(server.row("reports", "reportTelecastId", work));
        // The first cell of the screenshot grid opens the picker, which is answered with a new PNG
        // file.
        row(report.findViewById(R.id.rv_comment_list), 0).performClick();
        File shot = picture(".png");
        answerPicker(report, shot, "image/png");
        ((EditText) report.findViewById(R.id.et)).setText("抄袭");
        click(report, R.id.bu_submit);
        waitUntil(report::isFinishing);
        assertEquals("投诉成功！", toast());
        JSONObject stored = server.row("reports", "reportTelecastId", work);
        assertEquals("抄袭", stored.get("reportListContent"));
        assertEquals("2", stored.get("reportId"));
        String url = stored.getJSONArray("reportScreenshotsAddress").getString(0);
        // The stored address is fetched over HTTP with OkHttp, and its length is compared with the
        // file's to show that the whole picture was uploaded.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals(shot.length(), uploaded.length);
    }

    /**
     * The scene detail shows its situation name and takes a comment, a comment like and a reply.
     * It also likes the dynamic and follows its author, then checks the server's records.
     */
    @Test
    public void aSceneDynamicsDetailWithComments() {
        String scene = scene("10001", "写生");
        openNewest(signIn(STUDENT_PHONE, STUDENT_PASSWORD), "写生");
        DetailPageSceneActivity detail = next(DetailPageSceneActivity.class);
        waitUntil(() -> "写生".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        // The scene helper names the situation "画室", and that name shows in the nickname field.
        assertEquals("画室", ((TextView) detail.findViewById(R.id.tv_nickName)).getText().toString());
        comment(detail, R.id.cl_edit, "构图好");
        RecyclerView comments = detail.findViewById(R.id.rv_appraise);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        View first = row(comments, 0);
        first.findViewById(R.id.giveNum).performClick();
        waitUntil(() -> "1".contentEquals(((TextView) first.findViewById(R.id.giveNum)).getText()));
        comment(first, R.id.tv_dynamic_detail, "谢谢");
        RecyclerView replies = first.findViewById(R.id.rl_comment);
        waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        // The like for the dynamic itself is the tv_like inside rl_ping, not the giveNum like on a
        // comment row.
        TextView like = detail.findViewById(R.id.rl_ping).findViewById(R.id.tv_like);
        like.performClick();
        waitUntil(() -> "1".contentEquals(like.getText()));
        click(detail, R.id.tv_attention);
        waitUntil(() -> "已关注".equals(text(detail, R.id.tv_attention)));
        // The follow is stored with userId 10002 for the signed-in student and focusUserId 10001
        // for the author.
        assertEquals("10001", server.row("follows", "userId", "10002").getString("focusUserId"));

        JSONObject held = api("POST", "situation-service/situation/dynamic/comment/queries", "{dynamicId:'" + scene + "',userId:'10002'}").getJSONObject("data");
        assertEquals("构图好", held.getJSONArray("records").getJSONObject(0).getString("commentDescribe"));
        assertEquals("1", held.getJSONArray("records").getJSONObject(0).getString("responseNum"));
        JSONObject seen = api("GET", "situation-service/situation/dynamic/" + scene + "/10002", null).getJSONObject("data");
        // Opening the detail once makes watchNum "1". An isLike of "0" marks the like given above,
        // as in the feed test.
        assertEquals("1", seen.getString("watchNum"));
        assertEquals("0", seen.getString("isLike"));
    }

    /**
     * A new user with one lit skill publishes a picture work: the form first refuses empty
     * content, then takes a picture, title, text and tag. The work then leads the feed under that
     * skill and opens the user's own space list.
     */
    @Test
    public void publishAPictureWorkWithTitleTextAndTagThenItShowsInTheFeedAndTheSpace() {
        String me = newUser("13900000016", "Pass1616");
        // This article under label 201 gives the user the single lit skill that the tag screen's
        // rv_list waits for, and the label "素描" that the feed row shows.
        api("POST", "myspace-service/addArticleOrCertification/addArticle", "{userId:'" + me + "',articleLabelId:'201',articleSkillName:'素描'}");
        MainHomeActivtiy2 main = signIn("13900000016", "Pass1616");
        click(main, R.id.iv_fabu);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_img).performClick();
        FabuActivity publish = next(FabuActivity.class);
        click(publish, R.id.bt_next);
        assertEquals("请输入发布内容", toast());
        // With the content empty, no confirm dialog holding a submit button is opened.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        row(publish.findViewById(R.id.rl_list), 0).performClick();
        answerPicker(publish, picture(".png"), "image/png");
        ((EditText) publish.findViewById(R.id.et_title)).setText("静物");
        ((EditText) publish.findViewById(R.id.et)).setText("苹果写生");
        click(publish, R.id.rl_tag);
        AddTagActivity tags = next(AddTagActivity.class);
        RecyclerView lit = tags.findViewById(R.id.rv_list);
        waitUntil(() -> lit.getAdapter().getItemCount() == 1);
        row(lit, 0).performClick();
        // tv_right confirms the chosen tag and hands it back, so the form's rv_tag list holds one
        // entry once the main thread is idle.
        tags.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals(1, ((RecyclerView) publish.findViewById(R.id.rv_tag)).getAdapter().getItemCount());
        click(publish, R.id.bt_next);
        // The first dialog's submit sends the work. A later dialog with btn_ok marks success, and
        // its button closes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(publish.isFinishing());

        RecyclerView feed = page(circleTab(main));
        waitUntil(() -> "静物".equals(rowText(feed, 0, R.id.tv_describes)));
        assertEquals("素描", rowText(feed, 0, R.id.tv_labelName));
        JSONObject space = api("POST", "myspace-service/tWorkInfo/showDynamicList", "{userId:'" + me + "',viewerId:'" + me + "'}")
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals("苹果写生", space.getString("workDescribe"));
        assertTrue(space.getJSONArray("pictureList").getJSONObject(0).getString("workPicture").contains("/stub-files/"));
    }

    /** The circle tab's publish dialog, the live gate, and a video work that needs its video. */
    @Test
    public void publishAVideoWorkFromTheCircleTabNeedsAVideo() {
        // Both publish menus, the main one and the circle fragment's, hide the live entry ll_zb
        // for this new user. A video work is refused with a toast until a video is chosen; after
        // that, the stored work's video address ends in .mp4.
        String me = newUser("13900000161", "Pass1616");
        MainHomeActivtiy2 main = signIn("13900000161", "Pass1616");
        click(main, R.id.iv_fabu);
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_zb).getVisibility());
        // The circle fragment is found by its tag "circle", and its own iv_fabu opens a second
        // menu, separate from the main screen's.
        circleTab(main).getSupportFragmentManager().findFragmentByTag("circle").getView().findViewById(R.id.iv_fabu).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.ll_zb).getVisibility());
        menu.findViewById(R.id.ll_vedio).performClick();
        FabuActivity publish = next(FabuActivity.class);
        ((EditText) publish.findViewById(R.id.et_title)).setText("舞");
        ((EditText) publish.findViewById(R.id.et)).setText("练习");
        click(publish, R.id.bt_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        idle();
        assertEquals("请先上传视频", toast());
        String works = "myspace-service/tWorkInfo/showDynamicList";
        // The refused submit creates nothing: the user's work list total stays 0.
        assertEquals(0, api("POST", works, "{userId:'" + me + "'}").getJSONObject("data").getIntValue("total"));
        click(publish, R.id.iv_vedio);
        answerPicker(publish, picture(".mp4"), "video/mp4");
        // iv_del shows once the picker has been answered, so the video is attached before the
        // second submit.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.iv_del).getVisibility());
        // The clock is moved on two seconds before this second submit, as the submit helper also
        // does before each tap on the skill form.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(publish, R.id.bt_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        JSONObject work = api("POST", works, "{userId:'" + me + "'}").getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertTrue(work.getJSONArray("pictureList").getJSONObject(0).getString("workVideo").endsWith(".mp4"));
    }

    @Test
    public void lightUpASkillWithACertification() {
        // A skill is lit from the tag screen by a certificate. The form checks, in order, for a
        // photo, a skill name and a grade. Once it succeeds, the skill moves from the three unlit
        // skills to the lit list.
        newUser("13900000017", "Pass1717");
        MainHomeActivtiy2 main = signIn("13900000017", "Pass1717");
        click(main, R.id.iv_fabu);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_img).performClick();
        FabuActivity publish = next(FabuActivity.class);
        click(publish, R.id.rl_tag);
        AddTagActivity tags = next(AddTagActivity.class);
        RecyclerView unlit = tags.findViewById(R.id.rv);
        waitUntil(() -> unlit.getAdapter().getItemCount() == 3);
        // Confirming with no skill chosen is refused. The first unlit skill is "素描", and tapping
        // it shows a popup whose ll_zhen opens the certificate form.
        tags.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择点亮标签", toast());
        assertEquals("素描", ((TextView) row(unlit, 0).findViewById(R.id.tv_labelName)).getText().toString());
        row(unlit, 0).performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_zhen).performClick();
        AddProductionActivity form = next(AddProductionActivity.class);
        assertEquals("证书等级", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        submit(form);
        assertEquals("请先上传照片", toast());
        row(form.findViewById(R.id.snpl_moment_add_photos), 0).performClick();
        answerPicker(form, picture(".png"), "image/png");
        submit(form);
        assertEquals("请输入技能名称", toast());
        ((EditText) form.findViewById(R.id.tv_skill)).setText("素描十级");
        submit(form);
        assertEquals("请选择作品等级", toast());
        // Index 2 of the grade picker shows "省一级".
        chooseGrade(form, 2);
        assertEquals("省一级", ((TextView) form.findViewById(R.id.tv_den)).getText().toString());
        submit(form);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        RecyclerView lit = tags.findViewById(R.id.rv_list);
        waitUntil(() -> lit.getAdapter().getItemCount() == 1);
        // The lit list grows to 1 and the unlit list shrinks from 3 to 2.
        assertEquals(2, ((RecyclerView) tags.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** A work (article) lights a skill too, but only with the statement ticked. */
    @Test
    public void anArticleNeedsItsStatementTicked() {
        // The article form is opened straight away with type 1 and label id 202. With every other
        // field filled, submit is refused until cb_live is ticked, and only then is the article
        // stored.
        String me = newUser("13900000171", "Pass1717");
        signIn("13900000171", "Pass1717");
        AddProductionActivity form = launch(AddProductionActivity.class,
                new Intent(app, AddProductionActivity.class).putExtra("type", 1).putExtra("id", 202));
        ((EditText) form.findViewById(R.id.tv_skill)).setText("合唱");
        chooseGrade(form, 1);
        row(form.findViewById(R.id.snpl_moment_add_photos), 0).performClick();
        answerPicker(form, picture(".png"), "image/png");
        submit(form);
        assertEquals("请勾选说明", toast());
        String articles = "myspace-service/addArticleOrCertification/listArticle?userId=" + me;
        // The refused submit stores nothing: the user's article total stays 0.
        assertEquals(0, api("GET", articles, null).getJSONObject("data").getIntValue("total"));
        ((CheckBox) form.findViewById(R.id.cb_live)).setChecked(true);
        submit(form);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        JSONObject article = api("GET", articles, null).getJSONObject("data").getJSONArray("records").getJSONObject(0);
        // The label comes from the id extra 202, and the level "1" from grade index 1.
        assertEquals("202", article.getString("articleLabelId"));
        assertEquals("1", article.getString("articleLevel"));
    }

    // ---- helpers ----

    static String publish(String userId, String theme, String label) {
        // Posts a picture work (workType '0') with a fixed description and one picture address,
        // and returns the workId from the response's data.
        return api("POST", "myspace-service/tWorkInfo/postDynamics", "{userId:'" + userId + "',workTheme:'" + theme
                + "',workDescribe:'d',workType:'0',labelId:'" + label + "',voList:[{workPicture:'http://x/p.png'}]}")
                .getJSONObject("data").getString("workId");
    }

    /** A new situation of the user with one dynamic in it; returns the dynamic's id. */
    static String scene(String userId, String theme) {
        // Each call creates a new situation named "画室" and then one dynamic in it with status 1,
        // label '1' and one picture. The situation id is read from the first response and used in
        // the second.
        String sid = api("POST", "situation-service/situation", "{userId:'" + userId + "',situationName:'画室'}")
                .getJSONObject("data").getString("situationId");
        return api("POST", "situation-service/situation/dynamic", "{userId:'" + userId + "',situationId:'" + sid
                + "',dynamicStatus:1,dynamicTheme:'" + theme + "',lableIds:['1'],pictureUrls:['http://x/s.png']}")
                .getJSONObject("data").getString("dynamicId");
    }

    /**
     * The second button of the bottom radio group is the circle tab. idle lets the tab switch
     * finish, and the same activity is returned so calls can chain.
     */
    private MainHomeActivtiy2 circleTab(MainHomeActivtiy2 main) {
        ((RadioGroup) main.findViewById(R.id.rg_content_fragment)).getChildAt(1).performClick();
        idle();
        return main;
    }

    /** Opens the newest entry of the feed, which must be the one with this title. */
    private void openNewest(MainHomeActivtiy2 main, String title) {
        RecyclerView feed = page(circleTab(main));
        waitUntil(() -> title.equals(rowText(feed, 0, R.id.tv_describes)));
        // The tap on row 0's image area opens the detail screen, which callers pick up with next.
        row(feed, 0).findViewById(R.id.rv_img).performClick();
    }

    /** The list of the label tab on show. */
    private RecyclerView page(MainHomeActivtiy2 main) {
        // The pager and its adapter may not exist yet right after the tab switch, so both are
        // waited for. The list is then taken from the view of the current item's fragment.
        waitUntil(() -> main.findViewById(R.id.viewPager) != null && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recylerview);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Returns null instead of failing when the list has no row at that position yet, so
        // waitUntil conditions can call it before data arrives; their equals on a constant string
        // is then false.
        View row = list.getAdapter().getItemCount() > position ? row(list, position) : null;
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the comment box by tapping the view, types the text and sends it. */
    private void comment(Object from, int id, String text) {
        // from may be an Activity or a row View, so the same helper posts top-level comments from
        // cl_edit and replies from a comment row's text.
        View tap = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        tap.performClick();
        idle();
        // The input box is taken as the latest popup window that the tap opened.
        PopupWindow box = shadowOf(app).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.et_input_message)).setText(text);
        box.getContentView().findViewById(R.id.confirm_area).performClick();
        idle();
    }

    private void submit(AddProductionActivity form) {
        // The clock is moved on two seconds before each bt_next tap, and the form tests tap it
        // several times in a row.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(form, R.id.bt_next);
    }

    private void chooseGrade(AddProductionActivity form, int index) {
        click(form, R.id.tv_den);
        AlertDialog grades = (AlertDialog) ShadowDialog.getLatestDialog();
        // The NumberPicker is found inside the dialog's decor view and set by index. The positive
        // button confirms it, and the dialog must close.
        find(grades.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        grades.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(grades.isShowing());
    }
}

/*
 * Exercises the situation screens end to end. A situation is a backend record tied to an IM group
 * whose id is "QJ_" plus its name. The tests cover search and follow; a situation's page with its
 * dynamics, fans, members, introduction and group chat; creation with pictures and members; and
 * the settings as seen by the owner and by a member. Each test first sets up data directly, over
 * the backend's HTTP API (post, send) and through the IM managers (situation, befriend). It then
 * walks the screens and reads the outcome back from both sides through situationHeld and IMCloud.
 * Robolectric does not pass results between screens, so returnResult must run after a screen
 * started for result finishes and before the starter's list is checked.
 */
package com.student.artwork.ui.situation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.bean.MultipleSitautionMemberEntity;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.chat.ChatActivity;
import com.student.artwork.ui.chat.StartGroupChatActivity;
import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 18-21 (situations: browse, search and follow; a situation's page; create; manage), run from
 * the login against the backend and IM stand-ins, and the rules they rest on.
 */
public class SituationJobsTest extends AppTestBase {

    @Test
    public void job18_searchAndJoinSituation() throws Exception {
        // The teacher (10001) owns this situation, and it exists before sign-in, so the student's
        // search finds it while the student is not one of its members.
        post("situation-service/situation", "{\"userId\":\"10001\",\"situationName\":\"素描社\",\"situationDescribe\":\"画素描\"}");
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        click(home, R.id.ll_situation);
        MySituationActivity mine = next(MySituationActivity.class);
        click(mine, R.id.ll_search);
        SearchSituationActivity search = next(SearchSituationActivity.class);
        EditText et = search.findViewById(R.id.et_search);
        et.setText("素描");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        // rowOf answers -1 until the results have loaded.
        waitUntil(() -> rowOf(rv, "素描社") >= 0);
        tapRow(rv, rowOf(rv, "素描社"));
        SituationActivity page = next(SituationActivity.class);
        TextView follow = page.findViewById(R.id.tv_follow);
        waitUntil(() -> "素描社".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("+关注", follow.getText().toString());
        click(page, R.id.tv_follow);
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        // Closing the page and the search returns to the list of my situations, whose tabs are
        // switched next.
        page.finish();
        search.finish();
        TabLayout tabs = mine.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select(); // those I follow
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> rowOf(list, "素描社") >= 0);
        tabs.getTabAt(0).select(); // those I have joined as a member
        // Following is not joining, so the situation must disappear from the members' tab; waiting
        // for that also lets the tab's reload finish.
        waitUntil(() -> rowOf(list, "素描社") < 0);
        mine.finish();
        ((RadioGroup) home.findViewById(R.id.rg_content_fragment)).getChildAt(1).performClick(); // the circle tab's strip of my situations
        idle();
        RecyclerView strip = home.findViewById(R.id.rv_list);
        // The adapter is set only once the strip's data arrives, hence the null check.
        waitUntil(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() > 0);
        // The followed situation is the student's only one, so it sits at row 0.
        tapRow(strip, 0);
        SituationActivity again = next(SituationActivity.class);
        waitUntil(() -> "素描社".equals(((TextView) again.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void job20_createSituationWithMembersAndPictures() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // Makes the teacher the student's only friend, so the member picker below shows exactly
        // one row.
        befriend("10001");
        ((RadioGroup) home.findViewById(R.id.rg_content_fragment)).getChildAt(1).performClick();
        idle();
        click(home, R.id.tv_situation);
        MySituationActivity mine = next(MySituationActivity.class);
        click(mine, R.id.tv_into);
        CreateSituationActivity create = next(CreateSituationActivity.class);
        // Nothing has been typed yet, so the name check fires first.
        click(create, R.id.tv_create);
        assertEquals("请输入组织空间名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_situation_name)).setText("水彩社");
        ((EditText) create.findViewById(R.id.et_situation_desc)).setText("一起画水彩");
        // Both pictures are uploaded before creating, so the record keeps both URLs.
        pickPicture(create, R.id.rl_head, R.id.iv_head);
        pickPicture(create, R.id.rl_face, R.id.iv_face);
        click(create, R.id.ll_into);
        StartGroupChatActivity picker = next(StartGroupChatActivity.class);
        // The member list's id names a wrapper whose first child is the RecyclerView.
        RecyclerView contacts = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.group_create_member_list)).getChildAt(0);
        waitUntil(() -> contacts.getAdapter().getItemCount() == 1);
        tapRow(contacts, 0);
        click(picker, R.id.tv_right);
        // The picker was started for a result; handing that result back is how the create screen
        // learns which member was picked.
        returnResult(picker, create);
        click(create, R.id.tv_create);
        waitUntil(create::isFinishing);
        // Taken before the result is returned, because that result makes the list reload.
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        returnResult(create, mine);
        waitUntil(() -> rowOf(list, "水彩社") >= 0);
        SituationBean made = (SituationBean) item(list, rowOf(list, "水彩社"));
        assertTrue(made.getPictureUrl().contains("stub-files"));
        assertTrue(made.getBackgroundPictureUrl().contains("stub-files"));
        // pnum counts the owner too: the student plus the one picked friend gives 2.
        assertEquals("2", made.getPnum());
        // groupsId links the record to its IM group; the creator is the owner there and the picked
        // friend a plain member.
        IMCloud.Group group = IMCloud.groups(Collections.singletonList(made.getGroupsId())).get(0);
        assertEquals("水彩社", group.name);
        assertEquals(IMCloud.OWNER, group.members.get("10002").role);
        assertEquals(IMCloud.MEMBER, group.members.get("10001").role);
    }

    @Test
    public void job19_situationPage() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        String sid = situation("油画社", "10001");
        post("situation-service/situation/dynamic", "{\"userId\":\"10001\",\"situationId\":" + sid + ",\"dynamicTheme\":\"老师的画\",\"dynamicStatus\":\"0\"}");
        post("situation-service/situation/dynamic", "{\"userId\":\"10002\",\"situationId\":" + sid + ",\"dynamicTheme\":\"我的画\",\"dynamicStatus\":\"0\"}");
        // Adds user 10020 through the watch endpoint; the fans count of 1 checked below comes from
        // this call alone.
        send("PATCH", "situation-service/situation/user/watch", "{\"userId\":\"10020\",\"situationId\":" + sid + ",\"authorityState\":\"4\"}");
        SituationActivity page = openMine(home, "油画社");
        TextView fans = page.findViewById(R.id.tv_fans);
        waitUntil(() -> "1".equals(fans.getText().toString()));
        // The member count includes the owner: the student plus the teacher gives 2.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_person)).getText().toString());
        RecyclerView dynamics = page.findViewById(R.id.frame_layout).findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(dynamics) == 2);
        // getChildAt needs rows that are laid out. Row 1 is the teacher's dynamic and row 0 the
        // student's newer one, as the delete below shows.
        laidOut(dynamics);
        assertEquals(View.GONE, dynamics.getChildAt(1).findViewById(R.id.iv_more).getVisibility()); // not mine
        tapIn(dynamics.getChildAt(1), R.id.ll_like_praise);
        waitUntil(() -> "1".equals(((TextView) dynamics.getChildAt(1).findViewById(R.id.tv_like_praise)).getText().toString()));
        // The like is stored on the server, not only shown: the list read as user 10002 marks it
        // liked.
        assertTrue(send("GET", "situation-service/situation/dynamic/" + sid + "/10002/1/20", null).contains("\"dynamicLikeStatus\":true"));
        // Row 0 is the student's own dynamic, so it has the more button; the dialog's delete
        // removes it both from the list and from the server.
        tapIn(dynamics.getChildAt(0), R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        waitUntil(() -> rowCount(dynamics) == 1);
        assertFalse(send("GET", "situation-service/situation/dynamic/" + sid + "/10002/1/20", null).contains("我的画"));

        tapIn(page, R.id.ll_fans);
        SitautionFansActivity fansPage = next(SitautionFansActivity.class);
        RecyclerView fanList = fansPage.findViewById(R.id.recycler_view);
        // Two rows: a letter heading, then the one fan under it.
        waitUntil(() -> rowCount(fanList) == 2);
        assertEquals("Y", ((MultipleSitautionMemberEntity) item(fanList, 0)).getT()); // 游客, under Y

        tapIn(page, R.id.ll_person);
        SitautionMemberActivity members = next(SitautionMemberActivity.class);
        RecyclerView memberList = members.findViewById(R.id.recycler_view);
        assertEquals(4, rowCount(memberList)); // the head with the owner, then a letter with the member
        assertEquals("10002", ((TXUserInfo) ((MultipleSitautionMemberEntity) item(memberList, 1)).getT()).userId);
        assertEquals("10001", ((TXUserInfo) ((MultipleSitautionMemberEntity) item(memberList, 3)).getT()).userId);

        // situation() saved the description as the name followed by '的介绍'.
        tapIn(page, R.id.ll_introduce);
        SituationIntroduceActivity intro = next(SituationIntroduceActivity.class);
        assertEquals("油画社的介绍", ((EditText) intro.findViewById(R.id.et_text)).getText().toString());

        tapIn(page, R.id.iv_group);
        ChatActivity chat = next(ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        // The chat opens with the group id that situation() gave: 'QJ_' plus the name.
        assertEquals("QJ_油画社", info.getId());
    }

    @Test
    public void job21_manageSituation() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // 10020 is the student's only friend, so the invite list below has one row.
        befriend("10020");
        String sid = situation("版画社", "10001");
        SituationActivity page = openMine(home, "版画社");
        // The setting icon appears once the page has loaded the user's place in the situation;
        // waiting for it keeps the taps below from running ahead of that load.
        waitUntil(() -> page.findViewById(R.id.fl_container).findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE);

        tapIn(page, R.id.iv_head); // the head picture
        ImageWatcherActivity watcher = next(ImageWatcherActivity.class);
        tapIn(watcher, R.id.iv_more);
        // Prepares the picker before the dialog item that opens it is clicked.
        pickerReady();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        answerPicker(watcher, picture(".png"), "image/png");
        waitUntil(watcher::isFinishing);
        // The watcher's result carries the new picture back to the page, which then saves it.
        returnResult(watcher, page);
        waitUntil(() -> situationHeld(sid).getString("pictureUrl").contains("stub-files"));

        tapIn(page, R.id.iv_setting);
        SitautionSettingActivity settings = next(SitautionSettingActivity.class);
        TextView bottom = settings.findViewById(R.id.tv_bottom);
        // This label shows for the owner; a member sees the quit label instead, as
        // ownerRemovesAMemberAndAMemberQuits checks.
        waitUntil(() -> "解散组织".equals(bottom.getText().toString()));

        tapIn(settings, R.id.ll_situation_name);
        InfoModifyActivity rename = next(InfoModifyActivity.class);
        ((EditText) rename.findViewById(R.id.et_text)).setText("版画工作室");
        click(rename, R.id.tv_right);
        returnResult(rename, settings);
        waitUntil(() -> "版画工作室".equals(situationHeld(sid).getString("situationName")));
        // The rename reaches the IM group's name too, while the group id still carries the old
        // name.
        waitUntil(() -> "版画工作室".equals(IMCloud.group("QJ_版画社").name));

        Switch open = settings.findViewById(R.id.s_look_space), released = settings.findViewById(R.id.s_all_dynamic);
        // A new situation starts with publishing open to members and the space not public.
        assertTrue(released.isChecked() && !open.isChecked());
        tapIn(settings, R.id.tv_look_space);
        tapIn(settings, R.id.tv_all_dynamic);
        // Tapping the labels toggles both switches; the saved values read back as isPublic 'Y' and
        // isReleased '2'.
        waitUntil(() -> open.isChecked() && !released.isChecked());
        assertEquals("Y", situationHeld(sid).getString("isPublic"));
        assertEquals("2", situationHeld(sid).getString("isReleased"));

        tapIn(settings, R.id.ll_invite);
        StartGroupChatActivity invite = next(StartGroupChatActivity.class);
        RecyclerView contacts = (RecyclerView) ((ViewGroup) invite.findViewById(R.id.group_create_member_list)).getChildAt(0);
        waitUntil(() -> contacts.getAdapter().getItemCount() == 1);
        tapRow(contacts, 0);
        click(invite, R.id.tv_right);
        // pnum rises from 2 to 3 with the invited friend, who also joins the IM group.
        waitUntil(() -> "3".equals(situationHeld(sid).getString("pnum")));
        assertTrue(IMCloud.group("QJ_版画社").members.containsKey("10020"));

        tapIn(settings, R.id.ll_qr_code);
        GroupQrCodeActivity qr = next(GroupQrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.iv_code);
        // The QR code is drawn asynchronously.
        waitUntil(() -> code.getDrawable() != null);
        tapIn(qr, R.id.ll_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // to share the code

        click(settings, R.id.tv_bottom);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(settings::isFinishing);
        // Once dissolved, the query answers with a message in place of data, and the IM group is
        // deleted as well.
        assertTrue(post("situation-service/situation/queries/one", "{\"situationId\":" + sid + "}").contains("情境不存在"));
        waitUntil(() -> IMCloud.groups(Collections.singletonList("QJ_版画社")).isEmpty());
    }

    @Test
    public void ownerRemovesAMemberAndAMemberQuits() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // The owner plus members 10001 and 10020, so pnum starts at 3.
        String sid = situation("国画社", "10001", "10020");
        SituationActivity page = openMine(home, "国画社");
        waitUntil(() -> page.findViewById(R.id.fl_container).findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE);
        tapIn(page, R.id.iv_setting);
        SitautionSettingActivity settings = next(SitautionSettingActivity.class);
        waitUntil(() -> "解散组织".equals(((TextView) settings.findViewById(R.id.tv_bottom)).getText().toString()));
        tapIn(settings, R.id.ll_group_member);
        removeMember(next(SitautionMemberActivity.class), "10020");
        // Removing one member takes pnum from 3 to 2.
        waitUntil(() -> "2".equals(situationHeld(sid).getString("pnum")));
        assertFalse(IMCloud.group("QJ_国画社").members.containsKey("10020"));

        // The teacher signs in on the same app and sees the situation as a plain member.
        MainHomeActivtiy2 teacherHome = signIn("13800000001", "Teacher2024");
        SituationActivity teacherPage = openMine(teacherHome, "国画社");
        waitUntil(() -> teacherPage.findViewById(R.id.fl_container).findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE);
        tapIn(teacherPage, R.id.iv_setting);
        SitautionSettingActivity teacherSettings = next(SitautionSettingActivity.class);
        waitUntil(() -> "查看2名成员".equals(((TextView) teacherSettings.findViewById(R.id.tv_member_number)).getText().toString()));
        assertEquals("退出组织", ((TextView) teacherSettings.findViewById(R.id.tv_bottom)).getText().toString());
        assertEquals(View.GONE, teacherSettings.findViewById(R.id.ll_situation_name).getVisibility()); // members don't rename
        click(teacherSettings, R.id.tv_bottom);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitUntil(teacherSettings::isFinishing);
        // The teacher's quit takes pnum from 2 to 1, leaving only the owner, and removes her from
        // the IM group.
        waitUntil(() -> "1".equals(situationHeld(sid).getString("pnum")));
        waitUntil(() -> !IMCloud.group("QJ_国画社").members.containsKey("10001"));
    }

    @Test
    public void ownerRemovesAMemberFromTheSituationPage() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        String sid = situation("书法社", "10001", "10020");
        SituationActivity page = openMine(home, "书法社");
        waitUntil(() -> page.findViewById(R.id.fl_container).findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE);
        tapIn(page, R.id.iv_setting); // the settings learn the owner's role, then back to the page
        SitautionSettingActivity settings = next(SitautionSettingActivity.class);
        waitUntil(() -> "解散组织".equals(((TextView) settings.findViewById(R.id.tv_bottom)).getText().toString()));
        // Back on the page with the role now known, the member list is opened from the page rather
        // than from the settings.
        settings.onBackPressed();
        tapIn(page, R.id.ll_person);
        removeMember(next(SitautionMemberActivity.class), "10020");
        waitUntil(() -> "2".equals(situationHeld(sid).getString("pnum")));
        // Lets the removal's follow-up work run before checking that the page is still open.
        settle();
        assertFalse(page.isFinishing()); // the owner stays on the situation's page
        assertTrue(IMCloud.group("QJ_书法社").members.containsKey("10002"));
    }

    @Test
    public void membersAreSortedByLetterUnderTheLeaders() {
        ArrayList<TXUserInfo> infos = new ArrayList<>();
        // Each pair is a name and a role. Roles 400 and 300 end up under the leader heading, 400
        // first, while 200 goes into the letter groups; the empty name is the nameless member.
        String[][] group = {{"王老师", "200"}, {"123", "200"}, {"Zoe", "300"}, {"李明", "200"}, {"小李", "400"}, {"amy", "200"}, {"", "200"}};
        for (String[] m : group) {
            TXUserInfo info = new TXUserInfo();
            // The ids are 'id' plus the name, which stay unique because the names differ.
            info.userId = "id" + m[0];
            info.userName = m[0];
            info.role = Integer.parseInt(m[1]);
            infos.add(info);
        }
        // The members arrive as an Intent extra, so the list is built without any IM call.
        Intent intent = new Intent(app, SitautionMemberActivity.class).putExtra("groupId", "QJ_1").putExtra("groupMemberInfos", infos);
        // the members: leaders first (the owner at the top), then by the first letter of the pinyin, other signs last;
        // a member without a name is filed under the first letter of a fixed word
        assertEquals("[头领，管理员, 小李, Zoe, A, amy, G, , L, 李明, W, 王老师, 1, 123]",
                rows(launch(SitautionMemberActivity.class, new Intent(intent).putExtra("type", 0))).toString());
        // setting admins lists only the leaders
        assertEquals("[头领，管理员, 小李, Zoe]", rows(launch(SitautionMemberActivity.class, new Intent(intent).putExtra("type", 2))).toString());
    }

    @Test
    public void emptyInputIsCaughtBeforeAnyRequest() {
        SearchSituationActivity search = launch(SearchSituationActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        // Only blanks: the keyword is trimmed, so the toast comes before any request.
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        CreateSituationActivity create = launch(CreateSituationActivity.class);
        ((EditText) create.findViewById(R.id.et_situation_name)).setText("无人社");
        // There is a name but no members, so the member check is the one that fails.
        click(create, R.id.tv_create);
        assertEquals("请选择加入组织人员", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // isManager makes the text editable; a single space is refused.
        SituationIntroduceActivity intro = launch(SituationIntroduceActivity.class,
                new Intent(app, SituationIntroduceActivity.class).putExtra("isManager", true).putExtra("str", "旧的介绍"));
        ((EditText) intro.findViewById(R.id.et_text)).setText(" ");
        click(intro, R.id.tv_right);
        assertEquals("请填写", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        SituationIntroduceActivity readOnly = launch(SituationIntroduceActivity.class,
                new Intent(app, SituationIntroduceActivity.class).putExtra("str", "旧的介绍"));
        assertFalse(readOnly.findViewById(R.id.et_text).isFocusable()); // only managers edit it

        InfoModifyActivity rename = launch(InfoModifyActivity.class);
        // Clears the toast left by the introduction screen, which had the same text, so the
        // assertion below can only pass on a new toast.
        ShadowToast.reset();
        click(rename, R.id.tv_right);
        assertEquals("请填写", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }

    @Test
    public void whoMayFollowPublishAndManage() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // The teacher owns it and the student joins through userIdList; no IM group id is given.
        String memberOf = JSON.parseObject(post("situation-service/situation", "{\"userId\":\"10001\",\"situationName\":\"陶艺社\","
                + "\"userIdList\":[\"10002\"]}")).getJSONObject("data").getString("situationId");
        send("PATCH", "situation-service/situation", "{\"situationId\":" + memberOf + ",\"isReleased\":\"2\"}"); // only the owner publishes
        SituationActivity page = openMine(home, "陶艺社");
        View content = page.findViewById(R.id.fl_container);
        waitUntil(() -> content.findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE);
        // While publishing is kept to the owner, a member can neither follow nor publish.
        assertEquals(View.GONE, content.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.iv_fabu).getVisibility());
        // The backend refuses the member's dynamic as well, not only the screen.
        assertTrue(post("situation-service/situation/dynamic", "{\"userId\":\"10002\",\"situationId\":" + memberOf
                + ",\"dynamicTheme\":\"画\"}").contains("没有发布权限"));
        send("PATCH", "situation-service/situation", "{\"situationId\":" + memberOf + ",\"isReleased\":\"0\"}"); // every member publishes
        // Reloads the page's data, because the page does not see the backend change by itself.
        page.getPersonalSituation();
        waitUntil(() -> content.findViewById(R.id.iv_fabu).getVisibility() == View.VISIBLE);

        // A second situation without the student, visited as a stranger.
        String other = JSON.parseObject(post("situation-service/situation", "{\"userId\":\"10001\",\"situationName\":\"剪纸社\"}"))
                .getJSONObject("data").getString("situationId");
        SituationActivity visit = launch(SituationActivity.class,
                new Intent(app, SituationActivity.class).putExtra("situationId", Integer.parseInt(other)));
        TextView follow = visit.findViewById(R.id.fl_container).findViewById(R.id.tv_follow);
        waitUntil(() -> "剪纸社".equals(((TextView) visit.findViewById(R.id.fl_container).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("+关注", follow.getText().toString());
        // A non-member gets no settings; following is the only action.
        assertEquals(View.GONE, visit.findViewById(R.id.fl_container).findViewById(R.id.iv_setting).getVisibility());
        tapIn(visit, R.id.tv_follow);
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        tapIn(visit, R.id.tv_follow);
        waitUntil(() -> "+关注".equals(follow.getText().toString()));
        // Following and then unfollowing leaves the fans count at '0'.
        assertEquals("0", situationHeld(other).getString("fnum"));
    }

    /** The rows of a member list: the letters and heads, and the members' names. */
    private static List<String> rows(Activity members) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) members.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            // Each row holds either a heading string or a member; members are listed by name.
            Object t = ((MultipleSitautionMemberEntity<?>) row).getT();
            out.add(t instanceof TXUserInfo ? ((TXUserInfo) t).userName : (String) t);
        }
        return out;
    }

    /** Opens one of my situations from the messages tab's list of them. */
    private SituationActivity openMine(MainHomeActivtiy2 home, String name) {
        click(home, R.id.ll_situation);
        MySituationActivity mine = next(MySituationActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> rowOf(list, name) >= 0);
        tapRow(list, rowOf(list, name));
        return next(SituationActivity.class);
    }

    /**
     * Assumes SituationBean rows; -1 means not present yet, which the waits above rely on.
     */
    private static int rowOf(RecyclerView rv, String name) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((SituationBean) rows.get(i)).getSituationName())) return i;
        }
        return -1;
    }

    /** The situation as the server holds it (seen by its owner). */
    private JSONObject situationHeld(String sid) {
        try {
            // Sent as the owner 10002. A checked exception is wrapped so this can run inside the
            // waitUntil conditions.
            return JSON.parseObject(post("situation-service/situation/queries/one",
                    "{\"userId\":\"10002\",\"situationId\":" + sid + "}")).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A situation of the signed-in user with the given members, made as CreateSituationActivity
     * makes it: its IM group first, then the server's record. Returns its id.
     */
    private String situation(String name, String... members) throws Exception {
        // A Public group with the fixed id 'QJ_' plus the name, holding the given members; the
        // signed-in student becomes its owner.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Public", name);
        param.setGroupId("QJ_" + name);
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String m : members) list.add(new TIMGroupMemberInfo(m));
        param.setMembers(list);
        TIMGroupManager.getInstance().createGroup(param, null);
        // idle completes the group's creation first, so the record saved next names a group that
        // already exists.
        idle();
        // userIdList is the members as a JSON array, e.g. ["10001","10020"]; the description is
        // the name followed by '的介绍'.
        String answer = post("situation-service/situation", "{\"userId\":\"10002\",\"situationName\":\"" + name
                + "\",\"situationDescribe\":\"" + name + "的介绍\",\"groupsId\":\"QJ_" + name + "\",\"userIdList\":"
                + JSON.toJSONString(members) + "}");
        return JSON.parseObject(answer).getJSONObject("data").getString("situationId");
    }

    /** Makes the signed-in user and another friends in the IM cloud (as AddFriendActivity would). */
    private void befriend(String other) {
        // No callback is passed; idle runs the request's queued work.
        TIMFriendshipManager.getInstance().addFriend(new TIMFriendRequest(other), null);
        idle();
    }

    /** Taps the view that opens the picture picker and returns one picture from it. */
    private void pickPicture(Activity activity, int id, int shownIn) throws Exception {
        ImageView shown = activity.findViewById(R.id.fl_container).findViewById(shownIn);
        // Remembers the current drawable; the wait ends once the view holds a different object.
        Object before = shown.getDrawable();
        pickerReady();
        tapIn(activity, id);
        answerPicker(activity, picture(".png"), "image/png");
        waitUntil(() -> shown.getDrawable() != before); // shown once uploaded
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private void returnResult(Activity from, Activity to) {
        ShadowActivity.IntentForResult started;
        do {
            // Pops the starter's started-for-result entries in order, skipping those for other
            // screens, until it reaches the one that opened from.
            started = shadowOf(to).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(from.getClass().getName()));
        // Delivers from's result code and data to the starting screen, then runs the work this
        // triggers.
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private void tapRow(RecyclerView rv, int i) {
        // Clicks the row's view, then lets the click's work run.
        row(rv, i).performClick();
        idle();
    }

    /** Taps a view of the screen's own content (the title bar has views of the same ids). */
    private void tapIn(Activity activity, int id) {
        tapIn(activity.findViewById(R.id.fl_container), id);
    }

    private void tapIn(View in, int id) {
        tap(in.findViewById(id));
    }

    private static Object item(RecyclerView rv, int i) {
        // Reads the adapter's data rather than its views, so items and counts include rows that
        // are off screen.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(i);
    }

    private static int rowCount(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private String post(String path, String json) throws Exception {
        return send("POST", path, json);
    }

    /** Calls the backend stand-in directly (as another user's device or to read back what it holds). */
    private String send(String method, String path, String json) throws Exception {
        // Answers the whole JSON reply as a string, so callers can search it for a message or
        // parse it.
        return api(method, path, json).toJSONString();
    }

    /** On the member list, taps the remove button of the member's row. */
    private void removeMember(SitautionMemberActivity members, String userId) {
        RecyclerView memberList = members.findViewById(R.id.recycler_view);
        // Laid out so getChildAt can reach the row; the row's data index is used as its child
        // index.
        laidOut(memberList);
        int row = -1;
        for (int i = 0; i < rowCount(memberList); i++) {
            Object t = ((MultipleSitautionMemberEntity) item(memberList, i)).getT();
            // Headings are skipped because they are not TXUserInfo; if several rows match, the
            // last one wins.
            if (t instanceof TXUserInfo && userId.equals(((TXUserInfo) t).userId)) row = i;
        }
        // tv_add is the button tapped in the member's row.
        tapIn(memberList.getChildAt(row), R.id.tv_add);
    }
}

/*
 * Tests a person's space and the profile screens around it against the stub server. Users are
 * created and given works, fans and follows through direct server calls, then one of them signs in
 * and the test walks the UI. spaceOf reaches a space by tapping an author's avatar in the circle
 * feed. spaceTab selects a tab of the space and finds its fragment's view by class, and rows
 * counts a list adapter's data. Results are checked on screen, in server rows and in the IM nick
 * store.
 */
package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.chat.ChatActivity;
import com.student.artwork.ui.home.AddProductionActivity;
import com.student.artwork.ui.home.RankExplainActivity;
import com.student.artwork.ui.my.ArchivesFragment;
import com.student.artwork.ui.my.CollectFragment;
import com.student.artwork.ui.my.EditArchivesActivity;
import com.student.artwork.ui.my.MyMedalActivity;
import com.student.artwork.ui.my.MySkillActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.ui.my.PersonDynamicFragment;
import com.student.artwork.ui.my.PersonFansActivity;
import com.student.artwork.ui.my.SettingsActivity;
import com.student.artwork.ui.my.SpacePrivacyActivity;
import com.student.artwork.ui.my.XWorksFragment;
import com.tencent.imsdk.IMCloud;

import org.junit.Test;

/** Jobs 22-28: a person's space, the profile, fans, privacy, skills, medals and levels. */
public class PersonalJobsTest extends PersonalTestBase {

    /** The space of the author of the newest work of that author in the circle feed. */
    PersonCenterActivity spaceOf(MainHomeActivtiy2 main, User author) {
        // Index 1 is the circle tab, whose feed shows the author's work.
        tab(main, 1);
        // the feed's list comes with the tab's fragments
        waitUntil(() -> main.findViewById(R.id.recylerview) != null
                && rowWith(main.findViewById(R.id.recylerview), R.id.tv_nickName, author.nick) != null);
        RecyclerView feed = main.findViewById(R.id.recylerview);
        rowWith(feed, R.id.tv_nickName, author.nick).findViewById(R.id.iv_head).performClick();
        PersonCenterActivity space = next(PersonCenterActivity.class);
        // Waits until the space's head shows the author's name, so callers see loaded data.
        waitUntil(() -> text(space, R.id.tv_name).equals(author.nick));
        return space;
    }

    /** The view of the space's fragment of this class, after tapping its tab. */
    View spaceTab(PersonCenterActivity space, int index, Class<?> cls) {
        ((TabLayout) space.findViewById(R.id.tabs)).getTabAt(index).select();
        // idle lets the selected tab's fragment be created. It is then found by class among all
        // fragments rather than by position.
        idle();
        for (Fragment f : space.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls);
    }

    static int rows(RecyclerView rv) {
        // Counts the adapter's data list, not laid-out children, so rows that are not bound yet
        // are still counted.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void job22_spaceOfAnotherAndDeleteOwnWork() {
        // Server-side setup: the author posts a work, sets a signature and collects my work, so
        // the author's collection tab has exactly one row.
        User author = new User(), me = new User();
        author.postWork("老师的素描");
        author.call("POST", "usercenter/TUserInfo/updateUserinfo", "userId", author.id, "userAutograph", "美术教师");
        String mine = me.postWork("我的水彩");
        author.call("POST", "myspace-service/tWorkInfoCollection/seveConllection", "conllectionUserId", author.id, "conllectionWorkId", mine);
        MainHomeActivtiy2 main = signIn(me);

        // Another's space: head info, dynamics, archives, collections; follow.
        PersonCenterActivity space = spaceOf(main, author);
        assertEquals("美术教师", text(space, R.id.tv_desc));
        assertNotNull("no avatar art", ((ImageView) space.findViewById(R.id.iv_head)).getDrawable());
        assertEquals("+关注", text(space, R.id.tv_is_like));
        // The works count of 1 sits next to its label, which is the second child of ll_freight.
        assertEquals("1", text(space, R.id.tv_freight));
        assertEquals("作品", ((TextView) ((ViewGroup) space.findViewById(R.id.ll_freight)).getChildAt(1)).getText().toString());
        RecyclerView dynamics = spaceTab(space, 0, PersonDynamicFragment.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rows(dynamics) == 1);
        assertEquals("老师的素描", text(row(dynamics, 0), R.id.tv_desc));
        // On another's space a work has no more button.
        assertEquals(View.GONE, row(dynamics, 0).findViewById(R.id.iv_more).getVisibility());
        View archives = spaceTab(space, 2, ArchivesFragment.class);
        waitUntil(() -> text(archives, R.id.tv_sign).equals("美术教师"));
        RecyclerView collect = spaceTab(space, 3, CollectFragment.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rows(collect) == 1);
        assertEquals("我的水彩", text(row(collect, 0), R.id.tv_desc));
        // Following raises the fans count to 1 and changes the button's label.
        click(space, R.id.tv_is_like);
        waitUntil(() -> text(space, R.id.tv_fans).equals("1"));
        assertEquals("已关注", text(space, R.id.tv_is_like));

        // My own space: delete my work.
        PersonCenterActivity own = spaceOf(main, me);
        assertEquals("编辑个人资料", text(own, R.id.tv_is_like));
        RecyclerView works = own.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(works) == 1);
        row(works, 0).findViewById(R.id.iv_more).performClick();
        dialogWith(R.id.tv_del).findViewById(R.id.tv_del).performClick();
        waitUntil(() -> rows(works) == 0);
        assertNull(server.row("works", "workId", mine));
    }

    @Test
    public void job23_editProfileShowsInSpaceAndIm() {
        User me = new User();
        me.postWork("我的水彩");
        PersonCenterActivity space = spaceOf(signIn(me), me);
        click(space, R.id.tv_is_like);
        EditArchivesActivity edit = next(EditArchivesActivity.class);
        waitUntil(() -> text(edit, R.id.et_nike_name).equals(me.nick));
        type(edit, R.id.et_nike_name, "李同学");
        type(edit, R.id.et_sign, "爱画画");
        type(edit, R.id.et_school, "一中");
        click(edit, R.id.tv_right);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // receiveResult delivers the edit screen's result to the space with request code 2020.
        // After that the head must show the new name.
        shadowOf(space).receiveResult(edit.getIntent(), 2020, null);
        waitUntil(() -> text(space, R.id.tv_name).equals("李同学"));
        assertEquals("爱画画", text(space, R.id.tv_desc));
        View archives = spaceTab(space, 2, ArchivesFragment.class);
        waitUntil(() -> text(archives, R.id.tv_school).equals("一中"));
        // The new nickname also reaches the IM profile.
        assertEquals("李同学", IMCloud.nick(me.id));
    }

    @Test
    public void profileWithoutNicknameIsNotSent() {
        User me = new User();
        me.postWork("我的水彩");
        click(spaceOf(signIn(me), me), R.id.tv_is_like);
        EditArchivesActivity edit = next(EditArchivesActivity.class);
        waitUntil(() -> text(edit, R.id.et_nike_name).equals(me.nick));
        // A blank nickname is refused with a toast, the screen stays open, and no signature is
        // written on the server.
        type(edit, R.id.et_nike_name, " ");
        type(edit, R.id.et_sign, "爱画画");
        click(edit, R.id.tv_right);
        assertEquals("请填写", toast());
        assertFalse(edit.isFinishing());
        assertNull(server.row("users", "userId", me.id).get("userAutograph"));
    }

    @Test
    public void profileWithoutGenderStaysWithout() {
        User me = new User();
        me.postWork("我的水彩");
        click(spaceOf(signIn(me), me), R.id.tv_is_like);
        EditArchivesActivity edit = next(EditArchivesActivity.class);
        waitUntil(() -> text(edit, R.id.et_nike_name).equals(me.nick));
        // A user without a gender sees an empty sex field, and saving leaves userGender null on
        // the server.
        assertEquals("", text(edit, R.id.tv_sax));
        click(edit, R.id.tv_right);
        waitUntil(edit::isFinishing);
        assertNull(server.row("users", "userId", me.id).get("userGender"));
    }

    @Test
    public void job24_fansFollowBackAndChat() {
        User fan = new User(), me = new User();
        fan.call("POST", "myspace-service/tFocusFans/saveFans", "userId", fan.id, "focusUserId", me.id);
        me.postWork("我的水彩");
        MainHomeActivtiy2 main = signIn(me);
        main.findViewById(R.id.ll_fans).performClick();
        PersonFansActivity fans = next(PersonFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list) == 1);
        assertEquals(fan.nick, text(row(list, 0), R.id.tv_name));
        assertEquals("+关注", text(row(list, 0), R.id.tv_add));
        // Following back changes the button to mutual. Tapping the row opens a chat whose ChatInfo
        // id is the fan's id.
        row(list, 0).findViewById(R.id.tv_add).performClick();
        waitUntil(() -> text(row(list, 0), R.id.tv_add).equals("互相关注"));
        row(list, 0).performClick();
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(fan.id, ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());

        PersonCenterActivity space = spaceOf(main, me);
        // In my own space the follow count is 1, and the follow list shows the same mutual label.
        waitUntil(() -> text(space, R.id.tv_follow).equals("1"));
        click(space, R.id.ll_follow);
        PersonFansActivity follows = next(PersonFansActivity.class);
        RecyclerView list2 = follows.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list2) == 1);
        assertEquals("互相关注", text(row(list2, 0), R.id.tv_add));
    }

    @Test
    public void fansAfterTheFirstFortyComeAtTheListEnd() {
        User me = new User();
        // Makes 41 fans, so the first page shows 40 rows.
        for (int i = 0; i < 41; i++) {
            User fan = new User();
            fan.call("POST", "myspace-service/tFocusFans/saveFans", "userId", fan.id, "focusUserId", me.id);
        }
        signIn(me).findViewById(R.id.ll_fans).performClick();
        RecyclerView list = next(PersonFansActivity.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list) == 40);
        // Reaching row index 40 goes past the 40 loaded rows, and the 41st row then arrives. The
        // final idle and check confirm no more rows follow.
        row(list, 40);
        waitUntil(() -> rows(list) == 41);
        idle();
        assertEquals(41, rows(list));
    }

    @Test
    public void job25_privacyHonouredForOthers() {
        User me = new User(), viewer = new User();
        me.postWork("我的水彩");
        MainHomeActivtiy2 main = signIn(me);
        avatarMenu(main, R.id.setUp);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, R.id.tv_privacy);
        SpacePrivacyActivity privacy = next(SpacePrivacyActivity.class);
        // The variable works holds s_archers and archives holds s_works. Both start checked.
        Switch works = privacy.findViewById(R.id.s_archers), archives = privacy.findViewById(R.id.s_works);
        assertTrue(works.isChecked() && archives.isChecked());
        // Tapping tv_archers turns the works switch off, and the server then stores articleIsOpen
        // "1" for me.
        click(privacy, R.id.tv_archers);
        waitUntil(() -> !works.isChecked());
        assertEquals("1", server.row("users", "userId", me.id).getString("articleIsOpen"));

        // Another user viewing my space gets the hidden-info views on both the works tab and the
        // archives tab.
        PersonCenterActivity space = spaceOf(signIn(viewer), me);
        View worksTab = spaceTab(space, 1, XWorksFragment.class);
        assertEquals(View.VISIBLE, worksTab.findViewById(R.id.ll_hide_info).getVisibility());
        View archivesTab = spaceTab(space, 2, ArchivesFragment.class);
        assertEquals(View.VISIBLE, archivesTab.findViewById(R.id.ll_archives).getVisibility());
    }

    @Test
    public void job26to28_skillsMedalsLevels() {
        User me = new User();
        me.postWork("我的水彩");
        MainHomeActivtiy2 main = signIn(me);

        // Skills: none lit; an unlit one offers to light it with a work.
        avatarMenu(main, R.id.mySkills);
        MySkillActivity skills = next(MySkillActivity.class);
        waitUntil(() -> text(skills, R.id.tv_skill_num).equals("共0项技能"));
        RecyclerView rv = skills.findViewById(R.id.rv_list);
        assertEquals("素描", text(row(rv, 0), R.id.tv_labelName));
        row(rv, 0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_ping).performClick();
        AddProductionActivity add = next(AddProductionActivity.class);
        assertEquals(201, add.getIntent().getIntExtra("id", 0));

        // Medals: the work earned one of the four.
        avatarMenu(main, R.id.myMedal);
        MyMedalActivity medals = next(MyMedalActivity.class);
        // The one posted work shows as 1 medal out of 4.
        waitUntil(() -> text(medals, R.id.tv2).equals("累计获得勋章 1/4"));

        // Levels: mine is marked; each level lists its tasks.
        avatarMenu(main, R.id.myLevel);
        RankExplainActivity levels = next(RankExplainActivity.class);
        // The pager's first child is its inner RecyclerView of level cards. Card 0 marks my level
        // and its task list has 3 rows. The level at page 2 lists 2 tasks, the first of them
        // publishing a work.
        androidx.viewpager2.widget.ViewPager2 pager = levels.findViewById(R.id.view_pager);
        RecyclerView cards = (RecyclerView) pager.getChildAt(0), tasks = levels.findViewById(R.id.recycler_view);
        waitUntil(() -> tasks.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(cards, 0).findViewById(R.id.tv_isMe).getVisibility());
        assertEquals("经验值+10/次", text(row(tasks, 0), R.id.tv_rewardExp));
        pager.setCurrentItem(2);
        waitUntil(() -> tasks.getAdapter().getItemCount() == 2);
        assertEquals("发布作品", text(row(tasks, 0), R.id.tv_taskName));
    }
}

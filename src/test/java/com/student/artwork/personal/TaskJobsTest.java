/*
 * Drives the task centre through the app's screens and the backend: the daily sign-in and its
 * coins, creating a reward task for an IM friend, and a released task's life between a publisher
 * and acceptors. Most tests build their state through User.call, run only the step under test
 * through the UI, then check both the screen and the server's rows. taskTab opens the tab; details
 * goes through 查看全部 and the released or accepted list to a task's details fragment; button and tap
 * act on that fragment's own buttons. The main field holds the signed-in main screen that later
 * details calls start from.
 */
package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.fragment.MyAllFabuFragment;
import com.student.artwork.fragment.MyAllFabuFragment2;
import com.student.artwork.fragment.OrderAccomplishFragment;
import com.student.artwork.fragment.OverReleaseFragment;
import com.student.artwork.fragment.TaskDetailsFragment;
import com.student.artwork.fragment.TaskProgressFragment;
import com.student.artwork.fragment.WaitAccomplishFragment;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.my.AddTaskActivity;
import com.student.artwork.ui.my.AllTaskActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.ui.my.RejectActivity;
import com.student.artwork.ui.my.SeleceContaceActivity;
import com.student.artwork.ui.my.TaskDetailsTypeActivity;
import com.student.artwork.ui.my.TaskPingActivity;
import com.student.artwork.utils.ButtonUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.friendship.TIMFriendRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 41-43: the task centre, reward tasks, managing released and accepted tasks. */
public class TaskJobsTest extends PersonalTestBase {

    /** The create screen ignores a tap within a second of the last (a static guard): the last one was now. */
    @Before
    public void lastTapNow() {
        // Stamps the guard's last tap, so each test's first send must come a second later; send
        // waits that second for this reason.
        ButtonUtils.isFastDoubleClick();
    }

    /** The task tab (index 3), which signs in for the day when it opens. */
    View taskTab(MainHomeActivtiy2 main) {
        tab(main, 3);
        // The tab's fragment is found by the tag "task"; its view is returned so the coin count
        // and lists can be read from it.
        return main.getSupportFragmentManager().findFragmentByTag("task").getView();
    }

    /** Taps OK on the dialog that tells of the day's sign-in; the coins then reload. */
    void signedIn() {
        // The dialog appears only after the backend answers the sign-in, so it is awaited, then
        // looked up again to tap its OK.
        waitUntil(() -> dialogWith(R.id.btn_ok) != null);
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /**
     * Set by create and by the tests that sign in before calling details(main, ...); those calls
     * need it to hold the current user's main screen.
     */
    private MainHomeActivtiy2 main;

    /** Signs in with a new IM friend, then opens the create screen from the task tab with the day's 5 coins. */
    CreateTaskActivity create(User me, User friend) {
        main = signIn(me);
        // The friend is added through the IM SDK, so the contacts screen opened by chooseFriend
        // lists this one person.
        TIMFriendshipManager.getInstance().addFriend(new TIMFriendRequest(friend.id), null);
        View task = taskTab(main);
        signedIn();
        // Waiting for 5 puts the day's sign-in coins in the balance before the create screen
        // checks a reward against it.
        waitUntil(() -> text(task, R.id.tv_coinNum).equals("5"));
        click(main, R.id.btn_crate);
        return next(CreateTaskActivity.class);
    }

    /** Opens the time picker of the field and picks now plus the years. */
    void pickTime(CreateTaskActivity create, int field, int years) {
        click(create, field);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The year wheel: the first of the wheels in a row, in the dialog's custom frame.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        // Moves the year wheel by years; with 0 the picked time stays the current year, which the
        // accept-deadline check refuses as not later than now.
        year.setValue(year.getValue() + years);
        // The positive button hands the time to the field; idle lets the screen show it or toast a
        // refusal.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    void chooseFriend(CreateTaskActivity create) {
        click(create, R.id.rl_tag);
        SeleceContaceActivity contacts = next(SeleceContaceActivity.class);
        RecyclerView people = contacts.findViewById(R.id.rl_user);
        // The contacts load asynchronously; exactly one row is expected because create added a
        // single friend.
        waitUntil(() -> people.getAdapter().getItemCount() == 1);
        row(people, 0).performClick();
        click(contacts, R.id.tv_right);
    }

    /** Picks the reward: rows 0-2 the fixed 66, 666, 6666 coins; row 3 with an amount, typed into its dialog. */
    void reward(CreateTaskActivity create, int row, String amount) {
        click(create, R.id.tv_award_num);
        // The reward choices live in the latest popup window, not in the activity, so the list is
        // looked up in the popup's content view.
        row((RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list), row).performClick();
        idle();
        // With null the fixed amount of the tapped row is taken as is; otherwise the input dialog
        // is filled and submitted, which toasts a refusal when the amount exceeds the balance, as
        // 10 against 5 does in job42.
        if (amount != null) {
            Dialog dialog = dialogWith(R.id.et_input);
            ((TextView) dialog.findViewById(R.id.et_input)).setText(amount);
            dialog.findViewById(R.id.submit).performClick();
            idle();
        }
    }

    void send(CreateTaskActivity create) {
        // Advances the looper clock a second first, so the double-tap guard stamped by lastTapNow
        // or by the previous send does not drop this tap.
        aSecondLater();
        click(create, R.id.btn_create);
    }

    static int coins(User user) {
        // Reads the balance from the server's users row, so the value does not depend on any
        // screen having reloaded.
        return server.row("users", "userId", user.id).getIntValue("coinNum");
    }

    /** Releases a task with this theme and reward to the acceptor, as the create screen does. */
    static void release(User publisher, User acceptor, String theme, int reward) {
        // Deadlines far in the future keep both deadline checks from refusing the task; the
        // publisher needs a balance that covers the reward, so callers sign the publisher in for
        // the day first.
        publisher.call("POST", "task-service/tTaskRelease/addTaskRelease", "taskTheme", theme, "taskContent", "按要求完成",
                "taskLevel", 1, "taskObjectIds", Collections.singletonList(acceptor.id), "taskObjectType", 1, "taskReward", reward,
                "taskAcceptType", 1, "taskAcceptDeadtime", "2099-01-01 00:00", "taskCompleteDeadtime", "2099-12-31 00:00",
                "taskCreateUserId", publisher.id, "taskImageUrls", "");
    }

    static Fragment fragment(FragmentManager fm, Class<?> cls) {
        // A depth-first search over fragments and their child fragments; the first instance of cls
        // found is returned, or null when there is none.
        for (Fragment f : fm.getFragments()) {
            Fragment found = cls.isInstance(f) ? f : fragment(f.getChildFragmentManager(), cls);
            if (found != null) return found;
        }
        return null;
    }

    static RecyclerView list(AllTaskActivity all, Class<?> cls) {
        // Each list fragment of the all-tasks screen keeps its rows in a RecyclerView with id
        // rl_list.
        return fragment(all.getSupportFragmentManager(), cls).getView().findViewById(R.id.rl_list);
    }

    /** The task tab's "查看全部": my tasks on a side (0 released, 1 accepted); the details of the task with this theme. */
    View details(MainHomeActivtiy2 main, int side, String theme) {
        taskTab(main).findViewById(R.id.tv_all).performClick();
        AllTaskActivity all = next(AllTaskActivity.class);
        ((TabLayout) all.findViewById(R.id.tab_layout)).getTabAt(side).select();
        idle();
        // Side 0 reads the released list in MyAllFabuFragment, side 1 the accepted list in
        // MyAllFabuFragment2.
        RecyclerView list = list(all, side == 0 ? MyAllFabuFragment.class : MyAllFabuFragment2.class);
        // The list fills from the backend, so the row with the theme is awaited before it is
        // tapped.
        waitUntil(() -> rowWith(list, R.id.tv_title, theme) != null);
        rowWith(list, R.id.tv_title, theme).performClick();
        TaskDetailsTypeActivity type = next(TaskDetailsTypeActivity.class);
        View details = fragment(type.getSupportFragmentManager(), TaskDetailsFragment.class).getView();
        // The details fragment loads the task after it opens; once the theme shows in the ll2
        // block, the buttons hold the task's state.
        waitUntil(() -> text(details.findViewById(R.id.ll2), R.id.tv).equals(theme));
        return details;
    }

    /** The text of the details' own button, bu1 or bu2 (the rows of hand-ins have theirs too). */
    static String button(View details, int id) {
        // The button is looked up under the rl block, since hand-in rows inside the details carry
        // views with the same ids.
        return text(details.findViewById(R.id.rl), id);
    }

    void tap(View details, int id) {
        tap(details.findViewById(R.id.rl).findViewById(id));
    }

    @Test
    public void job41_signInDailyAndAcceptSystemTask() {
        User me = new User();
        View task = taskTab(signIn(me));
        // Opening the task centre signs in for the day: 5 coins.
        signedIn();
        // 5 coins for the day's sign-in; completing the first system task below adds 10, for 15 in
        // all.
        waitUntil(() -> text(task, R.id.tv_coinNum).equals("5"));
        RecyclerView rv = task.findViewById(R.id.rv_task);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("完善个人资料", text(row(rv, 0), R.id.tv_name));
        // The first tap accepts the task and its label turns to "去完成"; the second tap opens the
        // hand-in screen.
        row(rv, 0).findViewById(R.id.tv_jifen).performClick();
        waitUntil(() -> text(row(rv, 0), R.id.tv_jifen).equals("去完成"));
        assertEquals("任务已接受", toast());
        row(rv, 0).findViewById(R.id.tv_jifen).performClick();
        AddTaskActivity submit = next(AddTaskActivity.class);
        click(submit, R.id.btn_ok);
        waitUntil(() -> text(task, R.id.tv_coinNum).equals("15"));

        // Signing in again the same day is refused and pays nothing.
        View again = taskTab(signIn(me));
        // Opening the tab after a new sign-in tries the day's sign-in again; the backend refuses
        // it, and the balance stays at 15.
        waitUntil(() -> "该用户已在该日签过到了".equals(toast()));
        waitUntil(() -> text(again, R.id.tv_coinNum).equals("15"));
    }

    @Test
    public void job42_createRewardTaskForAFriendThenEdit() {
        User me = new User(), friend = new User();
        CreateTaskActivity create = create(me, friend);
        type(create, R.id.et_taskTheme, "画一幅春天");
        type(create, R.id.et_content, "水彩，A4大小");
        pickTime(create, R.id.tv_taskAcceptDeadtime, 1);
        pickTime(create, R.id.tv_taskCompleteDeadtime, 2);
        chooseFriend(create);
        // 10 coins against a balance of 5 is refused with a toast, and the dialog stays open, so
        // it is cancelled before 5 is tried.
        reward(create, 3, "10");
        assertEquals("当前光币不足", toast());
        dialogWith(R.id.cancel).findViewById(R.id.cancel).performClick();
        reward(create, 3, "5");
        assertEquals("5光币", text(create, R.id.tv_award_num));
        send(create);
        // After a successful send, a popup with btn_ok confirms the release; tapping it closes the
        // create screen.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ok) != null);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ok).performClick();
        assertTrue(create.isFinishing());
        // The whole balance of 5 is taken as the reward, leaving 0.
        assertEquals(0, coins(me));
        assertEquals(Collections.singletonList(friend.id), server.row("tasks", "taskCreateUserId", me.id).get("taskObjectIds"));

        // Edit it: my released tasks, its details, "修改任务".
        View details = details(main, 0, "画一幅春天");
        assertEquals("修改任务", button(details, R.id.bu1));
        tap(details, R.id.bu1);
        CreateTaskActivity edit = next(CreateTaskActivity.class);
        waitUntil(() -> text(edit, R.id.et_taskTheme).equals("画一幅春天"));
        type(edit, R.id.et_taskTheme, "画一幅夏天");
        // The first release's popup is kept so the wait below can tell when the edit's own popup
        // appears.
        PopupWindow created = shadowOf(app).getLatestPopupWindow();
        send(edit);
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != created);
        assertEquals("画一幅夏天", server.row("tasks", "taskCreateUserId", me.id).getString("taskTheme"));
        // Editing does not charge the reward again: the balance stays at 0.
        assertEquals(0, coins(me));
    }

    @Test
    public void job43_manageReleasedAndAcceptedTasks() {
        User publisher = new User(), acceptor = new User();
        // The day's sign-in gives the publisher 5 coins, enough for the rewards of 2 and 3
        // released below.
        publisher.call("POST", "usercenter/userSignIn/userSign", "userId", publisher.id);
        release(publisher, acceptor, "临摹一幅画", 2);
        release(publisher, acceptor, "拍一张照片", 3);

        // The acceptor accepts and hands in.
        View details = details(signIn(acceptor), 1, "临摹一幅画");
        assertEquals("接受任务", button(details, R.id.bu1));
        tap(details, R.id.bu1);
        waitUntil(() -> button(details, R.id.bu1).equals("提交任务"));
        tap(details, R.id.bu1);
        AddTaskActivity submit = next(AddTaskActivity.class);
        type(submit, R.id.et, "已完成临摹");
        click(submit, R.id.btn_ok);
        waitUntil(submit::isFinishing);

        // The publisher rejects it.
        View mine = details(signIn(publisher), 0, "临摹一幅画");
        // The reject button is bu2; it shows once the hand-in has loaded into the details.
        waitUntil(() -> button(mine, R.id.bu2).equals("驳回"));
        tap(mine, R.id.bu2);
        RejectActivity reject = next(RejectActivity.class);
        type(reject, R.id.et, "线条不够清楚");
        click(reject, R.id.btn_ok);
        waitUntil(reject::isFinishing);

        // The acceptor replies to the rejection and hands in again.
        View again = details(signIn(acceptor), 1, "临摹一幅画");
        // After a rejection the acceptor's first button offers a reply; the hand-in button comes
        // back only after the reply is sent.
        waitUntil(() -> button(again, R.id.bu1).equals("回复"));
        tap(again, R.id.bu1);
        Dialog reply = dialogWith(R.id.et);
        ((TextView) reply.findViewById(R.id.et)).setText("已重新描线");
        reply.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> button(again, R.id.bu1).equals("提交任务"));
        tap(again, R.id.bu1);
        AddTaskActivity resubmit = next(AddTaskActivity.class);
        type(resubmit, R.id.et, "第二稿");
        click(resubmit, R.id.btn_ok);
        waitUntil(resubmit::isFinishing);

        // The publisher accepts the work, which pays the acceptor, and evaluates it.
        main = signIn(publisher);
        View done = details(main, 0, "临摹一幅画");
        waitUntil(() -> button(done, R.id.bu1).equals("验收任务"));
        tap(done, R.id.bu1);
        dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        waitUntil(() -> button(done, R.id.bu1).equals("评价"));
        // The acceptor's 5 coins from the day's sign-in, done when the task tab opened, plus the
        // reward of 2.
        assertEquals(5 + 2, coins(acceptor));
        tap(done, R.id.bu1);
        TaskPingActivity ping = next(TaskPingActivity.class);
        type(ping, R.id.et, "很好");
        click(ping, R.id.btn_ok);
        waitUntil(ping::isFinishing);

        // The other task, not accepted yet: closing it gives the publisher the reward back.
        View other = details(main, 0, "拍一张照片");
        assertEquals("关闭任务", button(other, R.id.bu2));
        tap(other, R.id.bu2);
        dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        // The publisher had 5 and paid 2 and 3 for the two tasks; closing the unaccepted one
        // returns 3, so the balance reaches 3.
        waitUntil(() -> coins(publisher) == 3);

        // The lists follow the states: the evaluated task under 已评价, nothing left under 进行中.
        taskTab(main).findViewById(R.id.tv_all).performClick();
        AllTaskActivity all = next(AllTaskActivity.class);
        // Both lists are read without switching tabs: the evaluated list must show the task and
        // the in-progress list must be empty.
        RecyclerView evaluated = list(all, OrderAccomplishFragment.class), going = list(all, OverReleaseFragment.class);
        waitUntil(() -> rowWith(evaluated, R.id.tv_title, "临摹一幅画") != null);
        assertEquals(0, going.getAdapter().getItemCount());
    }

    @Test
    public void publisherEvaluatesACompletedTaskInItsList() {
        User publisher = new User(), acceptor = new User();
        publisher.call("POST", "usercenter/userSignIn/userSign", "userId", publisher.id);
        release(publisher, acceptor, "画一棵树", 2);
        // This publisher has released a single task, so the row found by creator is that task.
        String taskId = server.row("tasks", "taskCreateUserId", publisher.id).getString("taskId");
        // Accepting, handing in and approving with commentState "1" through the API leaves the
        // task completed, so only the evaluation runs through the UI.
        acceptor.call("POST", "task-service/tTaskAcceptance/acceptTask", "taskId", taskId, "taskAcceptUserId", acceptor.id, "taskAcceptUserStatus", "1");
        String submitId = ((JSONObject) acceptor.call("POST", "task-service/tTaskSubmit/addTaskSubmit", "taskId", taskId,
                "taskAcceptUserId", acceptor.id, "text", "画好了")).getString("taskSubmitId");
        publisher.call("POST", "task-service/tTaskReview/addTaskReview", "taskId", taskId, "commentByUserid", publisher.id,
                "taskSubmitId", submitId, "commentState", "1", "commentContent", "通过");

        // My released tasks, 已完成: the completed task's row offers 评价.
        taskTab(signIn(publisher)).findViewById(R.id.tv_all).performClick();
        AllTaskActivity all = next(AllTaskActivity.class);
        // Tab 2 of this tab layout shows the completed tasks, held by WaitAccomplishFragment.
        tap(((TabLayout) all.findViewById(R.id.tablayout)).getTabAt(2).view);
        RecyclerView done = list(all, WaitAccomplishFragment.class);
        waitUntil(() -> rowWith(done, R.id.tv_title, "画一棵树") != null);
        tap(rowWith(done, R.id.tv_title, "画一棵树").findViewById(R.id.tv_ping));
        Dialog review = dialogWith(R.id.et);
        ((TextView) review.findViewById(R.id.et)).setText("很好");
        review.findViewById(R.id.btn_ok).performClick();
        // The evaluation is done once the server's row for the task has taskStatus "3".
        waitUntil(() -> server.row("tasks", "taskId", taskId).getString("taskStatus").equals("3"));
    }

    @Test
    public void replyInTheProgressTabClosesItsDialog() {
        User publisher = new User(), acceptor = new User(), other = new User();
        publisher.call("POST", "usercenter/userSignIn/userSign", "userId", publisher.id);
        // Two acceptors give the details screen its progress tab; this call's data is the new
        // task's id.
        String taskId = (String) publisher.call("POST", "task-service/tTaskRelease/addTaskRelease", "taskTheme", "画一只猫", "taskContent", "按要求完成",
                "taskLevel", 1, "taskObjectIds", Arrays.asList(acceptor.id, other.id), "taskObjectType", 1, "taskReward", 2,
                "taskAcceptType", 1, "taskAcceptDeadtime", "2099-01-01 00:00", "taskCompleteDeadtime", "2099-12-31 00:00",
                "taskCreateUserId", publisher.id, "taskImageUrls", "");
        acceptor.call("POST", "task-service/tTaskAcceptance/acceptTask", "taskId", taskId, "taskAcceptUserId", acceptor.id, "taskAcceptUserStatus", "1");
        String submitId = ((JSONObject) acceptor.call("POST", "task-service/tTaskSubmit/addTaskSubmit", "taskId", taskId,
                "taskAcceptUserId", acceptor.id, "text", "第一稿")).getString("taskSubmitId");
        // commentState "0" rejects the hand-in, so the acceptor's progress row offers a reply.
        publisher.call("POST", "task-service/tTaskReview/addTaskReview", "taskId", taskId, "commentByUserid", publisher.id,
                "taskSubmitId", submitId, "commentState", "0", "commentContent", "线条不够清楚");

        // A task for two has a progress tab; the rejected acceptor replies there.
        TaskDetailsTypeActivity type = (TaskDetailsTypeActivity) details(signIn(acceptor), 1, "画一只猫").getContext();
        ((TabLayout) type.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        RecyclerView progress = fragment(type.getSupportFragmentManager(), TaskProgressFragment.class).getView().findViewById(R.id.recy);
        waitUntil(() -> rowWith(progress, R.id.bu1, "回复") != null);
        tap(rowWith(progress, R.id.bu1, "回复").findViewById(R.id.bu1));
        Dialog reply = dialogWith(R.id.et);
        ((TextView) reply.findViewById(R.id.et)).setText("已重新描线");
        reply.findViewById(R.id.btn_ok).performClick();
        // The reply counts as stored once a taskReplies row exists; settle then lets the screen
        // finish its own handling before the dialog is checked.
        waitUntil(() -> server.row("taskReplies", "replyUserId", acceptor.id) != null);
        settle();
        assertFalse(reply.isShowing());
    }

    @Test
    public void createTaskChecksFieldsDeadlinesTargetsAndBalance() {
        User me = new User();
        CreateTaskActivity create = create(me, new User());
        // The refusals come in the order the create screen checks its fields; each send should
        // trip the next check after the previous fill.
        String[] refusals = {"填写任务标题", "填写任务具体内容", "请选择任务截止接受时间", "请选择任务截止完成时间", "开始日期不能晚于结束日期", "请选择任务对象"};
        Runnable[] fills = {() -> type(create, R.id.et_taskTheme, "画一幅春天"), () -> type(create, R.id.et_content, "水彩"),
                () -> pickTime(create, R.id.tv_taskAcceptDeadtime, 2), () -> pickTime(create, R.id.tv_taskCompleteDeadtime, 1),
                () -> pickTime(create, R.id.tv_taskCompleteDeadtime, 3), () -> chooseFriend(create)};
        // The fills set the accept deadline 2 years ahead and then the completion deadline 1 year
        // ahead, so the fifth send trips the date-order check; the fifth fill moves the completion
        // deadline 3 years ahead.
        for (int i = 0; i < refusals.length; i++) {
            send(create);
            assertEquals(refusals[i], toast());
            fills[i].run();
        }
        // An accept deadline that is not later than now is not taken.
        pickTime(create, R.id.tv_taskAcceptDeadtime, 0);
        assertEquals("开始日期须大于今天现在日期", toast());
        // 66 coins, more than the balance of 5: the server refuses and holds nothing.
        reward(create, 0, null);
        // Row 0 sets the fixed 66 coins; the screen takes it, and only the server compares it with
        // the balance of 5.
        assertEquals("66光币", text(create, R.id.tv_award_num));
        send(create);
        waitUntil(() -> "光币余额不足".equals(toast()));
        // The refused release holds no coins and stores no task.
        assertEquals(5, coins(me));
        assertNull(server.row("tasks", "taskCreateUserId", me.id));
    }

    @Test
    public void acceptorDeclinesAndEmptyHandInsAreRefused() {
        User publisher = new User(), acceptor = new User();
        publisher.call("POST", "usercenter/userSignIn/userSign", "userId", publisher.id);
        release(publisher, acceptor, "写一首诗", 2);
        release(publisher, acceptor, "唱一首歌", 2);
        main = signIn(acceptor);
        View decline = details(main, 1, "写一首诗");
        // bu2 declines the task; the first button then shows the declined state.
        tap(decline, R.id.bu2);
        waitUntil(() -> button(decline, R.id.bu1).equals("已拒绝"));
        View accept = details(main, 1, "唱一首歌");
        tap(accept, R.id.bu1);
        waitUntil(() -> button(accept, R.id.bu1).equals("提交任务"));
        tap(accept, R.id.bu1);
        AddTaskActivity submit = next(AddTaskActivity.class);
        // An empty hand-in is refused on the screen, which stays open.
        click(submit, R.id.btn_ok);
        assertEquals("请填写提交内容", toast());
        assertFalse(submit.isFinishing());
    }

    @Test
    public void acceptorOfATaskForTwoAcceptsOnTheProgressTab() {
        User publisher = new User(), acceptor = new User(), other = new User();
        RecyclerView rows = progressTabOfATaskForTwo(publisher, acceptor, other);

        // Accepting on my row accepts my acceptance, not the other acceptor's.
        tap(row(rows, 0).findViewById(R.id.bu1));
        waitUntil(() -> text(row(rows, 0), R.id.bu1).equals("提交任务"));
        assertEquals("10", server.row("accepts", "taskAcceptUserId", other.id).getString("taskAcceptUserStatus"));
    }

    @Test
    public void acceptorOfATaskForTwoRefusesOnTheProgressTab() {
        User publisher = new User(), acceptor = new User(), other = new User();
        RecyclerView rows = progressTabOfATaskForTwo(publisher, acceptor, other);
        tap(row(rows, 0).findViewById(R.id.bu2));
        waitUntil(() -> text(row(rows, 0), R.id.bu1).equals("已拒绝"));
        // Refusing sets only this acceptor's status to "0"; the other acceptor's stays "10".
        assertEquals("0", server.row("accepts", "taskAcceptUserId", acceptor.id).getString("taskAcceptUserStatus"));
        assertEquals("10", server.row("accepts", "taskAcceptUserId", other.id).getString("taskAcceptUserStatus"));
    }

    /** A task for the two acceptors, then the first one's accepted tasks, the task's progress tab: a row for each acceptor, mine first. */
    private RecyclerView progressTabOfATaskForTwo(User publisher, User acceptor, User other) {
        // The day's sign-in gives the publisher the 5 coins that the reward of 2 needs.
        publisher.call("POST", "usercenter/userSignIn/userSign", "userId", publisher.id);
        publisher.call("POST", "task-service/tTaskRelease/addTaskRelease", "taskTheme", "合画一幅画", "taskContent", "按要求完成",
                "taskLevel", 1, "taskObjectIds", Arrays.asList(acceptor.id, other.id), "taskObjectType", 1, "taskReward", 2,
                "taskAcceptType", 1, "taskAcceptDeadtime", "2099-01-01 00:00", "taskCompleteDeadtime", "2099-12-31 00:00",
                "taskCreateUserId", publisher.id, "taskImageUrls", "");
        taskTab(signIn(acceptor)).findViewById(R.id.tv_all).performClick();
        AllTaskActivity all = next(AllTaskActivity.class);
        ((TabLayout) all.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        RecyclerView list = list(all, MyAllFabuFragment2.class);
        waitUntil(() -> rowWith(list, R.id.tv_title, "合画一幅画") != null);
        rowWith(list, R.id.tv_title, "合画一幅画").performClick();
        TaskDetailsTypeActivity type = next(TaskDetailsTypeActivity.class);
        // Tab 1 of the details screen is the progress tab, which this task has because it was
        // released to two acceptors.
        tap(((TabLayout) type.findViewById(R.id.tablayout)).getTabAt(1).view);
        RecyclerView rows = fragment(type.getSupportFragmentManager(), TaskProgressFragment.class).getView().findViewById(R.id.recy);
        // Waiting for the second row means both acceptors' rows have loaded before their order is
        // checked.
        waitUntil(() -> row(rows, 1) != null);
        assertEquals(acceptor.nick, text(row(rows, 0), R.id.tv));
        assertEquals("接受任务", text(row(rows, 0), R.id.bu1));
        return rows;
    }
}

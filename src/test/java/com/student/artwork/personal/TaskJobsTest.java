package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.fragment.TaskFragment;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.my.AddTaskActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.ui.my.SeleceContaceActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 41-43: the task centre, reward tasks, managing tasks. */
public class TaskJobsTest extends PersonalTestBase {

    /** The task tab (index 3), which signs in for the day when it opens. */
    View taskTab(MainHomeActivtiy2 main) {
        tab(main, 3);
        return main.getSupportFragmentManager().findFragmentByTag("task").getView();
    }

    /** Taps OK on the dialog that tells of the day's sign-in; the coins then reload. */
    void signedIn() {
        waitUntil(() -> dialogWith(R.id.btn_ok) != null);
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** Makes the other user my IM friend, as the add-friend screen does. */
    void befriend(User other) {
        TIMFriendshipManager.getInstance().addFriend(new TIMFriendRequest(other.id), new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
            }
        });
        idle();
    }

    /** Opens the time picker of the field and picks now plus the years. */
    void pickTime(CreateTaskActivity create, int field, int years) {
        click(create, field);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = find(picker.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() + years);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the reward: row 0-2 the fixed amounts 66, 666, 6666; with an amount, the custom row and its dialog. */
    void reward(CreateTaskActivity create, int row, String amount) {
        click(create, R.id.tv_award_num);
        RecyclerView amounts = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        waitUntil(() -> true);
        row(amounts, row).performClick();
        idle();
        if (amount != null) {
            Dialog dialog = dialogWith(R.id.et_input);
            ((android.widget.TextView) dialog.findViewById(R.id.et_input)).setText(amount);
            dialog.findViewById(R.id.submit).performClick();
            idle();
        }
    }

    @Test
    public void job41_signInDailyAndAcceptSystemTask() {
        User me = new User();
        View task = taskTab(signIn(me));
        // Opening the task centre signs in for the day: 5 coins.
        signedIn();
        waitUntil(() -> text(task, R.id.tv_coinNum).equals("5"));
        RecyclerView rv = task.findViewById(R.id.rv_task);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("完善个人资料", text(row(rv, 0), R.id.tv_name));
        row(rv, 0).findViewById(R.id.tv_jifen).performClick();
        waitUntil(() -> text(row(rv, 0), R.id.tv_jifen).equals("去完成"));
        assertEquals("任务已接受", toast());
        row(rv, 0).findViewById(R.id.tv_jifen).performClick();
        AddTaskActivity submit = next(AddTaskActivity.class);
        click(submit, R.id.btn_ok);
        waitUntil(submit::isFinishing);
        waitUntil(() -> text(task, R.id.tv_coinNum).equals("15"));

        // Signing in again the same day is refused and pays nothing.
        View again = taskTab(signIn(me));
        waitUntil(() -> "该用户已在该日签过到了".equals(toast()));
        waitUntil(() -> text(again, R.id.tv_coinNum).equals("15"));
    }

    @Test
    public void job42_createRewardTaskForAFriendThenEdit() {
        User me = new User(), friend = new User();
        MainHomeActivtiy2 main = signIn(me);
        befriend(friend);
        View task = taskTab(main);
        signedIn();
        waitUntil(() -> text(task, R.id.tv_coinNum).equals("5"));
        click(main, R.id.btn_crate);
        CreateTaskActivity create = next(CreateTaskActivity.class);
        type(create, R.id.et_taskTheme, "画一幅春天");
        type(create, R.id.et_content, "水彩，A4大小");
        pickTime(create, R.id.tv_taskAcceptDeadtime, 1);
        pickTime(create, R.id.tv_taskCompleteDeadtime, 2);
        click(create, R.id.rl_tag);
        SeleceContaceActivity contacts = next(SeleceContaceActivity.class);
        RecyclerView people = contacts.findViewById(R.id.rl_user);
        waitUntil(() -> people.getAdapter().getItemCount() == 1);
        row(people, 0).performClick();
        click(contacts, R.id.tv_right);
        waitUntil(() -> ((RecyclerView) create.findViewById(R.id.rv_task_object)).getAdapter().getItemCount() == 1);
        reward(create, 3, "10");
        assertEquals("当前光币不足", toast());
        dialogWith(R.id.cancel).findViewById(R.id.cancel).performClick();
        reward(create, 3, "5");
        assertEquals("5光币", text(create, R.id.tv_award_num));
        click(create, R.id.btn_create);
        waitUntil(() -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ok) != null);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ok).performClick();
        assertTrue(create.isFinishing());
        JSONObject home = (JSONObject) me.call("GET", "task-service/tTaskAcceptance/queryAcceptTaskById?userId=" + me.id);
        assertEquals(0, home.getIntValue("coinNum"));
        assertEquals(java.util.Collections.singletonList(friend.id), home.getJSONObject("taskReleaseDto").getJSONArray("taskObjectIds"));

        // Edit it: my published tasks, its details, "修改任务".
        View details = details(main, 0, "画一幅春天");
        assertEquals("修改任务", button(details, R.id.bu1));
        tap(details, R.id.bu1);
        CreateTaskActivity edit = next(CreateTaskActivity.class);
        waitUntil(() -> text(edit, R.id.et_taskTheme).equals("画一幅春天"));
        type(edit, R.id.et_taskTheme, "画一幅夏天");
        android.widget.PopupWindow done = shadowOf(app).getLatestPopupWindow();
        aSecondLater();
        click(edit, R.id.btn_create);
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != done);
        home = (JSONObject) me.call("GET", "task-service/tTaskAcceptance/queryAcceptTaskById?userId=" + me.id);
        assertEquals("画一幅夏天", home.getJSONObject("taskReleaseDto").getString("taskTheme"));
        assertEquals(0, home.getIntValue("coinNum"));
    }

    /** The fragment of this class among the screen's fragments and theirs. */
    static androidx.fragment.app.Fragment fragment(androidx.fragment.app.FragmentManager fm, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return f;
            androidx.fragment.app.Fragment inner = fragment(f.getChildFragmentManager(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The text of the details' own button (bu1 or bu2; the rows of submissions have theirs too). */
    static String button(View details, int id) {
        return text(details.findViewById(R.id.rl), id);
    }

    static void tap(View details, int id) {
        details.findViewById(R.id.rl).findViewById(id).performClick();
    }

    /** The task tab's "查看全部": my tasks on a side (0 published, 1 accepted); the details of the task with this theme. */
    View details(MainHomeActivtiy2 main, int side, String theme) {
        taskTab(main).findViewById(R.id.tv_all).performClick();
        idle();
        com.student.artwork.ui.my.AllTaskActivity all = next(com.student.artwork.ui.my.AllTaskActivity.class);
        ((com.google.android.material.tabs.TabLayout) all.findViewById(R.id.tab_layout)).getTabAt(side).select();
        idle();
        Class<?> cls = side == 0 ? com.student.artwork.fragment.MyAllFabuFragment.class : com.student.artwork.fragment.MyAllFabuFragment2.class;
        RecyclerView list = fragment(all.getSupportFragmentManager(), cls).getView().findViewById(R.id.rl_list);
        waitUntil(() -> rowWith(list, R.id.tv_title, theme) != null);
        rowWith(list, R.id.tv_title, theme).performClick();
        com.student.artwork.ui.my.TaskDetailsTypeActivity type = next(com.student.artwork.ui.my.TaskDetailsTypeActivity.class);
        View details = fragment(type.getSupportFragmentManager(), com.student.artwork.fragment.TaskDetailsFragment.class).getView();
        waitUntil(() -> text(details.findViewById(R.id.ll2), R.id.tv).equals(theme));
        return details;
    }

    /** Releases a task with this theme and reward to the acceptor, as the create screen does. */
    static String release(User publisher, User acceptor, String theme, int reward) {
        return (String) publisher.call("POST", "task-service/tTaskRelease/addTaskRelease", "taskTheme", theme,
                "taskContent", "按要求完成", "taskLevel", 1, "taskObjectIds", java.util.Collections.singletonList(acceptor.id),
                "taskObjectType", 1, "taskReward", reward, "taskAcceptType", 1, "taskAcceptDeadtime", "2099-01-01 00:00",
                "taskCompleteDeadtime", "2099-12-31 00:00", "taskCreateUserId", publisher.id, "taskImageUrls", "");
    }

    int coins(User user) {
        return ((JSONObject) user.call("GET", "task-service/tTaskAcceptance/queryAcceptTaskById?userId=" + user.id)).getIntValue("coinNum");
    }

    @Test
    public void job43_manageReleasedAndAcceptedTasks() {
        User publisher = new User(), acceptor = new User();
        publisher.call("POST", "usercenter/userSignIn/userSign", "userId", publisher.id);
        release(publisher, acceptor, "临摹一幅画", 2);
        release(publisher, acceptor, "拍一张照片", 3);

        // The acceptor accepts and submits.
        MainHomeActivtiy2 main = signIn(acceptor);
        View details = details(main, 1, "临摹一幅画");
        assertEquals("接受任务", button(details, R.id.bu1));
        tap(details, R.id.bu1);
        waitUntil(() -> button(details, R.id.bu1).equals("提交任务"));
        tap(details, R.id.bu1);
        AddTaskActivity submit = next(AddTaskActivity.class);
        type(submit, R.id.et, "已完成临摹");
        click(submit, R.id.btn_ok);
        waitUntil(submit::isFinishing);

        // The publisher rejects it.
        main = signIn(publisher);
        View mine = details(main, 0, "临摹一幅画");
        waitUntil(() -> button(mine, R.id.bu2).equals("驳回"));
        tap(mine, R.id.bu2);
        com.student.artwork.ui.my.RejectActivity reject = next(com.student.artwork.ui.my.RejectActivity.class);
        type(reject, R.id.et, "线条不够清楚");
        click(reject, R.id.btn_ok);
        waitUntil(reject::isFinishing);

        // The acceptor replies to the rejection and hands in again.
        main = signIn(acceptor);
        View again = details(main, 1, "临摹一幅画");
        waitUntil(() -> button(again, R.id.bu1).equals("回复"));
        tap(again, R.id.bu1);
        Dialog reply = dialogWith(R.id.et);
        ((android.widget.TextView) reply.findViewById(R.id.et)).setText("已重新描线");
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
        assertEquals(5 + 2, coins(acceptor));
        tap(done, R.id.bu1);
        com.student.artwork.ui.my.TaskPingActivity ping = next(com.student.artwork.ui.my.TaskPingActivity.class);
        type(ping, R.id.et, "很好");
        click(ping, R.id.btn_ok);
        waitUntil(ping::isFinishing);

        // The other task, not accepted yet: closing it gives the publisher the reward back.
        View other = details(main, 0, "拍一张照片");
        assertEquals("关闭任务", button(other, R.id.bu2));
        tap(other, R.id.bu2);
        dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        waitUntil(() -> coins(publisher) == 3);

        // The lists follow the states: the evaluated task under 已评价, nothing left under 进行中.
        taskTab(main).findViewById(R.id.tv_all).performClick();
        com.student.artwork.ui.my.AllTaskActivity all = next(com.student.artwork.ui.my.AllTaskActivity.class);
        RecyclerView evaluated = fragment(all.getSupportFragmentManager(), com.student.artwork.fragment.OrderAccomplishFragment.class).getView().findViewById(R.id.rl_list);
        RecyclerView going = fragment(all.getSupportFragmentManager(), com.student.artwork.fragment.OverReleaseFragment.class).getView().findViewById(R.id.rl_list);
        waitUntil(() -> rowWith(evaluated, R.id.tv_title, "临摹一幅画") != null);
        assertEquals(0, going.getAdapter().getItemCount());
    }

    @Test
    public void createTaskChecksFieldsDeadlinesTargetsAndBalance() {
        User me = new User(), friend = new User();
        MainHomeActivtiy2 main = signIn(me);
        befriend(friend);
        View task = taskTab(main);
        signedIn();
        waitUntil(() -> text(task, R.id.tv_coinNum).equals("5"));
        click(main, R.id.btn_crate);
        CreateTaskActivity create = next(CreateTaskActivity.class);
        String[] refusals = {"填写任务标题", "填写任务具体内容", "请选择任务截止接受时间", "请选择任务截止完成时间"};
        Runnable[] fills = {() -> type(create, R.id.et_taskTheme, "画一幅春天"), () -> type(create, R.id.et_content, "水彩"),
                () -> pickTime(create, R.id.tv_taskAcceptDeadtime, 2), () -> pickTime(create, R.id.tv_taskCompleteDeadtime, 1)};
        for (int i = 0; i < refusals.length; i++) {
            aSecondLater();
            click(create, R.id.btn_create);
            assertEquals(refusals[i], toast());
            fills[i].run();
        }
        aSecondLater();
        click(create, R.id.btn_create);
        assertEquals("开始日期不能晚于结束日期", toast());
        pickTime(create, R.id.tv_taskCompleteDeadtime, 3);
        aSecondLater();
        click(create, R.id.btn_create);
        assertEquals("请选择任务对象", toast());
        // An accept deadline that is not later than now is not taken.
        pickTime(create, R.id.tv_taskAcceptDeadtime, 0);
        assertEquals("开始日期须大于今天现在日期", toast());

        click(create, R.id.rl_tag);
        SeleceContaceActivity contacts = next(SeleceContaceActivity.class);
        RecyclerView people = contacts.findViewById(R.id.rl_user);
        waitUntil(() -> people.getAdapter().getItemCount() == 1);
        row(people, 0).performClick();
        click(contacts, R.id.tv_right);
        // 66 coins, more than the 5 of the balance: the server refuses and holds nothing.
        reward(create, 0, null);
        assertEquals("66光币", text(create, R.id.tv_award_num));
        aSecondLater();
        click(create, R.id.btn_create);
        waitUntil(() -> "光币余额不足".equals(toast()));
        assertEquals(5, coins(me));
        assertNull(((JSONObject) me.call("GET", "task-service/tTaskAcceptance/queryAcceptTaskById?userId=" + me.id)).get("taskReleaseDto"));
    }

    @Test
    public void acceptorDeclinesAndEmptyHandInsAreRefused() {
        User publisher = new User(), acceptor = new User();
        publisher.call("POST", "usercenter/userSignIn/userSign", "userId", publisher.id);
        release(publisher, acceptor, "写一首诗", 2);
        release(publisher, acceptor, "唱一首歌", 2);
        MainHomeActivtiy2 main = signIn(acceptor);
        View decline = details(main, 1, "写一首诗");
        tap(decline, R.id.bu2);
        waitUntil(() -> button(decline, R.id.bu1).equals("已拒绝"));
        View accept = details(main, 1, "唱一首歌");
        tap(accept, R.id.bu1);
        waitUntil(() -> button(accept, R.id.bu1).equals("提交任务"));
        tap(accept, R.id.bu1);
        AddTaskActivity submit = next(AddTaskActivity.class);
        click(submit, R.id.btn_ok);
        assertEquals("请填写提交内容", toast());
        assertTrue(!submit.isFinishing());
        // Declining gives the publisher nothing back; the task stays open to be closed.
        assertEquals(1, coins(publisher));
    }
}

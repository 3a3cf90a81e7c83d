/*
 * Drives the messages tab of the home screen through Robolectric. A teacher and a student sign in,
 * and messages are put into the IM through IMCloud.sendAs. The test then taps through
 * conversations, chat, a red packet, friends, groups, a situation and search, checking both the
 * screens and the backend's state as read over its HTTP API. job46MessagesTab is one ordered
 * story: the friend added midway is the single contact that the group picker and the contacts list
 * find later, and the two groups made there are what the group list and search expect. The refusal
 * tests check toasts and that nothing changed. The helpers find views inside the tab's fragment,
 * collect the texts shown and read a user's coins.
 */
package com.student.artwork.ui.chat;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.adapter.conversation.ConversationLayout;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.main.ProgressWebviewActivity;
import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 46, the messages tab (MainHomeActivtiy2's default tab), against the IM and backend stand-ins. */
public class ChatJobsTest extends AppTestBase {
    /**
     * User ids as both the IM and the ledger know them; sendAs takes them as sender and receiver,
     * and coins takes one as the account to read.
     */
    private static final String TEACHER = "10001", STUDENT = "10002";

    /** Job 46: conversations, one-to-one chat, a red packet, friends, groups, a situation and search. */
    @Test
    public void job46MessagesTab() throws Exception {
        signIn("13800000001", "Teacher2024"); // the teacher has used the app: the IM knows her nickname
        // Only this second sign-in's home screen is kept, so every tab and menu lookup below acts
        // as the student.
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // Balance before the red packet; the later check expects exactly 50 less, e.g. 300 before
        // gives 250 after.
        int coins = coins(STUDENT);
        // The teacher's text goes into a one-to-one (C2C) conversation with the student, and the
        // test expects sendAs to answer 0.
        assertEquals(0, IMCloud.sendAs(TEACHER, TIMConversationType.C2C, STUDENT, text("你好")));
        // Runs the queued main-looper work so the conversation list has refreshed before its first
        // row is read.
        idle();
        View row = row(((ConversationLayout) tab(home, R.id.conversation_layout)).getConversationList(), 0);
        // Row 0 is the only conversation so far: the teacher's nickname as title, her last text,
        // and an unread count of 1 for the one unopened message.
        assertEquals(Arrays.asList("王老师", "你好", "1"), Arrays.asList(text(row, R.id.conversation_title),
                text(row, R.id.conversation_last_msg), text(row, R.id.conversation_unread)));

        tap(row.findViewById(R.id.item_left));
        ChatActivity chat = next(ChatActivity.class);
        type(chat, R.id.chat_message_input, "老师好");
        click(chat, R.id.send_btn);
        // A second message arrives while the chat is open, so the chat must show it next to the
        // student's reply.
        IMCloud.sendAs(TEACHER, TIMConversationType.C2C, STUDENT, text("欢迎"));
        idle();
        tap(button(chat, "红包"));
        SendRedPacketActivity red = next(SendRedPacketActivity.class);
        // Only the coins are typed: from a one-to-one chat no count is asked for, unlike the type
        // 2 launch in redPacketRefusals.
        type(red, R.id.et_red_gold, "50");
        click(red, R.id.btn_send);
        waitUntil(red::isFinishing);
        // containsAll ignores order; the red packet is matched by the '[自定义消息]' text that the
        // message list shows for it.
        assertTrue(shown(chat).containsAll(Arrays.asList("你好", "老师好", "欢迎", "[自定义消息]")));
        assertEquals(coins - 50, coins(STUDENT));

        menu(home, R.id.ll_phone);
        AddFriendActivity add = next(AddFriendActivity.class);
        type(add, R.id.message_search, "王老师");
        RecyclerView users = add.findViewById(R.id.rl_user);
        // Results load asynchronously; exactly one user must match the name.
        waitUntil(() -> users.getAdapter().getItemCount() == 1);
        tap(row(users, 0));
        FriendProfileMoreActivity profile = next(FriendProfileMoreActivity.class);
        assertEquals("王老师", text(profile.getWindow().getDecorView(), R.id.tv_my_name));
        click(profile, R.id.btnAdd);
        waitUntil(profile::isFinishing);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());

        menu(home, R.id.ll_weixin);
        StartGroupChatActivity start = next(StartGroupChatActivity.class);
        // Row 0 is the teacher, the only friend, added just above; confirming creates a group with
        // her.
        tap(row(list(start, R.id.group_create_member_list), 0));
        click(start, R.id.tv_right);
        // The new group chat's title joins the members' nicknames with '、'.
        assertTrue(shown(next(ChatActivity.class)).contains("小李、王老师"));
        menu(home, R.id.ll_create);
        CreatGroupChatActivity create = next(CreatGroupChatActivity.class);
        type(create, R.id.et, "画室");
        click(create, R.id.tv_create);
        assertTrue(shown(next(ChatActivity.class)).contains("画室"));
        menu(home, R.id.ll_create);
        create = next(CreatGroupChatActivity.class);
        // tv2 switches the screen from a group to a situation, so the same create button then
        // opens a web page instead of a chat.
        click(create, R.id.tv2);
        type(create, R.id.et, "写生情境");
        click(create, R.id.tv_create);
        Intent web = waitForStarted();
        assertEquals(ProgressWebviewActivity.class.getName(), web.getComponent().getClassName());
        // The web page's situationId extra must name the server record just saved under that name;
        // 0 is the fallback if the extra is absent.
        assertEquals("写生情境", server.row("situations", "situationId", web.getIntExtra("situationId", 0)).get("situationName"));

        tap(tab(home, R.id.ll_group));
        assertEquals(Arrays.asList("小李、王老师", "画室"), names(list(next(GroupListActivity.class), R.id.group_list)));
        tap(tab(home, R.id.ll_search));
        ChatSearchActivity search = next(ChatSearchActivity.class);
        EditText query = search.findViewById(R.id.message_search);
        query.setText("王");
        // The search runs on the keyboard's search action; '王' matches both the friend's
        // conversation and the group whose name holds her nickname.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("王老师", text(row(search.findViewById(R.id.rv_conversation), 0), R.id.tv));
        assertEquals("小李、王老师", text(row(search.findViewById(R.id.rv_group), 0), R.id.tv));

        tap(tab(home, R.id.ll_friends));
        ContactActivity contacts = next(ContactActivity.class);
        assertEquals(Arrays.asList("王老师"), names(list(contacts, R.id.contact_layout)));
        tap(row(list(contacts, R.id.contact_layout), 0));
        ChatLayout friendChat = next(ChatActivity.class).findViewById(R.id.chat_layout);
        // The right icon's parent takes the click, so the tap goes to that container.
        tap((View) friendChat.getTitleBar().getRightIcon().getParent());
        FriendProfileActivity2 friend = next(FriendProfileActivity2.class);
        assertEquals("王老师", text(friend.getWindow().getDecorView(), R.id.tv_name));
        click(friend, R.id.btn_delete);
        // Confirms the deletion in its dialog; the app then returns to the home screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        next(MainHomeActivtiy2.class);
        tap(tab(home, R.id.ll_friends));
        assertEquals(0, list(next(ContactActivity.class), R.id.contact_layout).getAdapter().getItemCount());
    }

    /** A red packet: the coins are required, a group packet needs a count above 0, and the ledger refuses more than the balance. */
    @Test
    public void redPacketRefusals() throws Exception {
        signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        int coins = coins(STUDENT);
        // The type 2 extra opens the group form, which also asks for a count.
        SendRedPacketActivity red = launch(SendRedPacketActivity.class, new Intent(app, SendRedPacketActivity.class).putExtra("type", 2));
        click(red, R.id.btn_send);
        assertEquals("请输入光币个数", ShadowToast.getTextOfLatestToast());
        // One coin over the balance passes every check on the screen, so only the ledger can
        // refuse it below.
        type(red, R.id.et_red_gold, String.valueOf(coins + 1));
        click(red, R.id.btn_send);
        assertEquals("请输入红包个数", ShadowToast.getTextOfLatestToast());
        type(red, R.id.et_red_num, "0");
        click(red, R.id.btn_send);
        assertEquals("红包个数不能为0", ShadowToast.getTextOfLatestToast());
        // A count of 2 passes the local checks and the request goes out; the ledger's refusal
        // comes back later, so the toast is awaited.
        type(red, R.id.et_red_num, "2");
        click(red, R.id.btn_send);
        waitUntil(() -> "光币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(red.isFinishing());
        assertEquals(coins, coins(STUDENT));
    }

    /** Friends and groups: a friend added twice, a group without a name, a group chat with nobody picked. */
    @Test
    public void friendAndGroupRefusals() {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        // The same friend is added twice: the first pass succeeds and the second is refused
        // because she is already a friend; both close the profile.
        for (String expected : new String[]{"添加好友成功", "对方已是您的好友"}) {
            AddFriendActivity add = launch(AddFriendActivity.class);
            type(add, R.id.message_search, "王老师");
            RecyclerView users = add.findViewById(R.id.rl_user);
            waitUntil(() -> users.getAdapter().getItemCount() == 1);
            tap(row(users, 0));
            FriendProfileMoreActivity profile = next(FriendProfileMoreActivity.class);
            click(profile, R.id.btnAdd);
            waitUntil(profile::isFinishing);
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        menu(home, R.id.ll_create);
        CreatGroupChatActivity create = next(CreatGroupChatActivity.class);
        // Spaces alone count as no name, so the input is trimmed before the check.
        type(create, R.id.et, "  ");
        click(create, R.id.tv_create);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        menu(home, R.id.ll_weixin);
        StartGroupChatActivity start = next(StartGroupChatActivity.class);
        click(start, R.id.tv_right);
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        tap(tab(home, R.id.ll_group));
        // None of the refused attempts created a group.
        assertEquals(0, list(next(GroupListActivity.class), R.id.group_list).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static TIMMessage text(String s) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    /** A view of the messages tab. */
    private static View tab(MainHomeActivtiy2 home, int id) {
        // Looks inside the view of the fragment tagged "msg", where the tab's own views live.
        return home.getSupportFragmentManager().findFragmentByTag("msg").getView().findViewById(id);
    }

    /** Taps an item of the tab's "+" menu. */
    private void menu(MainHomeActivtiy2 home, int item) {
        tap(tab(home, R.id.tv_right));
        // The '+' button opens a popup window; the item is taken from the newest popup that
        // Robolectric has recorded.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** The RecyclerView of a ContactListView. */
    private static RecyclerView list(Activity activity, int id) {
        // The id names a wrapper view whose first child is the RecyclerView.
        return (RecyclerView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), R.id.contact_name));
        }
        return out;
    }

    /** The texts the screen shows. */
    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(laidOut(activity.getWindow().getDecorView()), out);
        return out;
    }

    /**
     * Depth-first in child order: a TextView, including an EditText or Button, adds its text, and
     * a ViewGroup recurses. Visibility is not checked, so hidden texts count too.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View button(Activity activity, String label) {
        for (View view : laidOut(activity.getWindow().getDecorView()).getTouchables()) {
            // contentEquals compares the label with the view's CharSequence text; the first
            // touchable that matches wins.
            if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The user's coins on the backend's ledger, read through its HTTP API. */
    private static int coins(String userId) throws Exception {
        // The ids are digits, so plain concatenation gives valid JSON; the balance is the answer's
        // data.coinNum.
        return api("POST", "account-service/TUserAccout/getTUserAccoutById", "{\"userId\":\"" + userId + "\"}")
                .getJSONObject("data").getIntValue("coinNum");
    }
}

package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the TUIKit MessageLayout (the IM UI kit, not served): the RecyclerView of a chat's messages. */
public class MessageLayout extends RecyclerView {
    private MessageListAdapter adapter;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnItemClickListener(listener);
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void scrollToEnd() {
        if (adapter != null) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** A menu at the message: copy its text, or delete it (index into the shown messages). */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        // Copy is offered for every message and copies getExtra as plain text, and there is no
        // revoke entry. TUIKit's menu offers copy only for text messages and adds revoke for the
        // user's own messages.
        final List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction copy = new PopMenuAction();
        copy.setActionName("复制");
        copy.setActionClickListener((position, data) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
        });
        actions.add(copy);
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName("删除");
        delete.setActionClickListener((position, data) -> {
            messageInfo.getTIMMessage().remove();
            adapter.removeMessage(position);
        });
        actions.add(delete);
        ListView list = new ListView(getContext());
        PopDialogAdapter popAdapter = new PopDialogAdapter();
        list.setAdapter(popAdapter);
        popAdapter.setDataSource(actions);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        final PopupWindow window = PopWindowUtil.popupWindow(list, this, at[0], at[1] + view.getHeight() / 2);
        list.setOnItemClickListener((parent, v, position, id) -> {
            actions.get(position).getActionClickListener().onActionClick(index, messageInfo);
            window.dismiss();
        });
    }
}

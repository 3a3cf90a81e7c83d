package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.ILayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the TUIKit ChatLayout (the IM UI kit, not served): a title bar, the conversation's
 * messages (MessageLayout) and the input (InputLayout), built in code. It shows the history of
 * the ChatInfo's conversation, sends what is typed into it through the IM stand-in, adds the
 * messages that arrive while it is open and keeps the conversation read.
 */
public class ChatLayout extends LinearLayout implements ILayout {
    private static final int PAGE = 20;
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final MessageListAdapter adapter = new MessageListAdapter();
    private TIMConversation conversation;
    private TIMMessage oldest;

    private final TIMMessageListener listener = this::onNewMessages;

    private boolean onNewMessages(List<TIMMessage> msgs) {
        List<MessageInfo> mine = new ArrayList<>();
        for (TIMMessage m : msgs) {
            TIMConversation c = m.getConversation();
            if (conversation != null && c.getType() == conversation.getType() && c.getPeer().equals(conversation.getPeer())) {
                mine.add(new MessageInfo(m));
            }
        }
        if (!mine.isEmpty()) {
            adapter.addMessages(mine, false);
            messageLayout.scrollToEnd();
            conversation.setReadMessage(null, null);
        }
        return false;
    }

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Wires the parts: back finishes the activity, the input sends, the header loads earlier messages. */
    public void initDefault() {
        titleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
        adapter.setLoadMoreListener(v -> loadMessages());
        messageLayout.setAdapter(adapter);
    }

    /** Opens the conversation: type 2 (V2TIM_GROUP) a group, else a C2C chat with the id. */
    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setTitle(chatInfo.getChatName(), TitleBarLayout.POSITION.MIDDLE);
        TIMConversationType type = chatInfo.getType() == V2TIMConversation.V2TIM_GROUP ? TIMConversationType.Group : TIMConversationType.C2C;
        conversation = TIMManager.getInstance().getConversation(type, chatInfo.getId());
        oldest = null;
        adapter.clear();
        TIMManager.getInstance().removeMessageListener(listener);
        TIMManager.getInstance().addMessageListener(listener);
        loadMessages();
    }

    private void loadMessages() {
        final boolean first = oldest == null;
        conversation.getMessage(PAGE, oldest, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("加载消息失败: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                if (msgs.isEmpty()) {
                    return;
                }
                oldest = msgs.get(msgs.size() - 1);
                List<MessageInfo> infos = new ArrayList<>();
                for (TIMMessage m : msgs) {
                    infos.add(new MessageInfo(m));
                }
                Collections.reverse(infos);
                adapter.addMessages(infos, true);
                if (first) {
                    messageLayout.scrollToEnd();
                    conversation.setReadMessage(null, null);
                }
            }
        });
    }

    /** Sends into the conversation; it shows once the IM stand-in has taken it. */
    public void sendMessage(final MessageInfo msg, boolean retry) {
        if (conversation == null) {
            return;
        }
        // The retry flag is ignored, and the message is added to the list only when the send
        // succeeds, so a failed send leaves nothing to resend. TUIKit's ChatLayout shows the
        // message at once with a sending state and uses retry to resend a failed one.
        conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("发送失败: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                adapter.addMessages(Collections.singletonList(msg), false);
                messageLayout.scrollToEnd();
            }
        });
    }

    /** Leaves the chat: no more messages are added. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(listener);
        AudioPlayer.getInstance().stopPlay();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }
}

/*
 * Wraps one IM message and takes the text the chat shows from its first element only; unlike
 * TUIKit's MessageInfo it keeps no message type, file path or image size, so every message counts
 * as text, custom data or a tip.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.text.TextUtils;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TUIKit MessageInfo (the IM UI kit, not served): a message as the chat shows it.
 * The extra is its display text: the text, "[自定义消息]" for custom data, or the group tip.
 */
public class MessageInfo {
    /** Messages of the stand-in are sent or not shown, and never recalled (275). */
    public static final int MSG_STATUS_SEND_SUCCESS = 2;

    private final TIMMessage timMessage;
    private Object extra;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
        this.extra = describe(timMessage);
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg);
    }

    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg);
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public boolean isGroup() {
        return timMessage.getConversation().getType() == TIMConversationType.Group;
    }

    /** Whether it is a group tip or notice rather than a user's message. */
    public boolean isTips() {
        TIMElem e = timMessage.getElementCount() == 0 ? null : timMessage.getElement(0);
        return e != null && !(e instanceof TIMTextElem) && !(e instanceof TIMCustomElem);
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Always reports a sent message, unlike TUIKit's MessageInfo, whose status can also mark a
     * message as sending, failed or recalled.
     */
    public int getStatus() {
        return MSG_STATUS_SEND_SUCCESS;
    }

    private static String describe(TIMMessage msg) {
        if (msg.getElementCount() == 0) {
            return "";
        }
        TIMElem e = msg.getElement(0);
        if (e instanceof TIMTextElem) {
            return ((TIMTextElem) e).getText();
        }
        if (e instanceof TIMCustomElem) {
            return "[自定义消息]";
        }
        if (!(e instanceof TIMGroupTipsElem)) {
            return "群已解散";
        }
        TIMGroupTipsElem tips = (TIMGroupTipsElem) e;
        List<String> names = new ArrayList<>();
        synchronized (IMCloud.class) {
            for (String id : tips.getUserList()) {
                names.add(TextUtils.isEmpty(IMCloud.nick(id)) ? id : IMCloud.nick(id));
            }
        }
        String who = "\"" + TextUtils.join("、", names) + "\"";
        TIMGroupTipsType type = tips.getTipsType();
        switch (type) {
            case Join:
                return who + "加入群组";
            case Quit:
                return who + "退出群组";
            case Kick:
                return who + "被移出群组";
            case SetAdmin:
                return who + "被设置为管理员";
            case CancelAdmin:
                return who + "被取消管理员";
            case ModifyMemberInfo:
                return who + "修改了群名片";
            default:
                return "群资料已修改";
        }
    }
}

/*
 * Declares a message source bound to a list adapter: it exposes its messages and accepts batch
 * adds, deletes and updates, each reporting a boolean result.
 */
package com.student.artwork.helper.interfaces;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public interface IChatProvider {

    void setAdapter(MessageListAdapter adapter);

    List<MessageInfo> getDataSource();

    boolean addMessageList(List<MessageInfo> msg, boolean isBack);

    boolean deleteMessageList(List<MessageInfo> msg);

    boolean updateMessageList(List<MessageInfo> msg);
}

package com.student.artwork.adapter.conversation.interfaces;

import com.student.artwork.adapter.conversation.ConversationListLayout;
import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.base.ILayout;

/**
 * 会话列表的 UI 视图接口，通过它你可以操作会话列表（删除会话、置顶会话），
 * 通过 {@link #getConversationList} 方法你可以得到负责渲染 UI 的 {@link ConversationListLayout} 对象
 */
public interface IConversationLayout extends ILayout {

    /**
     * 获取会话列表的 UI 组件，见 {@link ConversationListLayout}
     */
    ConversationListLayout getConversationList();

    /**
     * 删除会话
     */
    void deleteConversation(int position, ConversationInfo conversation);

    /**
     * 设置会话置顶
     */
    void setConversationTop(int position, ConversationInfo conversation);
}

package com.student.artwork.adapter.conversation.interfaces;

import com.student.artwork.adapter.conversation.base.ConversationInfo;

import java.util.List;

/**
 * 会话提供器类，会话界面中需要的数据可以来自不同应用场景，你可以继承此接口来自定义自己的会话数据，但数据需要为 {@link ConversationInfo} 对象格式
 */
public interface IConversationProvider {
    /**
     * 返回会话列表需要的数据源
     */
    List<ConversationInfo> getDataSource();

    /**
     * 添加会话
     *
     * @param conversations 会话集合
     * @return true 会话添加成功，false 会话添加失败
     */
    boolean addConversations(List<ConversationInfo> conversations);

    /**
     * 删除会话
     *
     * @param conversations 会话集合
     * @return true 会话删除成功，false 会话删除失败
     */
    boolean deleteConversations(List<ConversationInfo> conversations);

    /**
     * 更新会话
     *
     * @param conversations 会话集合
     * @return true 会话更新成功，false 会话更新失败
     */
    boolean updateConversations(List<ConversationInfo> conversations);

    /**
     * 绑定会话数据适配器，用户可以定义自己的数据适配器对象
     */
    void attachAdapter(IConversationAdapter adapter);
}

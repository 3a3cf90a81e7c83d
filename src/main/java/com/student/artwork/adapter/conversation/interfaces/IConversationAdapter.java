/*
 * RecyclerView adapter base for the conversation list: subclasses map a position to a
 * ConversationInfo and take an IConversationProvider as their data source.
 */
package com.student.artwork.adapter.conversation.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.adapter.conversation.base.ConversationInfo;

/**
 * 会话界面的数据适配器，若需要自定义会话布局样式或加载会话数据自己的逻辑，可以继承此类，重写此类的方法
 */
public abstract class IConversationAdapter extends RecyclerView.Adapter {

    public abstract ConversationInfo getItem(int position);

    public abstract void setDataProvider(IConversationProvider provider);
}

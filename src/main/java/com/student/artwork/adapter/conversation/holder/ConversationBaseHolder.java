package com.student.artwork.adapter.conversation.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.adapter.conversation.ConversationListAdapter;
import com.student.artwork.adapter.conversation.base.ConversationInfo;

/**
 * A row of the conversation list: knows its adapter (for the text sizes it sets) and fills its
 * views from one conversation.
 */
public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected ConversationListAdapter mAdapter;

    public ConversationBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    public abstract void layoutViews(ConversationInfo conversation, int position);
}

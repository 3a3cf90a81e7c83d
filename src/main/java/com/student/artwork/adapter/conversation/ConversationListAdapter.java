/*
 * Reads its rows from an IConversationProvider. setDataProvider attaches this adapter to the
 * provider, so the provider's changes refresh it, and then redraws. Each row is inflated from
 * conversation_adapter_item as a ConversationCommonHolder that is given this adapter, then filled
 * by layoutViews with the conversation at its position.
 */
package com.student.artwork.adapter.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.student.artwork.adapter.conversation.holder.ConversationBaseHolder;
import com.student.artwork.adapter.conversation.holder.ConversationCommonHolder;
import com.student.artwork.adapter.conversation.interfaces.IConversationAdapter;
import com.student.artwork.adapter.conversation.interfaces.IConversationProvider;

/**
 * Shows the provider's conversations, one ConversationCommonHolder row each (tapping a row opens
 * the chat). Text sizes of 0 keep the row layout's own.
 */
public class ConversationListAdapter extends IConversationAdapter {
    public int mTopTextSize;
    public int mBottomTextSize;
    public int mDateTextSize;
    private IConversationProvider mProvider;

    @Override
    public void setDataProvider(IConversationProvider provider) {
        mProvider = provider;
        // A null provider is allowed and leaves the list empty, since getItemCount then returns 0.
        if (provider != null) {
            provider.attachAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return mProvider.getDataSource().get(position);
    }

    @Override
    public int getItemCount() {
        // Counted from the provider's live list each time, so changes made through the provider
        // show after its next notify.
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_adapter_item, parent, false);
        ConversationCommonHolder holder = new ConversationCommonHolder(view);
        // Each holder is linked to this adapter once, when it is created, not on each bind.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ConversationBaseHolder) holder).layoutViews(getItem(position), position);
    }
}

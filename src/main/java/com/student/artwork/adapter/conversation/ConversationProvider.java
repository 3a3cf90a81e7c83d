/*
 * Holds the conversations a list adapter shows and tells that adapter, with a full redraw, after
 * each change. Setting, adding, deleting and updating all work on one list owned here.
 * getDataSource returns that same list, so the adapter reads the current entries.
 */
package com.student.artwork.adapter.conversation;

import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.student.artwork.adapter.conversation.interfaces.IConversationAdapter;
import com.student.artwork.adapter.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The conversations a list shows; every change is passed on to the attached adapter.
 */
public class ConversationProvider implements IConversationProvider {
    private final List<ConversationInfo> mDataList = new ArrayList<>();
    private IConversationAdapter mAdapter;

    @Override
    public List<ConversationInfo> getDataSource() {
        return mDataList;
    }

    /** Replaces the conversations with a copy of the given ones. */
    public void setDataSource(List<ConversationInfo> dataSource) {
        mDataList.clear();
        // Copied into the owned list, so later changes to the caller's list do not reach the
        // adapter.
        mDataList.addAll(dataSource);
        notifyAdapter();
    }

    @Override
    public boolean addConversations(List<ConversationInfo> conversations) {
        boolean added = mDataList.addAll(conversations);
        notifyAdapter();
        return added;
    }

    /** Removes the conversations with the ids of the given ones. */
    @Override
    public boolean deleteConversations(List<ConversationInfo> conversations) {
        boolean removed = false;
        for (ConversationInfo gone : conversations) {
            // Every entry with a matching id is removed, not just the first, so duplicates go too.
            for (Iterator<ConversationInfo> it = mDataList.iterator(); it.hasNext(); ) {
                if (it.next().getId().equals(gone.getId())) {
                    it.remove();
                    removed = true;
                }
            }
        }
        // The adapter is told even when nothing was removed.
        notifyAdapter();
        return removed;
    }

    /** Replaces the conversations with the same ids; the others are added. */
    @Override
    public boolean updateConversations(List<ConversationInfo> conversations) {
        for (ConversationInfo info : conversations) {
            // A linear search by id for each entry: updating [x', y] over [a, x] replaces x in
            // place and appends y, giving [a, x', y].
            int i = indexOf(info.getId());
            if (i < 0) {
                mDataList.add(info);
            } else {
                mDataList.set(i, info);
            }
        }
        notifyAdapter();
        // Reports true whatever changed.
        return true;
    }

    @Override
    public void attachAdapter(IConversationAdapter adapter) {
        mAdapter = adapter;
    }

    private int indexOf(String id) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}

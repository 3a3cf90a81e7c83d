/*
 * A RecyclerView laid out as a vertical list, whose setAdapter takes only a conversation adapter.
 */
package com.student.artwork.adapter.conversation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.adapter.conversation.interfaces.IConversationAdapter;

/**
 * The vertical list of a ConversationLayout.
 */
public class ConversationListLayout extends RecyclerView {

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this line, so the list can show rows as soon as an adapter is
        // set.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(IConversationAdapter adapter) {
        super.setAdapter(adapter);
    }
}

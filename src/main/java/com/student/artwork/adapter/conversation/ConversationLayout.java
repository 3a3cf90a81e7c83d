/*
 * Hosts one ConversationListLayout that fills it and connects it to ConversationManagerKit.
 * initDefault sets the adapter first, then asks the kit for the conversations and hands the
 * returned provider to the adapter, or shows a long toast on error. Deleting and pinning are
 * passed on to the kit, which updates the provider it last loaded.
 */
package com.student.artwork.adapter.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.student.artwork.adapter.conversation.interfaces.IConversationAdapter;
import com.student.artwork.adapter.conversation.interfaces.IConversationLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * The conversation list view of the message screens: a ConversationListLayout filling it.
 */
public class ConversationLayout extends LinearLayout implements IConversationLayout {
    private final ConversationListLayout mConversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Gives the list a ConversationListAdapter and loads the user's conversations into it. */
    public void initDefault() {
        final IConversationAdapter adapter = new ConversationListAdapter();
        // The adapter is set before loading, so the list is attached while the conversations are
        // fetched; it has no rows until the provider arrives.
        mConversationList.setAdapter(adapter);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The kit's loadConversation succeeds with a ConversationProvider, so this cast
                // holds for that call.
                adapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    @Override
    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    @Override
    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(conversation.getId(), conversation.isGroup());
    }

    @Override
    public void setConversationTop(int position, ConversationInfo conversation) {
        // The flag is flipped on the shown object first, so the kit stores the new value and the
        // row is redrawn with it before the kit's reload finishes.
        conversation.setTop(!conversation.isTop());
        ConversationManagerKit.getInstance().setConversationTop(conversation.getId(), conversation.isTop());
        if (mConversationList.getAdapter() != null) {
            mConversationList.getAdapter().notifyItemChanged(position);
        }
    }
}

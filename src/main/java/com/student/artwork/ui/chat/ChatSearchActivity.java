/*
 * Searches the user's friends, groups and recent conversations for a typed keyword and shows each
 * kind of match in its own list under its own header. The keyboard's search action calls search,
 * which rebuilds the adapters and starts three independent asynchronous queries through the IM SDK
 * and ConversationManagerKit. Each callback clears its own result list, keeps the entries whose
 * text contains the keyword, and shows or hides the matching header. Tapping a friend or group
 * result opens ChatActivity with a ChatInfo built from that row, and the cancel button empties the
 * box and the lists.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.ConversationAdapter;
import com.student.artwork.adapter.ConversationAdapter2;
import com.student.artwork.adapter.contact.ContactItemBean;
import com.student.artwork.adapter.conversation.ConversationLayout;
import com.student.artwork.adapter.conversation.ConversationListAdapter;
import com.student.artwork.adapter.conversation.ConversationManagerKit;
import com.student.artwork.adapter.conversation.ConversationProvider;
import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.student.artwork.adapter.conversation.interfaces.IConversationAdapter;
import com.student.artwork.base.BaseActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchActivity extends BaseActivity {
    @BindView(R.id.message_search)
    EditText messageSearch;
    @BindView(R.id.rv_conversation)
    RecyclerView rvConversation;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.tv_con)
    TextView tvCon;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    private ConversationAdapter mConversationAdapter;
    private ConversationAdapter2 mConversationAdapter2;
    /**
     * Friend matches from the latest search; cleared at the start of each friend callback so
     * repeated searches do not pile up.
     */
    private List<ContactItemBean> mData = new ArrayList<>();
    /**
     * Group matches, filled and cleared the same way as mData.
     */
    private List<ContactItemBean> mData2 = new ArrayList<>();
    /**
     * Conversation matches, handed to a new ConversationProvider for mAdapter.
     */
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    /**
     * Stays null until the first search; the cancel handler relies on this to tell whether any
     * adapter exists yet.
     */
    private IConversationAdapter mAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chat_search);
        setHead_title(8);
    }

    @Override
    protected void loadData() {
        messageSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only input starts no search, yet the search action is still
                // consumed by returning true; any other editor action returns false so the default
                // handling applies.
                if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                    search(v.getText().toString().trim());
                }
                return true;
            }
            return false;

        });
    }

    private void search(String search) {
        // Each search builds new layout managers and adapters, so the previous result lists and
        // their click listeners are dropped.
        rvConversation.setLayoutManager(new LinearLayoutManager(this));
        rvConversation.setItemAnimator(new DefaultItemAnimator());
        mConversationAdapter = new ConversationAdapter(this);
        rvConversation.setAdapter(mConversationAdapter);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setItemAnimator(new DefaultItemAnimator());
        mConversationAdapter2 = new ConversationAdapter2(this);
        rvGroup.setAdapter(mConversationAdapter2);

        conversationLayout.initDefault();
        mAdapter = new ConversationListAdapter();
        // The conversation list gets its adapter here, before loadConversation starts, because
        // that callback writes into mAdapter.
        conversationLayout.getConversationList().setAdapter(mAdapter);

        // The three lookups run concurrently and may finish in any order; each touches only its
        // own list, adapter and header.
        getFriendList(search);

        getGroupList(search);

        loadConversation(search);
    }

    private void getFriendList(String search) {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> friendList) {
                mData.clear();
                if (friendList != null && friendList.size() > 0) {
                    for (TIMFriend timFriend : friendList) {
                        // Matching is a case-sensitive substring test on the remark or the profile
                        // nickname; for the keyword "an", a friend with remark "Dan" matches even
                        // if the nickname does not.
                        if (timFriend.getRemark().contains(search) || timFriend.getTimUserProfile().getNickName().contains(search)) {
                            ContactItemBean info = new ContactItemBean();
                            info.covertTIMFriend(timFriend);
                            mData.add(info);
                        }
                    }
                    // The header is shown only when at least one friend matched.
                    if (mData.size() > 0) {
                        tvCon.setVisibility(View.VISIBLE);
                        mConversationAdapter.replaceAll(mData, true);
                    } else {
                        tvCon.setVisibility(View.GONE);
                    }
                    // Friend rows open a chat of type 1. The title is the remark when one is set
                    // and the nickname otherwise, so a friend with an empty remark appears under
                    // the nickname.
                    mConversationAdapter.setOnItemClickListener((viewHolder, view, position) -> {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(1);
                        chatInfo.setId(mConversationAdapter.getItem(position).getId());
                        if (TextUtils.isEmpty(mConversationAdapter.getItem(position).getRemark())) {
                            chatInfo.setChatName(mConversationAdapter.getItem(position).getNickname());
                        } else {
                            chatInfo.setChatName(mConversationAdapter.getItem(position).getRemark());
                        }
                        Intent intent = new Intent(ChatSearchActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    });
                }
            }
        });
    }

    private void getGroupList(String search) {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupCacheInfoList) {
                mData2.clear();
                // Groups match on id or name by the same substring test; here the header is
                // updated even when the group list is empty, which hides it.
                if (timGroupCacheInfoList.size() > 0) {
                    for (TIMGroupBaseInfo timGroupCacheInfo : timGroupCacheInfoList) {
                        if (timGroupCacheInfo.getGroupId().contains(search) || timGroupCacheInfo.getGroupName().contains(search)) {
                            ContactItemBean bean = new ContactItemBean();
                            mData2.add(bean.covertTIMGroupBaseInfo(timGroupCacheInfo));
                        }
                    }
                }
                if (mData2.size() > 0) {
                    tvGroup.setVisibility(View.VISIBLE);
                    mConversationAdapter2.replaceAll(mData2, true);
                } else {
                    tvGroup.setVisibility(View.GONE);
                }
                mConversationAdapter2.setOnItemClickListener((viewHolder, view, position) -> {
                    ChatInfo chatInfo = new ChatInfo();
                    // Group rows open a chat of type 2, with the same remark-then-nickname choice
                    // of title.
                    chatInfo.setType(2);
                    chatInfo.setId(mConversationAdapter2.getItem(position).getId());
                    if (TextUtils.isEmpty(mConversationAdapter2.getItem(position).getRemark())) {
                        chatInfo.setChatName(mConversationAdapter2.getItem(position).getNickname());
                    } else {
                        chatInfo.setChatName(mConversationAdapter2.getItem(position).getRemark());
                    }
                    Intent intent = new Intent(ChatSearchActivity.this, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
            }
        });
    }

    private void loadConversation(String search) {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A new provider is filled with just the matches, so the full list delivered in
                // data is only read, never altered.
                ConversationProvider provider = new ConversationProvider();
                mDataSource.clear();
                List<ConversationInfo> conversationInfoList = ((ConversationProvider) data).getDataSource();
                if (conversationInfoList.size() > 0) {
                    for (ConversationInfo info : conversationInfoList) {
                        // A conversation matches when its title, or the string form of its last
                        // message's extra, contains the keyword.
                        if (info.getTitle().contains(search) || info.getLastMessage().getExtra().toString().contains(search)) {
                            mDataSource.add(info);
                        }
                    }
                    if (mDataSource.size() > 0) {
                        tvChat.setVisibility(View.VISIBLE);
                        provider.setDataSource(mDataSource);
                        mAdapter.setDataProvider(provider);
                    } else {
                        tvChat.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }


    @OnClick({R.id.ib_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_cancel:
                // With an empty box there is nothing to clear, so the handler returns early and
                // leaves the lists as they are.
                if (TextUtils.isEmpty(messageSearch.getText().toString().trim())) {
                    return;
                }
                messageSearch.setText("");
                mData.clear();
                mData2.clear();
                // adapters exist only after a search has run
                if (mAdapter != null) {
                    mConversationAdapter.replaceAll(mData, true);
                    mConversationAdapter2.replaceAll(mData2, true);
                    ConversationProvider provider = new ConversationProvider();
                    mAdapter.setDataProvider(provider);
                }
                // All three headers are hidden whether or not a search had run.
                tvCon.setVisibility(View.GONE);
                tvGroup.setVisibility(View.GONE);
                tvChat.setVisibility(View.GONE);
                break;
        }
    }
}

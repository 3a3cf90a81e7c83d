/*
 * Shows one instant-messaging conversation in the UIKit ChatLayout, driven by a ChatInfo that must
 * arrive serialized in the fragment arguments under "chatInfo". onActivityCreated reads that
 * argument and looks up the layout. initView then configures the layout and title bar and wires
 * the click handlers, so nothing may use mChatLayout or mChatInfo earlier. Tapping another user's
 * avatar sends a friend request, and its result picks the profile screen to open. While the
 * fragment lives it is registered on EventBus, so "taskRed" events post a custom message into this
 * chat; onDestroy exits the chat and unregisters.
 */
package com.student.artwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.helper.ChatLayoutHelper;
import com.student.artwork.ui.chat.FriendProfileActivity2;
import com.student.artwork.ui.chat.FriendProfileMoreActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.ui.situation.SitautionSettingActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment {

    @BindView(R.id.head_title)
    TextView mChatTitle;
    /**
     * Assigned by findViewById in onActivityCreated rather than by binding; every handler below
     * dereferences it.
     */
    ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    /**
     * Conversation descriptor taken from the arguments; its id is persisted and its type picks the
     * right title-bar action.
     */
    private ChatInfo mChatInfo;


    @Override
    protected int getLayoutResource() {
        return R.layout.chat_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "chatInfo" argument leaves this null, and initView then fails with a
        // NullPointerException when it dereferences mChatInfo.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        mChatLayout = rootView.findViewById(R.id.chat_layout);
        initView();
        // The check matters because EventBus throws if the same subscriber is registered twice, as
        // would happen if onActivityCreated ran again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because it sends into the chat view and hides the keyboard;
     * keys other than "taskRed" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("taskRed")) {
                Log.i("redredred", "1");
                String messageKey = messageEvent.getMessageValue();
                // The event's value becomes the custom message payload for the current
                // conversation, and the soft keyboard is closed afterwards.
                ChatLayoutHelper.sendCusMessage(mChatLayout, messageKey, mChatInfo);
                ChatLayout instance = mChatLayout;
                InputLayout inputLayout = instance.getInputLayout();
                inputLayout.hideSoftInput();
            }
        }
    }


    private void initView() {
        // Default setup comes first, then the conversation and the helper's customization; the
        // title-bar settings below are applied after all three.
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout, mChatInfo);
        //保存当前会话id
        SPUtil.put("groupId", mChatInfo.getId());
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setLeftIcon(R.mipmap.icon_task_back);
        mTitleBar.setRightIcon(R.mipmap.icon_type_nor);
        mTitleBar.getMiddleTitle().setTextSize(16);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        InputLayout inputLayout = mChatLayout.getInputLayout();
        Button btnInput = inputLayout.findViewById(R.id.send_btn);
        EditText view = inputLayout.findViewById(R.id.chat_message_input);
        ImageView viewInput = inputLayout.findViewById(R.id.voice_input_switch);

        // The back icon closes the whole hosting activity, not just this fragment.
        mTitleBar.setOnLeftClickListener(view1 -> getActivity().finish());
        // Type 1 opens FriendProfileActivity2; every other type opens SitautionSettingActivity
        // with extra type 1; both receive the ChatInfo as "content".
        if (mChatInfo.getType() == 1) {
            mTitleBar.setOnRightClickListener(v -> {
                Intent intent = new Intent(getActivity(), FriendProfileActivity2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("content", mChatInfo);
                getActivity().startActivity(intent);
            });
        } else {
            mTitleBar.setOnRightClickListener(v -> {
                Intent intent = new Intent(getActivity(), SitautionSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 1);
                intent.putExtra("content", mChatInfo);
                getActivity().startActivity(intent);
            });
        }
        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        if (messageLayout != null) {
            mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
                @Override
                public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                    // The popup is given position minus one, so a long press reported at position
                    // 5 opens the menu for item 4.
                    mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
                }

                @Override
                public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                    if (messageInfo == null) {
                        return;
                    }
                    // For the user's own avatar, found by comparing with the stored "userId", the
                    // personal center opens for that id and no friend request is sent.
                    if (messageInfo.getFromUser().equals(SPUtil.getString("userId"))) {
                        Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                        intent.putExtra("userId", SPUtil.getString("userId"));
                        startActivity(intent);
                        return;
                    }
                    // Any other sender gets an add-friend request with source "android"; the
                    // screen that opens depends on the callback.
                    TIMFriendRequest request = new TIMFriendRequest(messageInfo.getFromUser());
                    request.setAddSource("android");
                    TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
                        @Override
                        public void onError(int i, String s) {
                            // Any error only shows a toast and opens nothing.
                            UItils.showToastSafe("用户不存在");
                        }

                        @Override
                        public void onSuccess(TIMFriendResult timFriendResult) {
                            // Only result code 30001 together with info
                            // "Err_SNS_FriendAdd_Friend_Exist" opens the sender's personal center;
                            // code 30001 with other info, or any other code, opens the friend
                            // page.
                            if (timFriendResult.getResultCode() == 30001) {
                                if (TextUtils.equals(timFriendResult.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                                    Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                                    intent.putExtra("userId", messageInfo.getFromUser());
                                    startActivity(intent);
                                } else {
                                    startFriendPage(messageInfo);
                                }
                            } else {
                                startFriendPage(messageInfo);
                            }
                        }
                    });
                }
            });
        }
    }

    private void startFriendPage(MessageInfo messageInfo) {
        // A fresh ChatInfo that carries only the sender's id is passed with type 3, instead of the
        // current conversation's info.
        ChatInfo info = new ChatInfo();
        info.setId(messageInfo.getFromUser());
        Intent intent = new Intent(getActivity(), FriendProfileMoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content", info);
        intent.putExtra("type", 3);
        startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing voice message as soon as the fragment leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the chat layout's conversation, then removes the EventBus subscription made in
        // onActivityCreated.
        mChatLayout.exitChat();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ib_back, R.id.ib_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Closes the host activity, like the title-bar back icon.
                getActivity().finish();
                break;
            case R.id.ib_type:
                break;
        }
    }

}

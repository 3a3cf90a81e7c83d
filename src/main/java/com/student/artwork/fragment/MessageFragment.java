/*
 * Shows the chat conversation list together with the user's avatar and shortcuts to contacts,
 * groups, fans and posts. initView finds the views and attaches a conversation adapter, and the
 * conversations are loaded through the conversation manager on every resume and every visibility
 * change. A plus button opens a small popup for adding friends, starting or creating group chats
 * and scanning a code. A scan returns through onActivityResult, which opens a friend or group page
 * depending on the scanned text, and an EventBus subscription refreshes the avatar when a "save"
 * event arrives.
 */
package com.student.artwork.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.conversation.ConversationLayout;
import com.student.artwork.adapter.conversation.ConversationListAdapter;
import com.student.artwork.adapter.conversation.ConversationManagerKit;
import com.student.artwork.adapter.conversation.ConversationProvider;
import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.student.artwork.adapter.conversation.interfaces.IConversationAdapter;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.ui.chat.AddFriendActivity;
import com.student.artwork.ui.chat.ChatActivity;
import com.student.artwork.ui.chat.ChatSearchActivity;
import com.student.artwork.ui.chat.ContactActivity;
import com.student.artwork.ui.chat.CreatGroupChatActivity;
import com.student.artwork.ui.chat.FriendProfileMoreActivity;
import com.student.artwork.ui.chat.GroupListActivity;
import com.student.artwork.ui.chat.StartGroupChatActivity;
import com.student.artwork.ui.my.PersonFansActivity;
import com.student.artwork.ui.situation.MySituationActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.PersonalPopWindow;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UrlUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.common.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseDrawerFragment {
    /**
     * Conversation menu entries labelled by chat_top and chat_delete; initPopMenuAction rebuilds
     * them.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    public ImageButton ib_back;
    public ImageButton ib_right;
    private IConversationAdapter mAdapter;
    private ConversationLayout conversationLayout;
    private LinearLayout llSearch;
    private CircleImageView ivImg;
    private String[] split;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_conversation;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // EventBus throws if the same subscriber registers twice, and onActivityCreated can run
        // again for the same fragment instance when its view is recreated, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("save")) {
                String urlImg = SPUtil.getString("userAvatar");
                ImageUtil.setImage2(ivImg, urlImg);
            }
        }
    }

    private void initView() {
        // rootView comes from the base fragment and must already be inflated, which is why
        // initView runs from onActivityCreated.
        conversationLayout = rootView.findViewById(R.id.conversation_layout);
        ib_right = rootView.findViewById(R.id.tv_right);
        llSearch = rootView.findViewById(R.id.ll_search);
        ivImg = rootView.findViewById(R.id.iv_msg);

        mAdapter = new ConversationListAdapter();
        String s = SPUtil.getString("userAvatar");
        ImageUtil.setImage2(ivImg, s);
        // The adapter starts empty; loadConversation2 supplies its data provider from onResume and
        // onHiddenChanged.
        conversationLayout.getConversationList().setAdapter(mAdapter);
        initPopMenuAction();

        llSearch.setOnClickListener(view -> UItils.startActivity(ChatSearchActivity.class));
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showAddPopWindow();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadConversation2();
    }

    /**
     * Asks the conversation manager for the current list and hands the result to the adapter. The
     * success data is cast to ConversationProvider, so any other type would throw
     * ClassCastException. A failure only shows a long toast and leaves the previous data in place.
     */
    private void loadConversation2() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mAdapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversation2();
    }

    /**
     * Builds the two conversation menu entries in a local list and swaps them into
     * mConversationPopActions. Clearing first means repeated calls do not duplicate entries.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopActions = new ArrayList<>();

        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
            }
        });
        conversationPopActions.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopActions.add(action);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // ChatInfo gets type 2 for a group conversation and 1 for a one-to-one conversation.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        // 打开聊天界面
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Builds a new popup on each tap of the plus button, anchored under that button, with four
     * entries that each start another screen.
     */
    private void showAddPopWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_message_contact, null);
        DisplayMetrics dm = UItils.getDeviceDensity(getActivity());
        // The popup width is a fraction of the screen width: on a 1080-pixel-wide screen, 1080 /
        // 3.5 = 308.57, which is truncated to 308 pixels. The height wraps the content.
        int popWindowWidth = (int) (dm.widthPixels / 3.5);
        // The last argument makes the popup focusable, which lets its content view receive the
        // back key handled below and lets outside touches dismiss it.
        PopupWindow mPopWindow = new PopupWindow(view, popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.getContentView().setFocusable(true);
        mPopWindow.getContentView().setFocusableInTouchMode(true);

        LinearLayout ll_phone = view.findViewById(R.id.ll_phone);
        LinearLayout ll_weixin = view.findViewById(R.id.ll_weixin);
        LinearLayout ll_create = view.findViewById(R.id.ll_create);
        LinearLayout ll_sao = view.findViewById(R.id.ll_sao);

        // Consumes the back key so that it closes only the popup and not the screen; returning
        // true covers both the down and the up event of the key.
        mPopWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {  //表示按返回键 时的操作
                    mPopWindow.dismiss();  //后退关闭Popupwindow
                    return true;
                }
                return false;  //返回为true 按键失效
            }
        });

        // Shown 20 pixels below the plus button and left-aligned with it.
        mPopWindow.showAsDropDown(ib_right, 0, 20);
        ll_phone.setOnClickListener(v -> {
                Intent intent = new Intent(UItils.getContext(), AddFriendActivity.class);
                intent.putExtra("isGroup", false);
                startActivity(intent);
                // Each of these entries dismisses the popup after starting its screen, so the
                // popup is gone when the user returns.
                mPopWindow.dismiss();
        });

        ll_weixin.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), StartGroupChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 1);
            intent.putExtra("type2", 0);
            startActivity(intent);
            mPopWindow.dismiss();
        });

        ll_create.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CreatGroupChatActivity.class);
            startActivity(intent);
            mPopWindow.dismiss();
        });


        ll_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                intent.putExtra(Constant.INTENT_ZXING_CONFIG, config);
                // onActivityResult matches request code 200 to read the scan result; the scanner
                // config turns on its beep.
                startActivityForResult(intent, 200);
            }
        });
    }


    /**
     * ButterKnife binds these header and shortcut clicks, and the switch picks the target by view
     * id.
     */
    @OnClick({R.id.iv_msg, R.id.ll_fans, R.id.ll_group, R.id.ll_friends,R.id.ll_situation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_situation:
                startActivity(new Intent(getActivity(), MySituationActivity.class));
                break;
            case R.id.iv_msg:
                // The avatar opens the personal popup window instead of a new screen, with null
                // passed as the second argument.
                PersonalPopWindow.showPWindow(getActivity(), null);
                break;
            case R.id.ll_fans:
                // The fans screen opens for the current user: its own id from preferences plus
                // is_self true.
                Intent intent = new Intent(getActivity(), PersonFansActivity.class);
                intent.putExtra("userId", SPUtil.getString("userId"));
                intent.putExtra("is_self", true);
                startActivity(intent);
                break;
            case R.id.ll_group:
                UItils.startActivity(GroupListActivity.class);
                break;
            case R.id.ll_friends:
                UItils.startActivity(ContactActivity.class);
                break;
            default:
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the scan started with request code 200 when it returns RESULT_OK; cancelled
        // scans and other request codes do nothing here.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // The scanned text is matched as a substring. "userId=" is tested first, so text
                // that contains both keys opens the friend page, and text with neither key is
                // ignored. The value for the key comes from UrlUtils.getUrl and goes out with type
                // 1.
                if (content.contains("userId=")) {
                    split = content.split("userId=");
                    startActivity(new Intent(getActivity(), AddFriendActivity.class).putExtra("userId", UrlUtils.getUrl(content, "userId")).putExtra("type", 1));
                }else if (content.contains("groupId=")){
                    split = content.split("groupId=");
                    // Group codes open FriendProfileMoreActivity with the parsed groupId and type
                    // 2.
                    startActivity(new Intent(getActivity(), FriendProfileMoreActivity.class).putExtra("groupId", UrlUtils.getUrl(content, "groupId")).putExtra("type", 2));

                }
            }
        }
    }


}

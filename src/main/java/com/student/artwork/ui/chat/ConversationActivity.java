/*
 * Shows the chat conversation list screen. loadData attaches a ConversationListAdapter to the
 * conversation layout and builds the item pop-up actions, and every onResume reloads conversation
 * data through ConversationManagerKit into that adapter. The right title-bar button opens a
 * drop-down with add-friend, group-chat, create-group and QR-scan entries. The scan result returns
 * through onActivityResult under request code 200, where the scanned text is checked for a userId
 * or groupId and sent to the matching screen. mConversationPopActions is shared state: its actions
 * are built once and relabelled each time an item menu is shown.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.student.artwork.base.BaseActivity2;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.ui.my.PersonFansActivity;
import com.student.artwork.ui.situation.MySituationActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.common.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseActivity2 {
    private ConversationLayout conversationLayout;
    private IConversationAdapter mAdapter;
    private LinearLayout llSearch;
    /**
     * Menu actions for the conversation item pop-up, built in initPopMenuAction and reused, so a
     * label change made in showItemPopMenu carries over to the next showing.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    /**
     * Holds the last scanned text split on its userId= or groupId= marker; only index 1 is read.
     */
    private String[] split;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_conversation);
        setTitle("");
        // The right title-bar button opens the add drop-down, which showAddPopWindow anchors
        // beneath this same button.
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddPopWindow();
            }
        });
        // EventBus rejects a second registration of the same subscriber, so this check keeps
        // repeated calls from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives MessageEvent posts on the main thread for as long as this activity stays
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessageKey() != null) {
            event.getMessageKey().equals("msgList");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads conversations each time the screen returns to the foreground. The success data
        // is cast to ConversationProvider and handed to mAdapter, which loadData must already have
        // created.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mAdapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure only a long toast is shown, and the adapter keeps whatever provider
                // it already had.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    @Override
    protected void loadData() {
        conversationLayout = findViewById(R.id.conversation_layout);
        llSearch = findViewById(R.id.ll_search);
        // The adapter is attached to the layout's list here, and onResume later supplies its data
        // provider.
        mAdapter = new ConversationListAdapter();
        conversationLayout.getConversationList().setAdapter(mAdapter);
        // Fills the menu actions before any item menu can be shown, because showItemPopMenu
        // returns early while the list is empty.
        initPopMenuAction();
        llSearch.setOnClickListener(view -> UItils.startActivity(ChatSearchActivity.class));
    }

    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        // Anchors the menu at the view's left edge and vertical middle. For example, a row at
        // y=200 with height 120 gives y=260, with height/2 done as integer division.
        showItemPopMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    /**
     * Inflates a new list-based pop-up for one conversation. A click runs the chosen action with
     * this row's index and info, and then closes the window.
     */
    private void showItemPopMenu(final int index, final ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);

        mConversationPopList = contentView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction menuAction = mConversationPopActions.get(position);
                if (menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(index, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Sets the pin action's label to match the conversation's pinned state: a pinned row gets
        // the un-pin text and an unpinned row gets chat_top back. The actions are shared, so this
        // reset must run on every showing or the label left by the previous item would appear.
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        // A new adapter is fed the shared list each time, so it shows the labels just set.
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // Places the pop-up over conversationLayout at x and y truncated to int.
        mConversationPopWindow = PopWindowUtil.popupWindow(contentView, conversationLayout, (int) x, (int) y);
        // Closes the pop-up after 1000 * 10 = 10,000 ms even if no item was picked.
        conversationLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 1000 * 10);
    }

    /**
     * Builds a local list first and then replaces the shared list's contents. The field keeps the
     * same object, and calling this again does not duplicate entries. The order is pin first and
     * delete second, which is the index order the menu click maps back to.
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

    /**
     * Builds the ChatInfo that ChatActivity reads from the chatInfo extra. Group conversations get
     * type 2 and all others type 1, along with the conversation's id and title.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /***
     * 展示popWindow
     */
    private void showAddPopWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_message_contact, null);
        // The drop-down width is a fixed share of the screen width. On a 1080-pixel-wide screen,
        // 1080 / 3.5 = 308.57, which truncates to 308 px; the height wraps the content.
        double width = UItils.getDeviceDensity(this).widthPixels;
        int popWindowWidth = (int) (width / 3.5);
        // The final true makes the window focusable, so its content can receive the back key
        // handled below.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setContentView(contentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        // The content view itself must be focusable, including in touch mode, for its key listener
        // to see the back key.
        mPopWindow.getContentView().setFocusable(true);
        mPopWindow.getContentView().setFocusableInTouchMode(true);
        LinearLayout ll_phone = contentView.findViewById(R.id.ll_phone);
        LinearLayout ll_weixin = contentView.findViewById(R.id.ll_weixin);
        LinearLayout ll_create = contentView.findViewById(R.id.ll_create);
        LinearLayout ll_sao = contentView.findViewById(R.id.ll_sao);
        //in the pop window add the listener of key back
        mPopWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the pop-up and consumes the event; any other key is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        //show the pop window in fixed location
        mPopWindow.showAsDropDown(ib_right, 0, 20);

        //按钮点击监听
        ll_phone.setOnClickListener(v -> {
            // Opens AddFriendActivity with isGroup set to false and then closes the drop-down.
            Intent intent = new Intent(UItils.getContext(), AddFriendActivity.class);
            intent.putExtra("isGroup", false);
            startActivity(intent);
            mPopWindow.dismiss();
        });
        ll_weixin.setOnClickListener(v -> {
            // Opens StartGroupChatActivity with type 1 and type2 0 and then closes the drop-down.
            Intent intent = new Intent(this, StartGroupChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 1);
            intent.putExtra("type2", 0);
            startActivity(intent);
            mPopWindow.dismiss();
        });
        ll_create.setOnClickListener(v -> {
            Intent intent = new Intent(this, CreatGroupChatActivity.class);
            startActivity(intent);
            mPopWindow.dismiss();
        });
        ll_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts CaptureActivity with the beep enabled under request code 200, which
                // onActivityResult matches. Unlike the other entries, this one leaves the
                // drop-down open.
                Intent intent = new Intent(ConversationActivity.this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放提示音
                intent.putExtra(Constant.INTENT_ZXING_CONFIG, config);
                startActivityForResult(intent, 200);
            }
        });
    }

    @OnClick({R.id.ll_friends, R.id.ll_group, R.id.ll_fans, R.id.ll_situation})
    public void onViewClicked(View view) {
        // Each entry row opens its own screen. The fans screen is given the userId stored in
        // SPUtil and is_self set to true.
        switch (view.getId()) {
            case R.id.ll_friends:
                UItils.startActivity(ContactActivity.class);
                break;
            case R.id.ll_group:
                UItils.startActivity(GroupListActivity.class);
                break;
            case R.id.ll_fans:
                Intent intent = new Intent(mContext, PersonFansActivity.class);
                intent.putExtra("userId", SPUtil.getString("userId"));
                intent.putExtra("is_self", true);
                startActivity(intent);
                break;
            case R.id.ll_situation:
                startActivity(new Intent(ConversationActivity.this, MySituationActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 200) {
            // Only a successful scan result that carries data is parsed; cancelled scans are
            // ignored.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //处理扫描结果
                    String content = data.getStringExtra("codedContent");
                    // The userId= marker is checked before groupId=, and split[1] is the text
                    // after the first marker. For example, "app?userId=42" splits into ["app?",
                    // "42"] and opens AddFriendActivity with userId 42 and type 1. Limit -1 keeps
                    // trailing empty strings, so text ending in the marker yields an empty id and
                    // index 1 still exists.
                    if (content.contains("userId=")) {
                        split = content.split("userId=", -1);
                        startActivity(new Intent(this, AddFriendActivity.class).putExtra("userId", split[1]).putExtra("type", 1));
                    } else if (content.contains("groupId=")) {
                        // Group codes are routed the same way to FriendProfileMoreActivity with
                        // groupId and type 2. Text with neither marker does nothing.
                        split = content.split("groupId=", -1);
                        startActivity(new Intent(this, FriendProfileMoreActivity.class).putExtra("groupId", split[1]).putExtra("type", 2));
                    }
                }
            }
        }
    }
}

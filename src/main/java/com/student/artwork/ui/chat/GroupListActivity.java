/*
 * Lists the user's groups and opens a group chat when one is tapped. loadData runs init, which
 * wires the title bar and the list's item click. onResume reloads the list through loadDataSource
 * each time the screen returns, so groups joined or left elsewhere show on return. loadDataSource
 * uses mListView, which only init assigns, so init must have run before the first onResume reload.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.student.artwork.R;
import com.student.artwork.adapter.contact.ContactListView;
import com.student.artwork.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    private static final String TAG = GroupListActivity.class.getSimpleName();
    private List<ContactItemBean> mData = new ArrayList<>();
    private ContactListView mListView;
    private TitleBarLayout mTitleBar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.group_list_activity);
        setTitle("我的群聊");
    }

    @Override
    protected void loadData() {
        init();
    }


    @Override
    public void onResume() {
        super.onResume();
        loadDataSource();
    }

    private void init() {
        mTitleBar = findViewById(R.id.group_list_titlebar);
        mTitleBar.setTitle(getResources().getString(R.string.group), ITitleBarLayout.POSITION.LEFT);
        // Tapping the left title finishes this screen, and the title bar's text is set apart from
        // the title given through setTitle.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitle(getResources().getString(R.string.add_group), ITitleBarLayout.POSITION.RIGHT);
        // The right side shows the add-group text with its icon hidden, and no right click
        // listener is set here.
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mListView = findViewById(R.id.group_list);

        mListView.getAdapter().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, com.student.artwork.adapter.contact.ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                // 2 = group conversation
                chatInfo.setType(2);
                chatInfo.setId(contact.getId());
                // The chat name prefers the remark, then the nickname. If both are empty, chatName
                // stays unset on the new ChatInfo.
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    chatInfo.setChatName(contact.getRemark());
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    chatInfo.setChatName(contact.getNickname());
                }

                Intent intent = new Intent(GroupListActivity.this, com.student.artwork.ui.chat.ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // With FLAG_ACTIVITY_NEW_TASK, Android looks for a task matching ChatActivity's
                // affinity instead of always stacking the chat on this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }


    public void loadDataSource() {
        // 3 = group list
        mListView.loadDataSource(ContactListView.DATA_TYPE_GROUP);
    }

    @Override
    public void finish() {
        super.finish();
    }
}

/*
 * Shows the user's friends through ContactListView and opens a one-to-one chat when one is tapped.
 * The list view is looked up in loadViewLayout. The friend data is reloaded on every onResume, so
 * returning to the screen shows the current friends. loadData only installs the click handler.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;

import com.student.artwork.R;
import com.student.artwork.adapter.contact.ContactListView;
import com.student.artwork.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ContactActivity extends BaseActivity {
    ContactListView mContactListView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contact);
        setTitle("我的好友");
        mContactListView = findViewById(R.id.contact_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        mContactListView.loadDataSource(ContactListView.DATA_TYPE_FRIEND);
    }

    @Override
    protected void loadData() {
        // A tapped contact becomes a ChatInfo of type 1 titled with its nickname, the same type
        // the search screen uses for friends.
        mContactListView.setOnItemClickListener((position, contact) -> {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(1);
            chatInfo.setId(contact.getId());
            chatInfo.setChatName(contact.getNickname());
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }
}

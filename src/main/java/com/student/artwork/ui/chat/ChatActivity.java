/*
 * Hosts one ChatFragment for the conversation described by the "chatInfo" extra. When the extras
 * are absent or hold no chatInfo, startSplashActivity sends the user to LoginActivity and closes
 * this screen. Otherwise the whole bundle becomes the fragment's arguments and the fragment is
 * placed into empty_view.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.os.Bundle;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.fragment.ChatFragment;
import com.student.artwork.main.LoginActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatActivity extends BaseActivity {

    private ChatInfo mChatInfo;
    private ChatFragment mChatFragment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.chat_activity);
        setHead_title(8);
    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            startSplashActivity();
        } else {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if (mChatInfo == null) {
                startSplashActivity();
            } else {
                mChatFragment = new ChatFragment();
                mChatFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state has been saved, accepting that it may be lost if the activity is later
                // restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
            }
        }
    }

    private void startSplashActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}

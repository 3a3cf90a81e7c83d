/*
 * Shows a profile screen by inflating its layout and handing the serializable "content" extra from
 * the launching intent to the FriendProfileLayout.
 */
package com.student.artwork.ui.chat.apply;

import android.app.Activity;
import android.os.Bundle;

import com.student.artwork.R;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;

public class GroupApplyMemberActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_apply_member_activity);
        FriendProfileLayout layout = findViewById(R.id.friend_profile);
        // The extra is passed on unchanged, and initData decides how to render it.
        layout.initData(getIntent().getSerializableExtra("content"));
    }

}

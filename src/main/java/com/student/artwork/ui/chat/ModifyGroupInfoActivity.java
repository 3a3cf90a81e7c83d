/*
 * Edits a group's name. The screen reads the group id and current name from its intent and
 * prefills the text field. The right-hand confirm action sends the trimmed text to the IM service.
 * Only after the server accepts it does the page return the name as its result, post a "msgList"
 * event and close.
 */
package com.student.artwork.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改群信息页面
 */
public class ModifyGroupInfoActivity extends BaseActivity {

    @BindView(R.id.edit_content_et)
    EditText etContent;
    private int mType;
    private String mGroupId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify_group);
        setRringTitle("确定");

        // The extras are read here in loadViewLayout, which runs ahead of loadData, and loadData
        // relies on mType already being set.
        mType = getIntent().getIntExtra("type", 0);
        mGroupId = getIntent().getStringExtra("groupId");
        String groupName = getIntent().getStringExtra("groupName");
        etContent.setText(groupName);
        tv_right.setOnClickListener(view -> {
            // Blank or whitespace-only input is rejected with a toast, and nothing is sent.
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                UItils.showToastSafe("请输入内容");
                return;
            }
            TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(mGroupId);
            param.setGroupName(etContent.getText().toString().trim());
            // On error a toast is shown and the page stays open.
            TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    UItils.showToastSafe("修改失败：" + s);
                }

                @Override
                public void onSuccess() {
                    Intent intent2 = new Intent();
                    // The caller reads this "name" extra under request code 100 to refresh its
                    // views.
                    intent2.putExtra("name", etContent.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent2);
                    // A "msgList" event is posted on EventBus so subscribers can react to the
                    // rename.
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessageKey("msgList");
                    EventBus.getDefault().post(messageEvent);
                    finish();

                }
            });

        });
    }

    @Override
    protected void loadData() {
        // Only type 1 sets a title here; other types keep the title left by loadViewLayout.
        if (mType == 1)
            setTitle("修改群名称");

    }
}

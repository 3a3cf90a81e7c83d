/*
 * Shows chat settings for a one-to-one contact and deletes the friendship on request. loadData
 * reads the ChatInfo passed under the content extra, shows its name and fetches that user's IM
 * profile to set the avatar. The delete button asks for confirmation. Confirming deletes the
 * friend through TIMFriendshipManager, and only after that succeeds does it remove the local
 * conversation, open the main home screen and finish.
 */
package com.student.artwork.ui.chat;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.conversation.ConversationManagerKit;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.view.CommonDialog;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendProfileActivity2 extends BaseActivity {
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Set in loadData from the intent and read again when deleting; the content extra must hold a
     * ChatInfo for the name lookup to work.
     */
    ChatInfo mChatInfo;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_friends_profile);
        setTitle("聊天设置");
    }

    @Override
    protected void loadData() {
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        tvName.setText(mChatInfo.getChatName());
        List<String> users = new ArrayList<>();
        users.add(mChatInfo.getId());
        // Requests the profile for this single id; errors show the code and description in a short
        // toast.
        TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code列表请参见错误码表
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            // The avatar is set only when exactly one profile comes back, so a null or differently
            // sized result leaves cvImg unchanged.
            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                //获取用户资料成功
                if (result != null && result.size() == 1) {
                    //将获取到的用户资料显示到用户界面
                    TIMUserProfile timUserProfile = result.get(0);
                    ImageUtil.setImage(cvImg, timUserProfile.getFaceUrl());
                }
            }
        });
    }

    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        String title = "确定删除好友吗?";
        // The listener receives the user's choice, and the dialog is dismissed whether or not the
        // user confirmed.
        CommonDialog dialog = new CommonDialog(this, R.style.dialog, title, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    List<String> ids = new ArrayList<>();
                    ids.add(mChatInfo.getId());
                    // 2: delete the friendship on both sides
                    TIMFriendshipManager.getInstance().deleteFriends(ids, 2, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            ToastUtil.toastShortMessage("Error code = " + i + ", desc = " + s);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            // The conversation is removed and the screen changed only after the
                            // server-side delete succeeds; a failed delete shows a toast and
                            // leaves both in place.
                            ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(), false);
                            // Goes to the main home screen rather than back to the chat, then
                            // finishes this screen.
                            Intent intent = new Intent(FriendProfileActivity2.this, MainHomeActivtiy2.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                dialog.dismiss();
            }

        });
        dialog.show();

    }
}

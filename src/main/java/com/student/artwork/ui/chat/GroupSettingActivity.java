/*
 * Shows a chat group's settings screen. It reads the group from the launching intent and asks the
 * IM service to make the stored user an admin. It then fetches the group's details and, only after
 * they arrive, its member list. The details fill the name, member count and avatar views, and they
 * decide whether the bottom button offers to dissolve or to leave the group; the delete flow later
 * reads that label back to pick the matching server call. Renaming goes to ModifyGroupInfoActivity
 * under request code 100, and a picked image is uploaded before its URL becomes the group face.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.CommonRecyclerAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.GroupMeberAdpter;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.CommonDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊设置页面
 */
public class GroupSettingActivity extends BaseActivity {
    /**
     * Log tag used when dissolving or leaving the group fails.
     */
    static final String TAG = GroupSettingActivity.class.getSimpleName();

    /**
     * Converted members from the last successful member fetch; each fetch replaces the reference
     * and hands it to mGroupInfo.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();

    @BindView(R.id.rv)
    RecyclerView mRvGroup;
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.tv_groupNick)
    TextView tvGroupNick;
    @BindView(R.id.tv_del_group)
    TextView tvDelGroup;

    private GroupMeberAdpter mGroupAdpter;
    /**
     * Conversation info from the launching intent; its id is the group id for every IM call here,
     * so loadData must set it before any of them run.
     */
    ChatInfo mChatInfo;
    /**
     * Compressed path of the last picked image, which is both shown in the avatar and uploaded.
     */
    private String mPath;
    /**
     * Group state built locally; the name and owner flag are filled from the fetched details, and
     * the name is passed on when renaming.
     */
    private GroupInfo mGroupInfo;
    /**
     * Confirmation text chosen from the current button label before the dialog is built.
     */
    private String mDialogMessage;

    @Override
    protected void loadViewLayout() {
        setTitle("群聊设置");
        setContentView(R.layout.activity_group_setting);
    }

    @Override
    protected void loadData() {
        // The intent must carry a ChatInfo under the key "content", since getId is called on it
        // later without a null check.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        mGroupInfo = new GroupInfo();
        // A fresh GroupInfo holds no fetched data yet; the label is set again once details arrive
        // in loadGroupInfo.
        if (mGroupInfo.isOwner()) {
            tvDelGroup.setText("解散群聊");
        }
        mRvGroup.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created before loading starts so the member callback and the click
        // listener have a target.
        mGroupAdpter = new GroupMeberAdpter(this);
        mRvGroup.setAdapter(mGroupAdpter);
        loadGroupInfo();
    }

    /**
     * Requests the admin role for the stored user in this group, then fetches group details.
     * Members load only after the details succeed; on error only a toast is shown.
     */
    private void loadGroupInfo() {
        String userId = SPUtil.getString("userId");
        V2TIMGroupManager v2TIMManager = V2TIMManager.getGroupManager();
        // The role request is not awaited; the detail fetch below starts at once, so the two run
        // independently and their toasts may arrive in either order.
        v2TIMManager.setGroupMemberRole(mChatInfo.getId(), userId, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN,
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.toastLongMessage("设置管理员成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage("设置管理员失败 failed, code: " + code + "|desc: " + desc);
                    }
                });

        // The detail API takes a list of ids; only this group is requested, so only the first
        // result is read.
        List<String> groupList = new ArrayList<>();
        groupList.add(mChatInfo.getId());


        TIMGroupManager.getInstance().getGroupInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                // An empty result skips the view updates, but members are still loaded.
                if (timGroupDetailInfoResults.size() > 0) {
                    TIMGroupDetailInfoResult info = timGroupDetailInfoResults.get(0);
                    mGroupInfo.setGroupName(info.getGroupName());
                    // The owner id is compared with the logged-in user's id; an exact match makes
                    // the button offer to dissolve, and anything else offers to leave.
                    mGroupInfo.setOwner(TextUtils.equals(info.getGroupOwner(), TIMManager.getInstance().getLoginUser()));
                    tvDelGroup.setText(mGroupInfo.isOwner() ? "解散群聊" : "退出群聊");
                    tvGroupName.setText(info.getGroupName());
                    tvName.setText(info.getGroupName());
                    // The member count gets the 人 suffix, so 12 members shows as "12人".
                    tvGroupNum.setText(info.getMemberNum() + "人");
                    // With no face URL, the bundled group drawable is shown instead of loading an
                    // image.
                    if (TextUtils.isEmpty(info.getFaceUrl())) {
                        cvImg.setImageResource(R.drawable.conversation_group);
                    } else {
                        ImageUtil.setImage(cvImg, info.getFaceUrl());
                    }

                }
                // Members load only here, after the details succeed, so a failed detail fetch
                // leaves the member grid empty.
                loadGroupMembers();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("获取群信息失败, code: " + code + "|desc: " + desc);
            }
        });
    }

    /**
     * Fetches every member of the group, stores the converted GroupMemberInfo list on mGroupInfo
     * and shows simple user entries in the grid; it also attaches the item click handler that
     * opens StartGroupChatActivity for this group.
     */
    private void loadGroupMembers() {
        TIMGroupManager.getInstance().getGroupMembers(mChatInfo.getId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                List<GroupMemberInfo> members = new ArrayList<>();
                List<TXUserInfo> users = new ArrayList<>();
                // Walks the result from the end, so both lists hold members in reverse order;
                // members a, b, c become c, b, a.
                for (int i = timGroupMemberInfos.size() - 1; i >= 0; i--) {
                    members.add(new GroupMemberInfo().covertTIMGroupMemberInfo(timGroupMemberInfos.get(i)));
                    TXUserInfo user = new TXUserInfo();
                    user.userId = timGroupMemberInfos.get(i).getUser();
                    // No nickname is read, so each entry shows its user id as its name.
                    user.userName = user.userId;
                    users.add(user);
                }

                mGroupMembers.clear();
                // The field is pointed at the new list rather than refilled, so mGroupInfo
                // receives the new list object.
                mGroupMembers = members;
                mGroupInfo.setMemberDetails(mGroupMembers);
                // Only the TXUserInfo list reaches the adapter; the GroupMemberInfo list is kept
                // on mGroupInfo.
                mGroupAdpter.replaceAll(users);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("获取群成员失败, code: " + code + "|desc: " + desc);
            }
        });
        // The handler is attached when the member load is requested, not when it succeeds, and
        // every item click does the same thing whatever its position.
        mGroupAdpter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int i) {
                // The extras type=1, id and type2=3 are for StartGroupChatActivity to read.
                Intent intent = new Intent(GroupSettingActivity.this, StartGroupChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 1);
                intent.putExtra("id", mChatInfo.getId());
                intent.putExtra("type2", 3);
                startActivity(intent);
            }
        });
    }


    /**
     * Routes taps on the five bound views; the nickname row has no action.
     */
    @OnClick({R.id.rl_group_code, R.id.rl_groupName, R.id.rl_groupNick, R.id.tv_del_group, R.id.ll_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_group_code:
                // The group code screen gets only the group id.
                Intent intent2 = new Intent();
                intent2.putExtra("groupId", mChatInfo.getId());
                intent2.setClass(this, GroupCodeActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_groupName:
                // type=1 makes ModifyGroupInfoActivity title itself for renaming, and the current
                // name prefills its text field.
                intent2 = new Intent();
                intent2.putExtra("type", 1);
                intent2.putExtra("groupId", mChatInfo.getId());
                intent2.putExtra("groupName", mGroupInfo.getGroupName());


                intent2.setClass(this, ModifyGroupInfoActivity.class);
                // Request code 100 is matched in onActivityResult, where the returned "name" extra
                // updates both name views.
                startActivityForResult(intent2, 100);
                break;
            case R.id.rl_groupNick:

                break;
            case R.id.tv_del_group:
                deleteGroup();
                break;

            case R.id.ll_img:
                // The picked image is handled by the PictureConfig.CHOOSE_REQUEST branch of
                // onActivityResult.
                ImgVideoPickerUtils.openImgSelect(this, 1);
                break;
        }
    }

    /**
     * Confirms, then dissolves or leaves the group, choosing by the button's current label rather
     * than by the owner flag.
     */
    private void deleteGroup() {
        if (tvDelGroup.getText().toString().trim().equals("解散群聊")) {
            mDialogMessage = "确定解散群聊吗?";
        } else {
            mDialogMessage = "确定退出群聊吗?";
        }
        // The label is read again on confirm, so the prompt and the action follow the same text;
        // the dialog is dismissed on either answer.
        CommonDialog dialog = new CommonDialog(this, R.style.dialog, mDialogMessage, (dialog1, confirm) -> {
            if (confirm) {
                // Dissolving and leaving differ only in the server call; errors in either are only
                // logged under TAG, so the user sees no message.
                if (tvDelGroup.getText().toString().trim().equals("解散群聊")) {
                    TIMGroupManager.getInstance().deleteGroup(mChatInfo.getId(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            TUIKitLog.e(TAG, "quitGroup failed, code: " + i + "|desc: " + s);
                        }

                        @Override
                        public void onSuccess() {
                            // On success the local conversation is removed, ConversationActivity
                            // is started and this screen finishes.
                            TIMManager.getInstance().deleteConversation(TIMConversationType.Group, mChatInfo.getId());
                            Intent intent = new Intent(GroupSettingActivity.this, ConversationActivity.class);
                            GroupSettingActivity.this.startActivity(intent);

                            GroupSettingActivity.this.finish();

                        }
                    });
                } else {
                    TIMGroupManager.getInstance().quitGroup(mChatInfo.getId(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            TUIKitLog.e(TAG, "quitGroup failed, code: " + i + "|desc: " + s);
                        }

                        @Override
                        public void onSuccess() {
                            TIMManager.getInstance().deleteConversation(TIMConversationType.Group, mChatInfo.getId());
                            Intent intent = new Intent(GroupSettingActivity.this, ConversationActivity.class);
                            GroupSettingActivity.this.startActivity(intent);

                            GroupSettingActivity.this.finish();
                        }
                    });

                }
            }
            dialog1.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; both branches read from data, so an OK result
        // must carry an intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // ModifyGroupInfoActivity returns the name only after the server accepted it,
                    // so both views show the saved name.
                    String str = data.getStringExtra("name");
                    tvGroupName.setText(str);
                    tvName.setText(str);

                    break;

                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images0 = PictureSelector.obtainMultipleResult(data);
                    // Only the compressed path of the first picked item is used.
                    mPath = images0.get(0).getCompressPath();
                    // The image is shown before the upload starts, so the avatar changes on screen
                    // even if the upload or the update later fails.
                    Bitmap bitmap = FileUtil.getSmallBitmap(mPath);
                    cvImg.setImageBitmap(bitmap);
                    //修改群聊
                    if (!TextUtils.isEmpty(mPath)) {
                        // Uploads first, then sets the returned URL as the group face. An upload
                        // failure is shown, and a failed face update is silent.
                        QnUploadHelper.uploadPic(this, mPath, new QnUploadHelper.UploadCallBack() {
                            @Override
                            public void success(String url, ArrayList<String> urls) {
                                //调用接口
                                TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(mChatInfo.getId());
                                // The param carries only the group id and the uploaded URL.
                                param.setFaceUrl(url);
                                TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }

                            @Override
                            public void fail(String key, ResponseInfo info) {
                                // The key and error are logged under the tag "key" before the
                                // retry toast is shown.
                                Log.i("key", key + info.error);
                                ToastUtil.toastLongMessage("图片上传失败，请重试");
                            }
                        });
                    }

                    break;
            }
        }
    }
}

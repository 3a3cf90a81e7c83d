/*
 * Shows a person's or a group's profile card and sends a friend request or a join-group request
 * from its one button. The integer extra "type" picks the mode in loadViewLayout and is checked
 * again in loadData and onClick: 1 reads a FriendsBean.RecordsBean extra, 3 reads a ChatInfo extra
 * and fetches that user's profile, and any other value, including the default 0 when the extra is
 * absent, treats the screen as a group card keyed by the "groupId" extra. onClick reuses
 * recordsBean or chatInfo and the displayed name, all of which only loadData sets, so loadData
 * must run before a tap.
 */
package com.student.artwork.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.FriendsBean;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendProfileMoreActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_my_photo)
    CircleImageView tvMyPhoto;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.et_info)
    EditText et_info;
    private ChatInfo chatInfo;
    private FriendsBean.RecordsBean recordsBean;
    /**
     * Mode from the "type" extra: 1 and 3 are the friend modes, and every other value is group
     * mode.
     */
    private int mType;
    private String id;
    /**
     * Target of the friend request. It is written in the profile callback and read again by the
     * later modifyFriend call, so the request and the remark change use the same id.
     */
    private String userId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.contact_friend_profile_activity2);
        mType = getIntent().getIntExtra("type", 0);
        // INVISIBLE rather than GONE keeps the message box's space in the layout. The box is only
        // read in group mode, where its text becomes the join request's message.
        if (mType == 1 || mType == 3) {
            setTitle("好友资料");
            et_info.setVisibility(View.INVISIBLE);
        } else {
            setTitle("群聊资料");
            btnAdd.setText("添加群聊");
        }
        btnAdd.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        if (mType == 1) {
            // Type 1 needs no network call because avatar, nickname and user id all come from the
            // serialized extra. A missing extra leaves the views as laid out.
            recordsBean = (FriendsBean.RecordsBean) getIntent().getSerializableExtra("friendsBean");
            if (recordsBean != null) {
                ImageUtil.setImage(tvMyPhoto, recordsBean.getUserAvatar());
                tvMyName.setText(recordsBean.getUserNickName());
                tvMyPhone.setText("光阶号：" + recordsBean.getUserId());
            }
        } else if (mType != 3) {
            List<String> groupList = new ArrayList<>();
            groupList.add(getIntent().getStringExtra("groupId"));
            // The lookup takes a list, so the single "groupId" extra is wrapped in one. Only the
            // first result is shown, and an empty result leaves the views unchanged.
            TIMGroupManager.getInstance().getGroupInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtil.toastLongMessage("加载群信息 failed, code: " + code + "|desc: " + desc);
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                    if (timGroupDetailInfoResults.size() > 0) {
                        TIMGroupDetailInfoResult result = timGroupDetailInfoResults.get(0);
                        tvMyName.setText(result.getGroupName());
                        tvMyPhone.setText("群号：" + result.getGroupId());
                        // A group without a face URL falls back to the bundled group icon instead
                        // of passing an empty URL to ImageUtil.
                        if (TextUtils.isEmpty(result.getFaceUrl())) {
                            tvMyPhoto.setImageResource(R.drawable.conversation_group);
                        } else {
                            ImageUtil.setImage(tvMyPhoto, result.getFaceUrl());
                        }
                    }
                }
            });
        } else {
            // Only type 3 loads here. The views are only
            // filled when exactly one profile comes back.
            chatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
            ArrayList<String> users = new ArrayList<>();
            users.add(chatInfo.getId());
            TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    ToastUtil.toastShortMessage("Error code = " + i + ", desc = " + s);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    if (timUserProfiles != null && timUserProfiles.size() == 1) {
                        TIMUserProfile infoObj = timUserProfiles.get(0);
                        ImageUtil.setImage(tvMyPhoto, infoObj.getFaceUrl());
                        tvMyName.setText(infoObj.getNickName());
                        // The number shown is the ChatInfo id, not a field of the returned
                        // profile.
                        tvMyPhone.setText("光阶号：" + chatInfo.getId());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (mType == 1 || mType == 3) {
            List<String> idList = new ArrayList<>();
            if (mType == 1) {
                // Prefixing "" turns the user id into a String whatever its type, matching the
                // String ids the SDK list takes.
                idList.add("" + recordsBean.getUserId());
            } else {
                idList.add("" + chatInfo.getId());
            }
            // The friend request is only built once this lookup succeeds. The returned profiles
            // are not read, and a lookup error shows the same toast as a failed request.
            TIMFriendshipManager.getInstance().getUsersProfile(idList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                private TIMFriendRequest timFriendRequest;

                @Override
                public void onError(int i, String s) {
                    UItils.showToastSafe("用户不存在");
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    if (mType == 1) {
                        // Recomputes the id the same way idList was built, so the lookup and the
                        // request target the same user.
                        userId = "" + recordsBean.getUserId();
                    } else {
                        userId = chatInfo.getId();
                    }
                    timFriendRequest = new TIMFriendRequest(userId);// 用户id
                    timFriendRequest.setAddSource("android");
                    TIMFriendshipManager.getInstance().addFriend(timFriendRequest, new TIMValueCallBack<TIMFriendResult>() {
                        @Override
                        public void onError(int i, String s) {
                            UItils.showToastSafe("用户不存在");
                        }

                        @Override
                        public void onSuccess(TIMFriendResult timFriendResult) {
                            HashMap<String, Object> profileMap = new HashMap<>();
                            // The remark is the name currently shown, so it is whatever loadData
                            // put into tvMyName, or the layout's text if that load has not
                            // finished.
                            profileMap.put("Tag_SNS_IM_Remark", tvMyName.getText().toString());
                            // This runs after every successful addFriend call, before the result
                            // code is checked. Its own outcome does not change the toast or the
                            // call to finish().
                            TIMFriendshipManager.getInstance().modifyFriend(userId, profileMap, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });

                            // Maps the request's result code to a toast. Codes not listed here
                            // show the raw code followed by the result info.
                            switch (timFriendResult.getResultCode()) {
                                case 0:
                                    UItils.showToastSafe("添加好友成功");
                                    break;
                                case 30539:
                                    UItils.showToastSafe("等待好友审核同意");
                                    break;
                                case 30001:
                                    // Code 30001 covers two cases, told apart by the result info.
                                    // Only the exact string Err_SNS_FriendAdd_Friend_Exist gives
                                    // the already-friends toast; any other info gives the same
                                    // friend-limit toast as 30010.
                                    if (TextUtils.equals(timFriendResult.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                                        UItils.showToastSafe("对方已是您的好友");
                                    } else {
                                        UItils.showToastSafe("您的好友数已达系统上限");
                                    }
                                    break;
                                case 30010:
                                    UItils.showToastSafe("您的好友数已达系统上限");
                                    break;
                                case 30014:
                                    UItils.showToastSafe("对方的好友数已达系统上限");
                                    break;
                                case 30515:
                                    UItils.showToastSafe("被加好友在自己的黑名单中");
                                    break;
                                case 30516:
                                    UItils.showToastSafe("对方已禁止加好友");
                                    break;
                                case 30525:
                                    UItils.showToastSafe("您已被被对方设置为黑名单");
                                    break;
                                default:
                                    UItils.showToastSafe(timFriendResult.getResultCode() + " " + timFriendResult.getResultInfo());
                                    break;
                            }
                            // The screen closes after every result code, success or not, once its
                            // toast is shown. Lookup and request errors return earlier and keep it
                            // open.
                            finish();
                        }
                    });
                }
            });
        } else {
            //申请加群
            String grouId = getIntent().getStringExtra("groupId");
            // The text typed in et_info goes out as the join request's message, so an empty box
            // sends an empty string.
            V2TIMManager.getInstance().joinGroup(grouId, et_info.getText().toString(), new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                    // Code 10013 shows two toasts in a row: the generic error line first, then the
                    // already-a-member message.
                    if (code == 10013) {
                        ToastUtil.toastShortMessage("成员已在群里");
                    }
                }

                @Override
                public void onSuccess() {
                    ToastUtil.toastShortMessage("加群请求已发送");
                    // Only a successful request closes the screen. On error the user stays here
                    // and can edit the message and tap again.
                    finish();
                }
            });
        }
    }
}

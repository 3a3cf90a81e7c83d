/*
 * Final registration step: it shows every label in a three-column grid and lets the user pick one,
 * or skip with none. It then uploads the avatar path from the launching intent, if there is one,
 * and submits the profile with the chosen label. Next it stores the returned session values, logs
 * into the IM service and then the live room, and opens the home screen. Control passes only
 * through callbacks: next() → optional upload → addUserinfo() → IM login → initLiveRoom() and IM
 * profile update → home. mLableIds and userSig carry state along this chain.
 */
package com.student.artwork.main;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.TagListAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.LableBean;
import com.student.artwork.bean.LoginBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.liveroom.model.TRTCLiveRoom;
import com.student.artwork.liveroom.model.TRTCLiveRoomDef;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingTagActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Label id sent as "lableIds". It stays null if the user taps next without picking a label,
     * and the skip button sets it to an empty string.
     */
    private String mLableIds;
    /**
     * Signature returned by addUserinfo. It is kept in a field because initLiveRoom reads it only
     * after the IM login has succeeded.
     */
    private String userSig;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_tag);
        setRringTitle("跳过");
        setHeadBackColor();
        // The right header button skips tag selection: it blanks the label id, then runs the same
        // submit path as the next button.
        tv_right.setOnClickListener(v -> {
            mLableIds="";
            next();
        });
    }

    @Override
    protected void loadData() {
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        rv.setLayoutManager(mgr);
        TagListAdapter2 tagListAdapter = new TagListAdapter2(this);
        rv.setAdapter(tagListAdapter);
        // Only one label id is kept. Each tap overwrites mLableIds, so tapping the items at
        // positions 0 and then 4 sends only the id of item 4. setDefSelect receives the same
        // position.
        tagListAdapter.setOnItemClickListener((holder, view, position) -> {
            tagListAdapter.setDefSelect(position);
            mLableIds = String.valueOf(tagListAdapter.getItem(position).getLabelId());
        });
        Map<String, Object> params = new HashMap<>();

        // The request has no parameters. Only onSuccess is overridden here, so the grid is filled
        // only when the request succeeds; the user can still skip either way.
        HttpClient.get(this, UrlConfig.BASE_URL + "usercenter/tLabel/findlableAll", params, new CallBack<List<LableBean>>() {
            @Override
            public void onSuccess(List<LableBean> lableBean) {
                tagListAdapter.replaceAll(lableBean);
            }

        });

    }


    /**
     * Only tv_next reaches next() through this switch. tv_right's skip behaviour comes from the
     * listener set in loadViewLayout.
     */
    @OnClick({R.id.tv_next, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * When the intent carries a non-empty avatar path, submission waits for the upload and uses
     * the returned url. A null or empty path submits an empty avatar at once. If the upload fails,
     * only a toast with the error is shown and nothing is submitted, so the user stays here and
     * can tap again.
     */
    private void next() {
        String userAvatar = getIntent().getStringExtra("userAvatar");
        if (!TextUtils.isEmpty(userAvatar)) {
            QnUploadHelper.uploadPic(this, userAvatar, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String url, ArrayList<String> fileKeyList) {
                    addUserinfo(url);
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    Log.i("key", key + info.error);
                    ToastUtils.showLong("头像上传失败, errInfo = " + info.error);
                }
            });
        } else {
            addUserinfo("");
        }

    }

    /**
     * Nickname, gender and birthday come from the launching intent; userId comes from preferences,
     * and path and mLableIds are passed in. Preferences are written first in the response because
     * the IM profile update and initLiveRoom later read userNickName and userAvatar back from
     * SPUtil.
     */
    private void addUserinfo(String path) {
        String userNickName = getIntent().getStringExtra("userNickName");
        String userGender = getIntent().getStringExtra("userGender");
        String userBirthday = getIntent().getStringExtra("userBirthday");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        params.put("userGender", userGender);
        params.put("userBirthday", userBirthday);
        params.put("userAvatar", path);
        params.put("userNickName", userNickName);
        params.put("lableIds", mLableIds);
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/TUserInfo/addUserinfo", params, new CallBack<LoginBean.DataBean>() {
            @Override
            public void onSuccess(LoginBean.DataBean loginBean) {
                SPUtil.put("userId", loginBean.getUserId());
                SPUtil.put("authId", loginBean.getAuthId());
                SPUtil.put("userSig", loginBean.getUserSig());
                SPUtil.put("Token", loginBean.token);
                SPUtil.put("userNickName", loginBean.getUserNickName());
                SPUtil.put("userAvatar", loginBean.getUserAvatar());
                SPUtil.put("userLevel", loginBean.getUserLevel());
                SPUtil.put("levelId", loginBean.levelId);
                SPUtil.put("userExp", loginBean.userExp);
                SPUtil.put("levelLogo", loginBean.levelLogo);
                // Broadcasts the "addUserinfo" key so subscribed screens can react to the finished
                // registration.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("addUserinfo");
                EventBus.getDefault().post(messageEvent);
                userSig = loginBean.getUserSig();
                // On an IM login error, the toast goes through runOnUiThread so it shows on the
                // main thread; the user stays on this screen.
                TUIKit.login(loginBean.getUserId(), userSig, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int code, final String desc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toastLongMessage("登录失败, errCode = " + code + ", errInfo = " + desc);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showLong("注册成功");
                        // The "login" flag is what SplashActivity checks on the next start to log
                        // in again with the stored userId and userSig.
                        SPUtil.put("login", true);
                        initLiveRoom();
                        HashMap<String, Object> hashMapImg = new HashMap<>();
                        hashMapImg.put("Tag_Profile_IM_Nick", SPUtil.getString("userNickName"));
                        hashMapImg.put("Tag_Profile_IM_Image", SPUtil.getString("userAvatar"));
                        // Both outcomes of the IM profile update open the home screen and finish
                        // this activity, so a failed nickname or avatar sync never blocks entry.
                        TIMFriendshipManager.getInstance().modifySelfProfile(hashMapImg, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                UItils.startActivity(MainHomeActivtiy2.class);
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                                UItils.startActivity(MainHomeActivtiy2.class);
                                finish();

                            }
                        });
                    }
                });


            }

        });
    }

    /**
     * Requires userSig to be set already, which addUserinfo does before the IM login. The
     * live-room login result is not awaited before the home screen opens.
     */
    private void initLiveRoom() {
        //第二个参数为旁路直播后台域名，不使用旁路直播时可传入无效参数
        TRTCLiveRoom mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        // The "use_cdn_play" preference defaults to false when it was never stored.
        boolean useCDNFirst = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCDNFirst, "请替换成您的业务服务器地址");

        // 这里需要填写自己的SDKAppID
        mTRTCLiveRoom.login(0, SPUtil.getString("phone"), userSig, config, (code, msg) -> {
            // Code 0 means success; only then are nickname and avatar pushed to the live room, and
            // that call's result is ignored.
            if (code == 0) {
                // 登录成功后，设置自己的昵称和头像
                mTRTCLiveRoom.setSelfProfile(SPUtil.getString("userNickName"), SPUtil.getString("userAvatar"), (code1, msg1) -> {
                });
            }
        });
    }
}

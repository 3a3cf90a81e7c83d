/*
 * Second step of binding a phone number: the screen takes the number from the launching intent,
 * requests an SMS code for it on load and on demand, then sends the typed code with profile fields
 * cached in SPUtil to a login endpoint. On success the returned credentials are cached and the IM
 * kit is logged in with them. After that, the live-room singleton is logged in and the IM profile
 * is synced, then the home screen opens and this screen finishes. The screen also subscribes on
 * EventBus and closes itself when a "resetPassword" message arrives, the same close signal the
 * password-recovery screen listens for.
 */
package com.student.artwork.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.bean.LoginBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.liveroom.model.TRTCLiveRoom;
import com.student.artwork.liveroom.model.TRTCLiveRoomDef;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.CodeTimeUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.tv_register)
    Button tvRegister;

    @BindView(R.id.gl_vertical)
    Guideline glVertical;
    @BindView(R.id.gl_horizontal)
    Guideline glHorizontal;

    /**
     * Phone number from the "phone" intent extra, set in loadData; it is both the SMS target and
     * the login userName, so it is null if the extra is absent.
     */
    private String mobile;
    /**
     * Set from the login response before the IM login and read later by initLiveRoom, which runs
     * only inside the IM success callback, so both are filled by then.
     */
    private String userSig;
    private String userId1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_phone_code);
        setHeadBackColor();
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Null-checked so events without a key are ignored; only "resetPassword" closes this
        // screen.
        if (messageEvent.getMessageKey() != null && messageEvent.getMessageKey().equals("resetPassword")) {
            finish();
        }
    }

    @Override
    protected void loadData() {
        mobile = getIntent().getStringExtra("phone");
        tv2.setText("验证码已发送至 " + mobile);
        // The first code is requested as soon as the screen opens, so the user taps tv_code only
        // to get another one.
        getCodes();

    }

    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getCodes();
                break;
            case R.id.tv_next:
                getBindPhone();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCodes() {

        // The countdown starts before the request is sent, whatever its outcome; the empty
        // onSuccess means the response body is not used.
        CodeTimeUtils.countDowns(tvCode);
        Map<String, Object> params = new HashMap<>();
        params.put("loginCheck", true);
        params.put("mobileNo", mobile);
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/openApis/sendSMS", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {

            }
        });
    }

    /**
     * 绑定手机号码
     */
    private void getBindPhone() {
        // Profile values are read from SPUtil keys written elsewhere; this screen only forwards
        // them to the server.
        String authType = SPUtil.getString("authType");
        String uid = SPUtil.getString("uid");
        String icon = SPUtil.getString("icon");
        String gender = SPUtil.getString("gender");
        String aboutMe = SPUtil.getString("aboutMe");
        String nickname = SPUtil.getString("userNickName");
        Map<String, Object> params = new HashMap<>();
        params.put("authType", authType);
        params.put("userName", mobile);
        // The code is sent as typed, with no trimming or length check here.
        params.put("checkCode", etCode.getText().toString());
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("icon", icon);
        params.put("gender", gender);
        // url and birthday are always sent as empty strings.
        params.put("url", "");
        params.put("aboutMe", aboutMe);
        params.put("birthday", "");
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tUserLoginInfo/loginVoucher", params, new CallBack<LoginBean.DataBean>() {
            @Override
            public void onSuccess(LoginBean.DataBean loginBean) {
                // The session is cached before the IM login, so login state, ids, token and
                // profile stay stored even if the IM login below fails.
                SPUtil.put("login",true);
                SPUtil.put("phone",mobile);
                SPUtil.put("userId", loginBean.getUserId());
                SPUtil.put("authId", loginBean.getAuthId());
                SPUtil.put("userSig", loginBean.getUserSig());
                SPUtil.put("Token",loginBean.token);
                SPUtil.put("userNickName",loginBean.getUserNickName());
                SPUtil.put("userAvatar",loginBean.getUserAvatar());
                SPUtil.put("userLevel",loginBean.getUserLevel());
                // Kept in fields because initLiveRoom reads them after the nested callbacks
                // return.
                userSig=loginBean.getUserSig();
                userId1=loginBean.getUserId();

                TUIKit.login(userId1, userSig, new IUIKitCallBack() {
                    @Override
                    public void onError(String module, final int errCode, final String errMsg) {
                        // The toast is posted to the UI thread rather than shown directly from
                        // this callback's thread.
                        BindPhoneCodeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showLong("登录成功");
                        // The live-room login starts here and is not awaited, so it runs alongside
                        // the profile sync below.
                        initLiveRoom();
                        // Pushes the cached nickname and avatar into the IM profile under its
                        // reserved tag keys.
                        HashMap<String, Object> profileMap = new HashMap<>();
                        profileMap.put("Tag_Profile_IM_Nick", SPUtil.getString("userNickName"));
                        profileMap.put("Tag_Profile_IM_Image",SPUtil.getString("userAvatar"));
                        TIMFriendshipManager.getInstance()
                                .modifySelfProfile(profileMap, new TIMCallBack() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        ToastUtils.showLong("资料同步失败, errCode = " + code + ", errInfo = " + desc);
                                        // A failed sync is only reported: both outcomes open the
                                        // home screen and close this one.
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
    private void initLiveRoom() {
        // Uses the shared live-room instance, so the login below applies app-wide, not just to
        // this screen.
        TRTCLiveRoom mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        // use_cdn_play defaults to false when it was never set.
        boolean useCDNFirst = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCDNFirst, "请替换成您的业务服务器地址");
        // 0: placeholder for the live-room service application id
        mTRTCLiveRoom.login(0, userId1, userSig, config, (code, msg) -> {
            // The profile is set only when the live-room login returns code 0; the results of both
            // calls are otherwise ignored.
            if (code == 0) {
                mTRTCLiveRoom.setSelfProfile(SPUtil.getString("userNickName"), SPUtil.getString("userAvatar"), (code1, msg1) -> {

                });
            }
        });
    }

}

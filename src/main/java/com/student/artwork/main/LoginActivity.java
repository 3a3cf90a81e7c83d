/*
 * Runs the login screen: a phone number plus an SMS code or a password is posted to the
 * user-center service, or a WeChat, QQ or Weibo authorization through ShareSDK is traded for an
 * account. Each successful path stores the returned user fields in SPUtil and then calls loginIM.
 * loginIM signs in to Tencent IM with the stored userId and userSig, logs in to the live room,
 * pushes nickname and avatar, and opens the home screen. ShareSDK callbacks are sent as Messages
 * through UIHandler to handleMessage. EventBus events either open a gender pop-up or close the
 * screen.
 */
package com.student.artwork.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mob.tools.utils.UIHandler;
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
import com.student.artwork.view.CustomPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

/**
 * Acts as its own ShareSDK PlatformActionListener and as the Handler.Callback that UIHandler
 * delivers to, so the authorization outcome comes back into this activity.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    private static final String TAG = LoginActivity.class.getName();

    // Tencent Cloud SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * The `what` code set on every ShareSDK relay message; handleMessage never reads `what` and
     * switches only on arg1 (1 success, 2 error, 3 cancel).
     */
    private static final int MSG_ACTION_CCALLBACK = 0;
    /**
     * Of these states, handleLoginStatus acts only on STATUS_LOGGING_IN; the reset runnable passes
     * STATUS_WITHOUT_LOGIN.
     */
    private static final int STATUS_WITHOUT_LOGIN = 0;
    private static final int STATUS_LOGGING_IN = 1;
    private static final int STATUS_LOGIN_SUCCESS = 2;
    private static final int STATUS_LOGIN_FAIL = 3;
    /**
     * Looked up by findViewById on the same et_userId view that ButterKnife binds to etUserId, so
     * both fields read the same phone input.
     */
    private EditText mEditUserId;
    private Button mButtonLogin;
    private Button mButtonRegister;

    /**
     * Created in loadViewLayout and used only to schedule and cancel mResetLoginStatusRunnable.
     */
    private Handler mMainHandler;
    private ProgressDialog progressDialog;
    private LoginBean result;

    @BindView(R.id.id_wx)
    ImageView idWx;
    @BindView(R.id.id_qq)
    ImageView idQq;
    @BindView(R.id.id_wb)
    ImageView idWb;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_userId)
    EditText etUserId;
    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private Object uid = "";
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * IM credentials kept for initLiveRoom; loginIM always sets them, and getLogins sets them
     * first as well.
     */
    private String userId1;
    private String userSig;

    @Override
    protected void loadViewLayout() {
        // The content view must be set before initView, because initView looks up views with
        // findViewById.
        setContentView(R.layout.login_activity_login);

        setHead_title(8);

        mMainHandler = new Handler();
        initView();
        initData();
        // Guarded because EventBus rejects a second register of the same subscriber if this runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        // The subscriber does nothing with the grant result, so the screen behaves the same
        // whether or not these permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The null check runs before equals. The key "login" opens the gender pop-up,
        // "addUserinfo" closes this screen, and any other key is ignored.
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("login")) {
                showNextSexPop();
            } else if (messageEvent.getMessageKey().equals("addUserinfo")) {
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginBtnStatus();
    }

    /**
     * Launches whatever activity handles this implicit action in the default category, then closes
     * the login screen.
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setAction("com.tencent.liteav.action.portal");
        startActivity(intent);
        finish();
    }


    private void initData() {
    }

    private void initView() {

        initEditPhone();
        initButtonLogin();

    }

    /**
     * Every keystroke in the phone field calls updateLoginBtnStatus.
     */
    private void initEditPhone() {
        mEditUserId = findViewById(R.id.et_userId);
        mEditUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateLoginBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Only wires the register link, which opens RegisterActivity.
     */
    private void initButtonLogin() {
        mButtonRegister = findViewById(R.id.tv_register);
        mButtonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UItils.startActivity(RegisterActivity.class);
            }
        });
    }

    private void updateLoginBtnStatus() {
        if (mEditUserId.length() == 0) {
            return;
        }
    }

    /**
     * The phone number goes into the userId field, where the async callbacks read it later. The
     * mode comes from the toggle label. While the label reads "帐号密码登录", etCode holds an SMS code,
     * so codeLogin runs. Otherwise etCode holds a password, so userLogin runs. Both need a
     * non-empty etCode and the agreement box checked.
     */
    private void login() {
        userId = mEditUserId.getText().toString().trim();
        if (!UItils.isPhoneNumber(userId)) {
            UItils.showToastSafe("请输入正确的手机号码");
            return;
        }
        // The label always names the mode a tap would switch to, so this text means SMS-code mode
        // is currently active.
        if (tvAccountLogin.getText().toString().equals("帐号密码登录")) {

            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                ToastUtils.showLong("请输入验证码");
                return;
            }
            if (!cbLogin.isChecked()) {
                ToastUtils.showLong("请勾选并同意《示例应用用户协议》和《隐私政策》");
                return;
            }
            codeLogin();

        } else {

            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                ToastUtils.showLong("请输入密码");
                return;
            }
            if (!cbLogin.isChecked()) {
                ToastUtils.showLong("请勾选并同意《示例应用用户协议》和《隐私政策》");
                return;
            }
            userLogin();
        }

    }

    /**
     * Posts the phone as userName and the trimmed etCode text as userLoginPwd, then branches on
     * the response code string.
     */
    private void userLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userId);
        params.put("userLoginPwd", etCode.getText().toString().trim());

        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tUserLoginInfo/userLogin", params, new CallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // Code "100" stores the basic fields and opens SetPassWordActivity without an IM
                // login. Code "00" also stores levelId, userExp and levelLogo, then calls loginIM.
                // Any other code shows the server message.
                if (loginBean.getCode().equals("100")) {
                    //新用户跳转到设置密码页面
                    SPUtil.put("phone", userId);
                    SPUtil.put("userId", loginBean.getData().getUserId());
                    SPUtil.put("authId", loginBean.getData().getAuthId());
                    SPUtil.put("userSig", loginBean.getData().getUserSig());
                    SPUtil.put("Token", loginBean.getData().token);
                    SPUtil.put("userNickName", loginBean.getData().getUserNickName());
                    SPUtil.put("userAvatar", loginBean.getData().getUserAvatar());
                    SPUtil.put("userLevel", loginBean.getData().getUserLevel());
                    UItils.startActivity(SetPassWordActivity.class);
                } else if (loginBean.getCode().equals("00")) {
                    SPUtil.put("phone", userId);
                    SPUtil.put("userId", loginBean.getData().getUserId());
                    SPUtil.put("authId", loginBean.getData().getAuthId());
                    SPUtil.put("userSig", loginBean.getData().getUserSig());
                    SPUtil.put("Token", loginBean.getData().token);
                    SPUtil.put("userNickName", loginBean.getData().getUserNickName());
                    SPUtil.put("userAvatar", loginBean.getData().getUserAvatar());
                    SPUtil.put("userLevel", loginBean.getData().getUserLevel());
                    SPUtil.put("levelId", loginBean.getData().levelId);
                    SPUtil.put("userExp", loginBean.getData().userExp);
                    SPUtil.put("levelLogo", loginBean.getData().levelLogo);

                    // loginIM reads userId and userSig back from SPUtil, so the puts above must
                    // run before this call.
                    loginIM(loginBean.getData().getUserId(), loginBean.getData().getUserSig());

                } else {
                    String msg = loginBean.getMessage();
                    UItils.showToastSafe(msg);
                }
            }

        }

        );
    }

    /**
     * Reads the use_cdn_play preference (false if unset) into the room config. It logs in with
     * userId1 and userSig, which loginIM sets first. Only a code of 0 goes on to set the room
     * profile from the stored nickname and avatar.
     */
    private void initLiveRoom() {
        TRTCLiveRoom mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        boolean useCDNFirst = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(
                useCDNFirst,
                "请替换成您的业务服务器地址"
        );
        mTRTCLiveRoom.login(SDK_APP_ID, userId1, userSig, config, (code, msg) -> {
            if (code == 0) {
                mTRTCLiveRoom.setSelfProfile(SPUtil.getString("userNickName"), SPUtil.getString("userAvatar"), (code1, msg1) -> {

                });
            }
        });
    }

    /**
     * Same flow as userLogin, but it posts the code as checkCode to the codeLogin endpoint. Its
     * "00" branch does not store levelId, userExp or levelLogo.
     */
    private void codeLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userId);
        params.put("checkCode", etCode.getText().toString().trim());

        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tUserLoginInfo/codeLogin", params, new CallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // "100" stores the fields and opens SetPassWordActivity. "00" stores them and
                // signs in to IM. Other codes toast the server message.
                if (loginBean.getCode().equals("100")) {
                    //新用户跳转到设置密码页面
                    SPUtil.put("phone", userId);
                    SPUtil.put("userId", loginBean.getData().getUserId());
                    SPUtil.put("authId", loginBean.getData().getAuthId());
                    SPUtil.put("userSig", loginBean.getData().getUserSig());
                    SPUtil.put("Token", loginBean.getData().token);
                    SPUtil.put("userNickName", loginBean.getData().getUserNickName());
                    SPUtil.put("userAvatar", loginBean.getData().getUserAvatar());
                    SPUtil.put("userLevel", loginBean.getData().getUserLevel());
                    UItils.startActivity(SetPassWordActivity.class);
                } else if (loginBean.getCode().equals("00")) {
                    SPUtil.put("phone", userId);
                    SPUtil.put("userId", loginBean.getData().getUserId());
                    SPUtil.put("authId", loginBean.getData().getAuthId());
                    SPUtil.put("userSig", loginBean.getData().getUserSig());
                    SPUtil.put("Token", loginBean.getData().token);
                    SPUtil.put("userNickName", loginBean.getData().getUserNickName());
                    SPUtil.put("userAvatar", loginBean.getData().getUserAvatar());
                    SPUtil.put("userLevel", loginBean.getData().getUserLevel());
                    loginIM(loginBean.getData().getUserId(), loginBean.getData().getUserSig());

                } else {
                    String msg = loginBean.getMessage();
                    UItils.showToastSafe(msg);
                }
            }

        }

        );
    }

    /**
     * Removing before posting keeps at most one reset pending, so repeated logging-in calls push
     * the reset to 6000 ms after the latest one. The reset calls back here with
     * STATUS_WITHOUT_LOGIN, which matches no branch.
     */
    public void handleLoginStatus(int loginStatus) {
        if (STATUS_LOGGING_IN == loginStatus) {
            mMainHandler.removeCallbacks(mResetLoginStatusRunnable);
            mMainHandler.postDelayed(mResetLoginStatusRunnable, 6000);
        }
    }

    /**
     * Kept in a field so the same instance can be removed from mMainHandler here and in onDestroy.
     */
    private Runnable mResetLoginStatusRunnable = new Runnable() {
        @Override
        public void run() {
            handleLoginStatus(STATUS_WITHOUT_LOGIN);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending reset so it does not run after the activity is destroyed.
        mMainHandler.removeCallbacks(mResetLoginStatusRunnable);
    }

    /**
     * Set by the WeChat, QQ or Weibo click before authorize starts. Later it is read by
     * handleMessage (through msg) and by getLogins, which sends it to the server unchanged.
     */
    String authType = "";

    /**
     * A single ButterKnife handler for all screen buttons, dispatched by view id; an id with no
     * case, such as cb_login, does nothing here.
     */
    @OnClick({R.id.id_wx, R.id.tv_login, R.id.tv_account_login, R.id.tv_code, R.id.tv_privacy_agreement, R.id.tv_user_agreement, R.id.id_wb, R.id.id_qq, R.id.tv_forget_psw, R.id.tv_visitor, R.id.cb_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_psw:
                UItils.startActivity(FindPassWordActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_visitor:
                // Visitor entry stores a fixed userId and opens the home screen without finishing
                // this one, so Back returns to login.
                SPUtil.put("userId", "10020");
                UItils.startActivity(MainHomeActivtiy2.class);
                break;
            case R.id.tv_account_login:
                // Toggles etCode between modes. Password mode hides the code button, allows up to
                // 20 characters and uses password input. Code mode shows the button, allows 4
                // digits and uses numeric input. The text is cleared so a code never carries over
                // as a password or the reverse.
                if (tvAccountLogin.getText().toString().equals("帐号密码登录")) {
                    tvCode.setVisibility(View.GONE);
                    etCode.setHint("请输入登录密码");
                    etCode.setText("");
                    etCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    tvAccountLogin.setText("手机验证码登录");
                    etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                } else {
                    tvCode.setVisibility(View.VISIBLE);
                    etCode.setHint("请输入验证码");
                    etCode.setText("");
                    etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvAccountLogin.setText("帐号密码登录");
                }

                break;
            case R.id.tv_code:
                // Checked here and again inside getCode; either check failing stops before the
                // countdown starts.
                if (!UItils.isPhoneNumber(etUserId.getText().toString().trim())) {
                    UItils.showToastSafe("请输入正确的手机号码");
                    return;
                }
                getCode();
                break;
            case R.id.id_wx:
                // Each platform button sets its own authType ("2", "3" or "4") and a matching type
                // (1, 2 or 3) for authorize, and registers this activity as that platform's
                // listener.
                authType = "2";
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.SSOSetting(false);
                authorize(wechat, 1);
                break;
            case R.id.id_qq:
                authType = "3";
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.SSOSetting(false);
                authorize(qq, 2);
                break;
            case R.id.id_wb:
                authType = "4";
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                sina.SSOSetting(false);
                authorize(sina, 3);
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_privacy_agreement:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 1));
                break;
        }
    }

    /**
     * The countdown on tvCode starts before the request is sent, and the empty onSuccess means the
     * response does not affect it. loginCheck is always sent as true with the trimmed phone as
     * mobileNo.
     */
    private void getCode() {
        if (!UItils.isPhoneNumber(etUserId.getText().toString().trim())) {
            UItils.showToastSafe("请输入正确的手机号码");
            return;
        }
        CodeTimeUtils.countDowns(tvCode);
        Map<String, Object> params = new HashMap<>();
        params.put("loginCheck", true);
        params.put("mobileNo", etUserId.getText().toString().trim());
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/openApis/sendSMS", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
            }
        });
    }

    /**
     * Rebuilt on every showNextSexPop call; the button handlers dismiss whichever instance is
     * current.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Null until a gender icon is tapped. btn_ok passes it as is, while the skip link always
     * passes an empty string.
     */
    private String userGender;

    /**
     * The pop-up fills the screen width and wraps its content height. It is neither focusable nor
     * dismissed by outside touches, so only btn_ok or tv_tiao close it, and both then open
     * SettingPhotoActivity.
     */
    private void showNextSexPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_login_sex, null);
        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int popWindowHeight = UItils.getDeviceDensity(this).heightPixels / 4;

        contentView.findViewById(R.id.btn_ok).setOnClickListener(view -> {
            startActivity(new Intent(this, SettingPhotoActivity.class).putExtra("userGender", userGender));
            mPopWindow.dissmiss();
        });
        contentView.findViewById(R.id.tv_tiao).setOnClickListener(view -> {
            startActivity(new Intent(this, SettingPhotoActivity.class).putExtra("userGender", ""));
            mPopWindow.dissmiss();
        });
        ImageView ivMan = contentView.findViewById(R.id.iv_man);
        ImageView ivWoman = contentView.findViewById(R.id.iv_woman);
        // Tapping the man icon records "0" and tapping the woman icon records "1"; each handler
        // also swaps both icons' images.
        ivMan.setOnClickListener(view -> {
            userGender = "0";
            ivMan.setImageResource(R.mipmap.icon_btn_login_unsel_man);
            ivWoman.setImageResource(R.mipmap.icon_btn_login_unsel_woman);
        });
        ivWoman.setOnClickListener(view -> {
            userGender = "1";
            ivWoman.setImageResource(R.mipmap.icon_btn_login_sel_woman);
            ivMan.setImageResource(R.mipmap.icon_btn_login_unsel_man2);
        });
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        // Centered on the root ConstraintLayout with no offset.
        mPopWindow.showAtLocation(cl, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.tv_code)
    public void onViewClicked() {
    }

    /**
     * All three types show the same progress dialog, and any other type shows none. showUser
     * starts the platform flow, and its outcome reaches onComplete, onError or onCancel because
     * this activity is the listener.
     */
    private void authorize(Platform plat, int type) {


        if (type == 1) {
            //微信登陆
            showProgressDialog("获取授权中...");

        }
        if (type == 2) {
            //QQ登陆
            showProgressDialog("获取授权中...");
        }
        if (type == 3) {
            //微博登陆
            showProgressDialog("获取授权中...");
        }

        plat.showUser(null);
    }


    /**
     * Success is tagged arg1 = 1 with the platform as obj, so handleMessage can read the
     * platform's stored account data.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Errors are tagged arg1 = 2 and carry no platform, so the handler only shows a toast.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancel is tagged arg1 = 3.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every outcome dismisses the authorization dialog first; hideProgressDialog allows a null
        // dialog.
        hideProgressDialog();
        switch (message.arg1) {
            case 1: {
                // 成功
                Platform platform = (Platform) message.obj;
                // Reads the platform's own account id, name, icon and gender from its local Db
                // after authorization.
                String userId = platform.getDb().getUserId();
                String userName = platform.getDb().getUserName();
                String userIcon = platform.getDb().getUserIcon();
                String userGender = platform.getDb().getUserGender();

                // Passes an empty aboutMe and the authType stored when the button was tapped.
                msg(userId, userIcon, userGender, userName, "", authType);

            }
            break;
            case 2: {
                // 失败
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                // 取消
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returning false tells the dispatch that this callback did not consume the message.
        return false;
    }

    /**
     * Gender "f" is stored as "女" and "m" as "男". Any other value, null included, is stored as an
     * empty string, since equals on the literal tolerates null. After storing the profile fields
     * it exchanges the platform id for an account.
     */
    void msg(String unionid, String icon, String gender, String nickname, String aboutMe, String authType) {
        SPUtil.put("icon", icon);
        SPUtil.put("userNickName", nickname);
        if ("f".equals(gender)) {
            SPUtil.put("gender", "女");
        } else if ("m".equals(gender)) {
            SPUtil.put("gender", "男");
        } else {
            SPUtil.put("gender", "");
        }
        SPUtil.put("aboutMe", aboutMe);
        SPUtil.put("authType", authType);
        SPUtil.put("uid", unionid);

        getLogins(unionid);
    }

    /**
     * Phone number captured by login(); the request bodies built later in userLogin and codeLogin
     * read it.
     */
    private String userId;

    /**
     * Posts the platform uid and authType. The response is parsed straight into
     * LoginBean.DataBean, with no code check, and stored. The phone is taken from the phone field,
     * which stays empty if the user never typed one.
     */
    private void getLogins(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("authType", authType);

        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tUserLoginInfo/thirdPartyLogin", params, new CallBack<LoginBean.DataBean>() {
            @Override
            public void onSuccess(LoginBean.DataBean loginBean) {
                SPUtil.put("phone", etUserId.getText().toString().trim());
                SPUtil.put("userId", loginBean.getUserId());
                SPUtil.put("authId", loginBean.getAuthId());
                SPUtil.put("userSig", loginBean.getUserSig());
                SPUtil.put("Token", loginBean.token);
                SPUtil.put("userNickName", loginBean.getUserNickName());
                SPUtil.put("userAvatar", loginBean.getUserAvatar());
                SPUtil.put("userLevel", loginBean.getUserLevel());
                // loginIM assigns these same two fields again, so either assignment keeps
                // initLiveRoom supplied.
                userSig = loginBean.getUserSig();
                userId1 = loginBean.getUserId();
                loginIM(userId1, userSig);
            }

        }

        );
    }

    /**
     * The arguments only feed the fields that initLiveRoom uses. TUIKit.login itself reads userId
     * and userSig from SPUtil, so every caller stores them there first, as the three login paths
     * do.
     */
    private void loginIM(String userId1, String userSig) {
        this.userId1 = userId1;
        this.userSig = userSig;
        TUIKit.login(SPUtil.getString("userId"), SPUtil.getString("userSig"), new IUIKitCallBack() {
            @Override
            public void onError(String module, final int code, final String desc) {
                // Error callbacks are sent to the UI thread before the toast is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败, errCode = " + code + ", errInfo = " + desc);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                // Marks the session as logged in and starts the live-room login without waiting
                // for it. It then pushes nickname and avatar to the IM profile, and either result
                // opens the home screen and closes this one.
                ToastUtils.showLong("登录成功");
                SPUtil.put("login", true);
                initLiveRoom();
                HashMap<String, Object> profileMap = new HashMap<>();
                profileMap.put("Tag_Profile_IM_Nick", SPUtil.getString("userNickName"));
                profileMap.put("Tag_Profile_IM_Image", SPUtil.getString("userAvatar"));
                TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage("资料更新失败, errCode = " + code + ", errInfo = " + desc);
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

    //显示进度条
    public void showProgressDialog(String msg) {
        // A new dialog is made on each call and replaces the previous reference. It can be
        // cancelled with Back.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    //关闭进度条
    public void hideProgressDialog() {
        // Guards calls that come in before any dialog has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

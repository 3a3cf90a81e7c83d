/*
 * Checks a new password and then sends one of two requests chosen by the "type" extra: type 1
 * resets it with the mobile and checkCode passed from SendCodeActivity; any other type updates it
 * for the userId and authId kept in SPUtil. On success it posts "resetPassword" or "login" to
 * EventBus and closes. It also closes on an "addUserinfo" event.
 */
package com.student.artwork.main;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPassWordActivity extends BaseActivity {


    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * Read when the button is clicked, not when the screen opens.
     */
    private int mType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_pwd);
        setHeadBackColor();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessageKey() != null) {
            if (event.getMessageKey().equals("addUserinfo")) {
                finish();
            }
        }
    }

    @OnClick(2131297966)
    public void onViewClicked() {
        String pwd = etPassword.getText().toString().trim();

        // Checks run in order (empty, length, letter and digit mix); the first that fails shows a
        // toast and stops.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong("请输入密码");
            return;
        }
        // Length is taken after trimming and must be 8 to 20 inclusive, so "abcd123" (7) is
        // rejected and "abcd1234" (8) passes.
        if (pwd.length() < 8 || pwd.length() > 20) {
            ToastUtils.showLong("密码长度8—20个字符");
            return;
        }
        // The toast tells the user that only letters or only digits are not allowed;
        // UItils.isLetterDigit makes the decision.
        if (!UItils.isLetterDigit(pwd)) {
            ToastUtils.showLong("密码不能输入纯字母或纯数字");
            return;
        }
        // A missing extra gives 0, which takes the update branch.
        mType = getIntent().getIntExtra("type", 0);

        if (mType == 1) {

            Map<String, Object> params1 = new HashMap<>();
            params1.put("userName", getIntent().getStringExtra("mobile"));
            params1.put("checkCode", getIntent().getStringExtra("checkCode"));
            params1.put("userLoginPwd", etPassword.getText().toString().trim());
            HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tUserLoginInfo/resetPassword", params1, new CallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    // Posting before finish lets SendCodeActivity, which waits for
                    // "resetPassword", close too.
                    MessageEvent event = new MessageEvent();
                    event.setMessageKey("resetPassword");
                    EventBus.getDefault().post(event);
                    finish();
                }
            });

        } else {
            // The update branch needs no SMS code; it identifies the user by the stored userId and
            // authId.
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtil.getString("userId"));
            params.put("authId", SPUtil.getString("authId"));
            params.put("registerPwd", etPassword.getText().toString().trim());
            HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tUserLoginInfo/updatePass", params, new CallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    MessageEvent event = new MessageEvent();
                    event.setMessageKey("login");
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
        }

    }
}

/*
 * Code step of the password reset: takes the phone number from the "phone" extra, asks the server
 * to text a reset code when the screen opens and on each resend tap, then hands the typed code,
 * type 1 and the number to SetPassWordActivity. It closes itself when SetPassWordActivity posts
 * "resetPassword" after a successful reset.
 */
package com.student.artwork.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.student.artwork.utils.CodeTimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendCodeActivity extends BaseActivity {

    /**
     * Set in loadData; getCode sends it, so it must be assigned before the first getCode call, as
     * loadData does.
     */
    private String mobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv2)
    TextView tv;
    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_send_code);
        setHeadBackColor();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessageKey() != null) {
            // Closing here on a finished reset means Back does not return to this code screen.
            if (event.getMessageKey().equals("resetPassword")) {
                finish();
            }
        }
    }

    @Override
    protected void loadData() {
        mobile = getIntent().getStringExtra("phone");
        tv.setText("验证码已发送至 " + mobile);
        getCode();
    }

    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
               getCode();
                break;
            case R.id.tv_next:
                // An empty code stops navigation with a toast.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // Type 1 makes SetPassWordActivity take its reset branch, which needs both
                // checkCode and mobile.
                startActivity(new Intent(this, SetPassWordActivity.class)
                        .putExtra("checkCode", etCode.getText().toString().trim())
                        .putExtra("type", 1)
                        .putExtra("mobile", mobile));
                break;
        }
    }
    public void getCode(){
        // The countdown starts before the request and runs whether or not the request succeeds.
        CodeTimeUtils.countDowns(tvCode);
        Map<String, Object> params = new HashMap<>();
        // These flags mark the text as a reset code rather than a login code.
        params.put("loginCheck", false);
        params.put("resetCheck", true);
        params.put("mobileNo", mobile);
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/openApis/sendSMS", params, new CallBack<BaseBean>() {
            // Nothing to do on success, since the code reaches the user by SMS.
            @Override
            public void onSuccess(BaseBean result) {

            }
        });
    }
}

/*
 * Lets the user withdraw their available balance to Alipay or WeChat. The balance arrives as a
 * string extra and is shown as a label; the user also needs it to fill the amount field. The
 * picker dialog sets mType, and the withdraw button checks the method and amount before choosing a
 * branch. The Alipay branch fetches an auth string from the server and runs AuthTask on a worker
 * thread. It posts the result to mHandler, which calls setWithdrawalZFB with the Alipay user ID.
 * The WeChat branch calls ShareSDK showUser; its listener callbacks reach handleMessage through
 * UIHandler, and success calls setWithdrawalWX with the WeChat user ID.
 */
package com.student.artwork.ui.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.AuthResult;
import com.student.artwork.bean.AuthorizationBean;
import com.student.artwork.bean.WXBean;
import com.student.artwork.bean.ZFBBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.PicturePickerDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements PlatformActionListener to receive the ShareSDK result callbacks and Handler.Callback
 * so UIHandler can route those results into handleMessage(Message).
 */
public class WithdrawalActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.bu_withdrawal)
    Button buWithdrawal;
    @BindView(R.id.tv_zfb_numder)
    TextView tvZfbNumder;
    @BindView(R.id.tv_wx_numder)
    TextView tvWxNumder;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.choice)
    RelativeLayout choice;
    @BindView(R.id.tv_all_withdrawal)
    TextView tvAllWithdrawal;
    /**
     * Holds only the most recent dialog: each showProgressDialog call replaces the reference, and
     * hideProgressDialog dismisses whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Tags the Alipay auth result for mHandler; it is separate from MSG_ACTION_CCALLBACK, which
     * goes to the Handler.Callback path.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Stays empty until the picker sets it: "1" selects Alipay and "2" selects WeChat, and the
     * withdraw button refuses to proceed while it is empty.
     */
    private String mType = "";
    private String mTypeMoney = "";

    /**
     * The num balance string is stored under NUM and read back three times: for the label, for the
     * upper-bound check and for the fill-all action, so it is expected to be a decimal string
     * Double.parseDouble accepts.
     */
    public static void newIntent(Context context, String num) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        intent.putExtra(NUM, num);
        context.startActivity(intent);
    }

    private static final String NUM = "num";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdrawal);
        setTitle("提现");
        ButterKnife.bind(this);
        tvWithdrawal.setText("可提现金额 ¥" + getIntent().getStringExtra(NUM));
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.choice, R.id.rl_wx, R.id.rl_zfb, R.id.tv_all_withdrawal, R.id.bu_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice:
                showPicturePicker(view);
                break;
            case R.id.bu_withdrawal:
                // Checks run in order: method chosen, field not blank, text parses, not above
                // balance, not below 1. Example: with balance "50", input "60" fails the upper
                // bound, "0.5" fails the minimum and "20" passes.
                if (mType.equals("")) {
                    UItils.showToastSafe("请选择提现方式");
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    ToastUtils.showLong("请输入提现金额");
                    return;
                }
                double inputMoney;
                try {
                    // Double.parseDouble ignores leading and trailing whitespace itself, so the
                    // untrimmed text parses the same as the trimmed text checked above.
                    inputMoney = Double.parseDouble(etMoney.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("请输入提现金额");
                    return;
                }
                if (inputMoney > Double.parseDouble(getIntent().getStringExtra(NUM))) {
                    ToastUtils.showLong("您输入的金额已大于可提现金额，请重新输入");
                    return;
                }
                if (inputMoney < 1) {
                    ToastUtils.showLong("提现金额不可小于1元");
                    return;
                }
                // Both branches are asynchronous: the request itself is sent only after the
                // third-party authorization reports back.
                if (mType.equals("1")) {
                    setAuthorization();
                } else if (mType.equals("2")) {
                    Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                    weChat.setPlatformActionListener(this);
                    weChat.SSOSetting(false);
                    // Action 1 just shows the progress dialog before showUser. handleMessage
                    // dismisses it once onComplete, onError or onCancel reports back.
                    authorize(weChat, 1);
                }

                break;
            case R.id.tv_all_withdrawal:
                // Copies the raw balance string into the field, so pressing withdraw next passes
                // the upper-bound check exactly at equality.
                etMoney.setText(getIntent().getStringExtra(NUM));
                break;
        }
    }

    public void setAuthorization() {
        // Sends no parameters; the response's data field is the auth info string that authV2 hands
        // to AuthTask.
        HttpClient.post(this, "http://203.0.113.1:8001/account-service/ali/authorization", null, new CallBack<AuthorizationBean>() {
            @Override
            public void onSuccess(AuthorizationBean result) {
                authV2(result.getData());
            }
        });
    }

    public void setWithdrawalZFB(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("aliuserId", id);
        // The amount is read from the field when this runs, after authorization has returned, and
        // is sent as the text rather than the parsed double.
        params.put("money", etMoney.getText().toString());
        params.put("userId", SPUtil.getString("userId"));
        HttpClient.post(this, "http://203.0.113.1:8001/account-service/ali/aliWithdrawal", params, new CallBack<ZFBBean>() {
            @Override
            public void onSuccess(ZFBBean result) {
                // Only code "10000" counts as success. In that case isRefresh is set to "0" in
                // SPUtil and the screen closes; any other code just shows a failure toast.
                if (result.getCode().equals("10000")) {
                    SPUtil.put("isRefresh", "0");
                    UItils.showToastSafe("提现成功，请注意查收");
                    finish();
                } else {
                    UItils.showToastSafe("提现失败");
                }
            }
        });
    }

    public void setWithdrawalWX(String id) {
        String money = etMoney.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("openId", id);
        params.put("chargeAmount", money);
        params.put("userId", SPUtil.getString("userId"));
        HttpClient.post(this, "http://203.0.113.1:8001/account-service/wxPay/weixinTransfers", params, new CallBack<WXBean>() {
            @Override
            public void onSuccess(WXBean result) {
                // Any onSuccess call is handled as a completed withdrawal; the WXBean fields are
                // not read here.
                SPUtil.put("isRefresh", "0");
                UItils.showToastSafe("提现成功，请注意查收");
                finish();
            }
        });
    }

    public void showPicturePicker(View v) {
        // The two labels map to the callbacks below, each of which records mType and shows the
        // chosen method in the text view.
        PicturePickerDialog picturePickerDialog = new PicturePickerDialog(this, "支付宝", "微信");
        picturePickerDialog.show(new PicturePickerDialog.PicturePickerCallBack() {
            @Override
            public void onZFBClick() {
                mType = "1";
                text.setText("支付宝");
                picturePickerDialog.dismiss();

            }

            @Override
            public void onWXClick() {
                mType = "2";
                text.setText("微信");
                picturePickerDialog.dismiss();
            }
        });
    }

    /**
     * AuthTask.authV2 is called with true and blocks until the user finishes, so it runs on a new
     * thread and the result map is handed back through mHandler.
     */
    public void authV2(String data) {
        final String authInfo = data;
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(WithdrawalActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                // Wraps the raw result map so mHandler can build an AuthResult from it on the main
                // thread.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // resultStatus 为9000且result_code 为200则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功，使用支付宝用户ID提现
                        if (authResult.getResult() != null) {
                            // Withdrawal proceeds only when both status checks pass and a result
                            // string is present; a non-null result with no user ID is still passed
                            // through.
                            setWithdrawalZFB(authResult.getUserId());
                        }
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(WithdrawalActivity.this, getString(R.string.cancel) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * All three ShareSDK callbacks use this what value; the outcome is carried in arg1 instead.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;

    /**
     * Dismisses the progress dialog first in every case. arg1 1 means completed, 2 error and 3
     * cancel; any other value does nothing, and returning false reports the message as unhandled.
     */
    public boolean handleMessage(Message msg) {
        hideProgressDialog();
        switch (msg.arg1) {
            case 1 : {
                Platform plat = (Platform) msg.obj;
                // The platform's stored user ID becomes the openId for the WeChat transfer.
                String userID = plat.getDb().getUserId();
                String userName = plat.getDb().getUserName();
                String userIcon = plat.getDb().getUserIcon();
                String userGender = plat.getDb().getUserGender();
                msg(userID);
            }
            break;
            case 2 : {
                Toast.makeText(WithdrawalActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3 : {
                Toast.makeText(WithdrawalActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    /**
     * Saves the WeChat ID under "uid" before requesting the transfer.
     */
    void msg(String id) {
        SPUtil.put("uid", id);
        setWithdrawalWX(id);
    }

    /**
     * Posts the platform through UIHandler instead of acting here, so the user ID is read and the
     * request started from handleMessage.
     */
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * No obj is attached, and handleMessage case 2 never reads one.
     */
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        UIHandler.sendMessage(msg, this);

    }

    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Only action 1 is used in this class. showUser(null) asks ShareSDK for the current user,
     * authorizing first if needed, and the outcome arrives via the listener set earlier.
     */
    private void authorize(Platform plat, int action) {
        switch (action) {
            case 1 : {
                //成功
                showProgressDialog("成功");
            }
            break;
            case 2 : {
                //失败
                showProgressDialog("失败");
            }
            break;
            case 3 : {
                //取消
                showProgressDialog("取消");
            }
            break;

            default:
                break;
        }
        plat.showUser(null);
    }

    /**
     * A cancelable dialog can be dismissed with back while authorization is still pending;
     * handleMessage later dismisses it again.
     */
    public void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Convenience overload with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        // Only a confirm button is shown; setOnDismissListener receives the given listener, which
        // is null from the overload above.
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
    }
}

/*
 * Shows the last step of an evaluation sign-up and takes payment for it. loadData fills the labels
 * from the order stored in Constants.SIGNUPCREATEBEAN. The pay button opens a bottom sheet where
 * the user picks Alipay, WeChat Pay or coins, and addTaskRelease posts the matching request
 * through HttpClient. On a successful coin or Alipay payment it opens the order list and closes
 * all three enroll screens through their static finishActivity methods. Tapping the left header
 * icon opens a dialog: confirming fetches the order's remaining time and starts the countdown, and
 * when the countdown ends the screen closes and the order list opens.
 */
package com.student.artwork.ui.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.PayBean;
import com.student.artwork.bean.PayResult;
import com.student.artwork.bean.SignUpCreateBean;
import com.student.artwork.bean.WeixinBean;
import com.student.artwork.constants.Constants;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;
import com.student.x_retrofit.HttpClient;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class EnrollThreeActivity extends BaseActivity {
    @BindView(R.id.eOne)
    ImageView eOne;
    @BindView(R.id.eT)
    TextView eT;
    @BindView(R.id.etD)
    TextView etD;
    @BindView(R.id.eOrder)
    TextView eOrder;
    @BindView(R.id.eName)
    TextView eName;
    @BindView(R.id.ePhone)
    TextView ePhone;
    @BindView(R.id.eAddress)
    TextView eAddress;
    @BindView(R.id.eCategory)
    TextView eCategory;
    @BindView(R.id.eSubject)
    TextView eSubject;
    @BindView(R.id.eGrade)
    TextView eGrade;
    @BindView(R.id.eCost)
    TextView eCost;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.eMoney)
    TextView eMoney;
    @BindView(R.id.ePayButton)
    TextView ePayButton;
    @BindView(R.id.eMajor)
    TextView eMajor;
    @BindView(R.id.eMajorLin)
    LinearLayout eMajorLin;
    @BindView(R.id.rr)
    RelativeLayout rr;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.linTime)
    LinearLayout linTime;
    /**
     * Leave dialog built by setPopWindow. A new one is built on every tap, and each of its two
     * buttons dismisses it.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Payment-method sheet from showPWindowPay. The success callbacks call dismiss on it, so
     * addTaskRelease relies on the sheet having been created first.
     */
    private PopupWindow ePopupWindow;
    /**
     * Refreshed from signBean on every addTaskRelease call and sent as the payment amount. Zero
     * blocks payment.
     */
    private double amount;
    /**
     * Read from the static Constants field in loadData, so an earlier step has to set it before
     * this screen starts. A null there fails at the first getter.
     */
    private SignUpCreateBean signBean;
    /**
     * Trade number from the WeChat prepay response. It is also stored in SPUtil under
     * "outTradeNo", next to a "wx" flag of "0", for code that runs after WeChat returns.
     */
    private String outTradeNo;
    /**
     * Selected payment method. It starts at 0 (Alipay) and is reset to 0 when the pay button is
     * tapped, after confirming in the sheet, and when the leave dialog is cancelled.
     */
    private int mPay = 0;
    private static final String IDENTITYID = "identityId";

    /**
     * Lets the static finishActivity reach the live screen without keeping a finished activity
     * alive. Each loadViewLayout call overwrites it, so only the latest instance can be reached.
     */
    private static WeakReference<EnrollThreeActivity> sActivityRef;
    private IWXAPI mWxApi;

    /**
     * Stores identityId under the IDENTITYID extra key and starts this screen from the given
     * context.
     */
    public static void newIntent(Context context, String identityId) {
        Intent intent = new Intent(context, EnrollThreeActivity.class);
        intent.putExtra(IDENTITYID, identityId);
        context.startActivity(intent);
    }

    /**
     * Finishes the most recently created instance if one was created and has not been collected.
     * Otherwise it does nothing.
     */
    public static void finishActivity() {
        if (sActivityRef != null && null != sActivityRef.get()) {
            sActivityRef.get().finish();
        }
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_enroll_three);
        setHead_title(8);
        sActivityRef = new WeakReference<>(this);
    }

    @Override
    protected void loadData() {
        ivRight.setVisibility(View.GONE);
        // Creates the WeChat API handle and registers the app id. mWxApi must exist before the
        // WeChat branch of addTaskRelease calls sendReq.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        signBean = Constants.SIGNUPCREATEBEAN;
        eOrder.setText(signBean.getExamineeId());
        eName.setText(signBean.getName());
        ePhone.setText(signBean.getTelephone());
        eAddress.setText(signBean.getAddress());
        eGrade.setText(signBean.getLevelName());
        eCategory.setText(signBean.getEvaluateLeiBie());
        eSubject.setText(signBean.getEvaluateSubject());
        eCost.setText("¥" + signBean.getOrderAmount());
        eMoney.setText("¥" + signBean.getOrderAmount());
        // The first matching test wins. An evaluate type of 1 hides the major row. Otherwise an
        // examinee type of 2 shows both the image and the major. Every other order hides eOne and
        // shows the major.
        if (signBean.getEvaluateTypeId() == 1) {
            tvTitle.setText("测评报名");
            eOne.setVisibility(View.VISIBLE);
            eMajorLin.setVisibility(View.GONE);
        } else if (signBean.getKaoshengTypeId() == 2) {
            tvTitle.setText("青少年测评");
            eOne.setVisibility(View.VISIBLE);
            eMajorLin.setVisibility(View.VISIBLE);
            eMajor.setText(signBean.getEvaluatePro());
        } else {
            tvTitle.setText("老师教学技能测评");
            eOne.setVisibility(View.GONE);
            eMajorLin.setVisibility(View.VISIBLE);
            eMajor.setText(signBean.getEvaluatePro());
        }
        // Only setPopWindow's confirm path starts this countdown. When it ends, the screen marks
        // the order cancelled, finishes, and opens the order list.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                eT.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                eT.setText("订单已取消");
                etD.setText("支付超时,订单已取消");
                finish();
                AllOrderActivity.newIntent(EnrollThreeActivity.this);
            }
        });
    }


    /**
     * The binding class wires both ids through debouncing listeners, so a rapid double tap reaches
     * this method once.
     */
    @OnClick({R.id.ePayButton, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ePayButton:
                // Matches the sheet, which always opens with Alipay checked.
                mPay = 0;
                showPWindowPay();
                break;
            case R.id.iv_left:
                setPopWindow();
                break;
        }
    }


    /**
     * @param mPay 2光币支付 1微信支付 0支付宝支付
     */
    public void addTaskRelease(final int mPay) {

        amount = signBean.getOrderAmount();
        // The order number shown here is the examinee id from signBean. If it is blank, no request
        // is sent.
        if (TextUtils.isEmpty(eOrder.getText().toString().trim())) {
            UItils.showToastSafe("订单不可为空");
        } else if (amount == 0 || amount == 0 || amount == 0) {
            UItils.showToastSafe("光币不可为空");
        } else {
            // Every branch sends the amount and the examinee id as "guid". The coin branch names
            // the user key "userid", while the WeChat and Alipay branches use "userId".
            if (mPay == 2) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("amout", amount);
                jsonObject.put("guid", eOrder.getText().toString());
                jsonObject.put("userid", SPUtil.getString("userId"));
                HttpClient.request(loading, Api.getApiService().getEvaluationCoinPay
                        (jsonObject), new MyCallBack<String>(Objects.requireNonNull(this)) {
                    @Override
                    public void onSuccess(String response) {
                        // After coin payment succeeds, it closes the sheet, opens the order list
                        // and finishes all three enroll screens, so going back does not return
                        // into the sign-up flow.
                        ePopupWindow.dismiss();
                        UItils.showToastSafe("光币支付成功");
                        AllOrderActivity.newIntent(EnrollThreeActivity.this);
                        EnrollOneActivity.finishActivity();
                        EnrollTwoActivity.finishActivity();
                        EnrollThreeActivity.finishActivity();
                    }
                });
            } else if (mPay == 1) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("amout", amount);
                jsonObject.put("guid", eOrder.getText().toString());
                jsonObject.put("ip", "");
                jsonObject.put("userId", SPUtil.getString("userId"));
                HttpClient.request(loading, Api.getApiService().getEvaluationWxPay
                        (jsonObject), new MyCallBack<WeixinBean>(Objects.requireNonNull(this)) {
                    @Override
                    public void onSuccess(WeixinBean weixinBean) {
                        // Copies the server's prepay fields into a PayReq and hands it to the
                        // WeChat app. This callback neither waits for nor handles the payment
                        // result.
                        outTradeNo = weixinBean.outTradeNo;
                        SPUtil.put("outTradeNo", outTradeNo);
                        SPUtil.put("wx", "0");
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = weixinBean.getPartnerId();
                        request.prepayId = weixinBean.getPrepayId();
                        request.nonceStr = weixinBean.getNonceStr();
                        request.timeStamp = weixinBean.getTimeStamp();
                        request.packageValue = weixinBean.getPakage();
                        request.sign = weixinBean.getSign();
                        mWxApi.sendReq(request);
                    }
                });
            } else {
                // The Alipay branch sends the subject as well. The server answers with a signed
                // order string in PayBean.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("amout", amount);
                jsonObject.put("guid", eOrder.getText().toString());
                jsonObject.put("subject", signBean.getEvaluateSubject());
                jsonObject.put("userId", SPUtil.getString("userId"));
                HttpClient.request(loading, Api.getApiService().getEvaluationZFBPay
                        (jsonObject), new MyCallBack<PayBean>(Objects.requireNonNull(this)) {
                    @Override
                    public void onSuccess(PayBean payBean) {
                        // payV2 blocks until the Alipay UI returns, so it cannot run on the main
                        // thread. Its second argument asks Alipay to show its own loading
                        // indicator.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(EnrollThreeActivity.this);
                            PayResult payResult = new PayResult(alipay.payV2(payBean.getOrderStr(), true));
                            String resultStatus = payResult.getResultStatus();
                            // resultStatus 为9000代表支付成功
                            runOnUiThread(() -> {
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    ToastUtil.toastShortMessage("支付成功");
                                    ePopupWindow.dismiss();
                                    AllOrderActivity.newIntent(EnrollThreeActivity.this);
                                    EnrollOneActivity.finishActivity();
                                    EnrollTwoActivity.finishActivity();
                                    EnrollThreeActivity.finishActivity();
                                } else {
                                    // Any status other than "9000" only shows a failure toast. The
                                    // screen stays open so the user can pay again.
                                    ToastUtil.toastShortMessage("支付失败");
                                }
                            });
                        };
                        // 在子线程中发起支付宝支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
            }
        }
    }

    /**
     * Builds a new sheet on every call, with Alipay preselected. Tapping a row sets mPay and moves
     * the check mark to that row.
     */
    public void showPWindowPay() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pay, null);
        // Full width and height. The last argument makes the window focusable.
        ePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow的View
        ePopupWindow.setContentView(contentView);
        contentView.findViewById(R.id.checkZFB).setBackgroundResource(R.mipmap.icon_check_sel);
        contentView.findViewById(R.id.checkWX).setBackgroundResource(R.mipmap.icon_check_nor);
        contentView.findViewById(R.id.checkjinbi).setBackgroundResource(R.mipmap.icon_check_nor);
        //设置PopupWindow 能够响应外部的点击事件
        ePopupWindow.setFocusable(true);
        // A touch outside the content dismisses the sheet.
        ePopupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.ivClose).setOnClickListener(view -> {
            ePopupWindow.dismiss();
        });
        contentView.findViewById(R.id.lin_zfb).setOnClickListener(view -> {
            mPay = 0;
            contentView.findViewById(R.id.checkZFB).setBackgroundResource(R.mipmap.icon_check_sel);
            contentView.findViewById(R.id.checkWX).setBackgroundResource(R.mipmap.icon_check_nor);
            contentView.findViewById(R.id.checkjinbi).setBackgroundResource(R.mipmap.icon_check_nor);
        });
        contentView.findViewById(R.id.lin_wx).setOnClickListener(view -> {
            mPay = 1;
            contentView.findViewById(R.id.checkZFB).setBackgroundResource(R.mipmap.icon_check_nor);
            contentView.findViewById(R.id.checkWX).setBackgroundResource(R.mipmap.icon_check_sel);
            contentView.findViewById(R.id.checkjinbi).setBackgroundResource(R.mipmap.icon_check_nor);
        });
        contentView.findViewById(R.id.lin_jinbi).setOnClickListener(view -> {
            mPay = 2;
            contentView.findViewById(R.id.checkZFB).setBackgroundResource(R.mipmap.icon_check_nor);
            contentView.findViewById(R.id.checkWX).setBackgroundResource(R.mipmap.icon_check_nor);
            contentView.findViewById(R.id.checkjinbi).setBackgroundResource(R.mipmap.icon_check_sel);
        });
        // addTaskRelease runs before mPay is reset, so it receives the method the user picked. For
        // example, after a tap on lin_wx it receives 1 and takes the WeChat branch.
        contentView.findViewById(R.id.bu_core).setOnClickListener(view -> {
            addTaskRelease(mPay);
            ePopupWindow.dismiss();
            mPay = 0;
        });

        // The attached root layout rr is the anchor passed to showAtLocation.
        ePopupWindow.showAtLocation(rr, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置弹窗
     */
    void setPopWindow() {
        // The dialog's width equals the screen width in pixels.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        //屏幕的宽
        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        //设置弹窗里的事件
        contentView.findViewById(R.id.determine).setOnClickListener(view -> {
            // The server answers with the remaining time in seconds as a decimal string, and
            // CountdownView expects milliseconds. For example, "900" becomes 900000 ms, which is
            // 15 minutes. A non-numeric response throws NumberFormatException here.
            mPopWindow.dissmiss();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("guid", signBean.getExamineeId());
            HttpClient.request(loading, Api.getApiService().getOrderTime
                            (jsonObject), new MyCallBack<String>(Objects.requireNonNull(this)) {
                        @Override
                        public void onSuccess(String response) {
                            linTime.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.VISIBLE);
                            eT.setVisibility(View.GONE);
                            countdownView.start(Long.parseLong(response)*1000L);
                        }
                    }
            );
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(view -> {
            // Stops any running countdown and goes to the home screen. This screen itself is not
            // finished here.
            countdownView.stop();
            mPay = 0;
            mPopWindow.dissmiss();
            Intent intent = new Intent(this, MainHomeActivtiy2.class);
            startActivity(intent);
        });
        //创建并显示popWindow
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(false)//是否获取焦点
                .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) // 控制亮度
                .create();
        // Centred over rr. Because it ignores outside touches and takes no focus, only its two
        // buttons close it.
        mPopWindow.showAtLocation(rr, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the @BindView fields and @OnClick targets in the window, so the layout must
        // already be set. Until this runs, the view fields are null.
        ButterKnife.bind(this);
    }

}

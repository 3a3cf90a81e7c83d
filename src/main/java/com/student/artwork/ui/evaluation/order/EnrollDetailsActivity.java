/*
 * Shows one evaluation registration order and lets the user pay for it, abandon it, or act on its
 * review result. newIntent packs the order fields into String extras. Every onResume refetches the
 * order by its guid, and getOrderDetail then switches the visible panels, the countdown and the
 * label of the multipurpose eButton according to exam status and review result. Confirming payment
 * opens a bottom picker that sets mPay, and addTaskRelease sends the order to the coin, WeChat or
 * Alipay endpoint chosen by that value, using the amount parsed from the extras. The eButton click
 * handler branches on whatever label text was written last.
 */
package com.student.artwork.ui.evaluation.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.student.artwork.bean.OrderDetailBean;
import com.student.artwork.bean.PayBean;
import com.student.artwork.bean.PayResult;
import com.student.artwork.bean.WeixinBean;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.EnrollAnswerActivity;
import com.student.artwork.ui.evaluation.PayResultActivity;
import com.student.artwork.utils.DownloadSaveImgUtil;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;
import com.student.x_retrofit.HttpClient;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

/***
 * 报名订单详情
 */
public class EnrollDetailsActivity extends BaseActivity {
    /**
     * Extra keys written by newIntent and read back through getIntent in loadViewLayout,
     * getOrderDetail and the click handler; a key that was not written makes getStringExtra return
     * null.
     */
    private static final String EVALUATETYPE = "evaluatetype";
    private static final String RESULTAUDIT = "resultAudit";// 订单审核状态(1-审核通过、2-审核不通过)
    private static final String STATUS = "status";
    private static final String GUID = "guid";
    private static final String EXAMINEEID = "examineeid";
    private static final String ORDERAMOUNT = "orderAmount";
    private static final String NAME = "name";
    private static final String EVALUATELEIBIENAME = "evaluateLeibieName";

    private static final String EVALUATESUBJECTNAME = "evaluateSubjectName";
    private static final String EXAMLEVELNAME = "examLevelName";
    private static final String EVALUATETYPEID = "evaluateTypeId";

    /**
     * Every argument is stored as a String extra. orderAmount is later parsed with
     * Double.parseDouble, so it must be decimal number text such as "12.50", or null. guid drives
     * the detail request, and without it getOrderDetail does nothing.
     */
    public static void newIntent(Context context, String evaluatetype, String
            resultAudit, String status, String guid, String examineeId, String
                                         orderAmount,
                                 String name, String evaluateLeibieName, String
                                         evaluateSubjectName,String examLevelName,String evaluateTypeId) {
        Intent intent = new Intent(context, EnrollDetailsActivity.class);
        intent.putExtra(EVALUATETYPE, evaluatetype);//测评类型
        intent.putExtra(RESULTAUDIT, resultAudit);
        intent.putExtra(STATUS, status);
        intent.putExtra(GUID, guid);
        intent.putExtra(EXAMINEEID, examineeId);
        intent.putExtra(ORDERAMOUNT, orderAmount);
        intent.putExtra(NAME, name);
        intent.putExtra(EVALUATELEIBIENAME, evaluateLeibieName);
        intent.putExtra(EVALUATESUBJECTNAME, evaluateSubjectName);
        intent.putExtra(EXAMLEVELNAME,examLevelName);
        intent.putExtra(EVALUATETYPEID,evaluateTypeId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv) TextView tv;
    @BindView(R.id.rl_head_layout) RelativeLayout rlHeadLayout;
    @BindView(R.id.countdown_view) CountdownView countdownView;
    @BindView(R.id.eOrder) TextView eOrder;
    @BindView(R.id.eName) TextView eName;
    @BindView(R.id.ePhone) TextView ePhone;
    @BindView(R.id.eAddress) TextView eAddress;
    @BindView(R.id.eSubject) TextView eSubject;
    @BindView(R.id.eGrade) TextView eGrade;
    @BindView(R.id.eCategory) TextView eCategory;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rr) RelativeLayout rr;
    @BindView(R.id.eT) TextView eT;
    @BindView(R.id.eResult) TextView eResult;
    @BindView(R.id.eMoney) TextView eMoney;
    @BindView(R.id.eCost) TextView eCost;
    @BindView(R.id.paylin) LinearLayout paylin;
    @BindView(R.id.paylin1) RelativeLayout paylin1;
    @BindView(R.id.buGivePay) Button buGivePay;
    @BindView(R.id.eButton) Button eButton;
    @BindView(R.id.worksImage) ImageView worksImage;
    @BindView(R.id.worksNumber) TextView worksNumber;
    @BindView(R.id.pdfText) TextView pdfText;
    @BindView(R.id.worksNumberLin) LinearLayout worksNumberLin;
    @BindView(R.id.buConfirmPay) Button buConfirmPay;
    /**
     * Last order fetched from the server; it stays null until the first detail request succeeds,
     * and the click that opens the failure reason reads its guid.
     */
    private OrderDetailBean detailBean;
    /**
     * Confirmation popup built by setPopWindow; the payment success paths dismiss it only if it
     * was ever created.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Payment method picker built by showPWindowPay; it is replaced with a new instance on each
     * confirm-pay click.
     */
    private PopupWindow ePopupWindow;
    /**
     * Order amount parsed from the extra and shown after ¥; it stays 0 when the extra is absent,
     * which makes addTaskRelease stop before any request.
     */
    private double amount;
    /**
     * Selected payment method: 0 for Alipay (the default), 1 for WeChat, 2 for coins. The picker
     * rows set it and addTaskRelease reads it.
     */
    private int mPay = 0;
    private IWXAPI mWxApi;

    @Override protected void loadViewLayout() {
        setHead_title(View.GONE);
        setContentView(R.layout.activity_enroll_details);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("订单详情");
        // The amount is parsed only when present; a non-numeric extra would throw
        // NumberFormatException here.
        if (getIntent().getStringExtra(ORDERAMOUNT)!=null) {
            amount = Double.parseDouble(getIntent().getStringExtra(ORDERAMOUNT));
        }
        // 注册到微信
        mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the status after returning from a payment app or
        // another screen, and reruns the layout branching with the new status.
        getOrderDetail();
    }

    private String mUrl;

    @Override protected void loadData() {
        // When the payment countdown reaches zero, the screen switches to the cancelled state:
        // both pay buttons are hidden and eButton is relabelled so that its click goes to the home
        // screen.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override public void onEnd(CountdownView cv) {
                eT.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                linTime.setVisibility(View.GONE);
                eButton.setVisibility(View.VISIBLE);
                buGivePay.setVisibility(View.GONE);
                buConfirmPay.setVisibility(View.GONE);
                eT.setText("订单已取消");
                eButton.setText("去首页逛逛");
            }
        });
    }

    /**
     * 获取订单详情
     */
    void getOrderDetail() {

        // Without a guid extra no request is made, and the layout keeps its inflated defaults.
        if (getIntent().getStringExtra(GUID) != null) {
            HttpClient.request(loading, Api.getApiService().getOrderDetailById(getIntent().getStringExtra
                            (GUID)),
                    new MyCallBack<OrderDetailBean>(EnrollDetailsActivity.this) {
                        @Override public void onSuccess(OrderDetailBean response) {
                            // The type from the extras overrides whatever the server returned,
                            // before the bean is kept and stored.
                            response.setType(getIntent().getStringExtra(EVALUATETYPE));
                            detailBean = response;
                            // Order ids come from the response, but the display names are taken
                            // from the extras; all are stored through SPUtil under fixed keys each
                            // time the detail loads.
                            SPUtil.put("TYPE", detailBean.getType());
                            SPUtil.put("GUID", detailBean.getGuid());
                            SPUtil.put("EXAMINEEID", detailBean.getExamineeId());
                            SPUtil.put("NAME", getIntent().getStringExtra(NAME));
                            SPUtil.put("EVALUATELEIBIENAME", getIntent().getStringExtra(EVALUATELEIBIENAME));
                            SPUtil.put("EVALUATESUBJECTNAME", getIntent().getStringExtra(EVALUATESUBJECTNAME));
                            SPUtil.put("EXAMLEVELNAME", getIntent().getStringExtra(EXAMLEVELNAME));
                            eOrder.setText(response.getGuid());//订单号
                            eName.setText(response.getName());//姓名
                            ePhone.setText(response.getTelephone());
                            eAddress.setText(response.getAddress());//邮寄地址
                            eSubject.setText(response.getEvaluateSubject());//报考科目
                            eGrade.setText(response.getExamLevel());//报考等级
                            // Both fee labels show the raw amount extra prefixed with ¥, not a
                            // value from the response.
                            eCost.setText("¥" + getIntent().getStringExtra
                                    (ORDERAMOUNT));//报考费用
                            eMoney.setText("¥" + getIntent().getStringExtra
                                    (ORDERAMOUNT));//报考费用
                            eCategory.setText(response.getEvaluateLeibie());//报考类别

                            // Exam status selects the layout. 2 means awaiting payment, 1 means
                            // paid, and 3 means under review. Any other value shows the review
                            // result taken from the resultAudit extra.
                            if (response.getExamStatus() == 2) {// 待付款
                                eResult.setText("支付结果：" + "支付中");
                                // Only an unexpired order asks the server for the remaining time.
                                // Otherwise the page shows the timed-out cancellation with no
                                // countdown, and eButton is labelled to go home.
                                if (response.getExpireSign().equals("N")) {//未过期
                                    com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                                    object.put("guid", getIntent().getStringExtra(GUID));//订单号
                                    HttpClient.request(loading, Api.getApiService().getOrderTime(object), new MyCallBack<String>(Objects.requireNonNull(EnrollDetailsActivity.this)) {
                                        @Override
                                        public void onSuccess(String response) {
                                            linTime.setVisibility(View.VISIBLE);
                                            countdownView.setVisibility(View.VISIBLE);
                                            eT.setVisibility(View.GONE);
                                            eButton.setVisibility(View.GONE);
                                            paylin.setVisibility(View.VISIBLE);
                                            paylin1.setVisibility(View.GONE);
                                            // The server returns the remaining seconds as text,
                                            // and multiplying by 1000 gives milliseconds: "900"
                                            // becomes 900000, a 15 minute countdown. Non-numeric
                                            // text would throw in parseLong.
                                            countdownView.start(Long.parseLong(response) * 1000);
                                        }
                                    });
                                } else {
                                    paylin.setVisibility(View.GONE);
                                    paylin1.setVisibility(View.VISIBLE);
                                    eT.setVisibility(View.VISIBLE);
                                    linTime.setVisibility(View.GONE);
                                    eT.setText("订单付款超时，已自动取消");
                                    eResult.setText("支付结果：" + "订单付款超时，已自动取消");
                                    eButton.setText("去首页逛逛");
                                }
                            } else if (response.getExamStatus() == 1) {// 已支付
                                // A paid order hides both action panels, the status text and the
                                // result line, leaving only the order fields.
                                paylin.setVisibility(View.GONE);
                                paylin1.setVisibility(View.GONE);
                                eT.setVisibility(View.GONE);
                                eResult.setVisibility(View.GONE);
                            } else if (response.getExamStatus() == 3) {// 审核中
                                paylin.setVisibility(View.GONE);
                                paylin1.setVisibility(View.VISIBLE);
                                eT.setText("您的测评将在5个工作日审核！");
                                eResult.setText("结果：" + "审核中");
                                eButton.setText("去首页逛逛");
                            } else { // 获取其他状态 （审核结果）
                                // The go-home label is set first, so any branch that does not
                                // overwrite it sends the click home. A null resultAudit keeps that
                                // label and the layout's default texts.
                                paylin.setVisibility(View.GONE);
                                paylin1.setVisibility(View.VISIBLE);
                                eButton.setText("去首页逛逛");
                                if (getIntent().getStringExtra(RESULTAUDIT) != null) {
                                    if (getIntent().getStringExtra(RESULTAUDIT).equals("1")) {// 订单审核结果(1-审核通过、2-审核不通过)
                                        eT.setText("恭喜！您的本次测评已通过！");
                                        eResult.setText("测评结果：" + "已通过");
                                        // Only evaluate type id "1" shows a certificate area. The
                                        // download label is set even when the certificate url is
                                        // null, but the button is hidden in that case.
                                        if (getIntent().getStringExtra(EVALUATETYPEID).equals("1")) {
                                            worksNumberLin.setVisibility(View.VISIBLE);
                                            worksImage.setVisibility(View.VISIBLE);
                                            if (response.getCertNo() != null) {
                                                worksNumber.setText(response.getCertNo());
                                            } else {
                                                worksNumberLin.setVisibility(View.GONE);
                                            }
                                            if (response.getEnlistCert() != null) {
                                                // mUrl keeps the certificate url for the later
                                                // download click.
                                                mUrl = response.getEnlistCert();
                                                worksImage.setVisibility(View.VISIBLE);
                                                eButton.setVisibility(View.VISIBLE);
                                                ImageUtil.setImage(worksImage,
                                                        response.getEnlistCert());
                                            } else {
                                                worksImage.setVisibility(View.GONE);
                                                eButton.setVisibility(View.GONE);
                                            }
                                            eButton.setText("下载证书");
                                        } else {
                                            worksNumberLin.setVisibility(View.GONE);
                                            worksImage.setVisibility(View.GONE);
                                            eButton.setText("去首页逛逛");
                                        }
                                    } else if (getIntent().getStringExtra(RESULTAUDIT).equals("2")) {
                                        // A failed review shows the failure texts, and the button
                                        // label routes the click to the answer screen for this
                                        // order.
                                        paylin.setVisibility(View.GONE);
                                        paylin1.setVisibility(View.VISIBLE);
                                        eButton.setVisibility(View.VISIBLE);
                                        eT.setText("很遗憾，您的本次测评未通过！");
                                        eResult.setText("测评结果：" + "未通过");
                                        eButton.setText("查看未通过原因");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Countdown container, bound like the fields above and shown or hidden together with
     * countdownView.
     */
    @BindView(R.id.linTime) LinearLayout linTime;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the @BindView ids in the content view and wires the @OnClick
        // handler, so the layout must already be set by then; before this call the bound fields
        // are null.
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.buConfirmPay, R.id.buGivePay, R.id.eButton, R.id.iv_left })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.buConfirmPay:// 确认付款
                // Resetting to 0 makes each picker opening start on Alipay, which matches the
                // checkmark that showPWindowPay draws first.
                mPay = 0;
                showPWindowPay();
                break;
            case R.id.buGivePay:// 放弃付款
                setPopWindow();
                break;
            case R.id.eButton://这个按钮是好几个状态 用这个名做判断会比较准确
                // The action depends on the label last written by getOrderDetail or by the
                // countdown end listener; a label matching none of the three branches does
                // nothing.
                if (eButton.getText().equals("去首页逛逛")) {
                    Intent intent = new Intent(this, MainHomeActivtiy2.class);
                    startActivity(intent);
                } else if (eButton.getText().equals("查看未通过原因")) {
                    // Relies on detailBean, which getOrderDetail sets in the same response that
                    // writes this label.
                    EnrollAnswerActivity.newIntent(this, detailBean.getGuid());
                }else if (eButton.getText().equals("下载证书")){
                    DownloadSaveImgUtil.donwloadImg(this,mUrl);
                }
                break;
        }
    }

    /**
     * Trade number of the last WeChat order, also stored through SPUtil.
     */
    private String outTradeNo;

    /**
     * 按所选方式发起支付
     */
    public void addTaskRelease(int mPay) {
        // Stops when the order number label is empty, which is the case until getOrderDetail fills
        // it.
        if (TextUtils.isEmpty(eOrder.getText().toString().trim())) {
            UItils.showToastSafe("订单不可为空");
            return;
        }
        // A zero amount, including when no amount extra was given, stops here before any request.
        if (amount == 0.00 || amount == 0.00 || amount == 0.00) {
            UItils.showToastSafe("光币不可为空");
            return;
        }

        if (mPay == 2) {//光币支付
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            // Coin payment sends the floored amount as a double string: 12.5 becomes "12.0".
            jsonObject.put("amout", String.valueOf(Math.floor(amount)));
            jsonObject.put("guid", eOrder.getText().toString());
            jsonObject.put("userid", SPUtil.getString("userId"));

            HttpClient.request(loading, Api.getApiService().getEvaluationCoinPay(jsonObject), new MyCallBack<String>(Objects.requireNonNull(EnrollDetailsActivity.this)) {
                @Override
                public void onSuccess(String response) {
                    // On success both popups are closed if they exist, this screen finishes, and
                    // the result screen opens.
                    UItils.showToastSafe("光币支付成功");
                    if (mPopWindow != null) {
                        mPopWindow.dissmiss();
                    }
                    if (ePopupWindow != null) {
                        ePopupWindow.dismiss();
                    }
                    finish();
                    Intent intent = new Intent(mContext, PayResultActivity.class);
                    startActivity(intent);
                }
            });

        } else if (mPay == 1) {//微信
            // WeChat gets the amount scaled by 100 and formatted with at most one decimal: 12.5
            // gives "1250".
            NumberFormat nf = new DecimalFormat("#.#");
            String d = nf.format(amount * 100);
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("amout", d);
            jsonObject.put("guid", eOrder.getText().toString());
            jsonObject.put("ip", "");
            jsonObject.put("userId", SPUtil.getString("userId"));

            HttpClient.request(loading, Api.getApiService().getEvaluationWxPay(jsonObject), new MyCallBack<WeixinBean>(Objects.requireNonNull(EnrollDetailsActivity.this)) {
                @Override
                public void onSuccess(WeixinBean weixinBean) {
                    // The trade number and a "wx" flag are stored before the request is handed to
                    // the WeChat app; this callback does not wait for the payment outcome.
                    outTradeNo = weixinBean.outTradeNo;
                    SPUtil.put("outTradeNo", outTradeNo);
                    SPUtil.put("wx", "1");
                    // Every request field except the app id is copied from the server response,
                    // including the signature. The app id matches the one registered in
                    // loadViewLayout.
                    PayReq req = new PayReq();
                    req.appId = "WX_APP_ID_PLACEHOLDER";
                    req.partnerId = weixinBean.getPartnerId();

                    req.prepayId = weixinBean.getPrepayId();

                    req.nonceStr = weixinBean.getNonceStr();

                    req.timeStamp = weixinBean.getTimeStamp();

                    req.packageValue = weixinBean.getPakage();

                    req.sign = weixinBean.getSign();

                    mWxApi.sendReq(req);
                }
            });

        } else {//支付宝

            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            // Alipay receives amount as a plain number, without scaling or formatting.
            jsonObject.put("amout", amount);
            jsonObject.put("guid", eOrder.getText().toString());
            jsonObject.put("subject", "");
            jsonObject.put("userId", SPUtil.getString("userId"));

            HttpClient.request(loading, Api.getApiService().getEvaluationZFBPay(jsonObject), new MyCallBack<PayBean>(Objects.requireNonNull(EnrollDetailsActivity.this)) {
                @Override
                public void onSuccess(PayBean payBean) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                    // result is posted back with runOnUiThread, because the toasts, popup
                    // dismissals and navigation all touch the UI.
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(EnrollDetailsActivity.this);
                        // The map returned by payV2 is wrapped in PayResult so that its status
                        // code can be read.
                        PayResult payResult = new PayResult(alipay.payV2(payBean.getOrderStr(), true));
                        String resultStatus = payResult.getResultStatus();
                        runOnUiThread(() -> {
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtil.toastShortMessage("支付成功");
                                if (mPopWindow != null) {
                                    mPopWindow.dissmiss();
                                }
                                if (ePopupWindow != null) {
                                    ePopupWindow.dismiss();
                                }
                                finish();
                                Intent intent = new Intent(mContext, PayResultActivity.class);
                                startActivity(intent);
                            } else {
                                // Any status other than the success code only shows a failure
                                // toast and leaves the picker open.
                                ToastUtil.toastShortMessage("支付失败");
                            }
                        });
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            });

        }

    }

    /**
     * 提示
     */
    void setPopWindow() {
        // Shown when the user abandons payment. The determine button only closes the popup, while
        // cancel stops the countdown, closes the popup and finishes the screen.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        DisplayMetrics dm = UItils.getDeviceDensity(this);
        int popWindowWidth = dm.widthPixels;
        contentView.findViewById(R.id.determine).setOnClickListener(view -> {
            mPopWindow.dissmiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(view -> {
            countdownView.stop();//终止倒计时
            mPopWindow.dissmiss();
            finish();
        });
        // Full device width and wrapped height, not focusable and not dismissed by outside
        // touches, with the background dimmed at 0.4 alpha, so only its two buttons close it.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).size(popWindowWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT).setFocusable(false).setOutsideTouchable(false)
                .enableBackgroundDark(true).setBgDarkAlpha(0.4f).create();
        mPopWindow.showAtLocation(rr, Gravity.CENTER, 0, 0);
    }


    /**
     * 底部选择支付方式
     */
    public void showPWindowPay() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pay, null);
        // A new full-screen focusable popup is built on each call, so ePopupWindow always refers
        // to the latest one.
        ePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        ePopupWindow.setContentView(contentView);
        // The initial checkmark on Alipay matches mPay being reset to 0 before this method is
        // called.
        contentView.findViewById(R.id.checkZFB).setBackgroundResource(R.mipmap.icon_check_sel);
        contentView.findViewById(R.id.checkWX).setBackgroundResource(R.mipmap.icon_check_nor);
        contentView.findViewById(R.id.checkjinbi).setBackgroundResource(R.mipmap.icon_check_nor);
        ePopupWindow.setFocusable(true);
        ePopupWindow.setOutsideTouchable(true);
        // Closing the picker also resets the choice to Alipay.
        contentView.findViewById(R.id.ivClose).setOnClickListener(view -> {
            ePopupWindow.dismiss();
            mPay = 0;
        });
        // Each row sets mPay and moves the selected icon onto its own check, so exactly one method
        // shows as selected.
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
        // Confirm passes the current choice; the picker stays open until a success path dismisses
        // it.
        contentView.findViewById(R.id.bu_core).setOnClickListener(v -> {
            addTaskRelease(mPay);
        });
        // Anchored at the bottom of the decor view, so it covers the whole window.
        View rootview1 = getWindow().getDecorView();
        ePopupWindow.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }

}

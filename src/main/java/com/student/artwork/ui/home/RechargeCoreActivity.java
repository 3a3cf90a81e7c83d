/*
 * Lets the user pick a recharge amount and pay for it through Alipay or WeChat. On creation it
 * fetches the first page of charge rules into a three-column grid, preselects the first rule's
 * name and price, and defaults to Alipay; tapping a tile or a payment row changes those choices.
 * The pay button parses the chosen price and asks the server to create an order for the chosen
 * channel: the Alipay order string is paid through the Alipay SDK on a background thread, while
 * the WeChat prepay data is handed to the WeChat app. chargeRuleName, price and type are the
 * shared state the click handlers write and the pay button reads.
 */
package com.student.artwork.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.githang.statusbar.StatusBarCompat;
import com.student.artwork.R;
import com.student.artwork.adapter.PayMoneyAdapter;
import com.student.artwork.bean.PayBean;
import com.student.artwork.bean.PayResult;
import com.student.artwork.bean.TchargerulBean;
import com.student.artwork.bean.WeixinBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.ProgressWebviewActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeCoreActivity extends AppCompatActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.id_right)
    LinearLayout idRight;
    @BindView(R.id.rv_core)
    RecyclerView rvCore;
    @BindView(R.id.bu_core)
    Button buCore;
    @BindView(R.id.checkZFB)
    ImageView checkZFB;
    @BindView(R.id.lin_zfb)
    LinearLayout linZfb;
    @BindView(R.id.checkWX)
    ImageView checkWX;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    private List<Map<String, Object>> mListDatas;
    private PayMoneyAdapter moneyAdapter;
    private IWXAPI mWxApi;
    /**
     * Payment channel: "1" for Alipay, "2" for WeChat; it starts on Alipay to match the check
     * icons set in inif.
     */
    private String type = "1";
    private String chargeRuleName;
    /**
     * Price kept as text, set by Double.toString on load or by toString on a tapped tile's Double,
     * so 6 becomes "6.0"; the pay button parses it back with Double.parseDouble.
     */
    private String price;
    private String outTradeNo;
    /**
     * Request paging; setTchargerule is called only from inif, so only page 1 with up to 20 rules
     * is requested.
     */
    private int page = 1;
    private int Rows = 20;

    /**
     * Convenience launcher; the activity reads no extras.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, RechargeCoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_core);
        StatusBarCompat.setStatusBarColor(this, this.getResources().
                getColor(R.color.white), true);
        // Binding must happen before inif, which reads the bound views.
        ButterKnife.bind(this);
        inif();
    }

    void inif() {
        checkZFB.setBackgroundResource(R.mipmap.icon_check_sel);
        checkWX.setBackgroundResource(R.mipmap.icon_check_nor);
        // The WeChat API is registered once here and reused by wxPay to send the payment request.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        mListDatas = new ArrayList<>();
        moneyAdapter = new PayMoneyAdapter(this, mListDatas, new PayMoneyAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // A tap overwrites the preselected rule, so the pay button uses the last tile
                // tapped or, with no tap, the first rule.
                chargeRuleName = mListDatas.get(position).get("chargeRuleName").toString();
                price = mListDatas.get(position).get("price").toString();

            }
        });
        rvCore.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        rvCore.setAdapter(moneyAdapter);
        setTchargerule();
    }

    public void setTchargerule() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("size", Rows);
        paramsMap.put("current", page);
        HttpClient.post(this, UrlConfig.BASE_URL + "account-service/TChargeRule/getTChargeRuleLimit", paramsMap, new CallBack<TchargerulBean>() {
            @Override
            public void onSuccess(TchargerulBean tchargerulBean) {
                mListDatas.clear();
                // With no records nothing is preselected, and chargeRuleName and price keep
                // whatever values they held before.
                if (tchargerulBean.getRecords().size() > 0) {
                    List<TchargerulBean.RecordsBean> listBean = tchargerulBean.getRecords();
                    // The first rule is preselected so paying works without tapping a tile.
                    chargeRuleName = listBean.get(0).getChargeRuleName();
                    price = Double.toString(listBean.get(0).getPrice());

                    for (int i = 0; i < listBean.size(); i++) {
                        Map<String, Object> itemMap = new HashMap<>();
                        itemMap.put("chargeRuleId", listBean.get(i).getChargeRuleId());
                        itemMap.put("chargeRuleName", listBean.get(i).getChargeRuleName());
                        // price stays a Double inside the map; the tap handler turns it into text
                        // with toString.
                        itemMap.put("price", listBean.get(i).getPrice());
                        mListDatas.add(itemMap);
                    }
                    moneyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.id_right, R.id.checkZFB, R.id.lin_zfb, R.id.checkWX, R.id.lin_wx, R.id.bu_core})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.id_right:
                startActivity(new Intent(RechargeCoreActivity.this, ProgressWebviewActivity.class).putExtra("type", 10));
                break;
            case R.id.lin_wx:
                // The two check icons are swapped so they always mirror the current value of type.
                type = "2";
                checkZFB.setBackgroundResource(R.mipmap.icon_check_nor);
                checkWX.setBackgroundResource(R.mipmap.icon_check_sel);
                break;
            case R.id.lin_zfb:
                type = "1";
                checkZFB.setBackgroundResource(R.mipmap.icon_check_sel);
                checkWX.setBackgroundResource(R.mipmap.icon_check_nor);
                break;
            case R.id.bu_core:
                // The stored price text is parsed here, so "6.0" becomes 6.0 before reaching
                // either payment method.
                if (type.equals("1")) {
                    zhifuPay(chargeRuleName, Double.parseDouble(price));
                } else {
                    wxPay(Double.parseDouble(price));
                }
                break;
            default:
                break;
        }
    }

    private void wxPay(double price) {
        NumberFormat nf = new DecimalFormat("#.#");
        // Scales the price by 100 and formats it with at most one decimal, which hides
        // floating-point noise: 1.1 * 100 is 110.00000000000001, which "#.#" formats as "110".
        String priceString = nf.format(price * 100);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("chargeAmount", priceString);
        paramsMap.put("ip", "");
        paramsMap.put("userId", SPUtil.getString("userId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "account-service/wxPay/iosWeixinPay", paramsMap, new CallBack<WeixinBean>() {
            @Override
            public void onSuccess(WeixinBean weixinBean) {
                // The trade number and a "2" under "wx" are saved to preferences so they outlive
                // this screen once WeChat takes over.
                outTradeNo = weixinBean.outTradeNo;
                SPUtil.put("outTradeNo",outTradeNo);
                SPUtil.put("wx","2");
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";//你的微信appid:
                req.partnerId = weixinBean.getPartnerId();//商户号:
                req.prepayId = weixinBean.getPrepayId();//预支付交易会话ID
                req.nonceStr = weixinBean.getNonceStr();//随机字符串
                req.timeStamp = weixinBean.getTimeStamp();//时间戳
                req.packageValue = weixinBean.getPakage();//扩展字段
                req.sign = weixinBean.getSign();//签名
                // Hands the signed request to the WeChat app; its outcome does not come back
                // through this method.
                mWxApi.sendReq(req);
            }
        });
    }

    private void zhifuPay(String chargeRuleName, double price) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("subject", chargeRuleName);
        // money is sent in the unscaled price, unlike the WeChat amount, which wxPay multiplies by
        // 100.
        paramsMap.put("money", price);
        paramsMap.put("userId", SPUtil.getString("userId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "account-service/ali/appPay", paramsMap, new CallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean result) {

                // payV2 blocks until the Alipay flow ends, so it runs on its own thread instead of
                // the main thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(RechargeCoreActivity.this);
                    Map<String, String> payResult = alipay.payV2(result.getOrderStr(), true);
                    PayResult result1 = new PayResult(payResult);
                    String resultStatus = result1.getResultStatus();
                    // Toasts and finish must run on the main thread, so the result is posted back
                    // there.
                    runOnUiThread(() -> {
                        // Only status "9000" is treated as success; any other status shows the
                        // failure toast and leaves the screen open.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.toastShortMessage("支付成功");
                            // Writes "0" under "isRefresh" before closing the screen.
                            SPUtil.put("isRefresh","0");
                            finish();
                        } else {
                            ToastUtil.toastShortMessage("支付失败");
                        }
                    });
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }
}

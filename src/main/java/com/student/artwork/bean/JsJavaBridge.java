/*
 * Exposes methods that JavaScript in a WebView can call, and turns each call into native work.
 * Depending on the call, it starts activities, opens the media picker, stores values through
 * SPUtil, posts keyed MessageEvents on EventBus, shares through ShareSDK, or runs an Alipay or
 * WeChat payment. The constructor sets up a WeChat API handle that weixinPay later uses. The
 * methods also share state through SPUtil keys: "webUrl" is read by the share methods and onShare,
 * "userId" by both payment methods, and "sss", "userNickName", "userAvatar" and "outTradeNo" are
 * written here. WebView runs @JavascriptInterface methods on a background thread, which is why the
 * UI work is moved onto the main thread.
 */
package com.student.artwork.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.ProgressWebviewActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.chat.StartGroupChatActivity;
import com.student.artwork.ui.home.FabuActivity;
import com.student.artwork.ui.live.ReleaseLiveActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.LogUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.ShareUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JsJavaBridge {

    /**
     * The same id is passed to registerApp in the constructor and copied into each PayReq.appId,
     * so a change here affects both.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Used as the Context for intents, the dialog, HTTP posts and the Alipay PayTask; finishing it
     * ends the page.
     */
    private Activity activity;
    private WebView webView;
    private IWXAPI mWxApi;

    /**
     * Creates the WeChat API handle once per bridge, with signature checking off, and registers
     * the app id straight away, so weixinPay can send requests later.
     */
    public JsJavaBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        mWxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);
    }

    @JavascriptInterface
    public void onFinishActivity() {
        activity.finish();
    }

    @JavascriptInterface
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @JavascriptInterface
    public void onOpenCamera(int s) {
        // The only difference between this call and onOpenCamera2 is the value left under "sss":
        // here it is the number from JavaScript, there it is a fixed 10. Both open the picker with
        // the same argument 1.
        SPUtil.put("sss", s);
        // 参赛作品
        ImgVideoPickerUtils.openImgSelect(activity, 1);
    }

    @JavascriptInterface
    public void completed() {
        // Subscribers tell events apart only by the key string, so "completed" has to match
        // whatever they compare against.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageKey("completed");
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public void onOpenCamera2() {
        SPUtil.put("sss", 10);
        // 展示作品
        ImgVideoPickerUtils.openImgSelect(activity, 1);
    }

    @JavascriptInterface
    public void onOpenGroupNumbers() {
        // The extras are the only input these launchers pass. For example, FabuActivity gets
        // "type2" = 2 from onOpenImg and 1 from onOpenVideo.
        activity.startActivity(new Intent(activity, StartGroupChatActivity.class).putExtra("type2", 1));
    }

    @JavascriptInterface
    public void onOpenTask() {
        activity.startActivity(new Intent(activity, CreateTaskActivity.class).putExtra("type", 1));
    }

    @JavascriptInterface
    public void onOpenLive() {
        activity.startActivity(new Intent(activity, ReleaseLiveActivity.class));
    }

    @JavascriptInterface
    public void saveUserInfo(String userNickName, String userAvatar) {
        // A JavaScript undefined arrives as the literal text "undefined", and that text is never
        // written to storage. Example: ("Ann", "undefined") stores only the nickname, so the
        // avatar keeps its earlier stored value.
        LogUtil.i(userNickName + "--" + userAvatar);
        if (!userNickName.equals("undefined")) {
            SPUtil.put("userNickName", userNickName);
        }
        if (!userAvatar.equals("undefined")) {
            SPUtil.put("userAvatar", userAvatar);
        }

        // The "save" event is posted before the IM profile is updated, so subscribers react
        // without waiting for that call.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageKey("save");
        EventBus.getDefault().post(messageEvent);

        // The profile is built from SPUtil, not from the arguments, so a skipped "undefined" value
        // falls back to what was stored before. In the example above, the IM profile gets nickname
        // "Ann" and the old avatar.
        HashMap<String, Object> profileMap = new HashMap<>();

        //姓名
        profileMap.put("Tag_Profile_IM_Nick", SPUtil.getString("userNickName"));

        // 头像
        profileMap.put("Tag_Profile_IM_Image", SPUtil.getString("userAvatar"));

        // Both callbacks are empty, so the page gets no signal about whether the profile change
        // succeeded or failed.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {

            }

        });
    }

    @JavascriptInterface
    public void onOpenImg() {
        activity.startActivity(new Intent(activity, FabuActivity.class).putExtra("type2", 2));
    }

    @JavascriptInterface
    public void onOpenVideo() {
        activity.startActivity(new Intent(activity, FabuActivity.class).putExtra("type2", 1));
    }

    /**
     * The five share methods take the link from the stored "webUrl", not from JavaScript. WeChat,
     * Moments and Weibo set it with setUrl, while QQ and QZone use setTitleUrl.
     */
    @JavascriptInterface
    public void shareWechat(String title, String content, String pic) {
        Platform wechat_platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(pic);
        params.setUrl(SPUtil.getString("webUrl"));
        params.setShareType(Platform.SHARE_WEBPAGE);
        wechat_platform.share(params);
    }

    @JavascriptInterface
    public void shareWechatMoments(String title, String content, String pic) {
        Platform wxzone_platform = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(pic);
        params.setUrl(SPUtil.getString("webUrl"));
        params.setShareType(Platform.SHARE_WEBPAGE);
        wxzone_platform.share(params);
    }

    @JavascriptInterface
    public void shareQq(String title, String content, String pic) {
        Platform qq_platform = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(pic);
        params.setTitleUrl(SPUtil.getString("webUrl"));
        params.setShareType(Platform.SHARE_WEBPAGE);
        qq_platform.share(params);
    }

    @JavascriptInterface
    public void shareQZone(String title, String content, String pic) {
        Platform qZone_platform = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(pic);
        params.setTitleUrl(SPUtil.getString("webUrl"));
        params.setShareType(Platform.SHARE_WEBPAGE);
        qZone_platform.share(params);
    }

    @JavascriptInterface
    public void shareWb(String title, String content, String pic) {
        Platform wb_platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(pic);
        params.setUrl(SPUtil.getString("webUrl"));
        params.setShareType(Platform.SHARE_WEBPAGE);
        wb_platform.share(params);
    }

    @JavascriptInterface
    public void zhifuBaoPay(String subject, String money) {
        // The subject and money strings go to the server unchanged, together with the stored
        // userId. The server's PayBean supplies the order string that PayTask signs.
        Map<String, Object> params = new HashMap<>();
        params.put("subject", subject);
        params.put("money", money);
        params.put("userId", SPUtil.getString("userId"));
        HttpClient.post(activity, UrlConfig.BASE_URL + "account-service/ali/appPay", params, new CallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                // payV2 blocks until the Alipay flow ends, which is why it runs on the new thread
                // started below rather than in the HTTP callback.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(payBean.getOrderStr(), true);
                    PayResult payResult = new PayResult(result);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // Toasts have to run on the main thread, so the result is handled back there.
                    // Only "9000" posts the "pay" event; every other status, including "8000",
                    // shows the failure toast.
                    activity.runOnUiThread(() -> {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.toastShortMessage("支付成功");
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessageKey("pay");
                            EventBus.getDefault().post(messageEvent);
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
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

    @JavascriptInterface
    public void weixinPay(String money) {
        // The ip is always sent empty. Only the amount from JavaScript and the stored userId vary
        // between calls.
        Map<String, Object> params = new HashMap<>();
        params.put("chargeAmount", money);
        params.put("ip", "");
        params.put("userId", SPUtil.getString("userId"));
        HttpClient.post(activity, UrlConfig.BASE_URL + "account-service/wxPay/iosWeixinPay", params, new CallBack<WeixinBean>() {
            @Override
            public void onSuccess(WeixinBean weixinBean) {

                // The trade number is saved before the request is sent, so it can be read after
                // this callback has returned.
                SPUtil.put("outTradeNo", weixinBean.outTradeNo);

                // Every PayReq field except appId comes from the server's response. appId must be
                // the same id registered in the constructor.
                PayReq req = new PayReq();
                req.appId = WX_APP_ID;
                req.partnerId = weixinBean.getPartnerId();
                req.prepayId = weixinBean.getPrepayId();
                req.nonceStr = weixinBean.getNonceStr();
                req.timeStamp = weixinBean.getTimeStamp();
                req.packageValue = weixinBean.getPakage();
                req.sign = weixinBean.getSign();

                mWxApi.sendReq(req);
            }
        });
    }

    @JavascriptInterface
    public void onShare(String title, String content, String pic) {
        // The dialog is built inside runOnUiThread because this method is called on the WebView's
        // bridge thread. Its rows call ShareUtils, not this class's share methods.
        activity.runOnUiThread(() -> {
        Dialog dialogHead = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);

        view.findViewById(R.id.ll_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complaint row reuses ProgressWebviewActivity and chooses its mode through
                // the "type" extra 6.
                activity.startActivity(new Intent(activity, ProgressWebviewActivity.class).putExtra("type", 6));
                dialogHead.dismiss();
            }
        });

        view.findViewById(R.id.ll_wei).setOnClickListener(view1 -> {
            ShareUtils.shareWechat(title, content, pic);
            dialogHead.dismiss();
        });

        view.findViewById(R.id.ll_wb).setOnClickListener(view1 -> {
            ShareUtils.shareWb(title, content, pic);
            dialogHead.dismiss();
        });

        view.findViewById(R.id.ll_qq).setOnClickListener(view1 -> {
            ShareUtils.shareQq(title, content, pic);
            dialogHead.dismiss();
        });

        view.findViewById(R.id.ll_friends).setOnClickListener(view1 -> {
            ShareUtils.shareWechatMoments(title, content, pic);
            dialogHead.dismiss();
        });

        view.findViewById(R.id.ll_fuzhi).setOnClickListener(view1 -> {
            // Both branches copy the stored "webUrl"; the SDK level picks the content
            // ClipboardManager or the older text ClipboardManager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager c = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(SPUtil.getString("webUrl"));
                ToastUtil.toastShortMessage("复制成功");
            } else {
                android.text.ClipboardManager c = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(SPUtil.getString("webUrl"));
                ToastUtil.toastShortMessage("复制成功");
            }
            dialogHead.dismiss();
        });

        dialogHead.setContentView(view);
        Window dialogWindow = dialogHead.getWindow();
        // If there is no window, the method returns before show(), so the dialog never appears.
        if (dialogWindow == null) return;
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogHead.setCanceledOnTouchOutside(true); // 外部点击取消

        dialogHead.show();

        // Bottom gravity is set after show() and the attributes are applied again, so the sheet
        // appears at the bottom at full width.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        });
    }
}

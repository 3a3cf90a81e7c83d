/*
 * Hosts a WebView that loads one of several pages picked by the "type" intent extra, building each
 * page's query string from intent extras or the user id kept in SPUtil, and exposes a JsJavaBridge
 * to page scripts under the name "$App". The activity also talks back to the page: a "pay" or
 * "weixin" EventBus message, or a finished image upload after a pick, each ends in a call to the
 * page's callJsFunction. loadData installs the WebViewClient on the view that loadViewLayout looks
 * up, so it relies on that lookup having run. onDestroy tears the WebView down.
 */
package com.student.artwork.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.JsJavaBridge;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgressWebviewActivity extends BaseActivity {

    /**
     * Public so that the anonymous callbacks below and the bridge built in loadViewLayout can
     * reach the same WebView.
     */
    public WebView tbsWebView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_progress);
        tbsWebView = findViewById(R.id.webview);
        // A missing "type" extra gives 0, so such a caller gets the type 0 page.
        int mType = getIntent().getIntExtra("type", 0);
        // Stored user id; only the type 1 branch uses it.
        String userId2 = SPUtil.getString("userId");
            // Settings are applied before any loadUrl below so the first page already runs with
            // scripts and DOM storage on; LOAD_NO_CACHE makes every load go to the network rather
            // than the cache.
            tbsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            tbsWebView.getSettings().setJavaScriptEnabled(true);
            tbsWebView.getSettings().setSupportZoom(true);
            tbsWebView.getSettings().setBuiltInZoomControls(false);
            tbsWebView.getSettings().setUseWideViewPort(true);
            tbsWebView.getSettings().setLoadWithOverviewMode(true);
            tbsWebView.getSettings().setAppCacheEnabled(true);
            tbsWebView.getSettings().setDomStorageEnabled(true);
            tbsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Types 0 and 4 send a Referer header and save the built URL under "webUrl"; they
            // differ only by the extra editId=1 parameter.
            if (mType == 0) {
                String userId = getIntent().getStringExtra("userId");
                String viewerId = getIntent().getStringExtra("viewerId");

                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "www.artwork.example");
                // Extras are concatenated as-is, so userId "12" and viewerId "34" give
                // "?userId=12&viewerId=34", and a missing extra appears as the text "null".
                String url = "http://www.artwork.example/beiming/#/?userId=" + userId + "&viewerId=" + viewerId;
                SPUtil.put("webUrl", url);
                tbsWebView.loadUrl(url, extraHeaders);
            } else if (mType == 1) {
                // situationId is read as an int and becomes 0 when absent.
                tbsWebView.loadUrl("http://www.artwork.example/beiming/#/atmosphere?userId=" + userId2 + "&situationId=" + getIntent().getIntExtra("situationId", 0));
            } else if (mType == 4) {
                String userId = getIntent().getStringExtra("userId");
                String viewerId = getIntent().getStringExtra("viewerId");

                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "www.artwork.example");
                String url = "http://www.artwork.example/beiming/#/?userId=" + userId + "&viewerId=" + viewerId+"&editId=1";
                SPUtil.put("webUrl", url);
                tbsWebView.loadUrl(url, extraHeaders);
            } else if (mType == 5) {
                String userId = getIntent().getStringExtra("userId");
                String url = "http://www.artwork.example/beiming/#/MyWallet?userId=" + userId;
                tbsWebView.loadUrl(url);
            } else if (mType == 6) {
                // Here the "userId" extra is the reported party, while the reporter is the stored
                // user id.
                String reportTelecastId = getIntent().getStringExtra("userId");
                String reportUserId = SPUtil.getString("userId");
                String url = "http://www.artwork.example/beiming/#/Complaint?reportTelecastId=" + reportTelecastId + "&reportUserId=" + reportUserId ;
                tbsWebView.loadUrl(url);
            }else if (mType == 7) {
                // Read as an int, so a missing extra puts 0 in the URL.
                int taskCreateUserId = getIntent().getIntExtra("taskCreateUserId",0);
                 getIntent().getIntExtra("taskAcceptUserId",0);
                String taskId = getIntent().getStringExtra("taskId");
                String url = "http://www.artwork.example/beiming/#/ftaskdetail?taskCreateUserId=" + taskCreateUserId+"&taskId="+taskId;
                tbsWebView.loadUrl(url);
            }else if (mType == 8) {
                String taskAcceptUserId =SPUtil.getString("userId");
                String taskId =getIntent().getStringExtra("taskId");
                String url = "http://www.artwork.example/beiming/#/assignment?taskAcceptUserId=" + taskAcceptUserId +"&taskId="+taskId;
                tbsWebView.loadUrl(url);
            }else if (mType == 9) {//活动详情
                setHead_title(View.VISIBLE);
                setTitle("活动详情");
                // The caller supplies the full URL; this branch also shows the header title.
                String url = getIntent().getStringExtra("url");
                tbsWebView.loadUrl(url);
            }else if (mType == 10) {//使用说明
                setHead_title(View.GONE);
                String url = "http://www.artwork.example/beiming/#/instructions";
                tbsWebView.loadUrl(url);
            } else {
                setTitle("成绩查询");
                String url = getIntent().getStringExtra("url");
                tbsWebView.loadUrl(url);
            }

        // Page scripts reach the bridge as $App; it is given this activity and the WebView.
        tbsWebView.addJavascriptInterface(new JsJavaBridge(this, tbsWebView), "$App");

        // The guard keeps a second register call from happening, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Runs on the main thread because WebView calls must be made there; both recognised keys send
     * the same 'pay' argument to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A null key or any other key is ignored.
        if (event.getMessageKey() != null) {
            if (event.getMessageKey().equals("pay")) {
                tbsWebView.evaluateJavascript("javascript:callJsFunction('pay')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.d("js返回的结果： " + value);
                    }
                });
            } else if (event.getMessageKey().equals("weixin")) {
                tbsWebView.evaluateJavascript("javascript:callJsFunction('pay')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.d("js返回的结果： " + value);
                    }
                });
            }
        }
    }

    @Override
    protected void loadData() {
        tbsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // The page's own site stays here with the $App bridge; a link to another site
                // opens in the browser, without it.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webview.getUrl()).getHost())) {
                    // Same-host links load inside this WebView, so the page keeps its $App bridge.
                    webview.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // True in both branches, because this code has already loaded or handed off the
                // URL itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only the first selected item's compressed path is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = selectList.get(0).getCompressPath();
            QnUploadHelper.uploadPic(this, path, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(final String path, ArrayList<String> paths) {
                    // The loading dialog is dismissed before the result is handed to the page.
                    CustomLoadingDialog.dismiss(ProgressWebviewActivity.this);
                    // Posting to the WebView moves evaluateJavascript onto the UI thread, whatever
                    // thread the upload callback runs on.
                    tbsWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The stored "sss" int (0 when absent) is prefixed to the uploaded
                            // path, so 2 and "a.png" give "2-a.png".
                            int sType = SPUtil.getInt("sss",0);
                            String url = sType+"-"+path;
                            tbsWebView.evaluateJavascript("javascript:callJsFunction('" + url + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Logger.d("js返回的结果： " + value);
                                }
                            });
                        }
                    });
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    // On failure the key and error are logged, the dialog is closed, and the user
                    // is asked to retry; nothing is sent to the page.
                    Log.i("key", key + info.error);
                    CustomLoadingDialog.dismiss(ProgressWebviewActivity.this);
                    UItils.showToastSafe("上传失败，请重试");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy releases the WebView.
        tbsWebView.removeAllViews();
        tbsWebView.destroy();
    }
}

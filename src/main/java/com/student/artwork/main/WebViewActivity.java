/*
 * Shows one fixed agreement or rule page in a WebView, chosen by the int extra "type", which
 * defaults to 0. Each recognised type sets the title and the page URL before loading.
 */
package com.student.artwork.main;

import android.webkit.WebView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    private String mUrl;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_progress);
    }

    @Override
    protected void loadData() {
        // JavaScript is enabled, and wide viewport plus overview mode scale the page to the screen
        // width. Text zoom is set to 280 percent.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);//设置webview推荐使用的窗口
        webview.getSettings().setLoadWithOverviewMode(true);//设置webview加载的页面的模式，缩放至屏幕的大小
        webview.getSettings().setTextZoom(280);//调整目前字体的缩放倍数、
        // A missing extra gives type 0. Types 3 and 4, and any value other than 0, 1, 2 and 5 to
        // 10, match no branch. In that case mUrl stays null and is still passed to loadUrl.
        int type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            setTitle("用户服务协议");
            mUrl = "http://files.example/5%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%EF%BC%88%E5%8C%97%E5%86%A5%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%EF%BC%89.html";
        } else if (type == 1) {

            setTitle("用户隐私政策");

            mUrl = "http://files.example/1%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";

        } else if (type == 2) {

            setTitle("光阶直播服务协议");

            mUrl = "http://files.example/6%E5%85%89%E9%98%B6%E7%9B%B4%E6%92%AD%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";

        } else if (type == 5) {
            setTitle("用户充值协议");

            mUrl = "http://files.example/%E7%94%A8%E6%88%B7%E5%85%85%E5%80%BC%E8%A7%84%E5%88%99.html";

        } else if (type == 6) {
            setTitle("光阶认证须知");

            mUrl = "http://files.example/10%E7%94%A8%E6%88%B7%E8%AE%A4%E8%AF%81%E4%BB%8B%E7%BB%8D.html";

        } else if (type == 7) {
            setTitle("任务规则说明");

            mUrl = "http://files.example/8%E4%BB%BB%E5%8A%A1%E8%A7%84%E5%88%99%E8%AF%B4%E6%98%8E.html";
        }else if (type == 8) {
            setTitle("考官审核打分规则");

            mUrl = "http://203.0.113.10:9001/guangjie/#/review";
        }else if (type == 9) {
            setTitle("青少年测评规则");

            mUrl = "http://203.0.113.10:9001/guangjie/#/teenagers";
        }else if (type == 10) {
            setTitle("特长生测评规则");

            mUrl = "http://203.0.113.10:9001/guangjie/#/specialty";
        }
        webview.loadUrl(mUrl);

    }
}

/*
 * loadViewLayout sets the title from the intent, and loadData then configures the WebView and
 * loads the address; both values are read from extras.
 */
package com.student.artwork.ui.my;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

import butterknife.BindView;

/**
 * The H5 pages (evaluation and scoring rules): shows the "url" extra in a WebView under the
 * "title" extra.
 */
public class XWebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_x_web_view);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void loadData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        // A plain WebViewClient keeps the links a page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

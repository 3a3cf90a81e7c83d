/*
 * Shows a review-scoring notice page in an embedded WebView, titled "审核打分", with a back button and
 * an agree button. The "type" extra the activity was started with is kept and, on agree, handed on
 * unchanged to GetScoreActivity.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

public class ScoringKnowActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Raw "type" string from the launching intent; it is not checked, so it may be null and is
     * passed on as is.
     */
    private String type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_scoring_know);
        setHead_title(8);
        tvTitle.setText("审核打分");
        initView();
    }

    private void initView() {
        type=getIntent().getStringExtra("type");
    }

    @Override
    protected void loadData() {
        webView.loadUrl("http://203.0.113.10:9001/app/#/review");
        WebSettings webSettings = webView.getSettings();
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page cannot read local files through the WebView.
        webSettings.setAllowFileAccess(false);
        // DOM storage and the database are enabled so the page's scripts can keep web storage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 其余常规设置
        webSettings.setJavaScriptEnabled(true);     //开启js支持
        webView.requestFocus();
        // With the wide viewport and overview mode together, the page is laid out at its own width
        // and zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    }




    @OnClick({R.id.tv_back, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Agreeing opens the scoring screen without finishing this one, so back returns here.
            case R.id.tv_agree:
                Intent intent=new Intent(mContext, GetScoreActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }
}

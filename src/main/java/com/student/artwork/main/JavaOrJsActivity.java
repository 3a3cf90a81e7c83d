/*
 * Demo of two-way calls between Java and a page in a WebView: loadData turns on JavaScript, loads
 * a bundled HTML file and registers this activity under the name "wst", so the page can call
 * either startFunction overload. The button calls two page functions through javascript: URLs, one
 * without and one with a string argument. Each Java callback shows a toast and appends a line to
 * msgView on the UI thread.
 */
package com.student.artwork.main;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

public class JavaOrJsActivity extends BaseActivity {
    //在activity中定义一个WebView成员变量
    private WebView contentWebView = null;
    private TextView msgView = null;
    /**
     * The two loadUrl calls run in order: the no-argument function first, then the one given a
     * fixed string.
     */
    View.OnClickListener btnClickListener = new View.OnClickListener(){
        public void onClick(View v)
        {
            // 调用html中的方法
            contentWebView.loadUrl("javascript:javacalljs()");   //无参数调用   Android--->JavaScript
                      contentWebView.loadUrl("javascript:javacalljswithargs('hello world1223')");   //传递参数
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_java);
    }

    @Override
    protected void loadData() {
        contentWebView = findViewById(R.id.webview);
        msgView = findViewById(R.id.msg);

        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        contentWebView.loadUrl("file:///android_asset/test123.html"); //加载本地文件
        Button button = findViewById(R.id.button);
        button.setOnClickListener(btnClickListener);
        contentWebView.addJavascriptInterface(this, "wst");  //JS中通过wst调用本对象的方法
    }
    //注意加上注释，否则不会显示在JS中
    @JavascriptInterface
    public void startFunction() {  //供JS调用的函数
        Toast.makeText(JavaOrJsActivity.this, "js调用了java函数", Toast.LENGTH_SHORT).show();
        // JavaScript calls arrive on a WebView background thread, so the view update is posted to
        // the UI thread.
        runOnUiThread(new Runnable(){
            public void run(){
                msgView.setText(msgView.getText() + "\njs调用了java函数");
            }
        });
    }
    //注意加上注释，否则不会显示在JS中
    @JavascriptInterface
    public void startFunction(final String msg) {  //供JS调用的函数,带参数
        Toast.makeText(JavaOrJsActivity.this, msg, Toast.LENGTH_SHORT).show();
        runOnUiThread(new Runnable(){
            public void run(){
                // Appends rather than replaces, so each call adds one more line to the log.
                msgView.setText(msgView.getText() + "\njs调用了java函数传递参数：" + msg);
            }
        });
    }

}

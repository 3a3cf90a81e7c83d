/*
 * Variant of the same screen shell that uses activity_base_main2 and skips the status-bar
 * colouring and Gloading wrap. onCreate sets the base layout, finds the header views, then calls
 * loadViewLayout and loadData in that order. Subclass layouts reach the container through
 * setContentView, which binds ButterKnife itself; a direct setContentView2 call only swaps the
 * view. onDestroy releases the same references, requests and EventBus registration as the other
 * base.
 */
package com.student.artwork.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.student.artwork.R;
import com.student.artwork.http.HttpClient;
import com.student.artwork.view.CustomLoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity2 extends SuperBaseActivity {

    private BaseApplication mApplication;
    protected Context mContext;
    private long exitTime;
    private Unbinder bind;
    /**
     * Set to the instance whose onCreate ran last and reset to null by any instance's onDestroy.
     */
    private static BaseActivity2 mForegroundActivity = null;
    private CustomLoadingDialog dialog;
    private FrameLayout mFrameLayout;
    private TextView head_title;//标题
    private RelativeLayout mRl_head;
    public ImageButton ib_back;
    public TextView tv_right;
    public TextView tv_left;
    public ImageButton ib_right;
    public ImageButton ib_share;
    public View mView;
    /**
     * 空的数据
     */
    public ViewStub vsEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the framework method because the override below needs mFrameLayout, which is found
        // only afterwards.
        super.setContentView(R.layout.activity_base_main2);
        // 获取应用中的上下文，如果需要则传递给其他类进行使用
        mApplication = (BaseApplication) getApplication();
        mContext = getApplicationContext();
        mForegroundActivity = this;

        mFrameLayout = findViewById(R.id.fl_container);
        mRl_head = findViewById(R.id.rl_head);
        head_title = super.findViewById(R.id.head_title);

        ib_back = super.findViewById(R.id.ib_back);
        tv_right = super.findViewById(R.id.tv_right);
        tv_left = super.findViewById(R.id.tv_left);
        ib_right = super.findViewById(R.id.ib_right);

        exitTime = System.currentTimeMillis();
        // Header views are found before loadViewLayout so it can already set titles; loadData
        // follows once loadViewLayout returns.
        initView2();
        loadData();
    }

    protected void initView2() {
        loadViewLayout();
    }

    protected abstract void loadViewLayout();

    protected abstract void loadData();

    @Override
    public void setContentView(int layoutResID) {
        setContentView2(mView = getLayoutInflater().inflate(layoutResID, null));
        // Binding happens here, not in setContentView2, so a view passed straight to
        // setContentView2 gets no ButterKnife binding and bind keeps its previous Unbinder.
        bind = ButterKnife.bind(BaseActivity2.this, mView);
    }

    /**
     * removeAllViews first keeps a single content view; addView without params gives it
     * FrameLayout's default match_parent size.
     */
    public void setContentView2(View view) {
        // 绑定至根布局中的帧布局
        mFrameLayout.removeAllViews();
        mFrameLayout.addView(view);
    }

    /**
     * 设置标题栏中的文本
     *
     * @param title 栏目名称
     */
    @Override
    public void setTitle(CharSequence title) {
        head_title.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        head_title.setText(titleId);
    }

    public void setRringTitle(CharSequence title) {
        tv_right.setText(title);
    }

    public void setLeftTitle(int visibility) {
        tv_left.setVisibility(visibility);
    }

    public void setIbBack(int visibility) {
        ib_back.setVisibility(visibility);
    }

    public void setIbRight(int visibility) {
        ib_right.setVisibility(visibility);
    }

    public void back(View v) {
        onBackPressed();
    }

    public void onleft(View v) {
        onBackPressed();
    }

    /**
     * 初始化空的数据
     */
    public void showEmpty(boolean isShowEmpty, ViewStub mVsEmpty, final int emptyType) {
        // 真正需要显示空布局的时候
        if (isShowEmpty) {

        } else if (mVsEmpty != null) {
            // With isShowEmpty false a supplied stub is hidden; a null stub is left as is.
            mVsEmpty.setVisibility(View.GONE);
        }
    }

    public void setView(int visibility) {
        ib_back.setVisibility(visibility);
    }

    public void setHead_title(int visibility) {
        mRl_head.setVisibility(visibility);

    }

    @Override
    protected void onDestroy() {
        // Releases this screen's references and the static slot; bind is null when setContentView
        // never ran, hence the check.
        super.onDestroy();
        mContext = null;
        mFrameLayout = null;
        mView = null;
        head_title = null;
        mApplication = null;
        mForegroundActivity = null;
        HttpClient.cancelRequest(this);
        if (bind != null) {
            bind.unbind();
            bind = null;
        }

        // The dialog is a static field, so one still showing is dismissed whichever screen opened
        // it.
        if (CustomLoadingDialog.customProgressDialog != null) {
            CustomLoadingDialog.customProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null before any instance's onCreate and after any instance's onDestroy.
     */
    public static BaseActivity2 getForegroundActivity() {
        return mForegroundActivity;
    }


}

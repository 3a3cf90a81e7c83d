/*
 * Screen shell that subclass content is placed into. onCreate installs a shared layout with a
 * header bar and a frame container, wraps the activity in a Gloading holder, then calls
 * loadViewLayout and loadData in that order. When a subclass calls setContentView, the override
 * inflates its layout into the container and binds ButterKnife to it. Header helpers set the title
 * and toggle the back, left and right controls. onDestroy drops views and the binding, hands
 * itself to HttpClient.cancelRequest and unregisters from EventBus.
 */
package com.student.artwork.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.student.artwork.R;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.LoginActivity;
import com.student.artwork.utils.ClickUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.CustomLoadingDialog;
import com.student.x_retrofit.utils.Gloading;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SuperBaseActivity {

    private BaseApplication mApplication;
    protected Context mContext;
    private long exitTime;
    protected Gloading.Holder loading;
    private Unbinder bind;
    /**
     * Static slot set to whichever instance ran onCreate last and reset to null by any instance's
     * onDestroy; getForegroundActivity reads it.
     */
    private static BaseActivity mForegroundActivity = null;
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
        // Goes straight to the framework method because the override below routes views into
        // mFrameLayout, which is still null until the lookups further down.
        super.setContentView(R.layout.activity_base_main);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Runs after the base layout is set; the null check keeps a single Gloading holder in
        // loading.
        showLoading();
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
        // Header views are resolved first so loadViewLayout can already use setTitle and the
        // visibility setters; loadData runs only after loadViewLayout returns.
        initView2();
        loadData();
    }

    protected void initView2() {
        loadViewLayout();
    }

    private void showLoading() {
        if (loading == null) {
            loading = Gloading.getDefault().wrap(BaseActivity.this);
        }
    }

    /**
     * Unlike showLoading, builds a new holder on every call and leaves the loading field
     * unchanged.
     */
    protected Gloading.Holder initLoading() {
        Gloading.Holder loading = Gloading.getDefault().wrap(BaseActivity.this);
        return loading;
    }

    protected abstract void loadViewLayout();

    protected abstract void loadData();

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's layout_ attributes; the view is
        // kept in mView and placed by setContentView2.
        setContentView2(mView = getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * Clearing the container first leaves only the latest content view, which FrameLayout sizes
     * match_parent both ways by default; ButterKnife binds against that view and the new Unbinder
     * replaces the stored one.
     */
    public void setContentView2(View view) {
        // 绑定至根布局中的帧布局
        mFrameLayout.removeAllViews();
        mFrameLayout.addView(view);
        bind = ButterKnife.bind(BaseActivity.this, view);
    }

    /**
     * 设置标题栏中的文本
     *
     * @param title
     *            栏目名称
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
            mVsEmpty.setVisibility(View.GONE);
        }
    }

    public void setView(int visibility) {
        ib_back.setVisibility(visibility);
    }

    public static void logout(Context context) {
        SPUtil.put("login", false);
        SPUtil.put("Token", "");
        // Clears the stored login flag and token first; CLEAR_TASK with NEW_TASK starts
        // LoginActivity as the only activity of a new task, and NEW_TASK also lets a non-Activity
        // context start it.
        Intent intent = new Intent(context, LoginActivity.class);
        // 跳转界面清空任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Unlike BaseApplication.logout, this variant also shuts down TUIKit.
        TUIKit.unInit();

    }

    public void setHead_title(int visibility) {
        mRl_head.setVisibility(visibility);

    }

    public void setHeadBackColor() {
        mRl_head.setBackgroundColor(getResources().getColor(R.color.color_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClickUtils.clear();
    }

    @Override
    protected void onDestroy() {
        // Drops references held by this screen and the static slot; bind stays null when
        // setContentView never ran, hence the check below.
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

        // The progress dialog is a static field of CustomLoadingDialog, so one still showing is
        // dismissed whichever screen opened it.
        if (CustomLoadingDialog.customProgressDialog != null) {
            CustomLoadingDialog.customProgressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }


}

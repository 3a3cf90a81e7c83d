/*
 * Runs the task centre screen: the user's coin balance and task counts, a card for the currently
 * accepted task or create prompts when there is none, a list of the newest system tasks, and a
 * horizontal sign-in strip. loadData sets up both lists and starts three requests. onResume
 * refreshes the accepted-task summary every time and reloads the task list when the "isRefresh"
 * preference is "0". An EventBus subscription reloads the summary when a "completed" message
 * arrives. Map-based requests go through HttpClient.post, while the summary uses the
 * Retrofit-based client with a JSON body.
 */
package com.student.artwork.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.adapter.TaskListAdapter;
import com.student.artwork.adapter.TaskSignListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.bean.QianDaoBean;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.bean.TaskHomeBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.WebViewActivity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.home.MyWalletActivity;
import com.student.artwork.utils.BigDecimalUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTaskActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.ib_right)
    ImageView ibRight;
    @BindView(R.id.tv_coinNum)
    TextView tvCoinNum;
    @BindView(R.id.tv_completeTask)
    TextView tvCompleteTask;
    @BindView(R.id.tv_conductTask)
    TextView tvConductTask;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    private TaskListAdapter mTaskListAdapter;
    @BindView(R.id.rv_today)
    RecyclerView rvToday;
    private TaskSignListAdapter mTaskSignListAdapter;
    private List<String> list = new ArrayList<>();
    @BindView(R.id.rl_task)
    RelativeLayout rlTask;
    @BindView(R.id.btn_crate)
    Button btnCrate;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_task)
    ImageView ivTask;
    @BindView(R.id.tv_taskTheme)
    TextView tvTaskTheme;
    @BindView(R.id.tv_taskContent)
    TextView tvTaskContent;
    @BindView(R.id.btn_crate2)
    Button btnCrate2;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.my_task_activity);
        setHead_title(View.GONE);
        ibRight.setVisibility(View.VISIBLE);
        headTitle.setText("任务中心");
        setRringTitle("草稿箱(1)");

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅消息
        }

    }

    /**
     * Delivered on the main thread so the handler can update views; a null key is skipped before
     * equals is called, and only the "completed" key triggers a reload of the accepted-task
     * summary.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("creatTask")) {

            } else if (messageEvent.getMessageKey().equals("completed")) {
                queryAcceptTaskById();
            }
        }

    }

    @Override
    protected void loadData() {


        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.setItemAnimator(new DefaultItemAnimator());
        // Clicking any row reloads the whole list of newest system tasks from the server.
        mTaskListAdapter = new TaskListAdapter(this, new TaskListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                getTaskReleases();

            }
        });
        rvTask.setAdapter(mTaskListAdapter);

        // The sign-in entries scroll sideways in a single row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvToday.setLayoutManager(mLayoutManager);
        rvToday.setItemAnimator(new DefaultItemAnimator());
        mTaskSignListAdapter = new TaskSignListAdapter(this);
        rvToday.setAdapter(mTaskSignListAdapter);
        list.clear();
        for (int i = 0; i < 10; i++) {
        }
        // The three requests are asynchronous, so their responses may arrive in any order; a
        // successful sign-in reloads the strip again, so the strip ends up showing the new
        // sign-in.
        getTaskReleases();
        showFrontPageSignList();
        showFrontPageSign();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The accepted-task summary is loaded only here and by the "completed" event, so it is
        // fetched again each time the screen resumes.
        queryAcceptTaskById();
        // The null check comes first so equals is never called on a missing preference, and only
        // the exact string "0" triggers the reload.
        if (SPUtil.getString("isRefresh") != null && SPUtil.getString("isRefresh").equals("0")) {
            getTaskReleases();
        }
    }

    /**
     * Posts a sign-in for the stored user. When the reply's message differs from the server's
     * already-signed-in text, it records today's date, refreshes the strip and shows a
     * confirmation dialog that only its OK button closes by touch.
     */
    private void showFrontPageSign() {
        Map<String, Object> params = new HashMap<>();
        String userId = SPUtil.getString("userId");
        params.put("userId", userId);
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/userSignIn/userSign", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    if (!baseBean.getMessage().equals("该用户已在该日签过到了")) {
                        String day = UItils.getDayTime2();
                        // The key joins the user id with "yesToday", so each user on the device
                        // keeps a separate date.
                        SPUtil.put(userId + "yesToday", day);
                        showFrontPageSignList();
                        final Dialog mDialog = new Dialog(MyTaskActivity.this, R.style.ActionSheetDialogStyle);
                        View view = LayoutInflater.from(MyTaskActivity.this).inflate(R.layout.popwindow_dao, null);
                        //将布局设置给Dialog
                        mDialog.setContentView(view);
                        view.findViewById(R.id.btn_ok).setOnClickListener(view1 -> {
                            mDialog.dismiss();
                        });

                        Window dialogWindow = mDialog.getWindow();
                        // Without a window the method returns before show, so no dialog appears,
                        // although the date is already stored and the strip refresh has already
                        // started.
                        if (dialogWindow == null) {
                            return;
                        }

                        //设置窗口的大小
                        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        mDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失,点击外部区域无效
                        mDialog.show();

                        // Gravity is applied after show, and the window's own attributes are then
                        // written back to it.
                        dialogWindow.setGravity(Gravity.CENTER);
                        //获得窗口的属性
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        //将属性设置给窗体
                        dialogWindow.setAttributes(lp);


                    }
                }
            }
        });
    }


    private void showFrontPageSignList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/userSignIn/showFrontPageSignList", params, new CallBack<List<QianDaoBean>>() {
            @Override
            public void onSuccess(List<QianDaoBean> qianDaoBeans) {
                // The whole strip is replaced by the server's list rather than merged with it.
                mTaskSignListAdapter.replaceAll(qianDaoBeans);
            }
        });
    }

    private void queryAcceptTaskById() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtil.getString("userId"));
        // Uses the Retrofit-based client with the inherited loading object; requireNonNull on this
        // always passes.
        com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().queryAcceptTaskById(jsonObject), new MyCallBack<TaskHomeBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(TaskHomeBean homeBean) {
                // coinNum is parsed with Double.valueOf before BigDecimalUtils.doubleTrans formats
                // it, so it must arrive as numeric text.
                tvCoinNum.setText(BigDecimalUtils.doubleTrans(Double.valueOf(homeBean.getCoinNum())) + "");
                tvCompleteTask.setText(homeBean.getCompleteTask() + "");
                tvConductTask.setText(homeBean.getConductTask() + "");
                // The two layouts exclude each other. With an accepted task, its card and the
                // second create button are shown and the empty-state views are hidden; otherwise
                // the reverse. The theme and content texts are updated only in the first case.
                if (homeBean.getTaskReleaseDto() != null) {
                    rlTask.setVisibility(View.VISIBLE);
                    btnCrate2.setVisibility(View.VISIBLE);
                    btnCrate.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    ivTask.setVisibility(View.GONE);
                    tvTaskTheme.setText(homeBean.getTaskReleaseDto().getTaskTheme());
                    tvTaskContent.setText(homeBean.getTaskReleaseDto().getTaskContent());
                } else {
                    rlTask.setVisibility(View.GONE);
                    btnCrate2.setVisibility(View.GONE);
                    btnCrate.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    ivTask.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void getTaskReleases() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "task-service/tTaskSystem/selectNewestSystemTasks", params, new CallBack<List<TaskBean.TaskReleaseDtoBean>>() {
            @Override
            public void onSuccess(List<TaskBean.TaskReleaseDtoBean> homeBean) {

                // Replaces the adapter contents with the server's list on every call.
                mTaskListAdapter.replaceAll(homeBean);

            }
        });
    }

    /**
     * Routes header and body clicks; ib_back closes the screen, and the other ids open other
     * screens.
     */
    @OnClick({R.id.ib_back, R.id.ib_right, R.id.ll_1, R.id.tv_all, R.id.btn_crate, R.id.ll_2, R.id.ll_3, R.id.btn_crate2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_right:
                // The right header button opens WebViewActivity with type 7 as its only extra.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 7));

                break;
            case R.id.ll_1:
                MyWalletActivity.newIntent(this);

                break;
            // Each entry into AllTaskActivity first writes its own pair of taskType2 and taskType
            // values: tv_all writes 0 and 0, ll_2 writes 1 and 1, and ll_3 writes 1 and 0. The
            // values must be saved before the start call.
            case R.id.tv_all:
                SPUtil.put("taskType2", 0);
                SPUtil.put("taskType", 0);

                UItils.startActivity(AllTaskActivity.class);
                break;
            // Both create buttons open the same screen; queryAcceptTaskById keeps only one of them
            // visible at a time.
            case R.id.btn_crate:
                UItils.startActivity(CreateTaskActivity.class);
                break;
            case R.id.btn_crate2:
                UItils.startActivity(CreateTaskActivity.class);
                break;
            case R.id.ll_2:
                MessageEvent msg = new MessageEvent();
                SPUtil.put("taskType2", 1);
                SPUtil.put("taskType", 1);
                UItils.startActivity(AllTaskActivity.class);

                break;
            case R.id.ll_3:
                MessageEvent msg1 = new MessageEvent();
                SPUtil.put("taskType2", 1);
                SPUtil.put("taskType", 0);
                UItils.startActivity(AllTaskActivity.class);
                break;
        }
    }
}

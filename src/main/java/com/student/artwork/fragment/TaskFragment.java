/*
 * Runs a task-centre screen for the user whose id is kept in SPUtil. On creation it sets up two
 * lists: a vertical list of the newest system tasks and a sideways strip of sign-in records. It
 * then posts a daily sign-in and fetches both lists. Each resume refetches the task summary (coin
 * total, completed and in-progress counts, and the current accepted task), and it reloads the task
 * list when the stored "isRefresh" flag is "0". EventBus messages on the main thread refresh the
 * summary or the avatar. Clicks open task creation, a web page, the wallet or the all-tasks
 * screen, and the all-tasks filter is passed through two SPUtil keys written before launch.
 */
package com.student.artwork.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.student.artwork.bean.QianDaoBean;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.bean.TaskHomeBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.main.WebViewActivity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.home.MyWalletActivity;
import com.student.artwork.ui.my.AllTaskActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.utils.BigDecimalUtils;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.PersonalPopWindow;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseDrawerFragment {

    @BindView(R.id.head_title)
    TextView headTitle;


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_right)
    ImageView ibRight;
    @BindView(R.id.iv_msg)
    CircleImageView ivImg;
    @BindView(R.id.tv_coinNum)
    TextView tvCoinNum;
    @BindView(R.id.tv_completeTask)
    TextView tvCompleteTask;
    @BindView(R.id.tv_conductTask)
    TextView tvConductTask;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.rv_today)
    RecyclerView rvToday;
    @BindView(R.id.rl_task)
    RelativeLayout rlTask;
    @BindView(R.id.tv_taskTheme)
    TextView tvTaskTheme;
    @BindView(R.id.tv_taskContent)
    TextView tvTaskContent;
    @BindView(R.id.iv_task)
    ImageView ivTask;
    @BindView(R.id.btn_crate)
    Button btnCrate;
    @BindView(R.id.btn_crate2)
    Button btnCrate2;
    @BindView(R.id.tv_1)
    TextView tv1;
    /**
     * Filled by getTaskReleases. Its row-click callback also calls getTaskReleases, so a click on
     * a row reloads the whole list.
     */
    private TaskListAdapter mTaskListAdapter;
    /**
     * Fed only by showFrontPageSignList, which runs at start-up and again after each successful
     * sign-in.
     */
    private TaskSignListAdapter mTaskSignListAdapter;
    /**
     * Read once in initView before any request fires. showFrontPageSign uses this cached value,
     * while the other requests re-read SPUtil on every call.
     */
    private String userId;

    @Override
    protected int getLayoutResource() {
        return R.layout.my_task_activity;
    }

    private List<String> list = new ArrayList<>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // onActivityCreated running again for this instance.
        if (!EventBus.getDefault().isRegistered(this)){
            //注册当前页面订阅者
            EventBus.getDefault().register(this);
        }
    }
    /**
     * MAIN thread delivery lets the handler touch views directly. A null key and "creatTask" are
     * ignored, "completed" refetches the summary, "save" reloads the avatar from SPUtil, and any
     * other key does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        //根据需要进行不同的界面更新
        if (messageEvent.getMessageKey() != null && !messageEvent.getMessageKey().equals("creatTask")) {
            if (messageEvent.getMessageKey().equals("completed")) {
                queryAcceptTaskById();
            } else if(messageEvent.getMessageKey().equals("save")){
                String urlImg=SPUtil.getString("userAvatar");
                ImageUtil.setImage2(ivImg,urlImg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume so that counts changed in screens launched from here are shown
        // on return.
        queryAcceptTaskById();

        // The null check comes first because the key may be absent. Only the exact value "0"
        // triggers a reload; any other value leaves the list as it is.
        if(SPUtil.getString("isRefresh")!=null){
            if(SPUtil.getString("isRefresh").equals("0")){
                getTaskReleases();
            }
        }

    }

    private void initView() {
        ImageUtil.setImage2(ivImg,SPUtil.getString("userAvatar"));
        headTitle.setText("任务中心");
        ibBack.setVisibility(View.INVISIBLE);
        ibRight.setVisibility(View.VISIBLE);

        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTask.setItemAnimator(new DefaultItemAnimator());
        // The callback ignores the view and position it receives and refetches the full list from
        // the server.
        mTaskListAdapter = new TaskListAdapter(getActivity(), new TaskListAdapter.Click() {
            @Override
            public void onClick(View v, int p) {
                getTaskReleases();
            }
        });
        rvTask.setAdapter(mTaskListAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the sign-in records scroll sideways in one row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvToday.setLayoutManager(linearLayoutManager);
        rvToday.setItemAnimator(new DefaultItemAnimator());
        mTaskSignListAdapter = new TaskSignListAdapter(getActivity());
        rvToday.setAdapter(mTaskSignListAdapter);

        list.clear();
        for (int i = 0; i < 10; i++) {

        }


        // Must be set before showFrontPageSign, which reads the field rather than SPUtil. The
        // three requests below start without waiting on each other.
        userId= SPUtil.getString("userId");
        getTaskReleases();
        showFrontPageSignList();
        showFrontPageSign();
    }

    //签到，成功后弹出签到提示框
    private void showFrontPageSign() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",userId );
        // requireNonNull throws at call time if the fragment is not attached to an activity.
        HttpClient.request(loading, Api.getApiService().userSignIn(jsonObject), new MyCallBack<Void>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(Void response) {
                // Today's date is stored under a per-user key, built by appending "yesToday" to
                // the id; for userId "42" the key is "42yesToday".
                String day= UItils.getDayTime2();
                SPUtil.put(userId+"yesToday",day);
                // Refetches the strip so that it includes the sign-in just recorded.
                showFrontPageSignList();
                Dialog mDialog = new Dialog(TaskFragment.this.getActivity(), R.style.ActionSheetDialogStyle);
                View view = LayoutInflater.from(TaskFragment.this.getActivity()).inflate(R.layout.popwindow_dao, null);
                mDialog.setContentView(view);
                // OK refetches the summary before closing, so any change caused by the sign-in
                // appears on screen.
                view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                    queryAcceptTaskById();
                    mDialog.dismiss();
                });
                Window dialogWindow = mDialog.getWindow();
                // Without a window the dialog is never shown, though the date and list refresh
                // above have already happened.
                if (dialogWindow == null) return;
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
                // content.
                dialogWindow.setLayout(-1, -2);
                WindowManager.LayoutParams lp;
                // Touches outside do not close the dialog, which leaves OK as the on-screen way to
                // close it and refresh the summary.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                dialogWindow.setGravity(Gravity.CENTER);
                lp = dialogWindow.getAttributes();

                dialogWindow.setAttributes(lp);
            }
        });
    }

    //首页展示签到记录表
    private void showFrontPageSignList() {

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("userId", SPUtil.getString("userId"));
        // Uses the app's own HTTP client with a parameter map, unlike the JSON body sent through
        // Api in the other two requests.
        com.student.artwork.http.HttpClient.post(getActivity(), UrlConfig.BASE_URL + "usercenter/userSignIn/showFrontPageSignList", mParams, new CallBack<List<QianDaoBean>>() {

            @Override
            public void onSuccess(List<QianDaoBean> mResponse) {
                // Replaces the whole strip with the response rather than appending to it.
                mTaskSignListAdapter.replaceAll(mResponse);
            }
        });
    }

    /**
     * 通过id查看用户任务
     */

    private void queryAcceptTaskById() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",SPUtil.getString("userId") );
        HttpClient.request(loading, Api.getApiService().queryAcceptTaskById(jsonObject), new MyCallBack<TaskHomeBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(TaskHomeBean homeBean) {
                // coinNum is parsed to a double and formatted by BigDecimalUtils.doubleTrans.
                // Prefixing "" turns each value into text for setText.
                tvCoinNum.setText("" + BigDecimalUtils.doubleTrans(Double.valueOf(homeBean.getCoinNum())));
                tvCompleteTask.setText("" + homeBean.getCompleteTask());
                tvConductTask.setText("" + homeBean.getConductTask());

                // A current task shows its card and the second create button, and hides the first
                // create button and the empty-state views tv, tv1 and ivTask. Without one, each of
                // these views is flipped the other way.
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
                    // Cleared so that a previous task's theme and content do not stay behind the
                    // hidden card.
                    tvTaskTheme.setText("");
                    tvTaskContent.setText("");
                }
            }
        });
    }


    /**
     * 查看任务列表
     */
    private void getTaskReleases() {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("userId", SPUtil.getString("userId"));
        // The response list replaces the adapter contents in full, so a reload never duplicates
        // rows.
        com.student.artwork.http.HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskSystem/selectNewestSystemTasks", mParams, new CallBack<List<TaskBean.TaskReleaseDtoBean>>() {

            @Override
            public void onSuccess(List<TaskBean.TaskReleaseDtoBean> homeBean) {
                mTaskListAdapter.replaceAll(homeBean);
            }
        });
    }

    /**
     * Only views whose ids appear in this list call onViewClicked, and the switch below then
     * dispatches on view.getId() against the R.id values.
     */
    @OnClick({2131296910, 2131296454, 2131297810, 2131296455, 2131297128, 2131297129, 2131297130, 2131296912,
            2131297041})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both create buttons lead to the same screen. Which one is visible depends on whether
            // a current task exists.
            case R.id.btn_crate2:
            case R.id.btn_crate:
                UItils.startActivity(CreateTaskActivity.class);
                break;
            case R.id.ib_right:
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("type", 7));
                break;
            case R.id.ll_1:
                MyWalletActivity.newIntent(getActivity());
                break;
            // The taskType2 and taskType keys must be written before launch so that
            // AllTaskActivity can read them. This case writes (1,1), the next writes (1,0), and
            // "view all" resets both to 0.
            case R.id.ll_2: //任务成功
               new  MessageEvent();
               SPUtil.put("taskType2",1);
               SPUtil.put("taskType",1);
                UItils.startActivity(AllTaskActivity.class);
                break;
            case R.id.ll_3://待完成
                new MessageEvent();
                SPUtil.put("taskType2",1);
                SPUtil.put("taskType",0);
                UItils.startActivity(AllTaskActivity.class);
                break;
            case R.id.tv_all://查看全部
                SPUtil.put("taskType2",0);
                SPUtil.put("taskType",0);
                UItils.startActivity(AllTaskActivity.class);
                break;
            case R.id.iv_msg://弹出个人信息框
                // Opens the personal info popup, passing null as the second argument.
                PersonalPopWindow.showPWindow(getActivity(),null);
                break;
        }
    }


}

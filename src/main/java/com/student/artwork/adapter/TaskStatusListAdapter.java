/*
 * Binds each released task to an item_list_my_task row: texts, a star rating, a status label, a
 * horizontal strip of acceptor avatars and a nested DynamicAdapter list. For a completed task the
 * tv_ping action opens a review dialog. The dialog collects a text and a star count, posts them
 * with a submit id taken from the first acceptor, and on success broadcasts a "pinjia"
 * MessageEvent through EventBus. Values for the dialog live in adapter fields shared by all rows,
 * so they are reset each time a dialog opens.
 */
package com.student.artwork.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.DynaminBean;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.RatingBar;
import com.student.artwork.view.TaskPingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskStatusListAdapter extends CommonRecyclerAdapter<TaskBean.TaskReleaseDtoBean> {
    private Context context;
    private ImageView view;
    private List<TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> submitDtos;

    public TaskStatusListAdapter(Context context) {
        super(context, R.layout.item_list_my_task);
        this.context = context;

    }

    /**
     * Replaced on every onUpdate call, so it holds the adapter of the most recently bound row.
     */
    private DynamicAdapter mDynamicAdapter;

    @Override
    public void onUpdate(BaseAdapterHelper helper, TaskBean.TaskReleaseDtoBean item, int position) {
        // An empty theme falls back to "任务红包", and the reward gets a "光币" suffix, e.g. 50 becomes
        // "50光币".
        helper.setText(R.id.tv_time, "发布：" + item.getTaskCreateTime())
                .setText(R.id.tv_title, TextUtils.isEmpty(item.getTaskTheme()) ? "任务红包" : item.getTaskTheme())
                .setText(R.id.tv_taskCompleteDeadtime, item.getTaskCompleteDeadtime())
                .setText(R.id.tv_taskReward, item.getTaskReward() + "光币")
                .setText(R.id.tv_taskAcceptDeadtime, item.getTaskAcceptDeadtime());
        RatingBar ratingBar = helper.getView(R.id.rb_star);
        // A level of 0 is shown as one star, so the bar never appears empty; any other level
        // passes through unchanged.
        if (item.getTaskLevel() == 0) {
            ratingBar.setStar(1);
        }else{
            ratingBar.setStar(item.getTaskLevel());
        }
        ratingBar.setClickable(false);

        TextView btnUpdate = helper.getView(R.id.btn_update);
        // Rows are recycled, so tv_ping and tv_two are hidden first and only the completed status
        // shows tv_ping again; without this a reused row could keep the review button.
        helper.setVisible(R.id.tv_ping, View.GONE);
        helper.setVisible(R.id.tv_two, View.GONE);
        if (item.getTaskStatus() != null) {
            // Stored in an adapter field shared by all rows, so it only holds the status of the
            // last bound row.
            taskStatus = item.getTaskStatus();
            // "0" and "1" both read as in progress; any string other than "0" to "4" falls to the
            // not-accepted label.
            if (taskStatus.equals("0") || taskStatus.equals("1")) {
                //进行中
                btnUpdate.setText("进行中");
            } else if (taskStatus.equals("2")) {
                //已完成
                btnUpdate.setText("已完成");
                // A completed task offers its review: tv_ping reads "评价".
                helper.setVisible(R.id.tv_ping, View.VISIBLE);
            } else if (taskStatus.equals("3")) {
                //已评价
                btnUpdate.setText("已评价");
            } else if (taskStatus.equals("4")) {
                //已失败
                btnUpdate.setText("已失败");
            } else {
                //未接受
                btnUpdate.setText("未接受");
            }
        }
        // Each bind creates a new layout manager and adapter for the nested lists instead of
        // reusing those of the recycled row.
        RecyclerView rvAppraise = helper.getView(R.id.rv_appraise);
        //        设置recyclerView布局
        rvAppraise.setLayoutManager(new LinearLayoutManager(context));
        rvAppraise.setItemAnimator(null);
//        设置recyclerView适配器
        mDynamicAdapter = new DynamicAdapter(context);
        rvAppraise.setAdapter(mDynamicAdapter);

        RecyclerView rvPeople = helper.getView(R.id.rl_people);
        //        设置recyclerView布局
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setOrientation(RecyclerView.HORIZONTAL);
        rvPeople.setLayoutManager(ms);
        rvPeople.setItemAnimator(new DefaultItemAnimator());
        //     RecyclerView设置适配器
        TaskPeopleListAdapter mTaskSignListAdapter = new TaskPeopleListAdapter(context);
        rvPeople.setAdapter(mTaskSignListAdapter);
        mTaskSignListAdapter.replaceAll(item.getTaskAcceptanceDto());

        TextView tvPing = helper.getView(R.id.tv_ping);
        // Branches on the label text: "评价" opens the review dialog, text containing "发布" opens
        // CreateTaskActivity, and any other text does nothing.
        helper.setOnClickListener(R.id.tv_ping, view -> {
            if (tvPing.getText().toString().equals("评价")) {
                new TaskPingDialog.Builder(context)
                        .setConfirmSendClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).build();
                //布局加进来
                final Dialog mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
                View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_ping_jia, null);
                mDialog.setContentView(view2);
                TextView tv1 = view2.findViewById(R.id.tv1);
                TextView tv2 = view2.findViewById(R.id.tv2);
                EditText et = view2.findViewById(R.id.et);
                RatingBar ratingBar2 = view2.findViewById(R.id.rb);
                ratingBar2.setClickable(true);
                ratingBar2.setStepSize(RatingBar.StepSize.Full);
                // The rating and submit id are reset so values from an earlier dialog do not carry
                // over. The listener then overwrites the rating as stars are tapped, and an
                // untouched bar sends 0.
                mRatingCount = 0;
                ratingBar2.setOnRatingChangeListener(ratingCount -> mRatingCount = ratingCount);
                taskSubmitId = null;
                // Only the first acceptor is used, and missing user info gives an empty nickname.
                // The loop keeps the id of the last submission whose commentState is 1, so states
                // [1, 0, 1] send the third submission's id; with no match it stays null.
                if (item.getTaskAcceptanceDto().size() > 0) {
                    String userNickName = item.getTaskAcceptanceDto().get(0).getUserInfoDto() == null ? ""
                            : item.getTaskAcceptanceDto().get(0).getUserInfoDto().getUserNickName();
                    tv1.setText("您对" + userNickName + "的任务完成情况满意吗？");
                    submitDtos = item.getTaskAcceptanceDto().get(0).getSubmitDtos();
                    for (TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean submitDto : submitDtos) {
                        if (submitDto.getTaskSubmitDto().commentState == 1) {
                            taskSubmitId = submitDto.getTaskSubmitDto().getTaskSubmitId();
                        }
                    }
                }
                tv2.setText(item.getTaskTheme());

                view2.findViewById(R.id.btn_ok).setOnClickListener(view1 -> {
                    // Blank or whitespace-only text shows a toast and sends nothing.
                    if (TextUtils.isEmpty(et.getText().toString().trim())) {
                        UItils.showToastSafe("请输入意见内容");
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("taskId", item.getTaskId());
                    params.put("commentContent", et.getText().toString().trim());
                    params.put("commentByUserid", SPUtil.getString("userId"));
                    params.put("taskSubmitId", taskSubmitId);
                    // The float rating is truncated to int, e.g. 4.0 becomes 4; full-step mode
                    // keeps it whole.
                    params.put("commentLevel", (int) mRatingCount);
                    HttpClient.post(context, UrlConfig.BASE_URL + "task-service/tTaskReview/addTaskReview", params, new CallBack<TaskBean>() {
                        @Override
                        public void onSuccess(TaskBean lableBean) {
                            // Subscribers keyed on "pinjia" are notified, and the dialog closes
                            // only in onSuccess, so it stays open if the post does not succeed.
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessageKey("pinjia");
                            EventBus.getDefault().post(messageEvent);
                            mDialog.dismiss();
                        }
                    });
                });
                // If the dialog has no window, the handler returns before show, so nothing
                // appears.
                final Window window = mDialog.getWindow();
                if (window == null) {
                    return;
                }
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();
                // Gravity is applied after show, once the window is attached, centring the
                // full-width dialog.
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setAttributes(lp);
            } else if (tvPing.getText().toString().contains("发布")) {
                UItils.startActivity(CreateTaskActivity.class);
            }
        });
    }

    /**
     * Written by the rating listener in whichever dialog is open and read when that dialog posts.
     */
    private float mRatingCount;
    //    获取论坛列表（动态）
    private void getForumList() {
        Map<String, Object> params = new HashMap<>();
        params.put("Page", "1");
        params.put("Rows", "1");
        params.put("UserID", SPUtil.getString("userId"));
        HttpClient.get(context, UrlConfig.BASE_URL + "AppApi/GetForumList", params, new CallBack<DynaminBean>() {
            @Override
            public void onSuccess(DynaminBean result) {
                mDynamicAdapter.replaceAll(result.getForumList());
            }
        });
    }

    /**
     * Both fields are shared by all rows: taskStatus holds the last bound status, and taskSubmitId
     * holds the id chosen when a review dialog opens.
     */
    private String taskStatus;
    private String taskSubmitId;

}

/*
 * Binds each task release record into a task list row. It fills the title, times, reward and star
 * rating, and turns the status code of the first acceptance entry into a button label. It also
 * fills a horizontal list of acceptance entries. Tapping the comment view opens a rating dialog
 * whose confirm button posts a review and broadcasts a MessageEvent on the EventBus. The fields
 * taskStatus, mDynamicAdapter and mRatingCount are shared by all rows and overwritten on each bind
 * or dialog open, so they reflect only the latest row.
 */
package com.student.artwork.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.RatingBar;
import com.student.artwork.view.TaskPingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TaskStatusListAdapter2 extends CommonRecyclerAdapter<TaskBean.TaskReleaseDtoBean> {

    private Context context;
    private ImageView view;
    /**
     * Status code of the row being bound. It is reassigned at the start of each status step, so it
     * means something only within one onUpdate call.
     */
    private String taskStatus;
    private List<TaskBean.TaskReleaseDtoBean> releaseDtoBean;
    /**
     * Replaced by a new DynamicAdapter every time a row is bound, so getForumList fills the
     * appraisal list of the row bound most recently.
     */
    private DynamicAdapter mDynamicAdapter;
    private List<Map<String, Object>> mDatas;
    private float mRatingCount;


    public TaskStatusListAdapter2(Context context) {
        super(context, R.layout.item_list_my_task);
        this.context = context;
    }

    public void setReleaseDtoBean(List<TaskBean.TaskReleaseDtoBean> releaseDtoBean) {
        this.releaseDtoBean = releaseDtoBean;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TaskBean.TaskReleaseDtoBean item, int position) {
        // The reward comes from the first acceptance entry, so getTaskAcceptanceDto must hold at
        // least one element or get(0) throws IndexOutOfBoundsException. An empty theme falls back
        // to a fixed title.
        helper.setText(R.id.tv_time, "发布：" + item.getTaskCreateTime())
                .setText(R.id.tv_title, TextUtils.isEmpty(item.getTaskTheme()) ? "任务红包" : item.getTaskTheme())
                .setText(R.id.tv_taskCompleteDeadtime, item.getTaskCompleteDeadtime())
                .setText(R.id.tv_taskReward, item.getTaskAcceptanceDto().get(0).getTaskReward() + "光币")
                .setText(R.id.tv_taskAcceptDeadtime, item.getTaskAcceptDeadtime());
        RatingBar ratingBar = helper.getView(R.id.rb_star);
        // A level of 0 is drawn as one star, so the bar is never empty. For example, level 0 gives
        // 1 star and level 3 gives 3 stars.
        if (item.getTaskLevel() == 0) {
            ratingBar.setStar(1);
        } else {
            ratingBar.setStar(item.getTaskLevel());
        }
        // The row's rating is for display only and cannot be changed by tapping.
        ratingBar.setClickable(false);
        // Both views are hidden for every row, whatever its status.
        helper.setVisible(R.id.tv_ping, View.GONE);
        helper.setVisible(R.id.tv_two, View.GONE);

        // A null status on the first acceptance entry is treated as code 10, which has its own
        // label below.
        if (item.getTaskAcceptanceDto().get(0).getTaskAcceptUserStatus() != null) {
            taskStatus = item.getTaskAcceptanceDto().get(0).getTaskAcceptUserStatus();
        } else {
            taskStatus = "10";

        }
        TextView btnUpdate = helper.getView(R.id.btn_update);
        // Codes 0 to 6 and 10 each set a label. Any other code leaves the button text untouched,
        // so a recycled row keeps the text from its earlier item.
        if (taskStatus.equals("10")) {
            btnUpdate.setText("未接受");
        } else if (taskStatus.equals("0")) {
            btnUpdate.setText("已拒绝");
        } else if (taskStatus.equals("1")) {
            btnUpdate.setText("进行中");
        } else if (taskStatus.equals("2")) {
            btnUpdate.setText("已提交");
        } else if (taskStatus.equals("3")) {
            btnUpdate.setText("已完成");
        } else if (taskStatus.equals("4")) {
            btnUpdate.setText("已评价");
        } else if (taskStatus.equals("5")) {
            btnUpdate.setText("已失败");
        } else if (taskStatus.equals("6")) {
            btnUpdate.setText("已超时");
        }
        RecyclerView rvAppraise = helper.getView(R.id.rv_appraise);
        // A new layout manager and DynamicAdapter are created on every bind. The nested list
        // starts empty and is filled only through getForumList.
        rvAppraise.setLayoutManager(new LinearLayoutManager(context));
        rvAppraise.setItemAnimator(null);
        rvAppraise.setAdapter(mDynamicAdapter = new DynamicAdapter(context));

        //报名人事列表数据
        RecyclerView rvPeople = helper.getView(R.id.rl_people);
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPeople.setLayoutManager(ms);
        rvPeople.setItemAnimator(new DefaultItemAnimator());
        TaskPeopleListAdapter mTaskSignListAdapter = new TaskPeopleListAdapter(context);
        rvPeople.setAdapter(mTaskSignListAdapter);
        List<String> mTaskSign = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mTaskSign.add("" + i);
        }
        // The nested list shows every acceptance entry of the task, including the first one that
        // supplied the reward and status above.
        mTaskSignListAdapter.replaceAll(item.getTaskAcceptanceDto());
        //评论
        TextView view = helper.getView(R.id.tv_ping);
        helper.setOnClickListener(R.id.tv_ping, v -> {
            new TaskPingDialog.Builder(context)
                    .setConfirmSendClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .build();
            // The dialog is inflated fresh on each tap and captures item, so the review goes to
            // the task of the row that was tapped.
            Dialog mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_ping_jia, null);
            mDialog.setContentView(view2);
            TextView tv1 = view2.findViewById(R.id.tv1);
            TextView tv2 = view2.findViewById(R.id.tv2);
            EditText et = view2.findViewById(R.id.et);
            RatingBar ratingBar2 = view2.findViewById(R.id.rb);
            ratingBar2.setClickable(true);
            ratingBar2.setStepSize(RatingBar.StepSize.Full);
            // Only the latest rating is kept, in a field shared by all rows. If the bar is never
            // touched, the value is 0.
            mRatingCount = 0;
            ratingBar2.setOnRatingChangeListener(ratingCount -> {
                mRatingCount = ratingCount;

            });
            tv1.setText("您对小小兔的任务完成情况满意吗？");
            tv2.setText(item.getTaskTheme());
            view2.findViewById(R.id.btn_ok).setOnClickListener(view1 -> {
                // Blank or whitespace-only text shows a toast and leaves the dialog open, and no
                // request is sent.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    UItils.showToastSafe("请输入意见内容");
                    return;
                } else {
                    // The body holds the task id, the trimmed text, the current user id from
                    // SPUtil, an empty submit id and the star count cut to int. For example, 3.0
                    // becomes 3, and the count is 0 if the bar was never touched.
                    Map<String, Object> params = new HashMap<>();
                    params.put("taskId", item.getTaskId());//任务红id
                    params.put("commentContent", et.getText().toString().trim());//评论内容
                    params.put("commentByUserid", SPUtil.getString("userId"));//评论人
                    params.put("taskSubmitId", "");//提交ID
                    params.put("commentLevel", (int) mRatingCount);//评论等级
                    // The dialog is dismissed only inside onSuccess.
                    HttpClient.post(context, "http://203.0.113.1:8001/task-service/tTaskReview/addTaskReview", params, new CallBack<TaskBean>() {
                        @Override
                        public void onSuccess(TaskBean lableBean) {
                            mDialog.dismiss();
                        }
                    });
                    // The event is posted as soon as HttpClient.post returns, not from onSuccess,
                    // so listeners hear of it before any response arrives.
                    MessageEvent messageEvent = new MessageEvent();
                    EventBus.getDefault().post(messageEvent);
                }

            });

            Window window = mDialog.getWindow();
            // With no window, the dialog is never shown.
            if (window == null) {
                return;
            }
            // The dialog is full width with its height sized to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//dialog的宽高
            mDialog.setCanceledOnTouchOutside(true);//点击外部消失
            mDialog.show();
            window.setGravity(Gravity.CENTER);//弹窗位置
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setAttributes(lp);
        });
    }

    /**
     * Asks for page 1 with one row of forum items for the current user, then replaces the contents
     * of mDynamicAdapter, which belongs to the row bound last.
     */
    private void getForumList() {
        Map<String, Object> params = new HashMap<>();
        params.put("Page", "1");
        params.put("Rows", "1");
        params.put("UserID", SPUtil.getString("userId"));
        HttpClient.get(context, "http://203.0.113.1:8001AppApi/GetForumList", params, new CallBack<DynaminBean>() {
            @Override
            public void onSuccess(DynaminBean daynamicBean) {
                mDynamicAdapter.replaceAll(daynamicBean.getForumList());
            }
        });

    }


}

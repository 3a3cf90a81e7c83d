/*
 * Loads the current task's detail on every resume and shows it with TaskDetailsList1Adapter. Each
 * row click becomes a follow-up action: opening the edit, reject, rating or submit screen, or
 * posting a review, accept/refuse or reply request. All task and user ids are read from SPUtil
 * keys ("s", "taskId", "taskCreateUserId", "userId"), so they must be stored before the fragment
 * resumes. Requests that change data finish in setAdapter, which reloads the detail. Closing the
 * task uses the separate Retrofit-based client and finishes the host activity on success.
 */
package com.student.artwork.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.adapter.TaskDetailsList1Adapter;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.bean.TaskDetailsBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.my.AddTaskActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.ui.my.RejectActivity;
import com.student.artwork.ui.my.TaskPingActivity;
import com.student.artwork.ui.my.TaskSearchActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CheckDialog;
import com.student.artwork.view.CloseDialog;
import com.student.artwork.view.TaskReplyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TaskProgressFragment extends BaseFragment {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.message_search)
    TextView messageSearch;
    /**
     * Built anew on each successful load that has at least one acceptance row; null until the
     * first such load.
     */
    private TaskDetailsList1Adapter mTaskDetailsListAdapter;
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Chosen on each load by the viewer role and used only for that request.
     */
    private String mUrl;
    /**
     * Theme of the first release from the last load, passed to the rating screen.
     */
    private String taskTheme;
    /**
     * Comment id from the row whose reply button was pressed; addTaskCommentReply reads it when
     * its send button is tapped.
     */
    private int taskCommentId;
    /**
     * Set by the refuse and accept handlers right before acceptTask sends it; stays 0 until one of
     * them runs.
     */
    private int taskAcceptUserId;
    /**
     * Submission id from the acceptance row, read by rejectTaskRelease when the dialog's second
     * button is pressed.
     */
    private String taskSubmitId;
    private String taskId;
    /**
     * First entry of the last loaded release list; theme and task id are copied from it.
     */
    private TaskDetailsBean.TaskReleaseDtoBean taskReleaseDtoBean;
    private CheckDialog checkDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task_progress;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the edit, reject, rating and submit
        // screens opened from here.
        getTaskSingleReleases();

    }

    /**
     * Posts a role-specific query and reads only the first release returned. The list is rebuilt
     * only when that release has at least one acceptance row. An empty release list shows a toast,
     * while a null one shows nothing.
     */
    private void getTaskSingleReleases() {
        Map<String, Object> params = new HashMap<>();

        // "s" == "0": viewed by the task creator, otherwise by an acceptor
        if (SPUtil.getString("s").equals("0")) {
            params.put("taskCreateUserId", SPUtil.getString("taskCreateUserId"));
            params.put("taskId", SPUtil.getString("taskId"));
            params.put("taskStatus", "1");
            mUrl = UrlConfig.BASE_URL + "task-service/tTaskRelease/getTaskReleases";
        } else {
            params.put("taskAcceptUserId", SPUtil.getString("userId"));
            params.put("taskId", SPUtil.getString("taskId"));
            params.put("taskAcceptUserStatus", "1");
            mUrl = UrlConfig.BASE_URL + "task-service/tTaskAcceptance/getTaskAccept";
        }

        HttpClient.post(getActivity(), mUrl, params, new CallBack<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean homeBean) {
                if (homeBean.getTaskReleaseDto() != null) {
                    List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans = homeBean.getTaskReleaseDto();
                    if (homeBean.getTaskReleaseDto() != null && homeBean.getTaskReleaseDto().size() != 0) {
                        // Theme and id come only from index 0, though the adapter receives the
                        // whole release list.
                        taskReleaseDtoBean = homeBean.getTaskReleaseDto().get(0);
                        // Null fields keep the values from an earlier load instead of clearing
                        // them.
                        if (taskReleaseDtoBean.getTaskTheme() != null) {
                            taskTheme = taskReleaseDtoBean.getTaskTheme();
                        }
                        if (taskReleaseDtoBean.getTaskId() != null) {
                            taskId = taskReleaseDtoBean.getTaskId();
                        }
                        if (taskReleaseDtoBean.getTaskAcceptanceDto() != null) {
                            List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans = taskReleaseDtoBean.getTaskAcceptanceDto();

                            if (taskReleaseDtoBean.getTaskAcceptanceDto().size() != 0) {
                                recy.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recy.setItemAnimator(new DefaultItemAnimator());
                                // The adapter gets both lists in its constructor and again through
                                // the setters below, each time the list is rebuilt.
                                mTaskDetailsListAdapter = new TaskDetailsList1Adapter(getActivity(), releaseDtoBeans, acceptanceDtoBeans, new TaskDetailsList1Adapter.Click() {
                                    @Override
                                    public void onClickModify(View view, int position) {
                                        // taskId stays null until a load returns one, so the edit
                                        // screen cannot open before that.
                                        if (taskId != null) {
                                            CreateTaskActivity.newIntent(getActivity(), taskId, SPUtil.getString("taskCreateUserId"), "0");
                                        }
                                    }

                                    @Override
                                    public void onClickClose(View view, int position) {
                                        colseTask();
                                    }

                                    @Override
                                    public void onClickAcceptance(View view, int position, String id) {
                                        taskSubmitId = id;
                                        // The first button only closes the dialog; the second
                                        // posts the review for the stored taskSubmitId.
                                        checkDialog = new CheckDialog(getActivity(), "", new CheckDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                checkDialog.dismiss();
                                            }

                                            @Override
                                            public void onClick2(Dialog dialog, boolean confirm) {
                                                rejectTaskRelease();
                                            }
                                        });
                                        checkDialog.show();
                                    }

                                    @Override
                                    public void onClickRejectB(View view, int position, String id) {
                                        if (id != null) {
                                            RejectActivity.newIntent(getActivity(), id);
                                        }
                                    }

                                    @Override
                                    public void onClickEvaluation(View view, int position, String submitId, String userNickName) {
                                        if (submitId != null) {
                                            TaskPingActivity.newIntent(getActivity(), submitId, userNickName, taskTheme);
                                        }
                                    }

                                    @Override
                                    public void onClickReject(View view, int position) {
                                        // The refuse action reads the user id string of the
                                        // acceptance row at the clicked position, parses it to int
                                        // and sends status "0".
                                        taskAcceptUserId = Integer.parseInt(acceptanceDtoBeans.get(position).getTaskAcceptUserId());
                                        acceptTask("0");
                                    }

                                    @Override
                                    public void onClickAccept(View view, int position, int id) {
                                        // The accept action takes the id the adapter passes in and
                                        // sends status "1".
                                        taskAcceptUserId = id;
                                        acceptTask("1");
                                    }

                                    @Override
                                    public void onClickSubmit(View view, int position, int taskAcceptUserId) {
                                        // Opens the submit screen with the accepting user's id as
                                        // a string and mode "1".
                                        AddTaskActivity.newIntent(getActivity(), String.valueOf(taskAcceptUserId), "1");

                                    }

                                    @Override
                                    public void onClickReply(View view, int position, int repid) {
                                        taskCommentId = repid;
                                        addTaskCommentReply();
                                    }
                                });
                                mTaskDetailsListAdapter.setReleaseDtoBeans(releaseDtoBeans);
                                mTaskDetailsListAdapter.setAcceptanceDtoBeans(acceptanceDtoBeans);
                                recy.setAdapter(mTaskDetailsListAdapter);
                            }

                        }
                    } else {
                        UItils.showToastSafe("暂无数据");
                    }
                }


            }
        });
    }

    /**
     * Posts a review by the current user for the submission stored in taskSubmitId, with
     * commentState "1", then reloads the list through setAdapter.
     */
    public void rejectTaskRelease() {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", SPUtil.getString("taskId"));
        params.put("commentByUserid", SPUtil.getString("userId"));
        params.put("taskSubmitId", taskSubmitId);
        params.put("commentState", "1");

        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskReview/addTaskReview", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean lableBean) {
                setAdapter();
            }
        });
    }

    /**
     * Shows a centered reply dialog whose send button checks the input, posts the reply to comment
     * taskCommentId, then closes the dialog and reloads on success.
     */
    public void addTaskCommentReply() {
        new TaskReplyDialog.Builder(getActivity())
                .setConfirmSendClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).build();

        Dialog mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reply, null);
        mDialog.setContentView(view);
        EditText et = view.findViewById(R.id.et);
        view.findViewById(R.id.btn_ok).setOnClickListener(view1 -> {
            // Whitespace-only input is refused with a toast. When it passes, the text is sent
            // untrimmed.
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                UItils.showToastSafe("请输入回复内容");
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("commentId", taskCommentId);
            params.put("replyUserId", SPUtil.getString("userId"));
            params.put("replyText", et.getText().toString());

            HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskCommentReply/addTaskCommentReply", params, new CallBack<TaskBean>() {
                @Override
                public void onSuccess(TaskBean lableBean) {
                    mDialog.dismiss();
                    setAdapter();
                }
            });

        });

        // Without a window the dialog is never shown.
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        // Width and height are set before show; gravity is applied after show on the same window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }

    /**
     * Sets the acceptance status t for user taskAcceptUserId on the stored task. The refuse
     * handler passes "0" and the accept handler "1". The user id is sent as a decimal string, for
     * example 0 becomes "0".
     */
    public void acceptTask(String t) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskAcceptUserStatus", t);
        params.put("taskId", SPUtil.getString("taskId"));
        params.put("taskAcceptUserId", String.valueOf(taskAcceptUserId));
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskAcceptance/acceptTask", params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                setAdapter();
            }
        });
    }

    /**
     * Asks for confirmation, then sends {"taskId": stored id} to deleteRelease. On success it
     * closes the dialog and finishes the host activity.
     */
    public void colseTask() {
        closeDialog = new CloseDialog(getActivity(), "", new CloseDialog.OnCloseListener() {
            @Override
            public void onClick2(Context context, View view) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("taskId", SPUtil.getString("taskId"));
                com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().deleteRelease(jsonObject), new MyCallBack<String>(Objects.requireNonNull(getActivity())) {
                    @Override
                    public void onSuccess(String response) {
                        if (closeDialog != null) {
                            closeDialog.dismiss();
                        }
                        getActivity().finish();
                    }
                });
            }
        });
        closeDialog.show();

    }

    /**
     * Starts a new asynchronous load, then notifies the current adapter at once. The refreshed
     * rows appear when the load installs a new adapter.
     */
    public void setAdapter() {
        getTaskSingleReleases();
        if (mTaskDetailsListAdapter != null) {
            mTaskDetailsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept as a field so the close request's success callback can dismiss the dialog that started
     * it.
     */
    private CloseDialog closeDialog;

    /**
     * Only ll_search has a case, opening the search screen; message_search clicks reach default
     * and do nothing.
     */
    @OnClick({R.id.ll_search, R.id.message_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                UItils.startActivity(TaskSearchActivity.class);
                break;
            default:
                break;
        }
    }
}

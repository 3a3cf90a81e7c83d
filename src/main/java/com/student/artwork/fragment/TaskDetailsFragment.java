/*
 * Shows one task's details to either its creator or one of its acceptors, and drives that task
 * through accept, submit, check, reject, review, reply and close actions. getTaskSingleReleases
 * picks a creator or acceptor query from SPUtil flags, fills the header views, and stores the
 * chosen acceptance record's ids in fields. The same method sets the text of the two bottom
 * buttons. onViewClicked later dispatches on that button text, and the adapter callbacks read the
 * stored ids, so both depend on the latest response. Every action that reaches the server calls
 * getTaskSingleReleases again on success, so the screen and the stored ids refresh together.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.adapter.FansImagesAdpter;
import com.student.artwork.adapter.TaskDetailsListAdapter;
import com.student.artwork.adapter.TaskPeopleDetailsListAdapter;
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
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CheckDialog;
import com.student.artwork.view.CloseDialog;
import com.student.artwork.view.MyGridView;
import com.student.artwork.view.RatingBar;
import com.student.artwork.view.TaskReplyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fragment whose views are bound through ButterKnife from fragment_task_details; the fields below
 * hold the state that the network callback writes and the click handlers read.
 */
public class TaskDetailsFragment extends BaseFragment {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_uploading)
    RecyclerView rvUploading;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.bu1)
    Button bu1;
    @BindView(R.id.bu2)
    Button bu2;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_taskReward)
    TextView tvTaskReward;
    @BindView(R.id.rl_people)
    RecyclerView rlPeople;
    @BindView(R.id.gv_task)
    MyGridView gvTask;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_object)
    RecyclerView rvObject;
    @BindView(R.id.tv_object)
    TextView tvObject;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_task_ping)
    TextView tvTaskPing;
    @BindView(R.id.tv_taskCompleteDeadtime)
    TextView tvTaskCompleteDeadtime;
    @BindView(R.id.tv_taskAcceptDeadtime)
    TextView tvTaskAcceptDeadtime;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Recreated on every response that has submission records, so it always reflects the most
     * recent fetch rather than being updated in place.
     */
    private TaskDetailsListAdapter mTaskDetailsListAdapter;
    /**
     * Horizontal list of acceptors, rebuilt on each successful fetch from the release's acceptance
     * list.
     */
    private TaskPeopleDetailsListAdapter mTaskSignListAdapter;
    private String taskId;
    /**
     * Starts as an empty string so the equals checks in the status mapping cannot throw before the
     * first response; the fetch stores "10" when the server sends no status.
     */
    private String taskStatus = "";
    private String taskTheme;
    /**
     * Same empty-string start as taskStatus; "10" is stored when the chosen acceptance record has
     * no status, and the acceptor branch shows the accept and decline buttons for it.
     */
    private String taskAcceptUserStatus = "";
    /**
     * Parsed from the acceptance record's string id; acceptTask and the submit path of bu1 send it
     * back as a string.
     */
    private int taskAcceptUserId;
    /**
     * commentId comes from a submission's reply object, while taskCommentId comes from a review
     * object; addTaskCommentReply sends taskCommentId as its "commentId" parameter.
     */
    private int commentId;
    private int taskCommentId;
    /**
     * Submission id used by the check, reject and review actions; those actions only start when it
     * is non-null, that is, after a response that carried submission records.
     */
    private String taskSubmitId;
    private String mUrl;
    private String userNickName;
    /**
     * Submission records of the last acceptance record the fetch processed; it is shared by the id
     * extraction and the detail adapter.
     */
    private List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> submitDtosBeans;
    private TaskDetailsBean.TaskReleaseDtoBean taskReleaseDtoBean;
    private TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.UserInfoDtoBeanX userInfoDtoBeanX;
    /**
     * Kept in a field because the dialog's own listener dismisses it through this reference.
     */
    private CheckDialog checkDialog;
    private CloseDialog closeDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task_details;
    }

    /**
     * Loads data as soon as the activity exists. onResume also loads, so the first display sends
     * two requests.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        getTaskSingleReleases();
    }

    /**
     * Refetches whenever the fragment comes back to the front, for example after returning from
     * the create, submit, reject or review screens, so their results show here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTaskSingleReleases();
    }

    /**
     * Builds the query from SPUtil values, posts it, and in the callback fills every view and
     * stores the ids the click handlers need. It is the single refresh point that all action
     * callbacks call after a server change succeeds.
     */
    final void getTaskSingleReleases() {
        Map<String, Object> params = new HashMap<>();
        // When "s" is "0" the task is queried by its creator id against getTaskReleases; any other
        // value queries by the current user as acceptor against getTaskAccept. The same flag later
        // selects which button labels are shown.
        if (SPUtil.getString("s").equals("0")) {
            params.put("taskCreateUserId", SPUtil.getString("taskCreateUserId"));
            params.put("taskId", SPUtil.getString("taskId"));
            params.put("taskStatus", "1");
            mUrl = UrlConfig.BASE_URL + "task-service/tTaskRelease/getTaskReleases";
        } else {
            params.put("taskAcceptUserId", SPUtil.getString("userId"));//接受人id
            params.put("taskId", SPUtil.getString("taskId"));
            params.put("taskAcceptUserStatus", "1");
            mUrl = UrlConfig.BASE_URL + "task-service/tTaskAcceptance/getTaskAccept";
        }
        // The callback only handles success. On failure nothing here changes, so the views keep
        // their previous contents.
        HttpClient.post(getActivity(), mUrl, params, new CallBack<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean homeBean) {
                // A response without a release list leaves the screen untouched, and no "no data"
                // toast is shown in that case.
                if (homeBean.getTaskReleaseDto() != null) {
                    List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans = homeBean.getTaskReleaseDto();
                    // Only the first release in the list is shown. An empty list hides both
                    // buttons and shows the "no data" toast from the else branch below.
                    if (homeBean.getTaskReleaseDto() != null && homeBean.getTaskReleaseDto().size() != 0) {
                        taskReleaseDtoBean = homeBean.getTaskReleaseDto().get(0);
                        // A missing status becomes "10" so that the later string comparisons fall
                        // through to the not-accepted label and the hidden-buttons branch instead
                        // of throwing on null.
                        if (taskReleaseDtoBean.getTaskStatus() != null) {
                            taskStatus = taskReleaseDtoBean.getTaskStatus();
                        } else {
                            taskStatus = "10";
                        }
                        // An empty theme shows the default red-packet title, while a null theme
                        // leaves the previous title in place.
                        if (taskReleaseDtoBean.getTaskTheme() != null) {
                            taskTheme = taskReleaseDtoBean.getTaskTheme();
                            tv.setText(TextUtils.isEmpty(taskTheme) ? "任务红包" : taskTheme);
                        }
                        // Kept only when present, so a response without an id keeps the id from an
                        // earlier fetch for the modify action.
                        if (taskReleaseDtoBean.getTaskId() != null) {
                            taskId = taskReleaseDtoBean.getTaskId();
                        }
                        //接受截止时间
                        if (taskReleaseDtoBean.getTaskAcceptDeadtime() != null) {
                            tvTaskAcceptDeadtime.setText(UItils.setTime(taskReleaseDtoBean.getTaskAcceptDeadtime()));
                        }
                        //完成截止时间
                        if (taskReleaseDtoBean.getTaskCompleteDeadtime() != null) {
                            tvTaskCompleteDeadtime.setText(UItils.setTime(taskReleaseDtoBean.getTaskCompleteDeadtime()));
                        }
                        // A level of 0 is still drawn as one star, so the bar never appears empty;
                        // any other level is passed through as is.
                        if (taskReleaseDtoBean.getTaskLevel() == 0) {
                            rbStar.setStar(1.0F);
                        } else {
                            rbStar.setStar(taskReleaseDtoBean.getTaskLevel());
                        }
                        // The rating is display-only.
                        rbStar.setClickable(false);
                        // The reward number is shown followed by the coin unit, e.g. a reward of
                        // 50 shows "50光币".
                        tvTaskReward.setText(taskReleaseDtoBean.getTaskReward() + "光币");
                        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
                        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rlPeople.setLayoutManager(ms);
                        rlPeople.setItemAnimator(new DefaultItemAnimator());
                        // The acceptance list is passed both to the constructor and through the
                        // setter.
                        mTaskSignListAdapter = new TaskPeopleDetailsListAdapter(getActivity(), taskReleaseDtoBean.getTaskAcceptanceDto());
                        mTaskSignListAdapter.setAcceptanceDto(taskReleaseDtoBean.getTaskAcceptanceDto());
                        rlPeople.setAdapter(mTaskSignListAdapter);
                        //任务内容
                        tvContent.setText(taskReleaseDtoBean.getTaskContent());
                        //发布者上传内容图片
                        if (taskReleaseDtoBean.getTaskImageUrls() != null) {
                            // Null leaves the grid's visibility as it was, an empty string hides
                            // it, and any other value is split into a list by UItils.setList and
                            // shown as images.
                            if (taskReleaseDtoBean.getTaskImageUrls().equals("")) {
                                gvTask.setVisibility(View.GONE);
                            } else {
                                gvTask.setVisibility(View.VISIBLE);
                                FansImagesAdpter fansImagesAdpter = new FansImagesAdpter(getActivity(), UItils.setList(taskReleaseDtoBean.getTaskImageUrls()));
                                gvTask.setAdapter(fansImagesAdpter);
                            }
                        }
                        // Everything down to the status labels runs only when the acceptance list
                        // is non-null. A null list leaves the status text, buttons and lin exactly
                        // as the previous fetch left them.
                        if (taskReleaseDtoBean.getTaskAcceptanceDto() != null) {
                            List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans = taskReleaseDtoBean.getTaskAcceptanceDto();
                            if (taskReleaseDtoBean.getTaskAcceptanceDto().size() != 0) {
                                // Unless the "t" flag equals "dan", every acceptance record is
                                // looped over. Otherwise only the first record is used, in the
                                // else branch further down.
                                if (!SPUtil.getString("t").equals("dan")) {
                                    for (int i = 0; i < taskReleaseDtoBean.getTaskAcceptanceDto().size(); i++) {
                                        //s为"1"时只处理当前用户的接受记录，否则处理全部接受记录
                                        if (!SPUtil.getString("s").equals("1") || taskReleaseDtoBean.getTaskAcceptanceDto().get(i).getTaskAcceptUserId().equals(SPUtil.getString("userId"))) {
                                            // Each matching record overwrites the shared fields,
                                            // so the last match wins. For example, with three
                                            // records and "s" not "1", the ids and adapter come
                                            // from the third record.
                                            TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean dtoBean = taskReleaseDtoBean.getTaskAcceptanceDto().get(i);
                                            userInfoDtoBeanX = dtoBean.getUserInfoDto();
                                            submitDtosBeans = dtoBean.getSubmitDtos();//提交记录
                                            userNickName = taskReleaseDtoBean.getTaskAcceptanceDto().get(i).getUserInfoDto().getUserNickName();
                                            // Integer.parseInt throws NumberFormatException if the
                                            // acceptor id is not numeric, and that would abort the
                                            // rest of this callback.
                                            taskAcceptUserId = Integer.parseInt(taskReleaseDtoBean.getTaskAcceptanceDto().get(i).getTaskAcceptUserId());
                                            // A missing acceptor status becomes "10", which the
                                            // acceptor branch below shows as the accept and
                                            // decline buttons.
                                            if (taskReleaseDtoBean.getTaskAcceptanceDto().get(i).getTaskAcceptUserStatus() != null) {
                                                taskAcceptUserStatus = taskReleaseDtoBean.getTaskAcceptanceDto().get(i).getTaskAcceptUserStatus();
                                            } else {
                                                taskAcceptUserStatus = "10";
                                            }
                                            // Without submission records, no ids are read and the
                                            // detail list keeps whatever adapter it had before.
                                            if (submitDtosBeans != null && submitDtosBeans.size() != 0) {
                                                // With two or more submissions, the reply id is read
                                                // from index 0, while the review id and submission
                                                // id come from index 1. For example, with records
                                                // [A, B], commentId comes from A, and taskCommentId
                                                // and taskSubmitId come from B. Records past index 1
                                                // are ignored.
                                                if (submitDtosBeans.size() > 1) {
                                                    if (submitDtosBeans.get(0).getTaskCommentReplyDto() != null) {
                                                        // A reply on the first submission hides both
                                                        // buttons. The later status branches only change
                                                        // text, except the one that shows bu1 again for
                                                        // acceptor status "1" or "5".
                                                        bu1.setVisibility(View.GONE);
                                                        bu2.setVisibility(View.GONE);
                                                        commentId = submitDtosBeans.get(0).getTaskCommentReplyDto().getCommentId();
                                                    }
                                                    if (submitDtosBeans.get(1).getTaskReviewDto() != null) {//评论ID
                                                        taskCommentId = submitDtosBeans.get(1).getTaskReviewDto().getTaskCommentId();
                                                    }
                                                    // getTaskSubmitDto is called without a null check,
                                                    // so a submission record without a submit object
                                                    // throws here.
                                                    taskSubmitId = submitDtosBeans.get(1).getTaskSubmitDto().getTaskSubmitId();
                                                } else {
                                                    // With exactly one submission, the reply id, review
                                                    // id and submission id all come from that one
                                                    // record.
                                                    if (submitDtosBeans.get(0).getTaskCommentReplyDto() != null) {
                                                        bu1.setVisibility(View.GONE);
                                                        bu2.setVisibility(View.GONE);
                                                        commentId = submitDtosBeans.get(0).getTaskCommentReplyDto().getCommentId();
                                                    }
                                                    if (submitDtosBeans.get(0).getTaskReviewDto() != null) {//评论ID
                                                        taskCommentId = submitDtosBeans.get(0).getTaskReviewDto().getTaskCommentId();
                                                    }
                                                    taskSubmitId = submitDtosBeans.get(0).getTaskSubmitDto().getTaskSubmitId();
                                                }
                                                rvUploading.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                rvUploading.setItemAnimator(new DefaultItemAnimator());
                                                // The callbacks below read fields such as taskId,
                                                // taskSubmitId and userNickName when clicked, not
                                                // when created. A later fetch therefore changes what
                                                // an older adapter's buttons act on.
                                                mTaskDetailsListAdapter = new TaskDetailsListAdapter(getActivity(), userInfoDtoBeanX, submitDtosBeans, releaseDtoBeans, acceptanceDtoBeans, new TaskDetailsListAdapter.Click() {
                                                    @Override
                                                    public void onClickModify(View v, int i) {//修改
                                                        if (taskId != null) {
                                                            CreateTaskActivity.newIntent(getActivity(), taskId, SPUtil.getString("taskCreateUserId"), "0");
                                                        }
                                                    }

                                                    @Override
                                                    public void onClickClose(View v, int i) {//关闭
                                                        colseTask();
                                                    }

                                                    @Override
                                                    public void onClickAcceptance(View v, int i) {//验收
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
                                                    public void onClickRejectB(View v, int i) {//驳回
                                                        if (taskSubmitId != null) {
                                                            RejectActivity.newIntent(getActivity(), taskSubmitId);
                                                        }
                                                    }

                                                    @Override
                                                    public void onClickEvaluation(View v, int i) {//评价
                                                        if (taskSubmitId != null) {
                                                            TaskPingActivity.newIntent(getActivity(), taskSubmitId, userNickName, taskTheme);
                                                        }
                                                    }

                                                    @Override
                                                    public void onClickReject(View v, int i) {//拒绝
                                                        acceptTask("0");
                                                    }

                                                    @Override
                                                    public void onClickAccept(View v, int i) {//接受
                                                        acceptTask("1");
                                                    }

                                                    @Override
                                                    public void onClickSubmit(View v, int i) {//提交
                                                        // Unlike bu1's submit path, this uses the acceptor
                                                        // id at the clicked position i, not the stored
                                                        // taskAcceptUserId.
                                                        AddTaskActivity.newIntent(getActivity(), acceptanceDtoBeans.get(i).getTaskAcceptUserId(), "1");
                                                    }

                                                    @Override
                                                    public void onClickReply(View v, int i) {//回复
                                                        addTaskCommentReply();
                                                    }

                                                });
                                                // The setters pass the same lists the constructor
                                                // received, just before the adapter is attached.
                                                mTaskDetailsListAdapter.setmSubmitDtosBeans(submitDtosBeans);
                                                mTaskDetailsListAdapter.setmTaskBean(userInfoDtoBeanX);
                                                mTaskDetailsListAdapter.setReleaseDtoBeans(releaseDtoBeans);
                                                mTaskDetailsListAdapter.setAcceptanceDtoBeans(acceptanceDtoBeans);
                                                rvUploading.setAdapter(mTaskDetailsListAdapter);
                                            }
                                        }
                                    }
                                } else {
                                    // In the "dan" mode only the first acceptance record is used;
                                    // the size check above guarantees it exists. The extraction
                                    // below repeats the loop body's rules for it.
                                    TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean dtoBean = taskReleaseDtoBean.getTaskAcceptanceDto().get(0);
                                    userInfoDtoBeanX = dtoBean.getUserInfoDto();
                                    submitDtosBeans = dtoBean.getSubmitDtos();//提交记录
                                    userNickName = taskReleaseDtoBean.getTaskAcceptanceDto().get(0).getUserInfoDto().getUserNickName();
                                    taskAcceptUserId = Integer.parseInt(taskReleaseDtoBean.getTaskAcceptanceDto().get(0).getTaskAcceptUserId());
                                    if (taskReleaseDtoBean.getTaskAcceptanceDto().get(0).getTaskAcceptUserStatus() != null) {
                                        taskAcceptUserStatus = taskReleaseDtoBean.getTaskAcceptanceDto().get(0).getTaskAcceptUserStatus();
                                    } else {
                                        taskAcceptUserStatus = "10";
                                    }
                                    if (submitDtosBeans != null && submitDtosBeans.size() != 0) {
                                        // Same index rule as the loop: with two or more records
                                        // the reply id comes from index 0, and the review and
                                        // submission ids come from index 1.
                                        if (submitDtosBeans.size() > 1) {
                                            if (submitDtosBeans.get(0).getTaskCommentReplyDto() != null) {
                                                bu1.setVisibility(View.GONE);
                                                bu2.setVisibility(View.GONE);
                                                commentId = submitDtosBeans.get(0).getTaskCommentReplyDto().getCommentId();
                                            }
                                            if (submitDtosBeans.get(1).getTaskReviewDto() != null) {//评论ID
                                                taskCommentId = submitDtosBeans.get(1).getTaskReviewDto().getTaskCommentId();
                                            }
                                            taskSubmitId = submitDtosBeans.get(1).getTaskSubmitDto().getTaskSubmitId();
                                        } else {
                                            if (submitDtosBeans.get(0).getTaskCommentReplyDto() != null) {
                                                bu1.setVisibility(View.GONE);
                                                bu2.setVisibility(View.GONE);
                                                commentId = submitDtosBeans.get(0).getTaskCommentReplyDto().getCommentId();
                                            }
                                            if (submitDtosBeans.get(0).getTaskReviewDto() != null) {//评论ID
                                                taskCommentId = submitDtosBeans.get(0).getTaskReviewDto().getTaskCommentId();
                                            }
                                            taskSubmitId = submitDtosBeans.get(0).getTaskSubmitDto().getTaskSubmitId();
                                        }
                                        rvUploading.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        rvUploading.setItemAnimator(new DefaultItemAnimator());
                                        // These callbacks are the same as in the loop branch and
                                        // read the same shared fields when clicked.
                                        mTaskDetailsListAdapter = new TaskDetailsListAdapter(getActivity(), userInfoDtoBeanX, submitDtosBeans, releaseDtoBeans, acceptanceDtoBeans, new TaskDetailsListAdapter.Click() {
                                            @Override
                                            public void onClickModify(View v, int i) {//修改
                                                if (taskId != null) {
                                                    CreateTaskActivity.newIntent(getActivity(), taskId, SPUtil.getString("taskCreateUserId"), "0");
                                                }
                                            }

                                            @Override
                                            public void onClickClose(View v, int i) {//关闭
                                                colseTask();
                                            }

                                            @Override
                                            public void onClickAcceptance(View v, int i) {//验收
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
                                            public void onClickRejectB(View v, int i) {//驳回
                                                if (taskSubmitId != null) {
                                                    RejectActivity.newIntent(getActivity(), taskSubmitId);
                                                }
                                            }

                                            @Override
                                            public void onClickEvaluation(View v, int i) {//评价
                                                if (taskSubmitId != null) {
                                                    TaskPingActivity.newIntent(getActivity(), taskSubmitId, userNickName, taskTheme);
                                                }
                                            }

                                            @Override
                                            public void onClickReject(View v, int i) {//拒绝
                                                acceptTask("0");
                                            }

                                            @Override
                                            public void onClickAccept(View v, int i) {//接受
                                                acceptTask("1");
                                            }

                                            @Override
                                            public void onClickSubmit(View v, int i) {//提交
                                                AddTaskActivity.newIntent(getActivity(), acceptanceDtoBeans.get(i).getTaskAcceptUserId(), "1");
                                            }

                                            @Override
                                            public void onClickReply(View v, int i) {//回复
                                                addTaskCommentReply();
                                            }

                                        });
                                        mTaskDetailsListAdapter.setmSubmitDtosBeans(submitDtosBeans);
                                        mTaskDetailsListAdapter.setmTaskBean(userInfoDtoBeanX);
                                        mTaskDetailsListAdapter.setReleaseDtoBeans(releaseDtoBeans);
                                        mTaskDetailsListAdapter.setAcceptanceDtoBeans(acceptanceDtoBeans);
                                        rvUploading.setAdapter(mTaskDetailsListAdapter);
                                    }
                                }

                            }
                            // lin is shown on every fetch that reaches this point. Only the
                            // creator case where both statuses are "1" hides it again.
                            lin.setVisibility(View.VISIBLE);
                            // Task status to header label: "0" or "1" in progress, "2" completed,
                            // "3" reviewed, "4" failed. Anything else, including the "10"
                            // fallback, shows not accepted.
                            if (taskStatus.equals("0") || taskStatus.equals("1")) {
                                tvStatus.setText("进行中");
                            } else if (taskStatus.equals("2")) {
                                tvStatus.setText("已完成");
                            } else if (taskStatus.equals("3")) {
                                tvStatus.setText("已评价");
                            } else if (taskStatus.equals("4")) {
                                tvStatus.setText("已失败");
                            } else {
                                tvStatus.setText("未接受");
                            }
                            // The creator branch chooses labels mostly from the acceptor status;
                            // the else branch is the acceptor's view. onViewClicked compares these
                            // exact strings, so any label change must be matched there.
                            if (SPUtil.getString("s").equals("0")) {
                                // Creator labels in order of checks: task status "0" gives modify
                                // and close, acceptor status "2" gives check and reject, "3" gives
                                // review only, and status "1" with acceptor "1" hides everything.
                                // For example, taskStatus "1" with acceptor status "2" shows check
                                // and reject.
                                if (taskStatus.equals("0")) {
                                    bu1.setText("修改任务");
                                    bu2.setText("关闭任务");
                                } else if (taskAcceptUserStatus.equals("2")) {
                                    bu1.setText("验收任务");
                                    bu2.setText("驳回");
                                } else if (taskAcceptUserStatus.equals("3")) {
                                    bu1.setText("评价");
                                    bu2.setVisibility(View.GONE);
                                } else if (taskStatus.equals("1") && taskAcceptUserStatus.equals("1")) {
                                    lin.setVisibility(View.GONE);
                                    bu1.setVisibility(View.GONE);
                                    bu1.setText("提交任务");
                                    bu2.setVisibility(View.GONE);
                                } else if (taskStatus.equals("10")) {
                                    bu1.setVisibility(View.GONE);
                                    bu2.setVisibility(View.GONE);
                                } else {
                                    bu1.setVisibility(View.GONE);
                                    bu2.setVisibility(View.GONE);
                                }
                            } else {
                                //未接受
                                if (taskAcceptUserStatus.equals("10")) {
                                    // Acceptor with status "10", which is the fallback for a
                                    // missing status: accept and decline. bu2's label must stay
                                    // identical to the string onViewClicked checks for the decline
                                    // action.
                                    bu1.setText("接受任务");
                                    bu2.setText("拒接任务");
                                } else if (taskAcceptUserStatus.equals("0")) {//已拒绝
                                    // For the declined status the label is informational;
                                    // onViewClicked has no action for it.
                                    bu1.setText("已拒绝");
                                    bu2.setVisibility(View.GONE);
                                } else if (taskAcceptUserStatus.equals("1") || taskAcceptUserStatus.equals("5")) {
                                    // Statuses "1" and "5" both lead to submitting work, and this
                                    // is the only branch that makes bu1 visible again after an
                                    // earlier fetch hid it.
                                    bu1.setText("提交任务");
                                    bu1.setVisibility(View.VISIBLE);
                                    bu2.setVisibility(View.GONE);
                                } else if (taskAcceptUserStatus.equals("4")) {
                                    // Status "4" offers a reply, handled by addTaskCommentReply
                                    // through onViewClicked.
                                    bu1.setText("回复");
                                    bu2.setVisibility(View.GONE);
                                } else if (taskAcceptUserStatus.equals("6")) {//已超时
                                    // For the timed-out status bu2 shows the label, but
                                    // onViewClicked has no case for it, so tapping does nothing.
                                    bu1.setVisibility(View.GONE);
                                    bu2.setText("已超时");
                                } else {
                                    bu1.setVisibility(View.GONE);
                                    bu2.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // An empty release list hides both buttons and tells the user there is no
                        // data.
                        bu1.setVisibility(View.GONE);
                        bu2.setVisibility(View.GONE);
                        UItils.showToastSafe("暂无数据");
                    }
                }

            }
        });
    }

    /**
     * 关闭按钮等操作
     */
    @OnClick({R.id.bu1, R.id.bu2})
    public void onViewClicked(View view) {
        // Both buttons dispatch on their current text, which getTaskSingleReleases set from the
        // task and acceptor statuses. A label that matches none of these strings makes the click
        // do nothing.
        switch (view.getId()) {
            case R.id.bu1://修改&接受任务&验收
                // Each label is checked with a separate if rather than else-if; since a button
                // holds one text, at most one branch runs.
                if (bu1.getText().equals("修改任务")) {
                    if (taskId != null) {
                        CreateTaskActivity.newIntent(getActivity(), taskId, SPUtil.getString("taskCreateUserId"), "0");
                    }
                }
                if (bu1.getText().equals("接受任务")) {
                    acceptTask("1");
                }
                if (bu1.getText().equals("提交任务")) {
                    // Uses the acceptor id stored by the last fetch, converted back to a string.
                    AddTaskActivity.newIntent(getActivity(), String.valueOf(taskAcceptUserId), "1");
                }
                // The check dialog's second button posts the review through rejectTaskRelease,
                // while its first button only dismisses.
                if (bu1.getText().equals("验收任务")) {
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
                if (bu1.getText().equals("评价")) {
                    if (taskSubmitId != null) {
                        TaskPingActivity.newIntent(getActivity(), taskSubmitId, userNickName, taskTheme);
                    }
                }
                if (bu1.getText().equals("回复")) {
                    addTaskCommentReply();
                }
                break;
            // bu2 handles decline, close and reject. The decline string here must match the label
            // set in the acceptor branch exactly.
            case R.id.bu2://关闭任务&拒绝任务(验收任务驳回)
                if (bu2.getText().equals("拒接任务")) {
                    acceptTask("0");
                }
                if (bu2.getText().equals("关闭任务")) {
                    colseTask();
                }
                if (bu2.getText().equals("驳回")) {
                    if (taskSubmitId != null) {
                        RejectActivity.newIntent(getActivity(), taskSubmitId);
                    }
                }
                break;
        }
    }

    /**
     * 回复
     */
    public void addTaskCommentReply() {
        new TaskReplyDialog.Builder(getActivity())
                .setConfirmSendClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }
                })
                .build();

        // Builds a plain Dialog from dialog_reply with the bottom-sheet style; this dialog is the
        // one the user sees and sends from.
        Dialog mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reply, null);
        mDialog.setContentView(view);
        EditText et=view.findViewById(R.id.et);
        view.findViewById(R.id.btn_ok).setOnClickListener(
                        v -> {
                            // A blank or whitespace-only reply is refused with a toast, and the
                            // dialog stays open.
                            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                                UItils.showToastSafe("请输入回复内容");
                                return;
                            }
                            // The reply is attached to taskCommentId, the review id from the last
                            // fetch, under the key "commentId". The text is sent untrimmed, even
                            // though the empty check used the trimmed text.
                            Map<String, Object> params = new HashMap<>();
                            params.put("commentId", taskCommentId);
                            params.put("replyUserId",SPUtil.getString("userId"));
                            params.put("replyText", et.getText().toString());
                            HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskCommentReply/addTaskCommentReply", params, new CallBack<TaskBean>() {
                                @Override
                                public void onSuccess(TaskBean lableBean) {
                                    // On success the details are refetched first, then the dialog
                                    // closes. On failure the dialog stays open with the text kept.
                                    getTaskSingleReleases();
                                    mDialog.dismiss();
                                }
                            });
                        }

                );
        // Without a window the method returns before show(), so no dialog appears.
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        //设置窗口大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The window is full width and wraps its height. A touch outside cancels the dialog
        // without sending.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Gravity is applied after show(); the attributes are read and written back unchanged.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }

    /**
     * 验收任务
     */
    public void rejectTaskRelease() {
        // Posts a review record for the current submission with commentState "1", using the task
        // id stored in SPUtil rather than the taskId field. The check dialogs call it from their
        // confirm button, and it refetches the details on success.
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", SPUtil.getString("taskId"));
        params.put("commentByUserid", SPUtil.getString("userId"));
        params.put("taskSubmitId", taskSubmitId);
        // If taskSubmitId is still null because no submissions were loaded, the null value is put
        // into the parameters as is.
        params.put("commentState", "1");
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskReview/addTaskReview", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean lableBean) {
                getTaskSingleReleases();
            }
        });
    }

    /**
     * 接受、拒绝任务
     */
    public void acceptTask(String t) {
        // t is the new acceptor status: "1" from the accept paths and "0" from the decline paths.
        // On success the details are refetched, so the labels move to the matching branch.
        Map<String, Object> params = new HashMap<>();
        params.put("taskAcceptUserStatus", t);
        params.put("taskId", SPUtil.getString("taskId"));
        // Sends the acceptor id stored by the last fetch; before any record has been processed the
        // int field still holds 0.
        params.put("taskAcceptUserId", String.valueOf(taskAcceptUserId));
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskAcceptance/acceptTask", params, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                getTaskSingleReleases();
            }
        });
    }

    /**
     * 关闭任务
     */
    public void colseTask() {
        // Asks for confirmation first. Only the dialog's onClick2 sends the delete request, so
        // cancelling changes nothing.
        closeDialog = new CloseDialog(getActivity(), "", new CloseDialog.OnCloseListener() {
            @Override
            public void onClick2(Context context, View view) {
                // The request body holds only the task id from SPUtil. It goes through the
                // retrofit client, unlike the other calls here, which use HttpClient.post.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("taskId",SPUtil.getString("taskId"));
                // Objects.requireNonNull throws if the fragment is detached from its activity when
                // the user confirms.
                com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().deleteRelease(jsonObject), new MyCallBack<String>(Objects.requireNonNull(getActivity())) {
                    @Override
                    public void onSuccess(String model) {
                        if (closeDialog != null) {
                            closeDialog.dismiss();
                        }
                        // After a successful delete the host activity is finished instead of
                        // refetched, because the task no longer exists to show.
                        getActivity().finish();
                    }
                });
            }
        });
        closeDialog.show();
    }

    private void delDynamic(String workId, int position) {
    }
}

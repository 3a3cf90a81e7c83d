/*
 * Shows one task's details and the reviews posted about it. loadData first sets up three lists: a
 * horizontal list of participants, a vertical upload list and a vertical review list. It then
 * fires two requests. The task-release request fills the deadlines, star level, reward, theme,
 * description, image grid and participant list. The forum request fills the review list. The
 * adapters are kept as fields because the request callbacks write into them, so they must exist
 * before either request is sent.
 */
package com.student.artwork.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.DynamicAdapter;
import com.student.artwork.adapter.FansImagesAdpter;
import com.student.artwork.adapter.TaskPeopleListAdapter;
import com.student.artwork.adapter.TaskUploadListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.DynaminBean;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.constants.Constants;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.MyGridView;
import com.student.artwork.view.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskDetailsActivity extends BaseActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.tv_task_ping)
    TextView tvTaskPing;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gv_task)
    MyGridView gvTask;
    @BindView(R.id.tv_object)
    TextView tvObject;
    @BindView(R.id.rv_object)
    RecyclerView rvObject;
    @BindView(R.id.rv_uploading)
    RecyclerView rvUploading;
    @BindView(R.id.rv_ping)
    RecyclerView rvPing;
    @BindView(R.id.rl_people)
    RecyclerView rvPeople;
    @BindView(R.id.tv_taskAcceptDeadtime)
    TextView tvTaskAcceptDeadtime;
    @BindView(R.id.tv_taskCompleteDeadtime)
    TextView tvTaskCompleteDeadtime;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_taskReward)
    TextView tvTaskReward;
    /**
     * Created in loadData and refilled in the task-release callback with the release's acceptance
     * entries.
     */
    private TaskPeopleListAdapter mTaskSignListAdapter;
    /**
     * Adapter for the review list; the forum-list callback swaps in its contents.
     */
    private DynamicAdapter mDynamicAdapter;
    /**
     * The first release returned by the task-release request; it stays null until that response
     * arrives.
     */
    private TaskBean.TaskReleaseDtoBean taskReleaseDtoBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_details);
        setTitle("任务详情");
    }

    @Override
    protected void loadData() {
        List<String> list = new ArrayList<>();
        for (String url : Constants.imageUrls) {
            list.add(url);
        }
        //对象
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the participants scroll sideways in a single row rather
        // than stacking.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPeople.setLayoutManager(mLayoutManager);
        rvPeople.setItemAnimator(new DefaultItemAnimator());
        mTaskSignListAdapter = new TaskPeopleListAdapter(this);
        rvPeople.setAdapter(mTaskSignListAdapter);

        //上链
        rvUploading.setLayoutManager(new LinearLayoutManager(this));
        rvUploading.setItemAnimator(new DefaultItemAnimator());
        TaskUploadListAdapter mTaskUploadAdapter = new TaskUploadListAdapter(this);
        rvUploading.setAdapter(mTaskUploadAdapter);

        //评价
        List<String> strings = new ArrayList<>();
        strings.add("1");
        strings.add("2");
        rvPing.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing the whole review list redraws it at once instead of
        // animating each row.
        rvPing.setItemAnimator(null);
        mDynamicAdapter = new DynamicAdapter(this);
        rvPing.setAdapter(mDynamicAdapter);

        // Both requests are sent only after every adapter is attached, because their success
        // callbacks call replaceAll on these fields.
        getTaskReleases();
        getForumList();
    }

    //参加人员列表
    private void getTaskReleases() {
        Map<String, Object> params = new HashMap<>();
        // The task id and the current user id are both read from shared preferences, so the screen
        // that opens this one must have stored "taskId" first.
        params.put("taskId", SPUtil.getString("taskId"));
        params.put("taskCreateUserId", SPUtil.getString("userId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "task-service/tTaskRelease/getTaskReleases", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                // Only the first element of the returned release list is displayed; any further
                // releases are ignored.
                taskReleaseDtoBean = taskBean.getTaskReleaseDto().get(0);
                tvTaskAcceptDeadtime.setText(UItils.setTime(taskReleaseDtoBean.getTaskAcceptDeadtime()));
                tvTaskCompleteDeadtime.setText(UItils.setTime(taskReleaseDtoBean.getTaskCompleteDeadtime()));
                // The task level from the release is used directly as the number of stars shown.
                rbStar.setStar(taskReleaseDtoBean.getTaskLevel());
                // The reward number is turned into a string and given a fixed unit label, so a
                // reward of 50 shows as "50" followed by that label.
                tvTaskReward.setText(taskReleaseDtoBean.getTaskReward() + "光币");

                //参加人员
                mTaskSignListAdapter.replaceAll(taskReleaseDtoBean.getTaskAcceptanceDto());
                //任务描述
                tvContent.setText(taskReleaseDtoBean.getTaskContent());
                tv.setText(taskReleaseDtoBean.getTaskTheme());
                //任务图片
                if (TextUtils.isEmpty(taskReleaseDtoBean.getTaskImageUrls())) {
                    gvTask.setVisibility(View.GONE);
                } else {
                    gvTask.setVisibility(View.VISIBLE);
                    // A new adapter is built on every response from the URL string after it passes
                    // through UItils.setList.
                    FansImagesAdpter mAdapter = new FansImagesAdpter(TaskDetailsActivity.this, UItils.setList(taskReleaseDtoBean.getTaskImageUrls()));
                    gvTask.setAdapter(mAdapter);
                }
            }
        });
    }

    //评论列表
    private void getForumList() {
        Map<String, Object> params = new HashMap<>();
        // Asks for the first page with ten rows, so at most ten reviews are shown and nothing
        // requests later pages.
        params.put("Page", "1");
        params.put("Rows", "10");
        params.put("UserID", SPUtil.getString("userId"));
        HttpClient.get(this, UrlConfig.BASE_URL + "AppApi/GetForumList", params, new CallBack<DynaminBean>() {
            @Override
            public void onSuccess(DynaminBean result) {
                // replaceAll swaps out whatever the list held before, so a repeated response does
                // not add duplicate rows.
                mDynamicAdapter.replaceAll(result.getForumList());
            }
        });
    }
}

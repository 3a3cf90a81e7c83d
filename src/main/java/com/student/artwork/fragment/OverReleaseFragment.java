/*
 * Shows a paged, pull-to-refresh list of tasks created by the stored user, requested with
 * taskStatus 2 from the task release service. onActivityCreated sets up the RecyclerView and
 * adapter, then wires pull-to-refresh to getTaskAccept(true) and load-more to
 * getTaskAccept(false). onResume also runs a refresh, so the list reloads each time the fragment
 * resumes. getTaskAccept shares page and lis2 with its success callback: a refresh restarts at
 * page 1 and replaces lis2, while load-more appends to it. Tapping a row saves the chosen task's
 * details through SPUtil and opens TaskDetailsTypeActivity.
 */
package com.student.artwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.TaskStatusListAdapter;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.my.TaskDetailsTypeActivity;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverReleaseFragment extends BaseFragment {
    private String type;
    private TaskStatusListAdapter mTaskListAdapter;
    /**
     * rvList and refresh are filled by OverReleaseFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rl_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    private List<String> list = new ArrayList<>();  //列表数据
    /**
     * page is the next page number to request, sent as "current"; Rows is the page size, sent as
     * "size".
     */
    private int page = 1;
    private int Rows = 10;
    /**
     * Holds every row loaded since the last refresh; item clicks index into this list.
     */
    private List<TaskBean.TaskReleaseDtoBean> lis2 = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_accomplish;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before any fetch, because the success callback and the click wiring
        // both use mTaskListAdapter.
        initView();
        refresh.setOnRefreshListener(refreshLayout -> getTaskAccept(true));
        refresh.setOnLoadMoreListener(refreshLayout -> getTaskAccept(false));
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        mTaskListAdapter = new TaskStatusListAdapter(getActivity());
        rvList.setAdapter(mTaskListAdapter);

        list.clear();
        for (int i = 0; i < 10; i++) {
            list.add("" + i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onActivityCreated, so the first load happens here rather than in
        // onActivityCreated.
        getTaskAccept(true);
    }

    /**
     * Trace: a refresh sends current=1 and size=10, and on success page becomes 2. The next
     * load-more then asks for page 2, appends it and leaves page at 3. page is raised after every
     * successful response, including an empty load-more page.
     */
    private void getTaskAccept(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("taskCreateUserId", SPUtil.getString("userId"));
        map.put("size", Rows);
        map.put("current", page);
        map.put("taskStatus", 2);
        CallBack<TaskBean> callBack = new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                if (isRefresh) {
                    lis2.clear();
                    lis2.addAll(taskBean.getTaskReleaseDto());
                    refresh.finishRefresh(true);
                    mTaskListAdapter.replaceAll(lis2, true);
                } else {
                    // On load-more, an empty page is taken as the end of the data: the footer
                    // switches to its no-more-data state and lis2 stays unchanged.
                    if (taskBean.getTaskReleaseDto().size() > 0) {
                        lis2.addAll(taskBean.getTaskReleaseDto());
                        mTaskListAdapter.replaceAll(lis2);
                        refresh.finishLoadMore(true);
                    } else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }
                page++;
            }
        };
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskRelease/getTaskReleases", map, callBack);
        // The listener reads lis2 when the row is clicked, so position indexes the whole
        // accumulated list, not just the last page.
        mTaskListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                if (lis2 != null) {
                    TaskBean.TaskReleaseDtoBean taskReleaseDtoBean = lis2.get(position);
                    List<TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> taskAcceptanceDto = taskReleaseDtoBean.getTaskAcceptanceDto();
                    // "t" is set to "duo" when the task has more than one acceptance entry, and to
                    // "dan" for one or none.
                    if (taskAcceptanceDto.size() > 1) {
                        SPUtil.put("t", "duo");
                    } else {
                        SPUtil.put("t", "dan");
                    }
                }
                // All values are stored before startActivity, so they are already saved when
                // TaskDetailsTypeActivity starts; "s" is "0" here and "1" in OverReleaseFragment2.
                SPUtil.put("s", "0");
                SPUtil.put("taskCreateUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));
                SPUtil.put("taskId", mTaskListAdapter.getItem(position).getTaskId());
                // the creator's id is also stored as the accepting user's id
                SPUtil.put("taskAcceptUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));
                startActivity(new Intent(getActivity(), TaskDetailsTypeActivity.class));
            }
        });
    }
}

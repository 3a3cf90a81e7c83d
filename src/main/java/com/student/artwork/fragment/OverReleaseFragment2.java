/*
 * Shows a paged, pull-to-refresh list of tasks accepted by the stored user, requested with
 * taskAcceptUserStatus 2 from the task acceptance service and displayed through
 * TaskStatusListAdapter2. Setup happens in onActivityCreated: pull-to-refresh calls
 * getTaskAccept(true) and load-more calls getTaskAccept(false). onResume refreshes again each time
 * the fragment resumes. page and lis2 carry state between requests and their success callback. A
 * tapped row's task data is saved through SPUtil before TaskDetailsTypeActivity opens.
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
import com.student.artwork.adapter.TaskStatusListAdapter2;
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

public class OverReleaseFragment2 extends BaseFragment {
    private String type;
    private TaskStatusListAdapter2 mTaskListAdapter;
    /**
     * OverReleaseFragment2_ViewBinding assigns these two views and nulls them again on unbind.
     */
    @BindView(R.id.rl_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    private List<String> list = new ArrayList<>();  //列表数据
    /**
     * Collects the rows of every page fetched since the last refresh; clicks look positions up
     * here.
     */
    private List<TaskBean.TaskReleaseDtoBean> lis2 = new ArrayList<>();
    /**
     * page is the next "current" value to send and Rows the "size" of each page.
     */
    private int page = 1;
    private int Rows = 10;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_accomplish;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, so this call must come before any request whose callback
        // uses it.
        initView();
        refresh.setOnRefreshListener(refreshLayout -> getTaskAccept(true));
        refresh.setOnLoadMoreListener(refreshLayout -> getTaskAccept(false));
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        mTaskListAdapter = new TaskStatusListAdapter2(getActivity());
        rvList.setAdapter(mTaskListAdapter);

        list.clear();
        for (int i = 0; i < 10; i++) {
            list.add("" + i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume runs after onActivityCreated, this call makes the first request.
        getTaskAccept(true);
    }

    /**
     * Trace: after a refresh, page is 2; a load-more requests page 2 with size 10, appends the
     * rows and leaves page at 3. page increases after every successful reply, even an empty one.
     */
    private void getTaskAccept(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("taskAcceptUserId", SPUtil.getString("userId"));
        map.put("size", Rows);
        map.put("current", page);
        map.put("taskAcceptUserStatus", 2);
        CallBack<TaskBean> callBack = new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                if (isRefresh) {
                    lis2.clear();
                    lis2.addAll(taskBean.getTaskReleaseDto());
                    refresh.finishRefresh(true);
                    mTaskListAdapter.replaceAll(lis2, true);
                } else {
                    // An empty load-more page ends paging: the footer shows no more data and lis2
                    // is left unchanged.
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
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskAcceptance/getTaskAccept", map, callBack);
        // The click handler reads lis2 when the click happens, so a position past the first page
        // still finds its row.
        mTaskListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                if (lis2 != null) {
                    TaskBean.TaskReleaseDtoBean taskReleaseDtoBean = lis2.get(position);
                    List<TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> taskAcceptanceDto = taskReleaseDtoBean.getTaskAcceptanceDto();
                    // More than one acceptance entry stores "duo" under "t"; a single entry or
                    // none stores "dan".
                    if (taskAcceptanceDto.size() > 1) {
                        SPUtil.put("t", "duo");
                    } else {
                        SPUtil.put("t", "dan");
                    }
                }
                // These keys are saved before startActivity, so TaskDetailsTypeActivity starts
                // with them already stored.
                SPUtil.put("taskCreateUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));
                SPUtil.put("taskId", mTaskListAdapter.getItem(position).getTaskId());
                SPUtil.put("taskAcceptUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));
                SPUtil.put("s", "1");//发布者还是接收者
                startActivity(new Intent(getActivity(), TaskDetailsTypeActivity.class));
            }
        });
    }
}

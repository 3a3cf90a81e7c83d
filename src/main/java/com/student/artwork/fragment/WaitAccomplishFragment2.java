/*
 * Shows a paged, pull-to-refresh list of tasks the stored user has accepted, requested with a
 * status value of 3. onActivityCreated sets up the RecyclerView and routes pull-to-refresh and
 * load-more to getTaskAccept, and onResume reloads from the first page. getTaskAccept posts the
 * user id, page size and current page, then either replaces or extends the accumulated list and
 * hands all of it to the adapter. Clicking a row writes that task's identifiers and flags into
 * SPUtil before opening TaskDetailsTypeActivity.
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
import com.student.artwork.ui.my.TaskDetailsTypeActivity;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitAccomplishFragment2 extends BaseFragment {
    @BindView(R.id.rl_list)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    private List<String> list = new ArrayList<>();
    private TaskStatusListAdapter2 mTaskListAdapter;
    /**
     * Rows collected across every loaded page. The adapter is always given this whole list, and
     * the click handler indexes it by adapter position, so the two must stay in step.
     */
    private List<TaskBean.TaskReleaseDtoBean> taskReleases = new ArrayList<>();


    /**
     * Next 1-based page to request. For example, a refresh sets it to 1 and its success raises it
     * to 2, so the following load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Page size, sent to the server as "size".
     */
    private int Rows = 10;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_accomplish;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The refresh gesture restarts from page 1, while load-more keeps the current page and
        // appends to the list.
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
            list.add(i + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so any pages appended by load-more are dropped and
        // page 1 is fetched again.
        getTaskAccept(true);
    }

    /**
     * With isRefresh true the page is reset to 1 and the list is replaced. Otherwise the current
     * page is fetched and appended. Only onSuccess is handled in this method.
     */
    private void getTaskAccept(boolean isRefresh){
        if (isRefresh){
            page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("taskAcceptUserId", SPUtil.getString("userId"));
        params.put("size", Rows);
        params.put("current", page);
        params.put("taskAcceptUserStatus",3);
        HttpClient.post(getActivity(), "http://203.0.113.1:8001/task-service/tTaskAcceptance/getTaskAccept", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                // Refresh path: the old rows are cleared before adding the new ones, so rows never
                // appear twice, and the refresh spinner is stopped.
                if (isRefresh){
                    taskReleases.clear();
                    taskReleases.addAll(taskBean.getTaskReleaseDto());
                    refresh.finishRefresh(true);
                    mTaskListAdapter.replaceAll(taskReleases,true);
                }else {
                    // An empty page stops load-more with the no-more-data state and leaves the
                    // list as it is.
                    if (taskBean.getTaskReleaseDto().size()>0){
                        taskReleases.addAll(taskBean.getTaskReleaseDto());
                        mTaskListAdapter.replaceAll(taskReleases);
                        refresh.finishLoadMore(true);
                    }else{
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after both branches, including an empty load-more.
                page++;
            }
        });
        // This is assigned again on each fetch. It reads taskReleases when the click happens, so
        // it always sees the current rows.
        mTaskListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                if (taskReleases != null){
                    TaskBean.TaskReleaseDtoBean releaseDtoBean = taskReleases.get(position);
                    List<TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> dtoBeans = releaseDtoBean.getTaskAcceptanceDto();
                    // More than one acceptance record stores "duo" under "t", and one or none
                    // stores "dan".
                    if (dtoBeans.size()>1){
                        SPUtil.put("t","duo");
                    }else{
                        SPUtil.put("t","dan");
                    }
                }
                SPUtil.put("taskCreateUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));
                SPUtil.put("taskId", mTaskListAdapter.getItem(position).getTaskId());
                SPUtil.put("taskAcceptUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));
                SPUtil.put("s","1");
                startActivity(new Intent(getActivity(), TaskDetailsTypeActivity.class));
            }
        });
    }
}

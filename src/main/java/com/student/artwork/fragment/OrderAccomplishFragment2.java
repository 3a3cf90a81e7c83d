/*
 * Lists the stored user's accepted tasks with accept status 4, page by page from the
 * task-acceptance endpoint, and opens a detail screen when a row is tapped. initView builds the
 * list and its adapter and immediately requests page 1. onResume requests page 1 again, so a first
 * display sends two refresh requests. Pull-to-refresh and load-more go through getTaskAccept,
 * which shares the page counter and the lis2 backing list with its success callback and with the
 * click listener it installs.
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

public class OrderAccomplishFragment2 extends BaseFragment {

    @BindView(R.id.rl_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    private TaskStatusListAdapter2 mTaskListAdapter;
    private List<String> list = new ArrayList<>();
    private List<TaskBean.TaskReleaseDtoBean> lis2 = new ArrayList<>();
    /**
     * One-based page number sent as "current"; a refresh resets it to 1, and each successful
     * response advances it by one.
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
        initView();
        // These listeners are wired after initView, so the first request comes from initView, not
        // from a gesture.
        refresh.setOnRefreshListener(refreshLayout -> getTaskAccept(true));
        refresh.setOnLoadMoreListener(refreshLayout -> getTaskAccept(false));
    }
    private void initView(){
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Item增加、移除动画
        rvList.setItemAnimator(new DefaultItemAnimator());
        //创建适配器，并且设置
        mTaskListAdapter = new TaskStatusListAdapter2(getActivity());
        rvList.setAdapter(mTaskListAdapter);
        list.clear();
        for (int i = 0; i < 10; i++) {
            list.add("" + i);
        }
        // This refresh runs while the fragment is being set up, before onResume adds its own
        // refresh.
        getTaskAccept(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        getTaskAccept(true);
    }

    /**
     * Example: a refresh sets page to 1, and the success handler also sets it to 1 and then
     * increments it, leaving 2. The next load-more therefore asks for current=2.
     */
    private void getTaskAccept(boolean isRefresh) {
        if(isRefresh){
            page =1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("taskAcceptUserId", SPUtil.getString("userId"));
        params.put("size", Rows);
        params.put("current", page);
        params.put("taskAcceptUserStatus", 4);
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskAcceptance/getTaskAccept", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                // A refresh drops all earlier rows, resets the counter, and ends the refresh
                // animation.
                if(isRefresh){
                    lis2.clear();
                    page = 1;
                    lis2.addAll( taskBean.getTaskReleaseDto());
                    refresh.finishRefresh(true);
                    mTaskListAdapter.replaceAll(lis2,true);
                }else {
                    // An empty load-more page marks the end of the data, but page is still
                    // incremented after it.
                    if(taskBean.getTaskReleaseDto().size()>0){
                        lis2.addAll( taskBean.getTaskReleaseDto());
                        mTaskListAdapter.replaceAll(lis2);
                        refresh.finishLoadMore(true);
                    }else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }
                page ++;
            }
        });
        // The listener is set again on each request and looks up lis2 and the adapter when a row
        // is clicked.
        mTaskListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int i) {

                if (lis2 != null) {
                    TaskBean.TaskReleaseDtoBean  tt=  lis2.get(i);
                    List<TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> dtoBeans=tt.getTaskAcceptanceDto();
                    // Stores "duo" under key "t" when the task has more than one acceptance entry,
                    // and "dan" otherwise.
                    if(dtoBeans.size()>1){
                        SPUtil.put("t","duo");
                    }else {
                        SPUtil.put("t","dan");
                    }

                }
                // The identifiers and "s" set to "1" are stored before startActivity so they are
                // already in place when TaskDetailsTypeActivity starts.
                SPUtil.put("taskCreateUserId", String.valueOf(mTaskListAdapter.getItem(i).getTaskCreateUserId()));
                SPUtil.put("taskId", mTaskListAdapter.getItem(i).getTaskId());
                SPUtil.put("taskAcceptUserId", String.valueOf(mTaskListAdapter.getItem(i).getTaskCreateUserId()));
                SPUtil.put("s","1");
                startActivity(new Intent(getActivity(), TaskDetailsTypeActivity.class));

            }
        });
    }
}

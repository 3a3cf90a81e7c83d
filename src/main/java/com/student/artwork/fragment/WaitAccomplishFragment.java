/*
 * Shows a paged list of tasks the current user created with taskStatus 3, with pull-to-refresh and
 * load-more driving one request method. Loaded rows build up in lis2, which is handed whole to
 * TaskStatusListAdapter, and page holds the next page to request. Resume, a pull, or a "pinjia"
 * EventBus message reload from page 1. Tapping a row stores that task's ids in SPUtil and opens
 * TaskDetailsTypeActivity, which gets the task to show from those keys.
 */
package com.student.artwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.my.TaskDetailsTypeActivity;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitAccomplishFragment extends BaseFragment {
    @BindView(R.id.rl_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    private TaskStatusListAdapter mTaskListAdapter;
    private List<String> list=new ArrayList<>();
    /**
     * Next page to request, counting from 1; Rows is sent as the page size "size".
     */
    private int page=1;
    private int Rows=10;
    /**
     * Every row loaded so far in page order; item clicks index into it by adapter position.
     */
    private List<TaskBean.TaskReleaseDtoBean>  lis2=new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_accomplish;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        refresh.setOnRefreshListener(refreshLayout -> {
            getTaskAccept(true);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            getTaskAccept(false);
        });
        // Checking first avoids a second registration when onActivityCreated runs again for this
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("pinjia")) {
                getTaskAccept(true);
            }
        }
    }
    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        mTaskListAdapter = new TaskStatusListAdapter(getActivity());
        rvList.setAdapter(mTaskListAdapter);
        list.clear();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        getTaskAccept(true);
    }
    /**
     * isRefresh resets page to 1, and each success adds one afterwards. For example, resume loads
     * page 1 and leaves page = 2, load-more asks for 2 and leaves 3, and a pull starts again at 1.
     */
    private void getTaskAccept(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("taskCreateUserId", SPUtil.getString("userId"));
        params.put("size", Rows);
        params.put("current",page);
        params.put("taskStatus",3);
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskRelease/getTaskReleases", params, new CallBack<TaskBean>() {

            @Override
            public void onSuccess(TaskBean taskBean) {
                if(isRefresh){
                    // A refresh replaces all rows, so data from earlier pages is dropped.
                    lis2.clear();
                    lis2.addAll(taskBean.getTaskReleaseDto());
                    refresh.finishRefresh(true);
                    mTaskListAdapter.replaceAll(lis2,true);
                }else {
                    // An empty page marks the end of data, but page is still incremented below.
                    if(taskBean.getTaskReleaseDto().size()>0){
                        lis2.addAll(taskBean.getTaskReleaseDto());
                        mTaskListAdapter.replaceAll(lis2);
                        refresh.finishLoadMore(true);
                    }else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }
                page++;

            }

        });
        // The listener is set again on each request and reads lis2 when clicked.
        mTaskListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder,  View view, int position) {
                if (lis2!=null){
                    TaskBean.TaskReleaseDtoBean data = lis2.get(position);

                    List<TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> taskAcceptanceDto = data.getTaskAcceptanceDto();
                    // "t" becomes "duo" when the task has more than one acceptance and "dan"
                    // otherwise.
                    if (taskAcceptanceDto.size()>1){
                        SPUtil.put("t","duo");
                    } else {
                        SPUtil.put("t","dan");
                    }
                }
                // "s" = "0" makes TaskProgressFragment query as the task creator.
                SPUtil.put("s","0");
                SPUtil.put("taskCreateUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));
                SPUtil.put("taskId", mTaskListAdapter.getItem(position).getTaskId());
                // Stores the creator's id under taskAcceptUserId, the same value as
                // taskCreateUserId.
                SPUtil.put("taskAcceptUserId", String.valueOf(mTaskListAdapter.getItem(position).getTaskCreateUserId()));

                startActivity(new Intent(getActivity(), TaskDetailsTypeActivity.class));
            }
        });
    }

}

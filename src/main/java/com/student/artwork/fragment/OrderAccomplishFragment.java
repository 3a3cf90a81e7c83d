/*
 * Lists tasks that the stored user created with task status 4, page by page from the task-release
 * endpoint, and opens a detail screen when a row is tapped. onActivityCreated builds the list and
 * its adapter, wires pull-to-refresh and load-more to getTaskAccept, and registers with the
 * default EventBus. A refresh runs on every onResume and whenever a MessageEvent with the key
 * "pinjia" arrives on the main thread. getTaskAccept shares the page counter and the lis2 backing
 * list with its success callback and with the click listener it installs.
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

public class OrderAccomplishFragment extends BaseFragment {

    @BindView(R.id.rl_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    private TaskStatusListAdapter mTaskListAdapter;
    private List<String> list = new ArrayList<>();
    /**
     * One-based page number sent as "current"; a refresh resets it to 1, and each successful
     * response advances it by one.
     */
    private int page = 1;
    private int Rows = 10;
    /**
     * Rows gathered across all loaded pages, which the click handler reads by position.
     */
    private List<TaskBean.TaskReleaseDtoBean> lis2 = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_accomplish;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // initView must run first, because both listeners and the event handler reach
        // mTaskListAdapter through getTaskAccept.
        refresh.setOnRefreshListener(refreshLayout -> getTaskAccept(true));
        refresh.setOnLoadMoreListener(refreshLayout -> getTaskAccept( false));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册评价成功刷新页面
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent notifyInfo) {
        // Only a non-null "pinjia" key triggers a reload, and the reload restarts from page 1.
        if(notifyInfo.getMessageKey()!=null){
            if(notifyInfo.getMessageKey().equals("pinjia")){
                getTaskAccept(true);
            }
        }

    }
    private void initView(){
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Item增加、移除动画
        rvList.setItemAnimator(new DefaultItemAnimator());
        //创建适配器，并且设置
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
        getTaskAccept(true);
    }

    /**
     * Unlike the acceptance lists, this query filters on the creator ("taskCreateUserId") and on
     * "taskStatus". Example: a refresh sends current=1 and size=10, and on success page becomes 2
     * for the next load-more.
     */
    private void getTaskAccept(boolean isRefresh) {
        if(isRefresh){
            page =1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("taskCreateUserId", SPUtil.getString("userId"));
        params.put("size", Rows);
        params.put("current", page);
        params.put("taskStatus", 4);
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "task-service/tTaskRelease/getTaskReleases", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                // A refresh replaces the accumulated rows and ends the refresh animation.
                if(isRefresh){
                    lis2.clear();
                    lis2.addAll( taskBean.getTaskReleaseDto());
                    refresh.finishRefresh(true);
                    mTaskListAdapter.replaceAll(lis2,true);
                }else {
                    // An empty page during load-more ends paging through
                    // finishLoadMoreWithNoMoreData and adds nothing.
                    if(taskBean.getTaskReleaseDto().size()>0){
                        lis2.addAll( taskBean.getTaskReleaseDto());
                        mTaskListAdapter.replaceAll(lis2);
                        refresh.finishLoadMore(true);
                    }else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }
                // This runs on every success, including an empty load-more page.
                page ++;
            }
        });

        // The listener is installed again on each request and reads lis2 and the adapter at click
        // time.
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
                // This list stores "s" as "0", while the acceptance-based fragments store "1"
                // before opening the same activity.
                SPUtil.put("s","0");

                // The task identifiers are stored before startActivity so they are already in
                // place when TaskDetailsTypeActivity starts.
                SPUtil.put("taskCreateUserId", String.valueOf(mTaskListAdapter.getItem(i).getTaskCreateUserId()));
                SPUtil.put("taskId", mTaskListAdapter.getItem(i).getTaskId());
                SPUtil.put("taskAcceptUserId", String.valueOf(mTaskListAdapter.getItem(i).getTaskCreateUserId()));
                startActivity(new Intent(getActivity(), TaskDetailsTypeActivity.class));

            }
        });
    }
}

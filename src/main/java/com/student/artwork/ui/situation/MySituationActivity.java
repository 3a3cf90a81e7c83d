/*
 * Lists the user's situations in three tabs: joined, managed and followed. Each page holds 20
 * items. authorityState and currentPage feed loadData. Page 1 replaces the list, and a full page
 * advances currentPage. Opening an item or the create screen uses request code 2021. A result of
 * 2020 either switches to the managed tab, whose selection triggers a reload, or reloads in place.
 * An UpdateSituationListEvent also reloads page 1. The activity registers on EventBus in
 * loadViewLayout and unregisters in onDestroy.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.SituationListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.event.UpdateSituationListEvent;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySituationActivity extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_into)
    TextView ivInto;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private List<SituationBean> mdata;
    private SituationListAdapter situationListAdapter;
    private String[] titles = {"我加入的", "我管理的", "我关注的"};
    /**
     * Always equal to the selected tab index: 0 joined, 1 managed, 2 followed. It is sent as the
     * query filter.
     */
    private int authorityState = 0;
    private int currentPage = 1;
    /**
     * Set to 2 only when an item is opened. onActivityResult then reloads the current tab instead
     * of switching tabs.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_situation);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle("我的组织");
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mdata = new ArrayList<>();

        situationListAdapter = new SituationListAdapter(mdata);
        situationListAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(situationListAdapter);
        situationListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, SituationActivity.class);
            intent.putExtra("situationId", mdata.get(position).getSituationId());
            type = 2;
            startActivityForResult(intent, 2021);
        });
        // Load-more reuses loadData. By then currentPage has already been advanced past the last
        // full page.
        situationListAdapter.setOnLoadMoreListener(() -> loadData(), recyclerView);

        // The tabs are added before the listener is attached, so the automatic selection of the
        // first added tab does not trigger a load.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Paging restarts for the new tab, so the page-1 branch clears the previous tab's
                // items.
                currentPage = 1;
                if (position == 0) {
                    authorityState = 0;
                } else if (position == 1) {
                    authorityState = 1;
                } else if (position == 2) {
                    authorityState = 2;
                }
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected void loadData() {
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
        params.put("authorityState", authorityState);
        params.put("current", currentPage);
        params.put("size", 20);
        HttpClient.request(loading, Api.getApiService().situationQueries(params), new MyCallBack<BaseListBean<SituationBean>>(mContext) {
            @Override
            public void onSuccess(BaseListBean<SituationBean> response) {
                if (currentPage == 1) {
                    mdata.clear();
                    situationListAdapter.notifyDataSetChanged();
                }
                // A null response or null records ends load-more after the page-1 clear.
                if (response == null || response.getRecords() == null) {
                    situationListAdapter.loadMoreEnd();
                    return;
                }
                situationListAdapter.addData(response.getRecords());
                // For example, 20 records move currentPage from 1 to 2 and allow more loading,
                // while 12 records end load-more and leave the page unchanged.
                if (response.getRecords().size() < 20) {
                    situationListAdapter.loadMoreEnd();
                } else {
                    situationListAdapter.loadMoreComplete();
                    currentPage++;
                }

            }

            @Override
            public void onFail(String message, String failCode) {
                // Failing on a later page also marks load-more as failed. currentPage was not
                // advanced, so a retry fetches the same page.
                if (currentPage == 1) {
                    UItils.showToastSafe(message);
                } else {
                    situationListAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }

            }
        });
    }


    @OnClick({R.id.ll_search, R.id.tv_into})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, SearchSituationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_into:
                Intent in = new Intent(this, CreateSituationActivity.class);
                startActivityForResult(in, 2021);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 2020 from a screen started with 2021 refreshes the list. Other results
        // leave it as it is.
        if (requestCode == 2021 && resultCode == 2020) {
            // For example, creating a situation from the joined tab selects the managed tab, whose
            // listener resets to page 1 and loads. Coming back from an opened item, or when
            // already on the managed tab, this reloads page 1 directly.
            if (type != 2 && tabLayout.getSelectedTabPosition() != 1) {
                tabLayout.getTabAt(1).select();
            } else {
                currentPage = 1;
                loadData();
            }
        }
    }

    //根据EventBus特性，该方法为接收消息的方法。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSituationListEvent messageEvent) {
        // The event restarts paging, so the list is replaced rather than appended to.
        currentPage = 1;
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration made in loadViewLayout, so the destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }
}

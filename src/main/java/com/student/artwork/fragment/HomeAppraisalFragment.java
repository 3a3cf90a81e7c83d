/*
 * Shows a two-column grid of evaluation items for one label. Items come from the server one page
 * at a time, through pull-to-refresh and load-more, and tapping an item opens its detail screen.
 * initView wires the grid, the refresh listeners, item clicks and a scroll listener, then asks for
 * page 1. getHomeList and its callback share currentPage and mdata. While the list scrolls, it
 * hides or shows a banner and tab strip that the host passed in through newInstance.
 */
package com.student.artwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.HomeAPpraiselListAdapter;
import com.student.artwork.adapter.WaterFallAdapter;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.HomeEvaluateBean2;
import com.student.artwork.bean.HomeListBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.AppraiselDetailsActivity;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeAppraisalFragment extends BaseFragment {
    @BindView(R.id.recylerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;

    private HomeAPpraiselListAdapter mHomeAppraiselListAdapter;
    /**
     * The adapter is built on this same list, so clear() and addData() change mdata too, and item
     * clicks can index it by adapter position.
     */
    private List<HomeEvaluateBean2.ListBean> mdata;
    private WaterFallAdapter mAdapter;
    private String mUrl;

    /**
     * The next page to request. It is reset to 1 on refresh and advances only after a non-empty
     * page arrives.
     */
    private int currentPage;//当前页
    private List<HomeListBean.RecordsBean> recordLists = new ArrayList<>();
    private List<HomeListBean.RecordsBean> list = new ArrayList<>();
    /**
     * Set directly in newInstance rather than stored in the arguments, so it stays null when the
     * system recreates the fragment; the scroll listener checks for that.
     */
    private Banner banner2;
    private TabLayout tabLayout2;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_appraisel;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView uses the bound recyclerView and refresh fields, so it runs only once the
        // activity and views exist.
        initView();
    }

    /**
     * type and labelId go into the arguments so getHomeList can read them back later.
     */
    public static HomeAppraisalFragment newInstance(int type, String labelId, Banner banner,TabLayout tabLayout) {
        HomeAppraisalFragment f = new HomeAppraisalFragment();
        f.banner2 = banner;
        f.tabLayout2 = tabLayout;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("labelId", labelId);
        f.setArguments(args);
        return f;
    }

    private void initView() {
        currentPage = 1;
        mdata = new ArrayList<>();
        mHomeAppraiselListAdapter = new HomeAPpraiselListAdapter(mdata);
        // The empty view is placed in the RecyclerView's parent and shows while mdata has no
        // items.
        mHomeAppraiselListAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        GridLayoutManager layoutManage = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManage);
        recyclerView.setAdapter(mHomeAppraiselListAdapter);
        // Refresh restarts from page 1 and load-more asks for currentPage, so both reach the
        // server through getHomeList.
        refresh.setOnRefreshListener(refreshLayout -> getHomeList(true));
        refresh.setOnLoadMoreListener(refreshLayout -> getHomeList(false));
        mHomeAppraiselListAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeEvaluateBean2.ListBean b = mdata.get(position);
            Intent intent = new Intent(getActivity(), AppraiselDetailsActivity.class);
            intent.putExtra("evaluateId", b.getEvaluateId());
            startActivity(intent);
        });
        // The first load is a refresh, so it clears any items and requests page 1.
        getHomeList(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = layoutManage.findFirstVisibleItemPosition();
                Log.i("wwww", firstItemPosition + "");
                if (banner2 == null || tabLayout2 == null) {
                    return;
                }

                // In the two-column grid, position 4 is the first item of the third row, so the
                // banner and tabs hide once that row reaches the top. They reappear only at
                // position 0. Positions 1 to 3 leave them as they are.
                if (firstItemPosition >= 4) {
                    banner2.setVisibility(View.GONE);
                    tabLayout2.setVisibility(View.GONE);
                } else if (firstItemPosition==0){
                    banner2.setVisibility(View.VISIBLE);
                    tabLayout2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private void getHomeList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        }
        String labelId = getArguments().getString("labelId");
        getArguments().getInt("type");
        JSONObject params = new JSONObject();
        // The typeId comes from a stored preference with default 0, so it is the same for every
        // label page.
        params.put("typeId", SPUtil.getInt("listLevelId", 0));
        params.put("proId", labelId);
        params.put("pageIndex", currentPage);
        params.put("pageSize", 10);
        HttpClient.request(Api.getApiService().getEvaluateInfoByLabel2(params), new MyCallBack<HomeEvaluateBean2>(getActivity()) {
            @Override
            public void onSuccess(HomeEvaluateBean2 response) {
                // Old items are cleared only when the new page arrives, so the previous list stays
                // visible during the request.
                if (isRefresh) {
                    refresh.finishRefresh(true);
                    mdata.clear();
                    mHomeAppraiselListAdapter.notifyDataSetChanged();
                }
                mHomeAppraiselListAdapter.addData(response.getList());
                // Example: page 1 returns 10 items, so currentPage becomes 2. A short page of 3
                // still counts as more. An empty page marks no more data and leaves currentPage
                // unchanged.
                if (response.getList().size() > 0) {
                    refresh.finishLoadMore(true);
                    currentPage++;
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}

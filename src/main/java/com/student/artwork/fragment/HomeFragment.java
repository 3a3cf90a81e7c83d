/*
 * Shows a paged, two-column grid of home or circle records under an advertisement banner, with an
 * optional score-query icon. The arguments set by newInstance pick the list endpoint. initView
 * sets up the grid, starts the first list load and fetches the banner ads, and pull-to-refresh and
 * load-more then reuse getHomeList. The page counter is shared state: a refresh resets it to 1 and
 * each successful response advances it, so the next load-more asks for the following page.
 */
package com.student.artwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.HomeAdapter;
import com.student.artwork.adapter.ImageAdapter2;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.FrontIndexBean;
import com.student.artwork.bean.HomeListBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.main.ProgressWebviewActivity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeFragment extends BaseFragment {
    private ArrayList<HomeListBean.RecordsBean> recordLists = new ArrayList<>();
    private List<FrontIndexBean> frontIndexBeanList = new ArrayList<>();
    private List<HomeListBean.RecordsBean> list = new ArrayList<>();
    @BindView(R.id.recylerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    private HomeAdapter mHomeAdapter;
    /**
     * Next page to request, counted from 1; a refresh resets it and each successful response
     * advances it.
     */
    private int page = 1;
    /**
     * Page size, sent as a path segment of the list URL.
     */
    private int Rows = 10;
    private String mUrl;
    private boolean flag = false;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_scoreuery)
    ImageView ivScoreuery;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Both listeners go through getHomeList; the first page is already requested from
        // initView, so these only serve later pull and scroll gestures.
        refresh.setOnRefreshListener(refreshLayout -> getHomeList(true));
        refresh.setOnLoadMoreListener(refreshLayout -> getHomeList(false));
    }

    /**
     * getHomeList reads "type" and "labelId" from these arguments, so the fragment must be created
     * here and not with the bare constructor, or getArguments returns null. The list is cast to
     * Serializable, so its runtime class must implement it or the cast throws ClassCastException.
     */
    public static HomeFragment newInstance(int types, int labelId, List<FrontIndexBean> iamgelist) {
        Bundle b = new Bundle();
        b.putInt("type", types);
        b.putInt("labelId", labelId);
        b.putSerializable("iamgelist", (Serializable) iamgelist);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private void initView() {
        // Two columns per row, so item positions 0 and 1 share the first row.
        GridLayoutManager layoutManage = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManage);
        mHomeAdapter = new HomeAdapter(getActivity());
        recyclerView.setAdapter(mHomeAdapter);

        // Hide the banner once the list has scrolled past the first rows, show it again at the top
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
                // The banner hides at position 3 or more and only comes back at position 0;
                // positions 1 and 2 change nothing, so it does not flicker near the threshold. For
                // example, scrolling down to item 4 hides it, and scrolling back to item 2 keeps
                // it hidden until item 0 is visible again. The visibility checks skip redundant
                // setVisibility calls on every scroll step.
                if (firstItemPosition >= 3 && banner.getVisibility() == View.VISIBLE) {
                    banner.setVisibility(View.GONE);
                } else if (firstItemPosition == 0 && (banner.getVisibility() == View.GONE)) {
                    banner.setVisibility(View.VISIBLE);
                }
            }
        });

        // The first page is requested before the advertisement call; passing true resets page to 1
        // and replaces the adapter contents.
        getHomeList(true);
        // requireNonNull makes a detached fragment fail here at once instead of handing a null
        // context to the callback.
        HttpClient.request(Api.getApiService().advertisement(), new MyCallBack<List<FrontIndexBean>>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(List<FrontIndexBean> frontIndexBeans) {
                List<String> iamgelist = new ArrayList<>();
                // Both branches build the picture URLs in the same order as frontIndexBeans, and
                // the click handler relies on that order when it indexes frontIndexBeans by banner
                // position.
                if (frontIndexBeans.size() == 1) {
                    iamgelist.add(frontIndexBeans.get(0).advertisementPicUrl);
                } else {
                    for (FrontIndexBean frontIndexBean : frontIndexBeans) {
                        iamgelist.add(frontIndexBean.advertisementPicUrl);
                    }
                }
                banner.setAdapter(new ImageAdapter2(iamgelist))
                        .addBannerLifecycleObserver(getActivity())
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setBannerRound(10).setOnBannerListener((data, position) -> {
                    // Only entries whose web URL contains "http" open the in-app web page; taps on
                    // other entries do nothing. Type 9 is passed on to ProgressWebviewActivity.
                    if (frontIndexBeans.get(position).advertisementWebUrl.contains("http")) {
                        startActivity(new Intent(getActivity(), ProgressWebviewActivity.class).putExtra("url", frontIndexBeans.get(position).advertisementWebUrl).putExtra("type",9));
                    }
                });
            }
        });

    }

    /**
     * Loads one page into the adapter: isRefresh true restarts at page 1 and replaces the list,
     * false appends the current page. Both the URL and the score-query icon depend on the labelId
     * argument.
     */
    private void getHomeList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        int type = getArguments().getInt("type");
        int labelId = getArguments().getInt("labelId");
        // The score-query icon shows only for label 1; INVISIBLE keeps its layout space for the
        // other labels.
        if (labelId == 1) {
            ivScoreuery.setVisibility(View.VISIBLE);
        } else {
            ivScoreuery.setVisibility(View.INVISIBLE);
        }
        Map<String, Object> mparams = new HashMap<>();
        String userId = SPUtil.getString("userId");
        // Label 100 selects the home feed, and any other label selects the circle list with the
        // label appended. For example, with Rows 10, page 2 and labelId 5 the path ends in
        // "CircleList/<userId>/10/2/5".
        if (labelId == 100) {
            mUrl = UrlConfig.BASE_URL + "homepage-service/home/getHomeList/" + userId + "/" + Rows + "/" + page;
        } else {
            mUrl = UrlConfig.BASE_URL + "homepage-service/home/CircleList/" + userId + "/" + Rows + "/" + page + "/" + labelId;
        }

        // The parameter map stays empty because all request data is in the URL path.
        com.student.artwork.http.HttpClient.get(getActivity(), mUrl, mparams, new CallBack<HomeListBean>() {

            @Override
            public void onSuccess(HomeListBean homeListBean) {
                if (isRefresh) {
                    refresh.finishRefresh(true);
                    mHomeAdapter.replaceAll(homeListBean.getRecords(), true);
                } else {
                    // An empty page marks the load-more footer as having no more data, and nothing
                    // is appended.
                    if (homeListBean.getRecords().size() > 0) {
                        mHomeAdapter.addAll(homeListBean.getRecords());
                        refresh.finishLoadMore(true);
                    } else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }
                // This runs in every success branch, including the empty one. So after a refresh
                // page is 2, and the next load-more asks for the second page.
                page++;
            }
        });


    }

    /**
     * Opens the score-query web page with type 11; the icon is only visible for label 1.
     */
    @OnClick(R.id.iv_scoreuery)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ProgressWebviewActivity.class).putExtra("url", "http://www.app.example:9001/app/#/scoreuery").putExtra("type",11));
    }
}

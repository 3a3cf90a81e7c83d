/*
 * Pages through records from the isAdoptlist endpoint for the stored userId with isAdopt set to
 * "0". Selecting a row opens NewQualificationCertificationActivity with the flag "2". Listeners
 * set in onActivityCreated and each onResume call getEnroll, which posts pageIndex and pageSize
 * and then merges the response into the list the adapter displays. The page counter and
 * enrollListBeans are shared state between these calls.
 */
package com.student.artwork.ui.evaluation.order.fragment.authentication.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.AAListAdapter;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.AdoptListBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.NewQualificationCertificationActivity;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UnderReviewFragment extends BaseFragment {
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1 and is reset to 1 on every refresh; a failed request never changes it.
     */
    private int page = 1, Rows = 10;
    private AAListAdapter mAuthenticationListAdapter;
    /**
     * The adapter displays this exact list object, so refresh and load-more edit it in place and
     * then notify the adapter.
     */
    private List<AdoptListBean.DatasBean> enrollListBeans = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_under_review;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getEnroll(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getEnroll(false);
        });
        initView();
    }

    private void initView() {
        rlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlList.setItemAnimator(new DefaultItemAnimator());
        // The "1" flag goes straight to the adapter; each click reads the bean at the clicked
        // index of the shared list.
        mAuthenticationListAdapter = new AAListAdapter(getActivity(), enrollListBeans, "1", new AAListAdapter.Click() {
            @Override
            public void onClick(View view, int p) {
                AdoptListBean.DatasBean adoptListBean = enrollListBeans.get(p);
                NewQualificationCertificationActivity.newIntent(getActivity(), adoptListBean.getGuid(), adoptListBean.getIdCard(), adoptListBean.getName(), "2");
            }
        });
        rlList.setAdapter(mAuthenticationListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a full refresh each time the fragment resumes, including right after
        // onActivityCreated.
        getEnroll(true);
    }

    /**
     * isTrue chooses between a refresh, which resets to page 1 and replaces the rows, and a
     * load-more, which fetches the current page and appends.
     */
    private void getEnroll(boolean isTrue) {
        if (isTrue) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isAdopt", "0");
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("pageSize", Rows);
        jsonObject.put("pageIndex", page);
        HttpClient.request(loading, Api.getApiService().isAdoptlist(jsonObject), new MyCallBack<AdoptListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(AdoptListBean response) {
                // In refresh mode the rows are replaced and the refresh indicator finishes as
                // successful, whatever the page size.
                if (isTrue) {
                    enrollListBeans.clear();
                    enrollListBeans.addAll(response.getDatas());
                    refreshLayout.finishRefresh(true);
                    mAuthenticationListAdapter.notifyDataSetChanged();
                } else {
                    // With rows present they are appended; an empty page instead leaves the layout
                    // in the no-more-data state.
                    if (response.getDatas().size() > 0) {
                        enrollListBeans.addAll(response.getDatas());
                        mAuthenticationListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Example: the first refresh sends pageIndex 1 and sets page to 2, and the next
                // load-more then sends pageIndex 2.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // Both indicators are finished as failed, because either gesture may have started
                // this request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}

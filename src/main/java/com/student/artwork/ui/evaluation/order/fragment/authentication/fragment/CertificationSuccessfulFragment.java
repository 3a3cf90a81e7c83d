/*
 * Lists records from the isAdoptlist endpoint for the stored userId with isAdopt set to "1", and
 * opens NewQualificationCertificationActivity for a tapped row with its guid, ID card, name and
 * the flag "1". Pull-to-refresh, load-more and every onResume all go through getEnroll. getEnroll
 * advances the shared page counter and edits enrollListBeans in place, then notifies the adapter
 * that wraps that list.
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

public class CertificationSuccessfulFragment extends BaseFragment {
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Refreshing resets page to 1; each successful response then increments it, so it always names
     * the page that follows the last one received.
     */
    private int page = 1, Rows = 10;
    private AAListAdapter mAuthenticationListAdapter;
    /**
     * This list is shared by reference with the adapter, so changes made here show only after
     * notifyDataSetChanged.
     */
    private List<AdoptListBean.DatasBean> enrollListBeans = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_certification_successful;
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
        // The adapter receives the "0" flag unchanged, and each row's click handler reads the bean
        // at the clicked position.
        mAuthenticationListAdapter = new AAListAdapter(getActivity(), enrollListBeans, "0", new AAListAdapter.Click() {
            @Override
            public void onClick(View view, int p) {
                AdoptListBean.DatasBean adoptListBean = enrollListBeans.get(p);
                NewQualificationCertificationActivity.newIntent(getActivity(), adoptListBean.getGuid(), adoptListBean.getIdCard(), adoptListBean.getName(), "1");
            }
        });
        rlList.setAdapter(mAuthenticationListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getEnroll(true);
    }

    /**
     * When isTrue is set, the request starts from page 1 and replaces the list; otherwise it
     * requests the current page and appends.
     */
    private void getEnroll(boolean isTrue) {
        if (isTrue) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isAdopt", "1");
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("pageSize", Rows);
        jsonObject.put("pageIndex", page);
        // requireNonNull throws if the fragment has no activity at the moment the request is
        // built.
        HttpClient.request(loading, Api.getApiService().isAdoptlist(jsonObject), new MyCallBack<AdoptListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(AdoptListBean response) {
                if (isTrue) {
                    enrollListBeans.clear();
                    enrollListBeans.addAll(response.getDatas());
                    refreshLayout.finishRefresh(true);
                    mAuthenticationListAdapter.notifyDataSetChanged();
                } else {
                    // An empty load-more page leaves the list untouched and finishes loading in
                    // the no-more-data state, instead of reporting a normal finish.
                    if (response.getDatas().size() > 0) {
                        enrollListBeans.addAll(response.getDatas());
                        mAuthenticationListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Example: after a refresh and one non-empty load-more, page is 3, so the next
                // load-more sends pageIndex 3 with pageSize 10.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // Closing both indicators covers whichever of refresh or load-more issued the
                // failed request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}

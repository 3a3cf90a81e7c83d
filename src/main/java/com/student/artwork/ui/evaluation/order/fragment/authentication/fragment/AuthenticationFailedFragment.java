/*
 * Shows a paged list of records from the isAdoptlist endpoint, filtered by the stored userId with
 * isAdopt set to "2". Tapping a row opens NewQualificationCertificationActivity with that row's
 * guid, ID card and name. onActivityCreated wires pull-to-refresh and load-more to getEnroll and
 * builds the adapter, and onResume then loads the first page. getEnroll shares the page counter
 * and the enrollListBeans list with the adapter: a refresh replaces the list's contents and a
 * load-more appends to them, both in place.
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

public class AuthenticationFailedFragment extends BaseFragment {
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * page is the next pageIndex to request, and Rows is sent as pageSize on every request.
     */
    private int page = 1, Rows = 10;
    private AAListAdapter mAuthenticationListAdapter;
    /**
     * The adapter is built over this same list instance, so it is only cleared and appended to,
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<AdoptListBean.DatasBean> enrollListBeans = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authentication_failed;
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
        // Each click looks up the bean by its position in the shared list, so the list and the
        // adapter must stay in step.
        mAuthenticationListAdapter = new AAListAdapter(getActivity(), enrollListBeans, "2", new AAListAdapter.Click() {
            @Override
            public void onClick(View view, int p) {
                AdoptListBean.DatasBean adoptListBean = enrollListBeans.get(p);
                NewQualificationCertificationActivity.newIntent(getActivity(), adoptListBean.getGuid(), adoptListBean.getIdCard(), adoptListBean.getName(), "0");
            }
        });
        rlList.setAdapter(mAuthenticationListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is fetched again after returning from the
        // opened activity.
        getEnroll(true);
    }

    private void getEnroll(boolean isTrue) {
        if (isTrue) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isAdopt", "2");
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("pageSize", Rows);
        jsonObject.put("pageIndex", page);
        HttpClient.request(loading, Api.getApiService().isAdoptlist(jsonObject), new MyCallBack<AdoptListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(AdoptListBean response) {
                // A refresh clears the old rows even when the new page is empty.
                if (isTrue) {
                    enrollListBeans.clear();
                    enrollListBeans.addAll(response.getDatas());
                    refreshLayout.finishRefresh(true);
                    mAuthenticationListAdapter.notifyDataSetChanged();
                } else {
                    if (response.getDatas().size() > 0) {
                        enrollListBeans.addAll(response.getDatas());
                        mAuthenticationListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Trace: onResume requests pageIndex 1, and success moves page to 2; the next
                // load-more requests 2, then page becomes 3. A failed request leaves page
                // unchanged, so a retry asks for the same page.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // The failure handler cannot tell which gesture started the request, so it closes
                // both the refresh and the load-more indicators as unsuccessful.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}

/*
 * Lists the current user's orders fetched with the fixed argument "3", in a paged RecyclerView
 * under a pull-to-refresh layout. onActivityCreated connects the refresh and load-more gestures to
 * getEnroll, creates the adapter through initView, and then requests the first page. getEnroll
 * writes results into recordsBeans, the list object the adapter was built with, and increments
 * page after each success. A tap on a row or its button opens one of two detail screens, chosen by
 * the record's evaluateType.
 */
package com.student.artwork.ui.evaluation.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.EnrollListAdapter;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.OrderListBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.UploadEnrollDetailsActivity;
import com.student.artwork.ui.evaluation.order.EnrollDetailsActivity;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//审核
public class ReviewOrderFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_list)
    RecyclerView rlList;

    /**
     * Next page to fetch. It is set to 1 by a refresh and increased after each successful
     * response.
     */
    private int page = 1;
    /**
     * Number of rows requested per page.
     */
    private int Rows = 10;
    /**
     * Shared with the adapter as the same list object. getEnroll edits it in place before
     * notifying the adapter, so reassigning this field would leave the adapter showing the old
     * list.
     */
    private List<OrderListBean.RecordsBean> recordsBeans = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_review_order;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A refresh resets paging and replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getEnroll(true);
        });
        // Load-more appends the next page to the current list.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getEnroll(false);
        });
        // initView has to come first, since a successful getEnroll response calls
        // notifyDataSetChanged on mEnrollListAdapter.
        initView();
        getEnroll(true);
    }

    /**
     * Assigned only in initView. It stays null until onActivityCreated runs.
     */
    private EnrollListAdapter mEnrollListAdapter;

    private void initView() {
        rlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlList.setItemAnimator(new DefaultItemAnimator());
        mEnrollListAdapter = new EnrollListAdapter(getActivity(), recordsBeans, new EnrollListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    // A record whose evaluateType equals "1" opens the upload details screen with
                    // a shorter set of fields. Any other value opens the general enrollment
                    // details screen. A null evaluateType throws NullPointerException here.
                    if (records.getEvaluateType().equals("1")){
                        UploadEnrollDetailsActivity.newIntent(getActivity(), records.getExamineeId(), records.getGuId(), records.getName(), records.getEvaluateLeibieName(),
                                records.getEvaluateSubjectName(), records.getExamLevelName());
                    }else {
                        EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType() , records.getResult(), records.getExamStatus(), records.getGuId(),
                                records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                    }
                }

            }

            @Override
            public void onButtonClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    // This repeats the onClick routing, so the row and its button always lead to
                    // the same screen.
                    if (records.getEvaluateType().equals("1")){
                        UploadEnrollDetailsActivity.newIntent(getActivity(), records.getExamineeId(), records.getGuId(), records.getName(), records.getEvaluateLeibieName(),
                                records.getEvaluateSubjectName(), records.getExamLevelName());
                    }else {
                        EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType() , records.getResult(), records.getExamStatus(), records.getGuId(),
                                records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName() ,records.getEvaluateType());
                    }
                }
            }
        });
        rlList.setAdapter(mEnrollListAdapter);
    }

    /**
     * Loads one page. isRefresh chooses whether the response replaces the list or is appended to
     * it.
     */
    private void getEnroll(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // The request sends the saved user id, "3", the page size and the current page.
        // requireNonNull throws if the fragment is detached when the callback is built.
        HttpClient.request(loading, Api.getApiService().getOrderListByExamineeId(SPUtil.getString("userId"), "3", Rows, page), new MyCallBack<OrderListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(OrderListBean response) {
                if (isRefresh) {
                    recordsBeans.clear();
                    recordsBeans.addAll(response.getRecords());
                    refreshLayout.finishRefresh(true);
                    mEnrollListAdapter.notifyDataSetChanged();
                } else {
                    // A non-empty load-more page is appended and finishes loading normally. An
                    // empty page calls finishLoadMoreWithNoMoreData, which disables further
                    // load-more. For example, 10 rows followed by an empty page stops paging at 10
                    // items.
                    if (response.getRecords().size() > 0) {
                        recordsBeans.addAll(response.getRecords());
                        mEnrollListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // This is reached on both branches, including an empty load-more page. After a
                // refresh it makes page 2, ready for the first load-more.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // Both the refresh and the load-more indicators are ended as failed, whichever
                // gesture started the request. page is not changed, so the failed page is
                // requested again next time.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}

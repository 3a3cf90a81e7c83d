/*
 * Shows a paged, pull-to-refresh list of enrollment orders requested with status filter "4" for
 * the user id read through SPUtil. onActivityCreated wires the refresh and load-more gestures to
 * getEnroll, builds the adapter in initView, then loads the first page. getEnroll keeps page in
 * step with what has been fetched and fills recordsBeans in place before notifying the adapter.
 * Row and button taps choose a target screen from each record's examStatus, result and
 * evaluateType.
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
import com.student.artwork.ui.evaluation.EnrollAnswerActivity;
import com.student.artwork.ui.evaluation.order.EnrollDetailsActivity;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 已完成的报名订单
 */
public class CompleteOrderFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_list)
    RecyclerView rlList;

    /**
     * Created in initView; the success callback in getEnroll calls notifyDataSetChanged on it, so
     * initView has to run before any response arrives.
     */
    private EnrollListAdapter mEnrollListAdapter;
    /**
     * Next page number to request; reset to 1 on refresh and incremented after every successful
     * response.
     */
    private int page = 1;
    /**
     * Page size sent with each request.
     */
    private int Rows = 10;
    /**
     * The list instance handed to the adapter; this class changes it only with clear and addAll,
     * so the field never points at a different list.
     */
    private List<OrderListBean.RecordsBean> recordsBeans = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_complete_order;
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
        getEnroll(true);
    }

    private void initView() {
        rlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlList.setItemAnimator(new DefaultItemAnimator());
        // Both callbacks index recordsBeans by adapter position, so the list must match what the
        // adapter shows.
        mEnrollListAdapter = new EnrollListAdapter(getActivity(), recordsBeans, new EnrollListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    // Row taps act only on status "4" records with a non-null result. Result "1"
                    // opens details. Result "0" opens details when evaluateType is "1" and the
                    // answer screen otherwise. Any other status or result does nothing.
                    if (records.getExamStatus().equals("4")) {
                        if (records.getResult() != null){
                            if (records.getResult().equals("1")){
                                EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                            }else if (records.getResult().equals("0")){
                                if (records.getEvaluateType().equals("1")){
                                    EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                                }else {
                                    EnrollAnswerActivity.newIntent(getActivity(), records.getGuId());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onButtonClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    // The button opens details for any status "4" record, whatever its result.
                    if (records.getExamStatus().equals("4")) {
                        EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                    }
                }
            }
        });
        rlList.setAdapter(mEnrollListAdapter);
    }

    /**
     * isRefresh true restarts from page 1 and replaces the list; false appends the next page.
     */
    private void getEnroll(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // requireNonNull throws if the fragment has no activity when a load starts.
        HttpClient.request(loading, Api.getApiService().getOrderListByExamineeId(SPUtil.getString("userId"), "4", Rows, page), new MyCallBack<OrderListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(OrderListBean response) {
                if (isRefresh) {
                    recordsBeans.clear();
                    recordsBeans.addAll(response.getRecords());
                    refreshLayout.finishRefresh(true);
                    mEnrollListAdapter.notifyDataSetChanged();
                } else {
                    // An empty load-more page leaves the list unchanged and marks the layout as
                    // having no more data.
                    if (response.getRecords().size() > 0) {
                        recordsBeans.addAll(response.getRecords());
                        mEnrollListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Example: a refresh requests page 1 and leaves page at 2, so the next load-more
                // asks for page 2 with Rows 10.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // Both finish calls run so that whichever indicator started the request is
                // stopped.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}

/*
 * Shows a paged, pull-to-refresh list of enrollment orders requested with status filter "0" for
 * the user id read through SPUtil. onActivityCreated registers refresh and load-more listeners
 * that call getEnroll, builds the adapter over recordsBeans in initView, then loads page 1.
 * getEnroll resets or advances page, replaces or extends recordsBeans in place, and notifies the
 * adapter. Row taps and button taps share one routing table keyed on examStatus "1" to "4", with
 * TiKuStatus, result and evaluateType selecting among the upload, upload-details, answer and
 * details screens. A record with any other status does nothing when tapped.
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
import com.student.artwork.ui.evaluation.UploadEnrollActivity;
import com.student.artwork.ui.evaluation.UploadEnrollDetailsActivity;
import com.student.artwork.ui.evaluation.order.EnrollDetailsActivity;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 全部的报名订单
 */
public class MyAllEnrollOrderFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_list)
    RecyclerView rlList;

    /**
     * Set in initView; the success callback notifies it, so it must exist before any response is
     * handled.
     */
    private EnrollListAdapter mEnrollListAdapter;
    /**
     * Next page to request; 1 after a refresh, incremented after every successful response.
     */
    private int page = 1;
    /**
     * Page size sent with each request.
     */
    private int Rows = 10;
    /**
     * Same list instance the adapter receives; it is only modified with clear and addAll, never
     * reassigned.
     */
    private List<OrderListBean.RecordsBean> recordsBeans = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_all_enroll_order;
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
        // Must precede getEnroll(true) because onSuccess calls notifyDataSetChanged on
        // mEnrollListAdapter.
        initView();
        getEnroll(true);
    }


    private void initView() {
        rlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlList.setItemAnimator(new DefaultItemAnimator());
        // onClick and onButtonClick carry identical routing, so a row tap and a button tap on the
        // same record open the same screen.
        mEnrollListAdapter = new EnrollListAdapter(getActivity(), recordsBeans, new EnrollListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                if (recordsBeans != null) {
                    // position comes from the adapter and indexes recordsBeans directly, so the
                    // list must match what is displayed.
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    // Status "1": a null TiKuStatus does nothing. TiKuStatus "1" opens the upload
                    // screen only when evaluateType is "1", and does nothing for other types. Any
                    // other TiKuStatus opens the answer screen.
                    if (records.getExamStatus().equals("1")) {
                        if (records.getTiKuStatus() != null) {
                            if (records.getTiKuStatus().equals("1")) {
                                if (records.getEvaluateType().equals("1")){
                                    UploadEnrollActivity.newIntent(getActivity(), records.getExamineeId(), records.getGuId(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName());
                                }
                            }else {
                                EnrollAnswerActivity.newIntent(getActivity(), records.getGuId());
                            }
                        }
                    } else if (records.getExamStatus().equals("2")) {
                        // Status "2" always opens details.
                        EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                    } else if (records.getExamStatus().equals("4")) {
                        // Status "4" with a null result does nothing.
                        if (records.getResult() != null){
                            // Result "1" opens details. Result "0" opens details for evaluateType
                            // "1" and the answer screen otherwise. For example, status "4", result
                            // "0" and evaluateType "2" opens the answer screen. Any other result
                            // does nothing.
                            if (records.getResult().equals("1")){
                                EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(),  records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                            }else if (records.getResult().equals("0")){
                                if (records.getEvaluateType().equals("1")){
                                    EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                                }else {
                                    EnrollAnswerActivity.newIntent(getActivity(), records.getGuId());
                                }
                            }
                        }
                    } else if (records.getExamStatus().equals("3")) {
                        // Status "3" opens the upload-details screen when evaluateType is "1" and
                        // the details screen for any other type.
                        if (records.getEvaluateType().equals("1")){
                            UploadEnrollDetailsActivity.newIntent(getActivity(), records.getExamineeId(), records.getGuId(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName());
                        }else {
                            EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                        }

                    }
                }
            }

            @Override
            public void onButtonClick(View view, int position) {
                if (recordsBeans != null) {
                    // Same branches as onClick: status "1" by TiKuStatus, "2" to details, "4" by
                    // result, "3" by evaluateType.
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    if (records.getExamStatus().equals("1")) {
                        if (records.getTiKuStatus() != null) {
                            if (records.getTiKuStatus().equals("1")) {
                                if (records.getEvaluateType().equals("1")){
                                    UploadEnrollActivity.newIntent(getActivity(), records.getExamineeId(), records.getGuId(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName());
                                }
                            }else {
                                EnrollAnswerActivity.newIntent(getActivity(), records.getGuId());
                            }
                        }
                    } else if (records.getExamStatus().equals("2")) {
                        EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                    } else if (records.getExamStatus().equals("4")) {
                        if (records.getResult() != null){
                            if (records.getResult().equals("1")){
                                EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(),  records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                            }else if (records.getResult().equals("0")){
                                if (records.getEvaluateType().equals("1")){
                                    EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                                }else {
                                    EnrollAnswerActivity.newIntent(getActivity(), records.getGuId());
                                }
                            }
                        }
                    } else if (records.getExamStatus().equals("3")) {
                        if (records.getEvaluateType().equals("1")){
                            UploadEnrollDetailsActivity.newIntent(getActivity(), records.getExamineeId(), records.getGuId(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName());
                        }else {
                            EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                        }

                    }
                }
            }
        });
        rlList.setAdapter(mEnrollListAdapter);
    }

    /**
     * isRefresh true restarts at page 1 and replaces the list contents; false appends the next
     * page.
     */
    private void getEnroll(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // Fetches Rows records of page page with filter "0"; requireNonNull throws if the fragment
        // has no activity at call time.
        HttpClient.request(loading, Api.getApiService().getOrderListByExamineeId(SPUtil.getString("userId"), "0", Rows, page), new MyCallBack<OrderListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(OrderListBean response) {
                // The adapter is notified before the refresh indicator is finished, so the new
                // rows are already in place when it closes.
                if (isRefresh) {
                    recordsBeans.clear();
                    recordsBeans.addAll(response.getRecords());
                    mEnrollListAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(true);
                } else {
                    // An empty load-more page leaves the list untouched and switches the layout to
                    // its no-more-data state.
                    if (response.getRecords().size() > 0) {
                        recordsBeans.addAll(response.getRecords());
                        mEnrollListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Example: refresh loads page 1 and sets page to 2. The first load-more then
                // requests page 2 and sets page to 3.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // Both finish calls run so that the refresh or load-more indicator stops,
                // whichever one started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

}

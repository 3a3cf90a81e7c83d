/*
 * Lists enrollment orders requested with status filter "1", page by page. Pull-to-refresh and
 * load-more both go through getEnroll. onActivityCreated registers the gestures, builds the
 * adapter over recordsBeans and loads the first page. getEnroll then resets or advances page and
 * replaces or extends recordsBeans before notifying the adapter. A row tap always opens the
 * details screen, while the button chooses between the upload, answer and details screens from
 * examStatus, TiKuStatus and evaluateType.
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
import com.student.artwork.ui.evaluation.order.EnrollDetailsActivity;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 考试状态为 1 的报名订单
 */
public class EvaluationOrderFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_list)
    RecyclerView rlList;

    /**
     * Built in initView; getEnroll's success path notifies it, so it must exist before the first
     * response.
     */
    private EnrollListAdapter mEnrollListAdapter;
    /**
     * Next page to request; set to 1 on refresh, incremented after each successful response.
     */
    private int page = 1;
    private int Rows = 10;
    /**
     * The list instance passed to the adapter; it is updated only through clear and addAll.
     */
    private List<OrderListBean.RecordsBean> recordsBeans = new ArrayList<>();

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
        // Runs after initView so that mEnrollListAdapter is set when the success callback notifies
        // it.
        getEnroll(true);
    }

    private void initView() {
        rlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlList.setItemAnimator(new DefaultItemAnimator());
        mEnrollListAdapter = new EnrollListAdapter(getActivity(), recordsBeans, new EnrollListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    // Any row opens details, whatever the record's status.
                    EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                }
            }

            @Override
            public void onButtonClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    // For status "1", a null TiKuStatus does nothing. TiKuStatus "1" opens the
                    // upload screen only when evaluateType is "1", and does nothing otherwise. Any
                    // other TiKuStatus opens the answer screen. Records with any other status open
                    // details.
                    if (records.getExamStatus().equals("1")) {
                        if (records.getTiKuStatus() != null){
                            if (records.getTiKuStatus().equals("1")) {
                                if (records.getEvaluateType().equals("1")){
                                    UploadEnrollActivity.newIntent(getActivity(), records.getExamineeId(), records.getGuId(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName());
                                }
                            } else {
                                EnrollAnswerActivity.newIntent(getActivity(), records.getGuId());
                            }
                        }
                    } else {
                        EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType(), records.getResult(), records.getExamStatus(), records.getGuId(), records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(), records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                    }
                }
            }
        });
        rlList.setAdapter(mEnrollListAdapter);
    }

    private void getEnroll(boolean isRefresh) {
        // A refresh restarts at page 1; load-more keeps the current page.
        if (isRefresh) {
            page = 1;
        }
        // Asks for Rows records of page page with filter "1"; requireNonNull throws if the
        // fragment has no activity.
        HttpClient.request(loading, Api.getApiService().getOrderListByExamineeId(SPUtil.getString("userId"), "1", Rows, page), new MyCallBack<OrderListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(OrderListBean response) {
                if (isRefresh) {
                    recordsBeans.clear();
                    recordsBeans.addAll(response.getRecords());
                    refreshLayout.finishRefresh(true);
                    mEnrollListAdapter.notifyDataSetChanged();
                } else {
                    // An empty load-more page changes nothing in the list and marks the layout as
                    // having no more data.
                    if (response.getRecords().size() > 0) {
                        recordsBeans.addAll(response.getRecords());
                        mEnrollListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Example: after a refresh, page 1 is loaded and page becomes 2, which the next
                // load-more requests.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // Both indicators are finished so that whichever gesture started the request
                // stops.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_evaluation_order;
    }
}

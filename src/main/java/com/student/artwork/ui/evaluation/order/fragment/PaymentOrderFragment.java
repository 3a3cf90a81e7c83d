/*
 * Shows the current user's orders fetched with the fixed argument "2" as a paged list inside a
 * pull-to-refresh layout. onActivityCreated connects the refresh and load-more gestures to
 * getEnroll, builds the adapter in initView, then loads the first page. getEnroll fills
 * recordsBeans in place, which is the same list object given to the adapter, and moves the page
 * counter on after each successful response. Tapping a row or its button opens the enrollment
 * details screen for that record.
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
import com.student.artwork.ui.evaluation.order.EnrollDetailsActivity;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//待付款
public class PaymentOrderFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    private EnrollListAdapter mEnrollListAdapter;

    /**
     * Next page number to request. It is reset to 1 on refresh and incremented after every
     * successful response, so it holds 2 once the first page has loaded.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int Rows = 10;
    /**
     * The same list object is passed to the adapter in initView. getEnroll clears or appends to it
     * in place and then calls notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<OrderListBean.RecordsBean> recordsBeans = new ArrayList<>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh starts again from page 1 and replaces the whole list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getEnroll(true);
        });
        // Load-more requests the page currently held in page and appends the result.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getEnroll(false);
        });
        // This must run before the first getEnroll, because onSuccess calls notifyDataSetChanged
        // on mEnrollListAdapter, which is only assigned in initView.
        initView();
        getEnroll(true);
    }

    private void initView() {
        rlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlList.setItemAnimator(new DefaultItemAnimator());
        // The row click and the button click do the same thing: they pass the tapped record's
        // fields to the details screen.
        mEnrollListAdapter = new EnrollListAdapter(getActivity(), recordsBeans, new EnrollListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType() , records.getResult(), records.getExamStatus(), records.getGuId(),
                            records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(),
                            records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                }
            }

            @Override
            public void onButtonClick(View view, int position) {
                if (recordsBeans != null) {
                    OrderListBean.RecordsBean records = recordsBeans.get(position);
                    EnrollDetailsActivity.newIntent(getActivity(), records.getEvaluateType() , records.getResult(), records.getExamStatus(), records.getGuId(),
                            records.getExamineeId(), records.getOrderAmount(), records.getName(), records.getEvaluateLeibieName(),
                            records.getEvaluateSubjectName(), records.getExamLevelName(),records.getEvaluateType());
                }
            }
        });
        rlList.setAdapter(mEnrollListAdapter);
    }

    /**
     * isRefresh decides whether a successful response replaces the list or is appended to it.
     */
    private void getEnroll(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // The request sends the stored user id, "2", the page size and the current page.
        // requireNonNull throws if the fragment has no activity when the callback is created.
        HttpClient.request(loading, Api.getApiService().getOrderListByExamineeId(SPUtil.getString("userId"), "2", Rows, page), new MyCallBack<OrderListBean>(Objects.requireNonNull(getActivity())) {
            @Override
            public void onSuccess(OrderListBean response) {
                if (isRefresh) {
                    recordsBeans.clear();
                    recordsBeans.addAll(response.getRecords());
                    refreshLayout.finishRefresh(true);
                    mEnrollListAdapter.notifyDataSetChanged();
                } else {
                    // On load-more, a non-empty page is appended. An empty page marks the layout
                    // as having no more data, which stops further load-more gestures. For example,
                    // with 10 rows per page, a third page that returns nothing ends paging after
                    // 20 items.
                    if (response.getRecords().size() > 0) {
                        recordsBeans.addAll(response.getRecords());
                        mEnrollListAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // This runs on every successful path, including an empty load-more page. After a
                // refresh page becomes 2, so the next load-more asks for the second page.
                page++;
            }

            @Override
            public void onFail(String msg, String failCode) {
                super.onFail(msg, failCode);
                // Both indicators are stopped as failed because this callback does not know which
                // gesture started the request. page is left unchanged, so the next attempt asks
                // for the same page again.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_payment_order;
    }
}

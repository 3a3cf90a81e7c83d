/*
 * Shows a paged list of evaluation entries for one order and lets the user act on each one by its
 * status. newIntent puts the order guid in an extra, and getEnroll reads it back for every
 * request. loadData wires pull-to-refresh and load-more to getEnroll, builds the list, then
 * fetches the first page. Each successful response updates the shared enrollListBeans list and the
 * page counter. The item click handler reads rows from that same list.
 */
package com.student.artwork.ui.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.EnrollAnswerAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.DontCePingBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EnrollAnswerActivity extends BaseActivity {

    /**
     * Extra key for the order guid. getEnroll reads it with the literal "guid", so the two must
     * stay equal.
     */
    private static final String GUID = "guid";

    public static void newIntent(Context context, String guid) {
        Intent intent = new Intent(context, EnrollAnswerActivity.class);
        intent.putExtra(GUID, guid);
        context.startActivity(intent);
    }

    private EnrollAnswerAdapter mEnrollAnswerAdapter;
    /**
     * Next page index to request. A refresh resets it to 1 and every successful response advances
     * it: a refresh sends 1 and leaves 2, so the next load-more sends 2.
     */
    private int page = 1;
    /**
     * Sent as pageSize, so each request asks for at most 10 rows.
     */
    private int Rows = 10;
    /**
     * All rows loaded so far, across pages. The click handler indexes it by adapter position, so
     * it must hold the same rows, in the same order, as the adapter.
     */
    private List<DontCePingBean.DatasBean> enrollListBeans = new ArrayList<>();

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_enroll_answer);
        setHead_title(8);
        tvTitle.setText("测评答题");
    }

    @Override
    protected void loadData() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getEnroll(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getEnroll(false);
        });
        // The adapter has to exist before the first getEnroll, because its success callback calls
        // replaceAll on it.
        initView();
        getEnroll(true);
    }

    private void initView() {
        rlList.setLayoutManager(new LinearLayoutManager(this));
        rlList.setItemAnimator(new DefaultItemAnimator());
        mEnrollAnswerAdapter = new EnrollAnswerAdapter(this);
        rlList.setAdapter(mEnrollAnswerAdapter);
        mEnrollAnswerAdapter.setOnItemClickListener((viewHolder, view, position) -> {
            // Status 0 opens the answering screen with the row passed as the "entity" extra, 1
            // shows a waiting toast, and 2 shows a result toast. Any other status does nothing.
            if (enrollListBeans.get(position).getStatus() == 0) {
                Intent intent = new Intent(mContext, HomeAnswerActivity.class);
                intent.putExtra("entity", enrollListBeans.get(position));
                startActivity(intent);
            } else if (enrollListBeans.get(position).getStatus() == 1) {
                ToastUtils.showLong("等待审核中！");
            } else if (enrollListBeans.get(position).getStatus() == 2) {
                // Only isPass values 0 and 1 produce a toast; any other value is ignored.
                if (enrollListBeans.get(position).getIsPass() == 0) {
                    ToastUtils.showLong("您已及格！");
                } else if (enrollListBeans.get(position).getIsPass() == 1) {
                    ToastUtils.showLong("您未及格！请重新报名考试");
                }
            }
        });
    }

    /**
     * Builds the request from the page state, the order guid extra and the stored userId. When
     * isRefresh is true it starts again from page 1.
     */
    void getEnroll(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", Rows);
        jsonObject.put("pageIndex", page);
        jsonObject.put("orderId", getIntent().getStringExtra("guid"));
        jsonObject.put("userId", SPUtil.getString("userId"));
        HttpClient.request(loading, Api.getApiService().dontCePingList(jsonObject), new MyCallBack<DontCePingBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(DontCePingBean response) {
                // A refresh replaces the list and ends the refresh animation, even if the page
                // comes back empty.
                if (isRefresh) {
                    enrollListBeans.clear();
                    enrollListBeans.addAll(response.getDatas());
                    refreshLayout.finishRefresh(true);
                    mEnrollAnswerAdapter.replaceAll(enrollListBeans, true);
                } else {
                    // An empty load-more page leaves the list unchanged and marks the footer as
                    // having no more data.
                    if (response.getDatas().size() > 0) {
                        enrollListBeans.addAll(response.getDatas());
                        mEnrollAnswerAdapter.replaceAll(enrollListBeans);
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // This runs after every success, including an empty load-more page.
                page++;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind assigns the @BindView fields and the @OnClick handler; code that reads
        // those fields must run after it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Taps on the right header icon are received but do nothing.
            case R.id.iv_right:
                break;
        }
    }
}

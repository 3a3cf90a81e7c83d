/*
 * Lists the current user's past scoring records ten per request, with pull-to-refresh and
 * load-more on a RecyclerView. The page counter current is shared by the refresh listener, the
 * load-more listener and the response handler: refresh resets it to 1, and only a full page of ten
 * moves it forward. A button opens ScoreTypeDialog, and the item chosen starts
 * ScoringKnowActivity, passing type "art" for the second item.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.ScoringAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.ScoreRecordEntity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.ScoreTypeDialog;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

/*历史打分*/

public class HistoryScoringListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * A 1-based page index sent as "current"; it moves forward only after a full page, so the next
     * request always asks for a page not yet shown.
     */
    private int current = 1;
    private ScoringAdapter adapter;
    /**
     * The list the adapter is built on; page 1 clears it in place so the adapter keeps the same
     * reference.
     */
    private List<ScoreRecordEntity> mdata;
    @BindView(R.id.tv_again_get)
    TextView tvAgainGet;
    private ScoreTypeDialog dialog;
    /**
     * One tab is added for each entry, in this order.
     */
    private String[] titles={"综合素质测评","艺术特长生测评"};

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_history_scoring);
        setHead_title(View.GONE);
        tvTitle.setText("历史打分");
        initView();
    }

    private void initView(){
        for (int i=0;i<titles.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mdata=new ArrayList<>();
        adapter=new ScoringAdapter(mdata);
        // The empty view is shown while there are no records, including after a refresh that
        // returns none.
        adapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        // Load-more requests the page held in current, which the previous full page has already
        // moved forward.
        adapter.setOnLoadMoreListener(() -> getHistoryScore(), recyclerView);
        refreshLayout.setColorSchemeResources(R.color.color_blue, R.color.colorPrimary, R.color.color_blue);
        refreshLayout.setOnRefreshListener(() -> {
            current = 1;
            getHistoryScore();
        });

        dialog = new ScoreTypeDialog(this);
        // Position 0 opens ScoringKnowActivity with no type and position 1 passes type "art"; any
        // other position does nothing.
        dialog.setOnDialogItemOnclickListener((position) -> {
            switch (position) {
                case 0:
                    Intent intent = new Intent(mContext, ScoringKnowActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent1 = new Intent(mContext, ScoringKnowActivity.class);
                    intent1.putExtra("type","art");
                    startActivity(intent1);
                    break;
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load runs with current still at 1.
        getHistoryScore();
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_again_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_again_get:
                dialog.show();
                break;
        }
    }

    private void getHistoryScore(){
        JSONObject jsonObject = new JSONObject();
        // With current 3 and size 10, for example, this asks the server for records 21 to 30.
        jsonObject.put("current", current);
        jsonObject.put("examinerId", SPUtil.getString("userId"));
        jsonObject.put("size", 10);
        HttpClient.request(Api.getApiService().getHistoryScoreRecord(jsonObject), new MyCallBack<BaseListBean<ScoreRecordEntity>>(mContext) {
            @Override
            public void onSuccess(BaseListBean<ScoreRecordEntity> response) {
                refreshLayout.setRefreshing(false);
                // On page 1 the old rows are dropped before the new ones are added, so a refresh
                // replaces the list rather than appending to it.
                if (current == 1) {
                    mdata.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null body or null record list returns here, leaving any page-1 clear in place
                // and tvAgainGet unchanged.
                if (response == null || response.getRecords() == null) {
                    return;
                }
                tvAgainGet.setVisibility(View.VISIBLE);
                adapter.addData(response.getRecords());
                // Fewer than 10 records marks the last page: 7 records ends load-more and leaves
                // current as it is, while exactly 10 completes the load and moves on to the next
                // page.
                if (response.getRecords().size() < 10) {
                    adapter.loadMoreEnd();

                } else {
                    adapter.loadMoreComplete();
                    current++;
                }

            }

            @Override
            public void onFail(String message, String failCode) {
                refreshLayout.setRefreshing(false);
                // On page 1 only a toast is shown; on later pages the adapter is also told the
                // load failed, and current stays the same so the same page is requested again.
                if (current == 1) {
                    UItils.showToastSafe(message);
                } else {
                    adapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }
            }
        });
    }


}

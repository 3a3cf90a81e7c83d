/*
 * Lets the user pick an organisation from a searchable, paged list and returns the choice to the
 * caller. Each edit of the search box, and each pull-to-refresh, reloads page 1 with the box text
 * as the name filter. Pull-up loads the next page. Tapping an item puts its name and id on the
 * launching intent as "friendsBean" and "friendsID", sets RESULT_OK and finishes. The counter
 * `page` is shared by both load paths and is advanced only when a response succeeds.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.OrgListAdpter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.OrgListBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.KeyboardUtils;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择单位
 */
public class SearchCompanyActivity extends BaseActivity {
    @BindView(R.id.message_search)
    EditText messageSearch;
    @BindView(R.id.rl_user)
    RecyclerView rlUser;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * One-based index of the next page to request; a refresh resets it to 1 before the request is
     * sent.
     */
    private int page=1;
    /**
     * Page size sent as pageSize on every request.
     */
    private int Rows=10;
    private List<OrgListBean.DatasBean> orgListBeans=new ArrayList<>();
    private OrgListAdpter orgListAdpter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_company);
        setTitle("选择单位");
        // Both listeners go to setOrgList; the boolean picks between restarting from page 1 and
        // appending the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> setOrgList(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> setOrgList(false));
    }

    @Override
    protected void loadData() {
        rlUser.setLayoutManager(new LinearLayoutManager(this));
        rlUser.setItemAnimator(new DefaultItemAnimator());
        orgListAdpter=new OrgListAdpter(this, new OrgListAdpter.Click() {
            @Override
            public void onClick(View view, int posion, String name,String id) {
                // Reusing the launching intent sends back whatever extras the caller put in, plus
                // the picked name and id.
                Intent intent = getIntent();
                intent.putExtra("friendsBean",name);
                intent.putExtra("friendsID",id);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rlUser.setAdapter(orgListAdpter);
        messageSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every character change, so typing "abc" sends three page-1 requests;
                // each response clears and replaces the list in turn.
                setOrgList(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                KeyboardUtils.showKeyBoard(SearchCompanyActivity.this,getCurrentFocus());
            }
        });
    }




    /**
     * Builds the JSON body from the current search text, `page` and `Rows`, then posts it. On
     * success, a refresh clears the list and loads the result. A load-more adds the result only
     * when it is non-empty; an empty page marks the footer as having no more data. Example: after
     * a refresh, page goes from 1 to 2, so the next pull-up asks for pageIndex 2 with pageSize 10.
     */
    private void setOrgList(boolean isRefresh){
        if (isRefresh){
            page=1;
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("orgName",messageSearch.getText().toString());
        jsonObject.put("pageIndex",page);
        jsonObject.put("pageSize",Rows);
        HttpClient.request(loading, Api.getApiService().userMangeOrgList(jsonObject),new MyCallBack<OrgListBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(OrgListBean response) {
                if (isRefresh) {
                    orgListBeans.clear();
                    orgListBeans.addAll(response.getDatas());
                    refreshLayout.finishRefresh(true);
                    orgListAdpter.replaceAll(response.getDatas(), true);
                    orgListAdpter.notifyDataSetChanged();
                }
                else {
                    // An empty page ends paging for this layout until the next refresh.
                    if (response.getDatas().size() > 0) {
                        orgListBeans.addAll(response.getDatas());
                        orgListAdpter.replaceAll(response.getDatas());
                        refreshLayout.finishLoadMore(true);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }

                }
                // Runs after both branches, including an empty load-more, so `page` keeps counting
                // up with each successful response.
                page++;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }
}

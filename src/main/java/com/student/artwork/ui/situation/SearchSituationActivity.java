/*
 * Lets the user search situations by name and page through the matches. The keyboard's search
 * action resets the page to 1 and calls requestData, and the adapter's load-more callback calls
 * the same method for later pages. Both paths share currentPage and searchName, and the adapter
 * owns the result list mdata. Tapping a row opens SituationActivity for that row's situationId.
 * loadData does nothing, so the list stays empty until the first search.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.SituationListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class SearchSituationActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SituationListAdapter situationListAdapter;
    private List<SituationBean> mdata;
    /**
     * Page to fetch next. It starts at 1 and moves forward only after a full page of 20 records
     * arrives.
     */
    private int currentPage = 1;
    private String searchName = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_situation);
        setHead_title(8);
        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mdata = new ArrayList<>();
        // The adapter is built on mdata itself, so clearing mdata and calling addData both change
        // what the adapter shows.
        situationListAdapter = new SituationListAdapter(mdata);
        situationListAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(situationListAdapter);
        situationListAdapter.setOnItemClickListener((adapter, view, position) ->{
            Intent intent = new Intent(SearchSituationActivity.this, SituationActivity.class);
            intent.putExtra("situationId", mdata.get(position).getSituationId());
            startActivity(intent);
        });
        // Load-more reuses requestData, which fetches whatever page currentPage holds, so a retry
        // after a failed page asks for that same page again.
        situationListAdapter.setOnLoadMoreListener(this::requestData, recyclerView);
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank or whitespace-only keyword shows a hint and returns true, so the action
                // is consumed and no request is sent.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    UItils.showToastSafe("请输入关键字");
                    return true;
                }
                currentPage = 1;
                requestData();
                KeyboardUtils.hideKeyBoard(mContext, etSearch);
            }
            // Other actions, and the search action after a request is started, return false and
            // leave the event to the editor's default handling.
            return false;
        });
    }

    private void requestData() {
        // The keyword is read only for the first page and kept for later pages, so editing the
        // box without pressing search does not change what later pages match.
        if (currentPage == 1) {
            searchName = etSearch.getText().toString().trim();
        }
        String situationName = searchName;
        HttpClient.request(loading, Api.getApiService().situationQueriesBysituationName(situationName,
                currentPage, 20), new MyCallBack<BaseListBean<SituationBean>>(mContext) {
            @Override
            public void onSuccess(BaseListBean<SituationBean> response) {
                // A first page replaces the old results. Later pages are appended to them.
                if (currentPage == 1) {
                    mdata.clear();
                    situationListAdapter.notifyDataSetChanged();
                }
                if (response != null && response.getRecords() != null) {
                    situationListAdapter.addData(response.getRecords());
                    // Fewer than 20 records marks the last page. With 45 matches, pages 1 and 2
                    // hold 20 each and page 3 holds 5, which ends loading. With exactly 40
                    // matches, page 3 comes back empty and ends it.
                    if (response.getRecords().size() < 20) {
                        situationListAdapter.loadMoreEnd();
                    } else {
                        situationListAdapter.loadMoreComplete();
                        currentPage++;
                    }
                }
            }

            @Override
            public void onFail(String message, String failCode) {
                // Only a later page marks load-more as failed, so the user can retry it. A failed
                // first search just shows the message.
                if (currentPage == 1)
                    UItils.showToastSafe(message);
                else {
                    situationListAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }

    @Override
    protected void loadData() {

    }
}

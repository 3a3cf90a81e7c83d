/*
 * Shows one user's works as a paged, load-more list. onViewCreated reads the "userId" argument and
 * builds the list in initView before the first requestData, so the adapter exists when a response
 * arrives. Each request asks listArticle for 20 records of page currentPage. A full page advances
 * currentPage so the load-more listener fetches the next one, and a short page ends paging.
 */
package com.student.artwork.ui.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.recyclerviewhelper.decoration.LinearDividerItemDecoration;
import com.student.artwork.R;
import com.student.artwork.adapter.WorksAdapter;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.WorksEntity;
import com.student.artwork.fragment.BaseListPlayerFragment;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

/**
 * describe:读取个人作品
 */
@Deprecated
public class WorksFragment extends BaseListPlayerFragment<WorksEntity, WorksAdapter> {

    private LinearLayoutManager manager;
    /**
     * One-based page sent as "current"; it grows only after a full page of 20 arrives, so a failed
     * request retries the same page.
     */
    private int currentPage = 1;
    private String userId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_works;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }


    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        requestData();
    }

    private void requestData() {
        JSONObject params = new JSONObject();
        params.put("userId",userId);
        params.put("size",20);
        params.put("current",currentPage);
        HttpClient.request(loading, Api.getApiService().listArticle(params), new MyCallBack<BaseListBean<WorksEntity>>(getActivity()) {
            @Override
            public void onSuccess(BaseListBean<WorksEntity> response) {
                // Only the first page replaces the list; later pages append. The clear happens
                // before the null check, so a null first-page response leaves the list emptied.
                if (currentPage == 1) {
                    mDatas.clear();
                }
                if (response == null) return;

                baseAdapter.addData(response.getRecords());

                // A page shorter than the request size means no more data: 20 records on page 1
                // moves to page 2, while 7 records stops load-more.
                if (response.getRecords().size() < 20){
                    baseAdapter.loadMoreEnd();
                }else {
                    baseAdapter.loadMoreComplete();
                    currentPage += 1;
                }
            }

            @Override
            public void onFail(String message, String failCode) {
                // On later pages the adapter is also told the load-more failed, so its footer can
                // offer a retry.
                if (currentPage == 1){
                    UItils.showToastSafe(message);
                }else{
                    baseAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }
            }
        });
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null){
            // Without arguments userId stays null and is sent that way in every request.
            userId = bundle.getString("userId");
        }
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getActivity(), R.color.divide_c6c6c6,10));

        baseAdapter = new WorksAdapter(mDatas);
        baseAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(baseAdapter);

        // Load-more scrolling reuses requestData, which reads currentPage at call time.
        baseAdapter.setOnLoadMoreListener(() -> requestData(), recyclerView);
    }
}

/*
 * Shows a user's collected works as a paged list. requestData fetches 20 records per page for the
 * user id from the fragment arguments, and formatData sorts each record into a single-image,
 * multi-image or video row that the adapter appends. The page counter advances only after a full
 * page, and load-more calls requestData again. Tapping a row opens its detail page, and tapping an
 * image opens the viewer through ImageWatch. The like control asks the server to toggle the like,
 * then adjusts the count locally.
 */
package com.student.artwork.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.decoration.LinearDividerItemDecoration;
import com.student.artwork.R;
import com.student.artwork.adapter.CollectAdapter;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.CollectEntity;
import com.student.artwork.bean.LikeBean;
import com.student.artwork.bean.MultipleCollectEntity;
import com.student.artwork.fragment.BaseListPlayerFragment;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.DetailPageActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectFragment extends BaseListPlayerFragment<MultipleCollectEntity, CollectAdapter> {

    /**
     * Next page to request, starting at 1; a page-1 response clears the existing rows.
     */
    private int currentPage = 1;
    /**
     * Owner of the collection shown, read from the "userId" argument. The logged-in id from SPUtil
     * is sent separately as watchId.
     */
    private String userId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collect;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because it creates baseAdapter and reads userId, and requestData
        // uses both.
        initView();
        requestData();
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getActivity(), R.color.divide_c6c6c6, 10f));
        baseAdapter = new CollectAdapter(mDatas);
        // The empty view is attached to the RecyclerView's parent and appears when no rows are
        // loaded.
        baseAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(baseAdapter);
        // Load-more reuses requestData, which fetches whatever page currentPage holds.
        baseAdapter.setOnLoadMoreListener(() -> requestData(), recyclerView);
        userId = getArguments().getString("userId");
        baseAdapter.setWatchImageListener((imageView, imgs, pos) -> {
            ImageWatch((ImageView) imageView,imgs,pos);
        });

        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail address combines the work id with the logged-in user id, while
                // DetailPageActivity also receives the collection owner's userId.
                String url = "http://www.artwork.example/app/#/circle" + "?id=" + mDatas.get(position).getBean().getWorkId() + "&userId=" + SPUtil.getString("userId");
                DetailPageActivity.newIntent(getActivity(),userId, mDatas.get(position).getBean().getWorkId(), url, "");
            }
        });
        baseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_like_praise) {
                isLike(position);
            }
        });
    }

    private void isLike(int position) {
        // The server decides the new like state, and the local count is adjusted from its reply
        // without reloading the page.
        HttpClient.request(loading, Api.getApiService().likeNum(mDatas.get(position).getBean().getWorkId(), SPUtil.getString("userId")), new MyCallBack<LikeBean>(getActivity()) {
            @Override
            public void onSuccess(LikeBean likeBean) {
                String workLikeNum = mDatas.get(position).getBean().getWorkLikeNum();
                int i = 0;
                // A missing or empty count starts from 0. Example: with count "5", a reply of "0"
                // stores "6" and type "0"; any other reply stores "4" and type "1".
                if (!TextUtils.isEmpty(workLikeNum)) {
                    i = Integer.parseInt(workLikeNum);
                }
                if (likeBean.getWorkLikedType().equals("0")) {
                    //点赞了
                    mDatas.get(position).getBean().setWorkLikedType("0");
                    i++;
                    mDatas.get(position).getBean().setWorkLikeNum(String.valueOf(i));
                } else {
                    mDatas.get(position).getBean().setWorkLikedType("1");
                    i--;
                    mDatas.get(position).getBean().setWorkLikeNum(String.valueOf(i));
                }
                // Only the changed row is rebound.
                baseAdapter.notifyItemChanged(position);
            }
        });
    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("watchId", SPUtil.getString("userId"));
        jsonObject.put("conllectionUserId", userId);
        jsonObject.put("size", 20);
        jsonObject.put("current", currentPage);
        HttpClient.request(loading, Api.getApiService().findConllectionByUserId(jsonObject), new MyCallBack<BaseListBean<CollectEntity>>(getActivity()) {
            @Override
            public void onSuccess(BaseListBean<CollectEntity> listBeanBaseBean) {
                // Clearing happens on the response, not the request, so the old rows stay visible
                // while page 1 loads.
                if (currentPage == 1) {
                    mDatas.clear();
                }
                if (listBeanBaseBean == null || listBeanBaseBean.getRecords() == null) {
                    return;
                }
                List<MultipleCollectEntity> multipleResEntities = formatData(listBeanBaseBean.getRecords());
                baseAdapter.addData(multipleResEntities);
                // initPlay runs one second after the new rows are added.
                new Handler().postDelayed(() -> {
                    initPlay();
                }, 1000);
                // A short page marks the end. Example: 20 records keep load-more on and move to
                // the next page; 7 records stop it and leave currentPage unchanged.
                if (listBeanBaseBean.getRecords().size() < 20) {
                    baseAdapter.loadMoreEnd();
                } else {
                    baseAdapter.loadMoreComplete();
                    currentPage++;
                }
            }

            @Override
            public void onFail(String message, String failCode) {
                // A first-page failure only shows the message; on later pages the adapter is also
                // told the load failed.
                if (currentPage == 1) {
                    UItils.showToastSafe(message);
                } else {
                    baseAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }
            }
        });
    }

    private List<MultipleCollectEntity> formatData(List<CollectEntity> res) {
        List<MultipleCollectEntity> mList = new ArrayList<>();
        for (CollectEntity bean : res) {
            // Row type: no pictures gives SINGLE_IMG, and more than one gives MULTIPLE_IMG.
            // Exactly one gives VIDEO when its workVideo is non-empty, otherwise SINGLE_IMG.
            // Example: one picture with a video path becomes a VIDEO row.
            if (bean.getPictureList() == null || bean.getPictureList().isEmpty()) {
                mList.add(new MultipleCollectEntity(MultipleCollectEntity.SINGLE_IMG, bean));
            } else {
                if (bean.getPictureList().size() > 1) {

                    mList.add(new MultipleCollectEntity(MultipleCollectEntity.MULTIPLE_IMG, bean));
                } else {
                    if (!TextUtils.isEmpty(bean.getPictureList().get(0).getWorkVideo())) {

                        mList.add(new MultipleCollectEntity(MultipleCollectEntity.VIDEO, bean));

                    } else {
                        mList.add(new MultipleCollectEntity(MultipleCollectEntity.SINGLE_IMG, bean));
                    }
                }
            }
        }
        return mList;
    }

}

/*
 * Shows a paged list of posts for one situation, chosen by the "situationId" argument, and lets
 * the user like a post, follow its author, delete it, open its detail page or view its images.
 * requestData fetches 20 records per page using currentPage. formatData wraps each record as a
 * video, multi-image or single-image entity, and the adapter appends these to mDatas. The like,
 * follow and delete callbacks change mDatas in place at the clicked position and then refresh only
 * that row. Any activity result that comes back resets paging to page 1 and reloads.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.adapter.SituationDynamicAdapter;
import com.student.artwork.bean.AllowResultEntity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.MultipleDynamicEntity;
import com.student.artwork.bean.SituationDynamicBean;
import com.student.artwork.fragment.BaseListPlayerFragment;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.DetailPageSceneActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.MoreDialog;
import com.student.artwork.view.decoration.LinearDividerItemDecoration;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseListPlayerFragment<MultipleDynamicEntity, SituationDynamicAdapter> {
    /**
     * The next page to request. It starts at 1 and advances only after a full page of 20 arrives;
     * onActivityResult sets it back to 1.
     */
    private int currentPage = 1;
    private int situationId;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dynamic;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment needs arguments when it is created. If the "situationId" key is missing,
        // getInt returns 0.
        situationId =  getArguments().getInt("situationId");
        // initView must run before requestData, because the success callback uses baseAdapter.
        initView();
        requestData();

    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getActivity(), R.color.white, 10f));
        baseAdapter = new SituationDynamicAdapter(mDatas);
        // Child clicks are dispatched by view id, and position indexes straight into mDatas, which
        // backs the adapter.
        baseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ll_like_praise:
                    dynamicLike(mDatas.get(position).getBean().getDynamicId(),position);
                    break;
                case R.id.tv_is_like:
                    addAllow(mDatas.get(position).getBean().getUserId(), position);
                    break;
                case R.id.iv_more:
                    MoreDialog moreDialog = new MoreDialog(getActivity());
                    // The dialog reports a type, but it is ignored here, so any item chosen in the
                    // dialog deletes the post.
                    moreDialog.setOnItemOnclickListener(type -> delDynamic(mDatas.get(position).getBean().getDynamicId(),position));
                    moreDialog.show();
                    break;
            }
        });
        baseAdapter.setEmptyView(R.layout.view_custom_empty,(ViewGroup)recyclerView.getParent());
        recyclerView.setAdapter(baseAdapter);
        // Load-more reuses requestData. currentPage was already advanced after the previous full
        // page, so this fetches the following page.
        baseAdapter.setOnLoadMoreListener(() -> requestData(), recyclerView);
        baseAdapter.setWatchImageListener((view, imgs, pos) -> ImageWatch((ImageView)view,imgs,pos));
        baseAdapter.setOnItemClickListener((adapter, view, position) -> DetailPageSceneActivity.newIntent(getActivity(),
                mDatas.get(position).getBean().getUserId(),mDatas.get(position).getBean().getDynamicId(),"",""));
    }

    /**
     * Sends the signed-in user's id with the author's id. On success the row's userStatus takes
     * the focusType returned by the server, so the follow button shows whatever state the server
     * reports.
     */
    private void addAllow(String focusUserId, int position) {
        JSONObject params = new JSONObject();
        params.put("userId",SPUtil.getString("userId"));
        params.put("focusUserId",focusUserId);
        HttpClient.request(loading, Api.getApiService().seveFans(params), new MyCallBack<AllowResultEntity>(getActivity()) {
            @Override
            public void onSuccess(AllowResultEntity response) {
                mDatas.get(position).getBean().setUserStatus(response.getFocusType());
                baseAdapter.notifyItemChanged(position);
            }
        });
    }

    private void dynamicLike(String dynamicId,int position) {
        HttpClient.request(loading, Api.getApiService().updateSituationDynamicLikeById(dynamicId,SPUtil.getString("userId")), new MyCallBack<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean response) {
                // The server returns the new like status, and the count is then adjusted locally
                // rather than fetched. For example, likeNum "5" with a true response becomes "6";
                // with a false response it becomes "4". An empty or null count is treated as 0.
                mDatas.get(position).getBean().setDynamicLikeStatus(response);
                String num= mDatas.get(position).getBean().getLikeNum();
                int likeNum = 0;
                if(!TextUtils.isEmpty(num)){
                    likeNum = Integer.parseInt(num);
                }
                if(response){
                    likeNum++;
                    mDatas.get(position).getBean().setLikeNum(String.valueOf(likeNum));
                }else {
                    likeNum--;
                    mDatas.get(position).getBean().setLikeNum(String.valueOf(likeNum));
                }
                baseAdapter.notifyItemChanged(position);
            }
        });
    }

    private void delDynamic(String dynamicId,int position) {
        HttpClient.request(loading, Api.getApiService().deleteSituationDynamicById(dynamicId), new MyCallBack<String>(getActivity()) {
            @Override
            public void onSuccess(String response) {
                // After the server confirms the delete, the row is removed and the host activity
                // refreshes its own data. This cast requires the fragment to be hosted by
                // SituationActivity.
                baseAdapter.remove(position);
                ((SituationActivity)getActivity()).getPersonalSituation();
            }
        });
    }

    private void requestData() {
        HttpClient.request(loading, Api.getApiService().findSituationDynamicLimit(situationId, SPUtil.getString("userId"), currentPage, 20), new MyCallBack<BaseListBean<SituationDynamicBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseListBean<SituationDynamicBean> response) {
                // On page 1 the old list is cleared before new records are appended, so a refresh
                // replaces the list instead of adding to it.
                if(currentPage == 1){
                    mDatas.clear();
                    baseAdapter.notifyDataSetChanged();
                }
                // A null response or null records returns after the clear. The list is then empty
                // and the load-more state is left unchanged.
                if(response ==null || response.getRecords() == null) return;
                List<MultipleDynamicEntity> list = formatData(response.getRecords());
                baseAdapter.addData(list);

                // initPlay, which belongs to the base class, runs one second later on the main
                // thread, after the new rows have had time to be laid out.
                new Handler().postDelayed(DynamicFragment.this::initPlay,1000);
                // A short page marks the end of the data. With 20 records the load is marked
                // complete and currentPage goes from 1 to 2. With 7 records load-more ends and
                // currentPage stays the same.
                if(response.getRecords().size()<20) {
                    baseAdapter.loadMoreEnd();
                } else {
                    baseAdapter.loadMoreComplete();
                    currentPage++;
                }
            }

            @Override
            public void onFail(String message, String failCode) {
                // A failure on the first page only shows a toast. On later pages load-more is also
                // marked failed; since currentPage was not advanced, a retry requests the same
                // page again.
                if(currentPage == 1){
                    UItils.showToastSafe(message);
                }else {
                    baseAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }

            }
        });
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    // item types: 2 video, 1 several pictures, 0 single picture
    private List<MultipleDynamicEntity> formatData(List<SituationDynamicBean> list){
        List<MultipleDynamicEntity> mList = new ArrayList<>();
        for (SituationDynamicBean bean : list){
            // A video URL takes priority over pictures. More than one picture gives a multi-image
            // item, and a null, empty or single-picture list gives a single-image item.
            if(!TextUtils.isEmpty(bean.getVideoUrl())){
                MultipleDynamicEntity entity = new MultipleDynamicEntity(MultipleDynamicEntity.VIDEO,bean);
                mList.add(entity);
            } else if(bean.getPictureUrls() != null && bean.getPictureUrls().size() > 1){
                MultipleDynamicEntity entity = new MultipleDynamicEntity(MultipleDynamicEntity.MULTIPLE_IMG,bean);
                mList.add(entity);
            } else {
                MultipleDynamicEntity entity = new MultipleDynamicEntity(MultipleDynamicEntity.SINGLE_IMG,bean);
                mList.add(entity);
            }
        }
        return mList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are not checked, so every returning result reloads the list
        // from page 1.
        currentPage = 1;
        requestData();
    }
}

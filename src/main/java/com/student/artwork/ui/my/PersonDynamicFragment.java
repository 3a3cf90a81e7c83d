/*
 * Shows one user's posts as a paged list inside a base fragment that also handles video playback.
 * When the view is created, initView builds the adapter and its listeners, and requestData then
 * loads page 1; the adapter's load-more callback calls requestData again for later pages. Each
 * page of 20 records goes through formatData, which wraps every record with a row type (several
 * images, one video, or one image). Row actions call the API to delete a post or toggle a like,
 * and the row is updated only after the server answers. Tapping a row opens the detail page.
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
import com.student.artwork.adapter.PersonDynamicAdapter;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.LikeBean;
import com.student.artwork.bean.MultiplePersonDynamicEntity;
import com.student.artwork.bean.PersonDynamicEntity;
import com.student.artwork.fragment.BaseListPlayerFragment;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.DetailPageActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.MoreDialog;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PersonDynamicFragment extends BaseListPlayerFragment<MultiplePersonDynamicEntity, PersonDynamicAdapter> {


    /**
     * Next page to request, starting at 1; it only moves forward after a full page of 20 arrives,
     * so a short page or a failure leaves it unchanged.
     */
    private int currentPage = 1;
    /**
     * Id of the profile owner whose posts are listed, read from the "userId" argument; the
     * viewer's own id comes from SPUtil instead.
     */
    private String userId;

    private LinearLayoutManager manager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because requestData's callback writes into mDatas and
        // baseAdapter, which are created there.
        initView();
        requestData();
    }


    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration( new LinearDividerItemDecoration(getActivity(), R.color.white,10));
         // The adapter is built on this same list, so the click handlers can index mDatas by the
         // adapter position directly.
         mDatas=new ArrayList();
        baseAdapter = new PersonDynamicAdapter(mDatas);
        baseAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(baseAdapter);
        // Load-more reuses requestData, which sends the page number already advanced by the last
        // full page.
        baseAdapter.setOnLoadMoreListener(() -> {
            requestData();
        }, recyclerView);

        baseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_more:
                    MoreDialog moreDialog = new MoreDialog(getActivity());
                    // The position is captured when the row is clicked, and delDynamic removes
                    // that row only after the server confirms the delete.
                    moreDialog.setOnItemOnclickListener(type -> delDynamic(mDatas.get(position).getBean().getWorkId(), position));
                    moreDialog.show();
                    break;
                case R.id.ll_like_praise:
                    isLike(position);
                    break;
                default:
                    break;
            }
        });

        baseAdapter.setWatchImageListener((view, imgs, pos) -> {
            ImageWatch((ImageView) view, imgs, pos);
        });

        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The share link carries the post's work id and the viewer's id. It is passed to
                // the detail page together with the profile owner's userId.
                String s = "http://www.share.example:9001/web/#/circle?id=" + mDatas.get(position).getBean().getWorkId() + "&userId=" + SPUtil.getString("userId");
                DetailPageActivity.newIntent(getActivity(), userId, mDatas.get(position).getBean().getWorkId(), s, "");
            }
        });
    }


    private void delDynamic(String workId, int position) {
        // requireNonNull throws if the fragment is no longer attached to an activity when the
        // delete is sent.
        HttpClient.request(loading, Api.getApiService().delWorks(workId, SPUtil.getString("userId")), new MyCallBack<String>((Objects.requireNonNull(getActivity()))) {
            @Override
            public void onSuccess(String response) {
                baseAdapter.remove(position);
            }
        });
    }


    private void requestData() {

        // Example: the second load sends current=2, size=20, the viewer's id, and the owner's id
        // (or "" when no owner id was passed).
        JSONObject params = new JSONObject();
        params.put("viewerId", SPUtil.getString("userId"));
        params.put("userId", userId == null ? "" : userId);
        params.put("size", 20);
        params.put("current", currentPage);

        HttpClient.request(loading, Api.getApiService().showDynamicList(params), new MyCallBack<BaseListBean<PersonDynamicEntity>>(getActivity()) {
            @Override
            public void onSuccess(BaseListBean<PersonDynamicEntity> response) {
                // Page 1 replaces rather than appends, so the old rows are cleared before the new
                // records are checked.
                if (currentPage == 1) {
                    mDatas.clear();
                }
                if (null == response || null == response.getRecords()) {
                    return;
                }
                List<MultiplePersonDynamicEntity> list = formatData(response.getRecords());
                baseAdapter.addData(list);
                // initPlay from the base class is posted one second later, so it runs after the
                // new rows have been handed to the adapter.
                new Handler().postDelayed(() -> {
                    initPlay();
                }, 1000);

                // Example: 20 records completes the load and moves currentPage from 1 to 2; 13
                // records ends load-more and the page stays the same.
                if (response.getRecords().size() < 20) {
                    baseAdapter.loadMoreEnd();
                } else {
                    baseAdapter.loadMoreComplete();
                    currentPage++;
                }
            }

            @Override
            public void onFail(String message, String failCode) {
                // On page 1 only a toast is shown. On later pages the load-more footer is also
                // marked as failed, and currentPage stays put so the same page is requested again.
                if (currentPage == 1) {
                    UItils.showToastSafe(message);
                } else {
                    baseAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }
            }

        });
    }


    /**
     * Builds one entry per record, in the same order as the input. More than one picture gives
     * MULTIPLE_IMG. Exactly one picture with a non-empty workVideo gives VIDEO. One picture
     * without a video, or a null or empty picture list, gives SINGLE_IMG. Example: 3 pictures
     * gives MULTIPLE_IMG.
     */
    private List<MultiplePersonDynamicEntity> formatData(List<PersonDynamicEntity> list) {
        List<MultiplePersonDynamicEntity> mList = new ArrayList<>();

        for (PersonDynamicEntity bean : list) {
            if (bean.getPictureList() != null && !bean.getPictureList().isEmpty()) {
                if (bean.getPictureList().size() > 1) {
                    mList.add(new MultiplePersonDynamicEntity(MultiplePersonDynamicEntity.MULTIPLE_IMG, bean));
                } else {
                    if (!TextUtils.isEmpty(bean.getPictureList().get(0).getWorkVideo())) {
                        mList.add(new MultiplePersonDynamicEntity(MultiplePersonDynamicEntity.VIDEO, bean));
                    } else {
                        mList.add(new MultiplePersonDynamicEntity(MultiplePersonDynamicEntity.SINGLE_IMG, bean));
                    }
                }
            } else {
                mList.add(new MultiplePersonDynamicEntity(MultiplePersonDynamicEntity.SINGLE_IMG, bean));
            }
        }
        return mList;
    }

    /**
     * 点赞
     */
    private void isLike(int position) {
        // The server's workLikedType decides the direction. "0" sets isLike to "0" and adds one to
        // the count; any other value sets isLike to "1" and subtracts one. An empty count counts
        // as 0, so "" with type "0" becomes "1".
        HttpClient.request(loading, Api.getApiService().likeNum(mDatas.get(position).getBean().getWorkId(), SPUtil.getString("userId")), new MyCallBack<LikeBean>(getActivity()) {
            @Override
            public void onSuccess(LikeBean likeBean) {
                String num = mDatas.get(position).getBean().getWorkLikeNum();
                int workLikeNum = 0;
                if (!TextUtils.isEmpty(num)) {
                    workLikeNum = Integer.parseInt(num);
                }
                if (likeBean.getWorkLikedType().equals("0")) {
                    mDatas.get(position).getBean().setIsLike("0");
                    workLikeNum++;
                    mDatas.get(position).getBean().setWorkLikeNum(String.valueOf(workLikeNum));
                } else {
                    mDatas.get(position).getBean().setIsLike("1");
                    workLikeNum--;
                    mDatas.get(position).getBean().setWorkLikeNum(String.valueOf(workLikeNum));
                }
                // Only the toggled row is redrawn.
                baseAdapter.notifyItemChanged(position);
            }
        });
    }
}

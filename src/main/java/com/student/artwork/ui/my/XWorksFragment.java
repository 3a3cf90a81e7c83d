/*
 * Shows a user's works as a paged list whose rows are typed as single image, multiple attachments
 * or video. onViewCreated reads the "userId" and "articleIsOpen" arguments, sets panel visibility
 * and builds the adapter before the first requestData. formatData turns each response into
 * MultiWorksEntity rows, which are appended, and the base class's initPlay is scheduled a second
 * later. Paging steps through pages of 20 records in currentPage, advancing only after a full
 * page.
 */
package com.student.artwork.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.recyclerviewhelper.decoration.LinearDividerItemDecoration;
import com.student.artwork.R;
import com.student.artwork.adapter.XWorksAdapter;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.MultiWorksEntity;
import com.student.artwork.bean.WorksEntity;
import com.student.artwork.fragment.BaseListPlayerFragment;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:读取个人作品
 */
public class XWorksFragment extends BaseListPlayerFragment<MultiWorksEntity, XWorksAdapter> {

    private LinearLayoutManager manager;
    private int currentPage = 1;
    private String userId;
    /**
     * Visibility flag string from the arguments; only the value "0" opens the list when the works
     * belong to someone other than the stored user.
     */
    private String articleIsOpen;
    @BindView(R.id.ll_hide_info)
    LinearLayout llHideInfo;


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



    /**
     * Acts only when the shown userId differs from the stored "userId": "0" shows the list and
     * hides llHideInfo, and any other value, null included, hides the list and shows llHideInfo.
     * When the ids match, both views keep their layout state.
     */
    public void setView(String val) {
        if (!TextUtils.equals(userId, SPUtil.getString("userId"))){
            if (!TextUtils.isEmpty(val) && TextUtils.equals(val,"0")){
                llHideInfo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                llHideInfo.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {

        Bundle bundle = getArguments();
        if (bundle != null){
            userId = bundle.getString("userId");
            articleIsOpen = bundle.getString("articleIsOpen");
        }

        // Runs before the adapter is set, so the panel is decided on the argument alone; it needs
        // llHideInfo and recyclerView already bound.
        setView(articleIsOpen);

        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getActivity(), R.color.white,10));

        // A fresh list is handed to the adapter, so mDatas.clear() in requestData and the adapter
        // act on the same list.
        mDatas = new ArrayList<>();
        baseAdapter = new XWorksAdapter(mDatas);
        baseAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(baseAdapter);

        baseAdapter.setOnLoadMoreListener(() -> requestData(), recyclerView);

        // Image taps inside a row go to the base class's ImageWatch with the tapped view, its
        // image list and the tapped index.
        baseAdapter.setWatchImageListener((view, imgs, pos) -> {
            ImageWatch((ImageView) view,imgs,pos);
        });
    }

    private void requestData() {
        JSONObject params = new JSONObject();
        params.put("userId",userId);
        params.put("size",20);
        params.put("current",currentPage);
        HttpClient.request(loading, Api.getApiService().listArticle(params), new MyCallBack<BaseListBean<WorksEntity>>(getActivity()) {
            @Override
            public void onSuccess(BaseListBean<WorksEntity> response) {
                // The first page replaces the rows; later pages append.
                if (currentPage == 1) {
                    mDatas.clear();
                }
                // A null response refreshes the possibly cleared list and ends load-more, so the
                // empty view can show and no further page is requested.
                if (response == null) {
                    baseAdapter.notifyDataSetChanged();
                    baseAdapter.loadMoreEnd();
                    return;
                }

                List<MultiWorksEntity> list = formatData(response.getRecords());
                baseAdapter.addData(list);
                // initPlay runs one second after the rows are added, posted through a Handler
                // created on the callback's thread.
                new Handler().postDelayed(() -> initPlay(),1000);

                // Paging counts raw records, not formatted rows: 20 records moves to the next
                // page, while 13 ends paging.
                if (response.getRecords().size() < 20){
                    baseAdapter.loadMoreEnd();
                }else {
                    baseAdapter.loadMoreComplete();
                    currentPage += 1;
                }
            }

            @Override
            public void onFail(String message, String failCode) {
                // Later-page failures also mark load-more failed so the footer can retry;
                // currentPage is unchanged, so the same page is fetched again.
                if (currentPage == 1){
                    UItils.showToastSafe(message);
                }else{
                    baseAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }
            }
        });
    }

    // 0: single image or no attachment, 1: multiple attachments, 2: mp4 video
    private List<MultiWorksEntity> formatData(List<WorksEntity> list) {
        // entity is reused across iterations; each record yields exactly one row, in input order.
        MultiWorksEntity entity;
        List<MultiWorksEntity> mList = new ArrayList<>();
        for (WorksEntity bean : list){
            // A null or empty attachment list counts as a single-image row.
            if (bean.getUserArtiAttchList() == null
                    || bean.getUserArtiAttchList().isEmpty()){
                entity = new MultiWorksEntity(MultiWorksEntity.SINGLE_IMG,bean);
                mList.add(entity);
                continue;
            }
            // Two or more attachments always give MULTIPLE_IMG, whatever their file types.
            if (bean.getUserArtiAttchList().size() > 1){
                entity = new MultiWorksEntity(MultiWorksEntity.MULTIPLE_IMG,bean);
            }else{
                // With exactly one attachment the path decides: "clip.mp4" gives VIDEO, while
                // "photo.jpg" or an empty path gives SINGLE_IMG. The path only needs to contain
                // ".mp4" somewhere.
                if (!TextUtils.isEmpty(bean.getUserArtiAttchList().get(0).getAttchementPath())
                        && bean.getUserArtiAttchList().get(0).getAttchementPath().contains(".mp4")){
                    entity = new MultiWorksEntity(MultiWorksEntity.VIDEO,bean);
                }else{
                    entity = new MultiWorksEntity(MultiWorksEntity.SINGLE_IMG,bean);
                }
            }
            mList.add(entity);
        }
        return mList;
    }


}

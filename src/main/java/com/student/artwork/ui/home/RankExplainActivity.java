/*
 * Shows title levels as a swipeable carousel and, under it, the tasks of whichever level is
 * centred. On layout the activity builds both adapters, fetches the level list for the stored
 * levelId, and copies the result into rankBeanList as well as into the pager adapter. Each page
 * selection reads that page's taskIds from rankBeanList and requests the matching tasks, which
 * replace the lower list's contents. The pager and rankBeanList must therefore hold the same items
 * in the same order.
 */
package com.student.artwork.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.adapter.RankAdapter;
import com.student.artwork.adapter.RankAdpter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.RankBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.DensityUtils;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RankExplainActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    private RankAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RankAdpter2 getRankCoreAdapter;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    /**
     * Copy of the level list in pager order; onPageSelected indexes it by page position, so it is
     * refilled in the same callback that feeds the pager adapter.
     */
    private List<RankBean> rankBeanList = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rank_explain);
        setHead_title(8);
        tvTitle.setText("头衔等级");
        initView();
    }



    private void initView() {
        List<RankBean> list = new ArrayList<>();
        // The pager starts with an empty list; initData supplies the levels once the request
        // succeeds.
        adapter = new RankAdapter(list);
        initViewpager(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        getRankCoreAdapter = new RankAdpter2(this);
        recyclerView.setAdapter(getRankCoreAdapter);


        // The request is sent only after both adapters are attached, so its callback always has an
        // adapter to fill.
        initData();
    }

    private void initData() {
        JSONObject jsonObject = new JSONObject();
        // Falls back to 0 when no levelId has been saved.
        int levelId = SPUtil.getInt("levelId",0);
        jsonObject.put("levelId",levelId);
        HttpClient.request(loading,Api.getApiService().list(jsonObject), new MyCallBack<List<RankBean>>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(List<RankBean> result) {
                // Clearing before adding keeps rankBeanList holding exactly the latest result, so
                // position 0 is the first fetched level.
                rankBeanList.clear();
                rankBeanList.addAll(result);
                adapter.addData(result);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void initViewpager(RankAdapter adpater) {
        /// 一屏展示多个页面的方式
        /// 显示相邻的上一页和下一页
        viewPager.setOffscreenPageLimit(1);

        int peekPadding = 10;       // 左右预览页宽度（dp）
        int px = DensityUtils.dp2px(mContext, peekPadding);


        int pageMargin = 10;    // 每页间隔（dp）

        int pmPx = DensityUtils.dp2px(mContext, pageMargin);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // MarginPageTransformer inserts pmPx of space between adjacent pages as they scroll.
        compositePageTransformer.addTransformer(new MarginPageTransformer(pmPx));

        /**
         * viewPager2 中包含 recyclerView, 所以可以通过修改 ViewPager2 中
         * recyclerView 的 padding 来调整页面的显示区域
         *
         * 核心是找到 viewPager2 中 的 recyclerView  将 recyclerView setClipToPadding false
         */
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        /**
         * 左右内边距 = 每页间距 pmPx + 预览页宽度 px
         */
        recyclerView.setPadding(Math.abs(pmPx) + px, viewPager.getPaddingTop(), Math.abs(pmPx) + px, 0);
        // With clipping off, pages may draw into the padding set just above, which is what makes
        // the neighbours visible; for example a 30 px margin plus a 30 px peek gives 60 px of
        // padding on each side.
        recyclerView.setClipToPadding(false);

        viewPager.setPageTransformer(compositePageTransformer);
        viewPager.setAdapter(adpater);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The page position is used directly as an index into rankBeanList, so this relies
                // on it matching the pager adapter's items.
                String taskIds = rankBeanList.get(position).getTaskIds();
                levelTask(taskIds);
            }
        });

    }

    private void levelTask(String taskIds) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskIds",taskIds);
        HttpClient.request(loading,Api.getApiService().levelTask(jsonObject), new MyCallBack<List<RankBean>>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(List<RankBean> result) {
                // Each selection replaces the whole task list rather than appending to it.
                getRankCoreAdapter.replaceAll(result);
            }
        });

    }



    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // The right icon has no action on this screen.
                break;
        }
    }
}

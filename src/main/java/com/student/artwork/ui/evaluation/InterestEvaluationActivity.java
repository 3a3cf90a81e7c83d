/*
 * Sets up a horizontal ViewPager2 carousel of twenty placeholder pages, "0" through "19", backed
 * by InterestQuestionAdapter. Padding on the pager's internal RecyclerView, with clipping turned
 * off, leaves room for the neighbouring pages to show at both sides. A margin transformer keeps a
 * gap between pages. The page-change callback and the three click cases do nothing beyond their
 * defaults.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.fancy.androidutils.utils.DensityUtils;
import com.student.artwork.R;
import com.student.artwork.adapter.InterestQuestionAdapter;
import com.student.artwork.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InterestEvaluationActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_interest_evaluation);
        initView();
    }

    @Override
    protected void loadData() {

    }

    private void initView() {
        List<String> mDatas = new ArrayList<>();
        // Twenty items, each the text of its own index.
        for (int i = 0; i < 20; i++) {
            mDatas.add(String.valueOf(i));
        }
        InterestQuestionAdapter viewPagerAdapter = new InterestQuestionAdapter(mDatas);
        // 预加载数量
        viewPager.setOffscreenPageLimit(3);
        // 设置左右cardItem的偏移量
        int offsetPx = DensityUtils.dp2px(mContext, 20f);
        // options  这里设置的是子项两边间距
        int pageMarginPx = DensityUtils.dp2px(mContext, 10f);
        // 设置item间距
        CompositePageTransformer mCompositePageTransformer = new CompositePageTransformer();
        mCompositePageTransformer.addTransformer(new MarginPageTransformer(pageMarginPx));
        // ViewPager2 holds its pages in an internal RecyclerView as its first child. Padding is
        // set on that view so each page narrows and its neighbours come into view.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // 设置padding，这样左右的视图刚好能露出来
        recyclerView.setPadding(Math.abs(pageMarginPx) + offsetPx, viewPager.getPaddingTop(), Math.abs(pageMarginPx) + offsetPx, viewPager.getPaddingBottom());
        // Lets pages draw inside the padding; with clipping on, the neighbouring pages would be
        // cut off.
        recyclerView.setClipToPadding(false);
        // 设置切换动画
        viewPager.setPageTransformer(mCompositePageTransformer);
        // 设置adapter
        viewPager.setAdapter(viewPagerAdapter);
        // 监听页面切换
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only calls super, so a page change triggers nothing else.
                super.onPageSelected(position);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_banner})
    public void onClick(View view) {
        // All three cases are empty, so these clicks have no effect.
        switch (view.getId()) {
            case R.id.iv_left:
                break;
            case R.id.iv_right:
                break;
            case R.id.iv_banner:
                break;
        }

    }
}

/*
 * Shows a ViewPager of grid pages whose count is derived from a fixed list of 19 header entries.
 * loadData() builds the entries, works out the number of pages from a column count resource,
 * inflates one grid per page, and hands those views to MyViewPagerAdapter. The entries only set
 * how many pages there are; no grid here is given any items or adapter.
 */
package com.student.artwork.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.MyViewPagerAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.HeaderViewBean;

import java.util.ArrayList;
import java.util.List;

public class TeamActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_team);
    }

    @Override
    protected void loadData() {
        List<HeaderViewBean> mDatas = new ArrayList<>();
        mDatas.add(new HeaderViewBean("美食", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("电影", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("酒店", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("KTV", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("外卖", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("美女6", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("美女7", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("美女8", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥2", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥3", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥4", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥5", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥6", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥7", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥8", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥9", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥10", R.mipmap.zb_gift_icon));
        mDatas.add(new HeaderViewBean("帅哥11", R.mipmap.zb_gift_icon));

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each page holds two rows of HomePageHeaderColumn cells, so a column count of 5 gives 10
        // entries per page.
        int EACH_PAGE_SIZE = getResources().getInteger(R.integer.HomePageHeaderColumn) * 2; //每页展示数量
        // Rounds up so a partly filled last page still gets a page: 19 entries at 10 per page give
        // ceil(1.9) = 2 pages.
        int maxPageSize = (int) Math.ceil(mDatas.size() * 1.0 / EACH_PAGE_SIZE); // 实际展示页数;
        List<View> viewpagerList = new ArrayList<>();
        for (int i = 0; i < maxPageSize; i++) { // 每一页
            // Inflated with viewPager as parent for layout params but not attached, because the
            // pager adapter adds each page view itself.
            View view = inflater.inflate(R.layout.item_viewpager, viewPager, false);
            GridView grid = (GridView) view;
            viewpagerList.add(grid);
        }
        viewPager.setAdapter(new MyViewPagerAdapter(viewpagerList));
    }
}

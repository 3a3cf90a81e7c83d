/*
 * Hosts four child fragments in a ViewPager with a TabLayout, where each title in tabs pairs by
 * index with the fragment at the same position. initView fills both lists, attaches TabAdapter and
 * links the tab strip. It opens page 2 when the stored int "taskType" is 1, and page 0 otherwise.
 * After initView, the fragment registers with the default EventBus, and a MessageEvent with the
 * key "task" moves the pager to page 2 on the main thread.
 */
package com.student.artwork.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFabuTaskFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Must keep the same length and order as tabs, because TabAdapter reads both lists with the
     * same position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_fabu_task;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent notifyInfo) {
        // A null key is checked first so that equals is never called on null.
        if(notifyInfo.getMessageKey()!=null){
            if(notifyInfo.getMessageKey().equals("task")){
                viewPager.setCurrentItem(2);
            }
        }

    }
    private void initView() {
        // Clearing both lists first keeps them at four entries if initView runs again.
        fragments.clear();
        tabs.clear();
        tabs.add("全部");
        tabs.add("进行中");
        tabs.add("已完成");
        tabs.add("已评价");

        fragments.add(new MyAllFabuFragment());
        fragments.add(new OverReleaseFragment());
        fragments.add(new WaitAccomplishFragment());
        fragments.add(new OrderAccomplishFragment());

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The default of 0 means that a missing "taskType" opens the first tab.
        if (SPUtil.getInt("taskType",0)==1) {

            viewPager.setCurrentItem(2);
        }else {
            viewPager.setCurrentItem(0);
        }

        //设置缓存页面的数量
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Serves pages and titles directly from the outer fragments and tabs lists, so getCount and
     * getPageTitle depend on the two lists keeping the same size.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }
}

/*
 * Shows a task as one or two swipeable tabs selected by a stored flag. loadData clears and then
 * fills two parallel lists, one of tab titles and one of fragments. Their entries at the same
 * index belong together. The inner pager adapter reads both lists by position, and the tab layout
 * takes its titles from that adapter. The back button closes the screen.
 */
package com.student.artwork.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.fragment.TaskDetailsFragment;
import com.student.artwork.fragment.TaskProgressFragment;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsTypeActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Entry i here is the page shown under the title at index i of tabs, so both lists must always
     * be filled together in the same order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_details_type);
        setHead_title(8);
        // Binding straight after setContentView fills the @BindView fields from the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        // Clearing both lists first keeps a repeat call from doubling the tabs.
        fragments.clear();
        tabs.clear();
        // If the stored value under "t" equals "dan", only the details tab is built; any other
        // value gives both the details and the progress tabs.
        if (SPUtil.getString("t").equals("dan")) {
            tabs.add("任务详情");
            fragments.add(new TaskDetailsFragment());
        } else {
            tabs.add("任务详情");
            tabs.add("任务进度");
            fragments.add(new TaskDetailsFragment());
            fragments.add(new TaskProgressFragment());
        }
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per page and labels it with getPageTitle.
        tablayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count, so the second page, when there is one, is
        // kept alive and not rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The same fragment instances from the list are handed back, indexed by the pager's
            // position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title list at the same index used for fragments, so position 1 only works
            // when two tabs were built.
            return tabs.get(position);
        }
    }
}

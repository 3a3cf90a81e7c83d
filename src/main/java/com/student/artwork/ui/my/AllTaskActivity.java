/*
 * Shows the user's tasks on two sides switched by an outer tab strip: frame_layout holds
 * MyFabuTaskFragment for the released side, and the accept panel holds a four-page pager of list
 * fragments. loadData builds both, then reads two shared-preference keys to pick the starting side
 * and page, and showSide switches which container is visible. TabAdapter serves the pager from the
 * fragments and tabs lists, which must be filled, in matching order, before the adapter is set.
 */
package com.student.artwork.ui.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.fragment.MyAllFabuFragment2;
import com.student.artwork.fragment.MyFabuTaskFragment;
import com.student.artwork.fragment.OrderAccomplishFragment2;
import com.student.artwork.fragment.OverReleaseFragment2;
import com.student.artwork.fragment.WaitAccomplishFragment2;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/*
  我的任务: the tasks I released (MyFabuTaskFragment and its lists) and the tasks I accepted (the
  lists of the *2 fragments). SP "taskType2" picks the side (0 released, 1 accepted) and SP
  "taskType" the list (1 the third, "已完成", else the first), as the task centre sets them.
 */
public class AllTaskActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_accept)
    LinearLayout llAccept;
    // Ids other than MyFabuTaskFragment's (tablayout, viewPager): the activity's fragment manager
    // finds a pager's container by id in the whole window.
    @BindView(R.id.tabs)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Pager pages: the fragment at index i takes its title from the tabs entry at the same index.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> tabs = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_all_task);
        setTitle("我的任务");
    }

    @Override
    protected void loadData() {
        // Puts the released-side fragment into frame_layout; replace drops anything already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, new MyFabuTaskFragment()).commitAllowingStateLoss();

        tabs.add("全部");
        tabs.add("进行中");
        tabs.add("已完成");
        tabs.add("已评价");
        fragments.add(new MyAllFabuFragment2());
        fragments.add(new OverReleaseFragment2());
        fragments.add(new WaitAccomplishFragment2());
        fragments.add(new OrderAccomplishFragment2());
        // Both lists are filled above because getCount and getPageTitle read them as soon as the
        // adapter is attached.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // Rebuilds tablayout's tabs from the adapter's page titles.
        tablayout.setupWithViewPager(viewPager);
        // A limit of four keeps every list page alive while the user swipes, so none is rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        // taskType 1 opens page 2 (已完成); any other value, or no value, opens page 0 (全部).
        viewPager.setCurrentItem(SPUtil.getInt("taskType", 0) == 1 ? 2 : 0);

        tabLayout.addTab(tabLayout.newTab().setText("我发布的"));
        tabLayout.addTab(tabLayout.newTab().setText("我接受的"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSide(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only 1 selects the accepted side; 0, a missing key or any other number falls back to the
        // released side.
        int side = SPUtil.getInt("taskType2", 0) == 1 ? 1 : 0;
        tabLayout.getTabAt(side).select();
        // The first tab added is selected on its own, so selecting tab 0 fires no onTabSelected;
        // this call sets the containers for that case, and for tab 1 it repeats what the listener
        // already did.
        showSide(side);
    }

    /**
     * Side 0 shows only the frame and side 1 only the accept panel; any other value hides both.
     */
    private void showSide(int side) {
        frameLayout.setVisibility(side == 0 ? View.VISIBLE : View.GONE);
        llAccept.setVisibility(side == 1 ? View.VISIBLE : View.GONE);
    }

    class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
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

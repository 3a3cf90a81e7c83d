/*
 * Shows the user's evaluation orders in five tabs, each backed by its own fragment and paged by a
 * ViewPager tied to a TabLayout. loadViewLayout sets the layout and header text, then loadData
 * fills two parallel lists, tab titles and fragments, and attaches the inner adapter. The adapter
 * reads both lists by the same position, so their order and length must match. newIntent starts
 * the screen from any Context.
 */
package com.student.artwork.ui.evaluation.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.ui.evaluation.order.fragment.CompleteOrderFragment;
import com.student.artwork.ui.evaluation.order.fragment.EvaluationOrderFragment;
import com.student.artwork.ui.evaluation.order.fragment.MyAllEnrollOrderFragment;
import com.student.artwork.ui.evaluation.order.fragment.PaymentOrderFragment;
import com.student.artwork.ui.evaluation.order.fragment.ReviewOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity {

    /**
     * Starts this screen with no extras, so nothing on it depends on intent data.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, AllOrderActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Position i here is the page shown under tabs.get(i), so both lists must be filled in the
     * same order and keep the same length.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_all_order);
        setHead_title(View.GONE);
        tvTitle.setText("我的测评");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // Clearing first keeps each list at five entries if loadData runs again; without it a
        // second call would append duplicates and the adapter would report ten pages.
        fragments.clear();
        tabs.clear();
        tabs.add("全部");
        tabs.add("待付款");
        tabs.add("待测评");
        tabs.add("待评审");
        tabs.add("已完成");

        fragments.add(new MyAllEnrollOrderFragment());
        fragments.add(new PaymentOrderFragment());
        fragments.add(new EvaluationOrderFragment());
        fragments.add(new ReviewOrderFragment());
        fragments.add(new CompleteOrderFragment());

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's getPageTitle values.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // With a limit of fragments.size() (5), the four pages next to the shown one all stay
        // alive, so switching tabs does not rebuild fragment views.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Only iv_left has a case; iv_right is routed here too but is hidden in loadViewLayout and
        // has no branch, so it does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Reads the activity's lists directly and returns the same fragment instances each time;
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position yet.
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

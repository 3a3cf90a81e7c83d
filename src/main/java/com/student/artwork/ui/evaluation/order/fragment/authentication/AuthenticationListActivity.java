/*
 * Presents three fragments as tabs in a ViewPager under a custom header, plus a button that opens
 * the qualification certification screen. newIntent launches it without extras. loadData fills the
 * tabs and fragments lists in parallel, and TabAdapter reads both by the same position. As a
 * result, the title at index i labels the fragment at index i, and the two lists must stay equal
 * in length and order.
 */
package com.student.artwork.ui.evaluation.order.fragment.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.student.artwork.ui.evaluation.QualificationCertificationActivity;
import com.student.artwork.ui.evaluation.order.fragment.authentication.fragment.AuthenticationFailedFragment;
import com.student.artwork.ui.evaluation.order.fragment.authentication.fragment.CertificationSuccessfulFragment;
import com.student.artwork.ui.evaluation.order.fragment.authentication.fragment.UnderReviewFragment;

import java.util.ArrayList;
import java.util.List;

//资质认证
public class AuthenticationListActivity extends BaseActivity {
    @BindView(R.id.eButton)
    Button eButton;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starts this activity from any Context, with no extras attached.
     */
    public static void newIntent(Context mContext) {
        Intent intent = new Intent(mContext, AuthenticationListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_authentication_list);
        setHead_title(View.GONE);
        // The activity's own title view is set here, because the base header is hidden on the line
        // above.
        tvTitle.setText("资质认证");
        ivRight.setVisibility(View.GONE);
    }

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    @Override
    protected void loadData() {
        // Clearing both lists first means that if loadData runs again, it rebuilds the three tabs
        // instead of appending duplicates.
        fragments.clear();
        tabs.clear();
        // The order of these titles must match the order of the fragments added below, since
        // getPageTitle and getItem index by the same position.
        tabs.add("认证成功");
        tabs.add("审核中");
        tabs.add("认证失败");
        fragments.add(new CertificationSuccessfulFragment());
        fragments.add(new UnderReviewFragment());
        fragments.add(new AuthenticationFailedFragment());
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // The TabLayout takes its tab labels from TabAdapter.getPageTitle.
        tablayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Setting the limit to the fragment count (3) keeps every page's fragment alive while the
        // user swipes between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated views and the onViewClicked handler to this activity's
        // layout.
        ButterKnife.bind(this);
    }


    /**
     * The back arrow closes the activity, and eButton opens the certification screen with "0" and
     * an empty string. A click from any other bound id matches neither case and does nothing.
     */
    @OnClick({R.id.eButton, R.id.iv_left, 2131298104})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.eButton:
                QualificationCertificationActivity.newIntent(this,"0","");
                break;
        }
    }


    /**
     * This is a non-static inner class, so it reads the activity's fragments and tabs lists
     * directly. getCount follows the fragments list, which is why tabs must hold at least as many
     * entries.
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

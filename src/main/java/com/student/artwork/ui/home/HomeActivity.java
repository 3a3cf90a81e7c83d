/*
 * Builds the home screen as a tabbed pager whose pages come from a server label list. initView
 * puts a fixed first tab title in place and requests the labels. When they arrive it creates one
 * HomeFragment per label after a fixed first page, then binds both lists to the ViewPager and
 * TabLayout through the inner TabAdapter. The fragments and tabs lists are shared state that the
 * adapter reads by position, so they must hold the same number of entries in the same order.
 * EventBus "tags" messages jump the pager to a page, and the publish button opens a bottom dialog
 * whose rows launch the publishing screens.
 */
package com.student.artwork.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.HomeListBean;
import com.student.artwork.bean.LableBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.fragment.HomeFragment;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.live.ReleaseLiveActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.utils.UItils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    /**
     * Pages served by TabAdapter.getItem; the entry at index i is shown under the title at tabs
     * index i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab titles served by TabAdapter.getPageTitle; each entry must pair with the fragment at the
     * same index.
     */
    private List<String> tabs = new ArrayList<>();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_fabu)
    ImageView ivFabu;
    private Dialog mDialog;
    /**
     * Holds the labels from the latest successful label request, replaced as a whole on each
     * response.
     */
    private List<LableBean> lableBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding has to happen before initView, which immediately uses ivFabu and later viewPager
        // and tabLayout.
        ButterKnife.bind(this);
        initView();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this activity is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 使用EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The key is null-checked first so equals is never called on null, and only "tags" events
        // move the pager.
        if (messageEvent.getMessageKey() != null && messageEvent.getMessageKey().equals("tags")) {//"tags"标签
            // The third value is used as a pager position: 0 is the fixed first page and 2 is the
            // page of the second label, because label i sits at position i.
            int pos = messageEvent.getMessageKey3();
            viewPager.setCurrentItem(pos);
        }
    }

    /**
     * Resets both lists and asks the server for all labels; the pager gets no adapter until the
     * response arrives.
     */
    private void initView() {
        // Clearing first keeps a repeated call from appending a second set of titles and pages.
        fragments.clear();
        tabs.clear();
        // This title is added before the request so it pairs with the fixed first fragment that
        // onSuccess creates at index 0.
        tabs.add(0, "推荐");
        Glide.with(this).load(R.drawable.fabu).into(ivFabu);
        Map<String, Object> params = new HashMap<>();
        HttpClient.get(this, UrlConfig.BASE_URL + "usercenter/tLabel/findlableAll", params, new CallBack<List<LableBean>>() {
            @Override
            public void onSuccess(List<LableBean> lableBean) {
                lableBeanList.clear();
                lableBeanList.addAll(lableBean);
                // The fixed first page uses index 0 and the id 100 instead of a label id.
                fragments.add(HomeFragment.newInstance(0, 100, null));
                // Counting from 1 puts label i-1 at position i after the fixed page; with 3
                // labels, positions 1 to 3 take labels 0 to 2, giving 4 pages in all.
                for (int i = 1; i <= lableBean.size(); i++) {
                    tabs.add((lableBean.get(i - 1)).getLabelName());
                    fragments.add(HomeFragment.newInstance(i, lableBean.get(i - 1).getLabelId(), null));
                }
                // The adapter is attached only after both lists are filled, because it reads their
                // sizes and entries.
                viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);
                // A limit equal to the page count keeps every page's fragment alive while the user
                // switches tabs.
                viewPager.setOffscreenPageLimit(fragments.size());
            }
        });
    }

    private void getHomeList() {
        Map<String, Object> params = new HashMap<>();
        HttpClient.get(this, UrlConfig.BASE_URL + "usercenter/tLabel/findlableAll", params, new CallBack<HomeListBean>() {
            @Override
            public void onSuccess(HomeListBean homeListBean) {

            }
        });

    }

    protected void loadData2() {
        fragments.clear();
        tabs.clear();
        tabs.add("推荐");
        tabs.add("美术");
        tabs.add("书法");
        tabs.add("音乐");
        tabs.add("其它");
        for (String str : tabs) {
            BaseFragment fragment = new HomeFragment();
            fragments.add(fragment);
        }
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * ib_tag opens the tag screen and iv_fabu opens the publish dialog; any other bound id matches
     * no case and does nothing.
     */
    @OnClick({R.id.iv_fabu, R.id.ib_tag, 2131297755})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_tag:
                UItils.startActivity(AddTagActivity2.class);
                break;
            case R.id.iv_fabu:
                showFabu();
                break;
        }
    }

    /**
     * Builds a new dialog on every call and stores it in mDialog, which onClick later dismisses;
     * the rows use this activity as their click listener.
     */
    private void showFabu() {
        mDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View rootview = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_fabu, null);
        rootview.findViewById(R.id.ll_close).setOnClickListener(this);
        rootview.findViewById(R.id.ll_img).setOnClickListener(this);
        rootview.findViewById(R.id.ll_ke).setOnClickListener(this);
        rootview.findViewById(R.id.ll_vedio).setOnClickListener(this);
        rootview.findViewById(R.id.ll_task).setOnClickListener(this);
        rootview.findViewById(R.id.ll_zb).setOnClickListener(this);
        mDialog.setContentView(rootview);
        Window dialogWindow = mDialog.getWindow();
        // If the dialog has no window, the method returns before show, so nothing appears.
        if (dialogWindow == null) {
            return;
        }
        // The window fills the screen, and gravity is set after show so the content sits at the
        // bottom.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        mDialog.show();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Handles clicks on the dialog rows; every listed branch dismisses mDialog, which is set
     * because these listeners are attached only in showFabu.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                mDialog.dismiss();
                break;
            case R.id.ll_img:
                UItils.startActivity(FabuActivity.class);
                mDialog.dismiss();
                break;
            case R.id.ll_vedio:
                // The video row opens the same screen as the image row but adds the extra type 1.
                startActivity(new Intent(HomeActivity.this, FabuActivity.class).putExtra("type", 1));
                mDialog.dismiss();
                break;
            case R.id.ll_task:
                UItils.startActivity(CreateTaskActivity.class);
                mDialog.dismiss();
                break;
            case R.id.ll_zb:
                UItils.startActivity(ReleaseLiveActivity.class);
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Reads the outer lists live: the count comes from fragments and the titles from tabs, so a
     * size mismatch between them would fail on lookup.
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

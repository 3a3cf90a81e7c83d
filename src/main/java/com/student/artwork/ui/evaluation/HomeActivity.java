/*
 * Shows the evaluation home screen, with the first-level labels from the server as the top tabs.
 * The first label's content loads as soon as the labels arrive. Picking one of the first three
 * tabs reloads the banner pictures and the second-level labels for that label's id, and rebuilds
 * the ViewPager of HomeAppraisalFragment pages through TabAdapter. Any later tab hides the pager
 * and shows the hot and more lists instead. The shared fields mDatas, mPos, mTabs and fragments
 * link these steps, and the classify dialog uses mDatas.get(mPos) to pick a page.
 */
package com.student.artwork.ui.evaluation;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.ClassifyAdapter;
import com.student.artwork.adapter.HomeMoreListAdapter;
import com.student.artwork.adapter.HotListAdapter;
import com.student.artwork.adapter.ImageAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.ClassifyBean;
import com.student.artwork.bean.FrontIndexBean;
import com.student.artwork.bean.LabelBean;
import com.student.artwork.fragment.HomeAppraisalFragment;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.ui.home.photoviewer.PhotoViewerActivity;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;
import com.student.x_retrofit.HttpClient;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    /**
     * The second tab strip, which setupWithViewPager ties to viewPager; tabLayout holds the
     * first-level labels.
     */
    @BindView(R.id.tablayout)
    TabLayout tablayout2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_home2);
        setHead_title(8);
        initView();
    }

    private String[] titles = {"艺术特长测评", "综合素质测评", "教师技能测评", "趣味测评"};
    /**
     * Rebuilt on each second-level response and read by TabAdapter at call time, in step with
     * mTabs, which supplies the page titles.
     */
    private List<BaseFragment> fragments;
    private List<String> mTabs = new ArrayList<>();
    /**
     * First-level labels in tab order, so a tab's position indexes its label here.
     */
    private List<LabelBean.DatasBean> mDatas = new ArrayList<>();
    private CustomPopWindow mPopWindow;
    /**
     * Index of the last chosen tab among positions 0 to 2; choosing a later tab leaves it
     * unchanged, so showClassify still uses the previous label.
     */
    private int mPos = 0;

    /**
     * The request runs asynchronously, so the tab listener below is registered before the labels
     * arrive.
     */
    private void initView() {
        fragments = new ArrayList<>();
        // 广告图轮播图
        // 加载数据等
        HttpClient.request(loading, Api.getApiService()
                .getFirstLabel(), new MyCallBack<List<LabelBean.DatasBean>>(this) {
            @Override
            public void onSuccess(List<LabelBean.DatasBean> datasBeans) {
                // Clearing first makes a repeated response replace the labels rather than append
                // to them.
                mDatas.clear();
                mDatas.addAll(datasBeans);
                for (int i = 0; i < datasBeans.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(datasBeans.get(i).getTikuLable()));
                }
                // Loads the first label's banner and pages straight away, without waiting for a
                // tab selection.
                getIndexPic(datasBeans.get(0).getId());
                getSecondLabel(datasBeans.get(0).getId());
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 do the same work with their own mPos; for example, position
                // 2 loads mDatas.get(2).getId().
                int position = tab.getPosition();
                if (position == 0) {
                    mPos = 0;
                    getIndexPic(mDatas.get(position).getId());
                    getSecondLabel(mDatas.get(position).getId());
                } else if (position == 1) {
                    mPos = 1;
                    getIndexPic(mDatas.get(position).getId());
                    getSecondLabel(mDatas.get(position).getId());
                } else if (position == 2) {
                    mPos = 2;
                    getIndexPic(mDatas.get(position).getId());
                    getSecondLabel(mDatas.get(position).getId());
                } else {
                    getSpiceAppraisal();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabAt1) {}

            @Override
            public void onTabReselected(TabLayout.Tab tabAt1) {}
        });
    }

    /**
     * Collects each evaluatePic in response order into the banner. A click opens the photo viewer
     * on the full list at the clicked index.
     */
    private void getIndexPic(int id) {
        HttpClient.request(loading, Api.getApiService()
                .getIndexPic(id), new MyCallBack<List<FrontIndexBean>>(this) {
            @Override
            public void onSuccess(List<FrontIndexBean> frontIndexBeans) {
                List<String> iamgelist = new ArrayList<>();
                for (FrontIndexBean frontIndexBean : frontIndexBeans) {
                    iamgelist.add(frontIndexBean.getEvaluatePic());
                }

                banner.setAdapter(new ImageAdapter2(iamgelist))
                        .addBannerLifecycleObserver(HomeActivity.this)//设置Lifecycle对象
                        .setIndicator(new CircleIndicator(HomeActivity.this))
                        .setOnBannerListener((data, position) -> {
                            // The cast holds because iamgelist is created as an ArrayList.
                            PhotoViewerActivity.startPhotoViewerActivity(HomeActivity.this, (ArrayList<String>) iamgelist, position);
                        });
            }
        });
    }

    @Override
    protected void loadData() {
        List<String> mTabs = new ArrayList<>();

    }

    /**
     * A new adapter is set after each rebuild, and it reads the current fields, so fragments and
     * mTabs must be filled before setAdapter.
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
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this id to find fragments it has already added, so each
            // fragment's "labelId" argument must be a numeric string; for example, "12" gives id
            // 12, and pages with different label ids are kept apart.
            return Long.parseLong(fragments.get(position).getArguments().getString("labelId"));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position);
        }
    }

    //艺术特长/综合素质测试/教师技能测试/趣味测评
    private void getSecondLabel(int listLevelId) {
        // Switches to the pager layout before the request, so the hot and more section is hidden
        // even if the request fails.
        rlHot.setVisibility(View.GONE);
        rlMore.setVisibility(View.GONE);
        rvHot.setVisibility(View.GONE);
        rvMore.setVisibility(View.GONE);
        rl3.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        HttpClient.request(loading, Api.getApiService().getSecondLabel(listLevelId), new MyCallBack<LabelBean>(this) {
            @Override
            public void onSuccess(LabelBean labelBean) {
                mTabs.clear();
                fragments.clear();
                List<LabelBean.DatasBean> datasBeans = labelBean.getDatas();
                for (int i = 0; i < datasBeans.size(); i++) {
                    mTabs.add(datasBeans.get(i).getTikuLable());
                    // The second-level id is turned into a string by concatenation, and the
                    // fragment also receives the shared banner and top tab layout.
                    fragments.add(HomeAppraisalFragment.newInstance(listLevelId, datasBeans.get(i).getId() + "",
                            banner, tabLayout));
                }
                viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
                tablayout2.setupWithViewPager(viewPager);
            }
        });
    }

    /**
     * Needs no network: both lists get the strings "0" to "7", and the pager section is hidden.
     */
    private void getSpiceAppraisal() {
        rlHot.setVisibility(View.VISIBLE);
        rlMore.setVisibility(View.VISIBLE);
        rvHot.setVisibility(View.VISIBLE);
        rvMore.setVisibility(View.VISIBLE);
        rl3.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHot.setLayoutManager(layout);
        HotListAdapter hotListAdapter = new HotListAdapter(this);
        rvHot.setAdapter(hotListAdapter);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add(i + "");
        }
        hotListAdapter.replaceAll(list);

        rvMore.setLayoutManager(new LinearLayoutManager(this));
        rvMore.setItemAnimator(new DefaultItemAnimator());
        HomeMoreListAdapter homeMoreListAdapter = new HomeMoreListAdapter(this);
        rvMore.setAdapter(homeMoreListAdapter);
        homeMoreListAdapter.replaceAll(list);
    }

    @OnClick({R.id.iv_person, R.id.ib_tag, R.id.iv_msg, R.id.tv_search, R.id.iv_home, R.id.iv_zx, R.id.iv_fk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zx:
                Intent intent = new Intent(mContext, AuditScoringActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_person:
                UItils.startActivity(AllOrderActivity.class);
                break;
            case R.id.ib_tag:
                showClassify();
                break;
            case R.id.iv_msg:
                UItils.startActivity(TrainingStudyActivity2.class);

                break;
            case R.id.tv_search:
                UItils.startActivity(HomeSearchActivity.class);
                break;
            case R.id.iv_home:
                finish();
                break;
            case R.id.iv_fk:

                break;
        }
    }

    /**
     * Builds a bottom dialog listing every label under the current first-level label. It returns
     * without showing anything if the window is null or no first-level labels have loaded. The
     * dialog is shown only when the label request succeeds.
     */
    private void showClassify() {
        final Dialog dialogHead = new Dialog(this, R.style.ActionSheetDialogStyle);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_classify, null);
        view.findViewById(R.id.tv_classify).setOnClickListener(v -> {
            dialogHead.dismiss();
        });

        RecyclerView rvList = view.findViewById(R.id.recylerview);
        dialogHead.setContentView(view);
        Window window = dialogHead.getWindow();
        if (window == null) {
            return;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and wraps
        // its height.
        window.setLayout(-1, -2);
        dialogHead.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();

        window.setAttributes(lp);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(this);
        rvList.setAdapter(classifyAdapter);
        if (mDatas.size() == 0) {
            return;
        }
        HttpClient.request(loading, Api.getApiService().getAllLabels(mDatas.get(mPos).getId()), new MyCallBack<List<ClassifyBean.DatasBean>>(this) {
            @Override
            public void onSuccess(List<ClassifyBean.DatasBean> labelBean) {
                dialogHead.show();
                classifyAdapter.replaceAll(labelBean);
            }
        });
        // The listener is set before the response arrives; the clicked index i is used directly as
        // the pager page index.
        classifyAdapter.setListener((item, i) -> {
            //【模拟切换item】
            viewPager.setCurrentItem(i);
            dialogHead.dismiss();

        });
    }

}

/*
 * Builds an assessment home screen inside a drawer fragment. First-level labels fetched at start
 * become the top tabs and are kept in mDatas. Picking one of the first three tabs loads that
 * label's banner pictures and second-level labels, which become HomeAppraisalFragment pages in the
 * ViewPager under a second tab strip. Any later tab hides the pager and shows two locally filled
 * lists instead. The classify dialog reads mDatas and mPos to fetch every label under the current
 * first-level label and jumps the pager to the chosen row, while an EventBus "save" event reloads
 * ivHeadImg.
 */
package com.student.artwork.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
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
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.ClassifyBean;
import com.student.artwork.bean.FrontIndexBean;
import com.student.artwork.bean.LabelBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.AppraiselDetailsActivity;
import com.student.artwork.ui.evaluation.AuditScoringActivity;
import com.student.artwork.ui.evaluation.HomeSearchActivity;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;
import com.student.x_retrofit.HttpClient;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationFragment extends BaseDrawerFragment {

    @BindView(R.id.auditScoring)
    LinearLayout auditScoring;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tablayout2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_mord)
    TextView tvMord;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_head_img)
    CircleImageView ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    ImageView tvLevel;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_msg)
    CircleImageView ivImg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.myLevel)
    LinearLayout myLevel;
    @BindView(R.id.myWallet)
    LinearLayout myWallet;
    @BindView(R.id.myMedal)
    LinearLayout myMedal;
    @BindView(R.id.mySkills)
    LinearLayout mySkills;
    @BindView(R.id.myAssessment)
    LinearLayout myAssessment;
    @BindView(R.id.trainingSchool)
    LinearLayout trainingSchool;
    @BindView(R.id.setUp)
    LinearLayout setUp;
    @BindView(R.id.tv_logout)
    LinearLayout tvLogout;
    @BindView(R.id.qualifications)
    LinearLayout qualifications;

    private String[] titles = new String[]{"艺术特长测评", "综合素质测评", "教师技能测评", "趣味测评"};
    /**
     * Parallel lists rebuilt together in getSecondLabel: entry i of fragments is page i and entry
     * i of mTabs is its title, so both must keep the same length.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();
    private CustomPopWindow mPopWindow;
    /**
     * First-level labels in tab order; a top-tab position indexes straight into this list.
     */
    private List<LabelBean.DatasBean> mDatas = new ArrayList<>();
    /**
     * Index of the last first-level tab chosen among the first three; selecting a later tab leaves
     * it unchanged, and showClassify uses it to pick the label.
     */
    private int mPos = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {

            // Only the "save" key is handled: ivHeadImg is reloaded from the stored "userAvatar".
            if (messageEvent.getMessageKey().equals("save")) {
                String urlImg = SPUtil.getString("userAvatar");
                ImageUtil.setImage2(ivHeadImg, urlImg);
            }
        }
    }


    private void initView() {
        // ivImg is read from storage only here; later "save" events refresh ivHeadImg, not this
        // view.
        ImageUtil.setImage2(ivImg, SPUtil.getString("userAvatar"));
        //获取标签
        HttpClient.request(loading, Api.getApiService().getFirstLabel(), new MyCallBack<List<LabelBean.DatasBean>>(getActivity()) {
            @Override
            public void onSuccess(List<LabelBean.DatasBean> datasBeans) {
                mDatas.clear();
                mDatas.addAll(datasBeans);
                for (int i = 0; i < datasBeans.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(datasBeans.get(i).getTikuLable()));
                }
                getIndexPic(datasBeans.get(0).getId());
                getSecondLabel(datasBeans.get(0).getId());
            }
        });
        // Positions 0 to 2 differ only in the mPos value stored; each reloads the banner and
        // second-level tabs for the label at that position in mDatas.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
                    // Position 3 or higher switches to the list view and keeps the previous mPos.
                    getSpiceAppraisal();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getIndexPic(int id) {
        // Banner pictures keep the order of the response, so a click at banner position n opens
        // the details of item n by its evaluateId.
        HttpClient.request(loading, Api.getApiService().getIndexPic(id), new MyCallBack<List<FrontIndexBean>>(getActivity()) {
            @Override
            public void onSuccess(List<FrontIndexBean> frontIndexBeans) {
                //轮播图
                List<String> iamgelist = new ArrayList<>();
                for (FrontIndexBean i : frontIndexBeans) {
                    String evaluatePic = i.getEvaluatePic();
                    iamgelist.add(evaluatePic);
                }
                // The banner gets a new adapter on every call, with rounded corners of 10 and its
                // lifecycle bound to the activity.
                banner.setAdapter(new ImageAdapter2(iamgelist)).addBannerLifecycleObserver(getActivity()).setIndicator(new CircleIndicator(getActivity())).setBannerRound(10).setOnBannerListener((data, position) -> {
                    Intent intent = new Intent(getActivity(), AppraiselDetailsActivity.class);
                    intent.putExtra("evaluateId", frontIndexBeans.get(position).getEvaluateId());
                    startActivity(intent);

                });
            }
        });

    }

    private void getSecondLabel(int id) {
        int listLevelId = id;
        // The first-level id is saved under "listLevelId" before the request, so it already holds
        // the new value while the second-level list loads.
        SPUtil.put("listLevelId", listLevelId);
        //二级标签目录
        rlHot.setVisibility(View.GONE);
        rlMore.setVisibility(View.GONE);
        rvHot.setVisibility(View.GONE);
        rvMore.setVisibility(View.GONE);

        rl3.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        HttpClient.request(loading, Api.getApiService().getSecondLabel(listLevelId), new MyCallBack<LabelBean>(getActivity()) {
            @Override
            public void onSuccess(LabelBean datasBeans) {
                // Both parallel lists are cleared and refilled in the same loop, so TabAdapter
                // sees matching sizes.
                mTabs.clear();
                fragments.clear();
                List<LabelBean.DatasBean> datasBeans1 = datasBeans.getDatas();
                for (int i = 0; i < datasBeans1.size(); i++) {
                    mTabs.add(datasBeans1.get(i).getTikuLable());
                    // Each page gets the first-level id, its own second-level id as a string, and
                    // this fragment's banner and top tab layout.
                    fragments.add(HomeAppraisalFragment.newInstance(listLevelId, datasBeans1.get(i).getId() + "", banner, tabLayout));

                }
                // A new adapter is set after every reload, so the pager asks again for count,
                // pages and item ids; the child fragment manager keeps the pages scoped to this
                // fragment.
                viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
                tablayout2.setupWithViewPager(viewPager);
            }
        });
    }

    // 热门评测
    private void getSpiceAppraisal() {
        rlHot.setVisibility(View.VISIBLE);
        rlMore.setVisibility(View.VISIBLE);
        rvHot.setVisibility(View.VISIBLE);
        rvMore.setVisibility(View.VISIBLE);
        rl3.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        //热门评测
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHot.setLayoutManager(layout);
        HotListAdapter hotListAdapter = new HotListAdapter(getActivity());
        rvHot.setAdapter(hotListAdapter);
        // Both lists show the same eight entries, the strings "0" to "7", built here rather than
        // fetched.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add(i + "");
        }
        hotListAdapter.replaceAll(list);

        //更多评测
        rvMore.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMore.setItemAnimator(new DefaultItemAnimator());
        HomeMoreListAdapter homeMoreListAdapter = new HomeMoreListAdapter(getActivity());
        rvMore.setAdapter(homeMoreListAdapter);
        homeMoreListAdapter.replaceAll(list);


    }

    @OnClick({2131297054, 2131298053, 2131297071, 2131296914, 2131297042, 2131297019})
    public void onViewClicked(View view) {
        // Dispatches by view id; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.tv_search: //搜索

                UItils.startActivity(HomeSearchActivity.class);

                break;
            case R.id.ib_tag: //分类
                showClassify();

                break;
            case R.id.iv_zx: //审核评分
                Intent intent = new Intent(getActivity(), AuditScoringActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_person: //全部订单
                UItils.startActivity(AllOrderActivity.class);
                break;

        }
    }

    private void showClassify() {
        // A bottom sheet listing every label under the current first-level label; it is shown only
        // after that list loads.
        final Dialog dialogHead = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_classify, null);
        View viewById = view.findViewById(R.id.tv_classify);
        viewById.setOnClickListener(v -> {
            dialogHead.dismiss();
        });
        RecyclerView rvList = view.findViewById(R.id.recylerview);

        dialogHead.setContentView(view);
        final Window window = dialogHead.getWindow();
        // Without a window the method returns before any adapter or request is set up, so the
        // dialog never appears.
        if (window == null) return;

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogHead.setCanceledOnTouchOutside(true);

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(getActivity());
        rvList.setAdapter(classifyAdapter);

        // With no first-level labels loaded yet there is nothing to query, so no request is sent
        // and the dialog stays hidden.
        if (mDatas.size() == 0) return;
        HttpClient.request(loading, Api.getApiService().getAllLabels(mDatas.get(mPos).getId()), new MyCallBack<List<ClassifyBean.DatasBean>>(getActivity()) {
            @Override
            public void onSuccess(List<ClassifyBean.DatasBean> labelBean) {
                // The dialog appears only on a successful response, together with its rows.
                dialogHead.show();
                classifyAdapter.replaceAll(labelBean);
            }
        });

        // The tapped row index is used directly as the pager page: row i selects page i of the
        // current second-level tabs, then the dialog closes.
        classifyAdapter.setListener((item, i) -> {
            viewPager.setCurrentItem(i);
            dialogHead.dismiss();
        });

    }


    /**
     * Reads the outer fragments and mTabs lists live, by position, so it always reflects their
     * current contents.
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
            // FragmentPagerAdapter tags and reuses page fragments by this id, so a page whose
            // "labelId" argument stays the same after a reload reuses the existing fragment; a
            // non-numeric value throws NumberFormatException.
            return Long.parseLong(fragments.get(position).getArguments().getString("labelId"));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position);
        }
    }


}

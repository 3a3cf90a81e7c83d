/*
 * Lists the user's video courses ten per request, with load-more paging driven by currentPage.
 * getStudyInfo(0) fetches the current page. On success, page 1 clears the list and the records are
 * appended. A short page ends load-more, while a full page moves currentPage on for the next call
 * from the load-more listener. Tapping a course opens TrainingStudyActivity with its id and the
 * serialized course bean.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.StudyListAdapter;
import com.student.artwork.adapter.StudySimulationListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.VideoCoursesBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class TrainingStudyActivity2 extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private String[] titles = {"视频课程", "模拟练习"};
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    private StudyListAdapter mStudyListAdapter;
    private StudySimulationListAdapter mStudySimulationListAdapter;
    /**
     * This is the list handed to StudyListAdapter's constructor. The click handler indexes it by
     * adapter position.
     */
    private List<VideoCoursesBean> mdata = new ArrayList<>();
    /**
     * This is the 1-based page number of the next request. Selecting the first tab resets it to 1,
     * and it advances only after a full page of 10.
     */
    private int currentPage = 1;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_taaining_study);
        setTitle("培训学习");
        setIbRight(0);
        ib_right.setImageResource(R.mipmap.icon_kebiao_black);
        getStudyInfo(0);
        ib_right.setOnClickListener(view -> {
            UItils.startActivity(CourseActivity.class);
        });
    }

    @Override
    protected void loadData() {
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        mStudyListAdapter = new StudyListAdapter(mdata);
        // The empty layout is inflated into the RecyclerView's parent and shows when there are no
        // rows.
        mStudyListAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recylerview.getParent());
        recylerview.setAdapter(mStudyListAdapter);
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more calls the same fetch, which uses the currentPage value the previous success
        // already advanced.
        mStudyListAdapter.setOnLoadMoreListener(() -> getStudyInfo(0), recylerview);
        mStudyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The "mdata" extra carries the whole VideoCoursesBean, which TrainingStudyActivity
            // reads back with getSerializableExtra.
            Intent intent = new Intent(TrainingStudyActivity2.this, TrainingStudyActivity.class);
            intent.putExtra("kechengId", mdata.get(position).getKechengId());
            intent.putExtra("mdata",mdata.get(position));
            startActivity(intent);
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    // Going back to page 1 makes the success callback clear the old rows before it
                    // adds new ones, instead of appending duplicates.
                    currentPage = 1;
                    getStudyInfo(0);
                } else if (position == 1) {
                    getStudyInfo(1);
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


    private void getStudyInfo(int type) {
        if (type == 0) {
            SPUtil.getString("userId");
            // The page size of 10 here must match the size < 10 check below, which decides whether
            // more pages exist.
            HttpClient.request(loading, Api.getApiService().query(SPUtil.getString("userId"), 10, currentPage), new MyCallBack<BaseListBean<VideoCoursesBean>>(this) {
                @Override
                public void onSuccess(BaseListBean<VideoCoursesBean> response) {
                    // Page 1 clears mdata before its records are added. A null response or null
                    // records ends load-more and returns.
                    if (currentPage == 1) {
                        mdata.clear();
                        mStudyListAdapter.notifyDataSetChanged();
                    }
                    if (response == null || response.getRecords() == null) {
                        mStudyListAdapter.loadMoreEnd();
                        return;
                    }
                    mStudyListAdapter.addData(response.getRecords());
                    // Worked example with 23 courses: page 1 returns 10, so load-more completes
                    // and currentPage becomes 2. Page 2 returns 10 and currentPage becomes 3. Page
                    // 3 returns 3, so loadMoreEnd is called and currentPage stays 3. If the last
                    // page holds exactly 10, one more request is made, and its short or null
                    // result ends paging.
                    if (response.getRecords().size() < 10) {
                        mStudyListAdapter.loadMoreEnd();
                    } else {
                        mStudyListAdapter.loadMoreComplete();
                        currentPage++;
                    }
                }
            });

        }
    }

    /**
     * The rightText header view opens the order list.
     */
    @OnClick(R.id.rightText)
    public void onViewClicked() {
        UItils.startActivity(AllOrderActivity.class);
    }
}

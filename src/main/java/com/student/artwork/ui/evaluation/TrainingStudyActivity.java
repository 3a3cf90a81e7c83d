/*
 * Shows one course's training content in two tabs over a single RecyclerView: chapter videos
 * ("视频课程") and mock practice papers ("模拟练习"). loadData reads the course passed in, adds the tabs,
 * builds both adapters and loads tab 0. Each tab switch puts that tab's adapter on the shared list
 * and fetches its data again, replacing what the adapter held. Tapping an item opens
 * StudyDetailsActivity for a chapter or AnswerPageActivity for a paper. The course id comes from
 * the "kechengId" extra, which TrainingStudyActivity2 sets together with "mdata" when a course row
 * is tapped.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.StudySimulationListAdapter;
import com.student.artwork.adapter.VideoStudyListAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.TableBean;
import com.student.artwork.bean.EvaluationDetailBean;
import com.student.artwork.bean.VideoCoursesBean;
import com.student.artwork.bean.ZhengjieBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrainingStudyActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private String[] titles = {"视频课程", "模拟练习"};
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    private VideoStudyListAdapter2 mStudyListAdapter;
    private StudySimulationListAdapter mStudySimulationListAdapter;

    private List<VideoCoursesBean> mdata = new ArrayList<>();
    private int currentPage = 1;
    private List<TableBean> tableBeans = new ArrayList<>();
    private VideoCoursesBean mVideoCoursesBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_taaining_study);
        setTitle("培训学习");
        setIbRight(0);
        // The right header button gets a schedule icon and opens CourseActivity.
        ib_right.setImageResource(R.mipmap.icon_kebiao_black);
        tabLayout.setVisibility(View.VISIBLE);
        ib_right.setOnClickListener(view -> {
            UItils.startActivity(CourseActivity.class);
        });
    }

    @Override
    protected void loadData() {
        // This is the serialized course bean that TrainingStudyActivity2 sends;
        // getSerializableExtra gives null when the extra is absent.
        mVideoCoursesBean =(VideoCoursesBean) getIntent().getSerializableExtra("mdata");
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        mStudyListAdapter = new VideoStudyListAdapter2(this);
        mStudySimulationListAdapter = new StudySimulationListAdapter(this);
        // The tab listener is registered only after the tabs are added, so no selection event
        // loads the first tab; this explicit call does it.
        getStudyInfo(0);
        // This listener is set once. It reads the tapped row from the adapter by position and
        // passes that chapter's id and name on.
        mStudyListAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(TrainingStudyActivity.this, StudyDetailsActivity.class);
            intent.putExtra("kechengId", mStudyListAdapter.getItem(position).getKechengId());
            intent.putExtra("ketchengName", mStudyListAdapter.getItem(position).getKetchengName());
            intent.putExtra("ketchengName", mStudyListAdapter.getItem(position).getKetchengName());
            startActivity(intent);
        });

        // Positions follow the order of titles: 0 is videos, 1 is practice. Reselecting the
        // current tab does nothing, so data is refetched only when the tab changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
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


    /**
     * Type 0 loads chapters and any other value loads practice papers. The adapter is attached
     * before the request, so the list shows that tab's adapter while the response is pending.
     */
    private void getStudyInfo(int type) {
        if (type == 0) {
            recylerview.setAdapter(mStudyListAdapter);
            String kechengId = getIntent().getStringExtra("kechengId");
            // The request sends the course id, the fixed values 10 and 1, and the stored userId.
            // Only this one call is made, and replaceAll drops the rows of any earlier load.
            HttpClient.request(loading, Api.getApiService().zhangJieQuery(kechengId, 10, 1, SPUtil.getString("userId")), new MyCallBack<ZhengjieBean>(this) {
                @Override
                public void onSuccess(ZhengjieBean response) {
                    mStudyListAdapter.replaceAll(response.getPage().getList());
                }
            });
        } else {
            recylerview.setAdapter(mStudySimulationListAdapter);
            String userId = SPUtil.getString("userId");
            // Practice papers are fetched for the stored userId, and replaceAll swaps them in with
            // its flag set to true.
            HttpClient.request(loading, Api.getApiService().practicePaper(userId), new MyCallBack<List<EvaluationDetailBean>>(Objects.requireNonNull(this)) {
                @Override
                public void onSuccess(List<EvaluationDetailBean> evaluationDetailBean) {
                    mStudySimulationListAdapter.replaceAll(evaluationDetailBean, true);

                }
            });
            // A tapped paper opens the answer page with its id as "tikuId", its headline as "name"
            // and "study" as "intoType". This listener is assigned again every time tab 1 loads.
            mStudySimulationListAdapter.setOnItemClickListener(((viewHolder, view, i) -> startActivity(new Intent(TrainingStudyActivity.this, AnswerPageActivity.class)
                    .putExtra("tikuId", mStudySimulationListAdapter.getItem(i).id)
                    .putExtra("intoType", "study")
                    .putExtra("name", mStudySimulationListAdapter.getItem(i).headline))));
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

/*
 * Task-details screen whose setup gives rl_people a horizontal list backed by a
 * TaskPeopleListAdapter. The other bound views keep what the layout defines, since nothing here
 * writes to them.
 */
package com.student.artwork.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.TaskDetailsListAdapter;
import com.student.artwork.adapter.TaskPeopleListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.constants.Constants;
import com.student.artwork.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class TaskDetails1Activity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_taskReward)
    TextView tvTaskReward;
    @BindView(R.id.tv_taskAcceptDeadtime)
    TextView tvTaskAcceptDeadtime;
    @BindView(R.id.tv_taskCompleteDeadtime)
    TextView tvTaskCompleteDeadtime;
    @BindView(R.id.rl_people)
    RecyclerView rlPeople;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    private TaskDetailsListAdapter mTaskDetailsListAdapter;
    /**
     * Holds the TaskPeopleListAdapter that loadData attaches to rl_people.
     */
    private TaskPeopleListAdapter mTaskSignListAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_details1);
        // Binds the @BindView fields right after the layout is set, because the views are looked
        // up in that content.
        ButterKnife.bind(this);
        setTitle("任务详情");
    }

    @Override
    protected void loadData() {
        // Copies each entry of Constants.imageUrls into a new list, keeping their order.
        List<String> list = new ArrayList<>();
        for (String url : Constants.imageUrls) {
            list.add(url);
        }
        // A horizontal LinearLayoutManager makes the participants scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlPeople.setLayoutManager(layoutManager);
        rlPeople.setItemAnimator(new DefaultItemAnimator());
        // Created with this activity as its only argument; no items are passed to it here.
        mTaskSignListAdapter = new TaskPeopleListAdapter(this);
        rlPeople.setAdapter(mTaskSignListAdapter);
    }

    private void taskDetails() {

    }
}

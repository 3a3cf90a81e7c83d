/*
 * Shows the chapters of one course. The title comes from "ketchengName", and the chapter list is
 * fetched with the course id and the stored user id, then put into the adapter. Tapping a chapter
 * opens StudyDetailsActivity with that chapter's course id and chapter id plus this screen's
 * course name.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.VideoStudyListAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.ZhengjieBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class PrimartyCourseTwoActivity extends BaseActivity {

    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.recylerview2)
    RecyclerView recylerview2;

    private VideoStudyListAdapter2 mStudyListAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_primarty_course2);
    }

    @Override
    protected void loadData() {
        String title = getIntent().getStringExtra("ketchengName");
        setTitle(title);
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        mStudyListAdapter = new VideoStudyListAdapter2(this);
        recylerview.setAdapter(mStudyListAdapter);

        // The course name comes from this screen's intent, not from the tapped item, so every
        // chapter opens with the same name.
        mStudyListAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent1 = new Intent(this,StudyDetailsActivity.class);
            //传给详情kechengId
            intent1.putExtra("kechengId",mStudyListAdapter.getItem(position).getKechengId());
            //传给详情课程名称
            intent1.putExtra("ketchengName",getIntent().getStringExtra("ketchengName"));
            //传给详情zhangjieId
            intent1.putExtra("zhangjieId",mStudyListAdapter.getItem(position).getZhangjieId());
            startActivity(intent1);
        }));

        // Read as a String, so whatever the previous screen put under this key must be a String,
        // or this is null.
        String KechengId = getIntent().getStringExtra("kechengId");

        // userId is read from SPUtil when the request is made, and the two numeric arguments are
        // fixed for every visit.
        HttpClient.request(loading, Api.getApiService().zhangJieQuery(KechengId, 10,1, SPUtil.getString("userId")), new MyCallBack<ZhengjieBean>(this) {
            @Override
            public void onSuccess(ZhengjieBean itemSubject) {
                List<ZhengjieBean.PageBean.ListBean> list = itemSubject.getPage().getList();
                List<String> studyList = new ArrayList<>();
                // Only the list inside the response's page is shown, and replaceAll replaces the
                // rows entirely.
                mStudyListAdapter.replaceAll(list);
            }
        });

    }
}

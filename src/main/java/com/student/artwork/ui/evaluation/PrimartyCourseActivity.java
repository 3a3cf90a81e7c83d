/*
 * Lists courses for a label pair received by intent. It titles the screen from "twoName", requests
 * courses for "LabelTwoId" and "labelZeroId", and replaces the adapter contents with the response.
 * Tapping a row opens PrimartyCourseTwoActivity with that row's course id and name.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.adapter.CourseListAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.TableBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class PrimartyCourseActivity extends BaseActivity {

    @BindView(R.id.recylerview)
    RecyclerView rvList;

    private List<String> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_primarty_course);
    }

    @Override
    protected void loadData() {

        String twoName = getIntent().getStringExtra("twoName");
        setTitle(twoName);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        CourseListAdapter2 courseAdapter = new CourseListAdapter2(this);
        rvList.setAdapter(courseAdapter);

        // Reads the item at tap time, so it uses whatever list the latest response put into the
        // adapter.
        courseAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {

                Intent intent = new Intent(PrimartyCourseActivity.this,PrimartyCourseTwoActivity.class);
                // The keys "kechengId" and "ketchengName" must match what
                // PrimartyCourseTwoActivity reads, and that screen reads the id with
                // getStringExtra.
                intent.putExtra("kechengId",courseAdapter.getItem(position).kechengId);
                intent.putExtra("ketchengName",courseAdapter.getItem(position).ketchengName);
                startActivity(intent);
            }
        });

        // Both ids default to 0 when the launcher omits them, and that 0 is still sent in the
        // request.
        int LabelTwoId = getIntent().getIntExtra("LabelTwoId",0);
        int labelZeroId = getIntent().getIntExtra("labelZeroId",0);

        HttpClient.request(loading, Api.getApiService().queryCourses(LabelTwoId,labelZeroId), new MyCallBack<List<TableBean.GetLevelRepVOBean>>(this) {
            @Override
            public void onSuccess(List<TableBean.GetLevelRepVOBean> labelBean) {

                // replaceAll discards any previous rows rather than appending.
                courseAdapter.replaceAll(labelBean);

            }
        });
    }
}

/*
 * Lists courses for the current user. loadData sets up the RecyclerView with a CourseAdapter,
 * requests queryList with the stored userId, and replaces the adapter's contents with the returned
 * TableBean list.
 */
package com.student.artwork.ui.evaluation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.CourseAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.TableBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class CourseActivity extends BaseActivity {

    @BindView(R.id.recylerview)
    RecyclerView rvList;

    private List<String> list;

    public CourseActivity() {
        this.list = new ArrayList<>();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_course);
        setTitle("课程");
    }

    @Override
    protected void loadData() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        CourseAdapter adapter = new CourseAdapter(this);
        rvList.setAdapter(adapter);
        HttpClient.request(loading, Api.getApiService().queryList(SPUtil.getString("userId")), new MyCallBack<List<TableBean>>(this) {
            @Override
            public void onSuccess(List<TableBean> labelBean) {
                // The response list is handed to replaceAll as received, so it also decides what
                // an empty result looks like.
                adapter.replaceAll(labelBean);
            }
        });
    }
}

/*
 * Shows a vertical list of drafts. loadViewLayout sets the layout and title, then loadData
 * attaches a DraftsListAdapter to the bound RecyclerView and fills it with ten placeholder
 * strings.
 */
package com.student.artwork.ui.my;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.DraftsListAdapter;
import com.student.artwork.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseActivity {
    @BindView(R.id.rl_list)
    RecyclerView rvList;
    private DraftsListAdapter mDraftsLIstAdapter;
    private List<String> list = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_drafts);
        setTitle("草稿箱");
    }

    @Override
    protected void loadData() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        mDraftsLIstAdapter = new DraftsListAdapter(this);
        rvList.setAdapter(mDraftsLIstAdapter);

        // Clearing first keeps the list at exactly ten entries, "0" to "9", if loadData runs
        // again, and replaceAll hands that whole list to the adapter.
        list.clear();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        mDraftsLIstAdapter.replaceAll(list);

    }
}

/*
 * Inflates the task search layout and binds its back button, task list, search field, cancel text
 * and search bar. Taps on back and on cancel are both sent to a single click method that switches
 * on the view id.
 */
package com.student.artwork.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

public class TaskSearchActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.message_search)
    EditText messageSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_search);
        setHead_title(8);
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.ib_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                break;
            case R.id.tv_cancel:
                break;
        }
    }
}

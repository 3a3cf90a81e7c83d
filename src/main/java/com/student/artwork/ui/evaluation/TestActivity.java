/*
 * Opens a linkage picker dialog when tv_ok is tapped. The dialog is built once with a
 * MyRequestListTask as its data source and is reused on every tap.
 */
package com.student.artwork.ui.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.LabelEntity;
import com.student.artwork.utils.MyRequestListTask;
import com.student.artwork.view.linkage.LinkageDialog;
import com.student.artwork.view.linkage.RequestListTask;

import java.util.List;

public class TestActivity extends BaseActivity {
    @BindView(R.id.tv_show)
    TextView tvshow;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Supplies the lists shown by the dialog; it is created with the activity context.
     */
    private RequestListTask<LabelEntity> task;
    private LinkageDialog<LabelEntity> dialog;

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_test);
        task = new MyRequestListTask(mContext);
         dialog = new LinkageDialog<>(this, task);
       dialog.setOnResultListener(new LinkageDialog.OnResultListener() {
           @Override
           public void onResult(List list) {

           }
       });

    }

    @Override
    protected void loadData() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the same dialog instance each time, built in loadViewLayout.
                dialog.show();
            }
        });

    }



}

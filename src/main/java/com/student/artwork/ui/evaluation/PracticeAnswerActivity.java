/*
 * A minimal screen whose only action, the confirm text, opens PracticeSubmitActivity with no
 * extras, so that screen falls back to its defaults: no retry option and a null name and url.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

public class PracticeAnswerActivity extends BaseActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_practice_answer);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent intent = new Intent(mContext, PracticeSubmitActivity.class);
                // This screen is not finished, so it stays on the back stack under the submit
                // screen.
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows the certification result. A button opens MainHomeActivtiy2, the left icon closes the
 * screen, and loadData does nothing.
 */
package com.student.artwork.ui.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.main.MainHomeActivtiy2;

public class CertificationResultsActivity extends BaseActivity {


    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.eButton)
    Button eButton;

    /**
     * Static helper that starts this screen from any context without extras.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, CertificationResultsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_certification_results);
        setHead_title(8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler only after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {


    }


    @OnClick({R.id.iv_left, R.id.eButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.eButton:
                //点击后进入主页面
                Intent intent = new Intent(this, MainHomeActivtiy2.class);
                // finish is not called here, so this screen is left where it is when the main page
                // opens.
                startActivity(intent);

                break;
        }
    }
}

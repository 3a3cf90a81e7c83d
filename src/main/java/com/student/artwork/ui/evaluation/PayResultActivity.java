/*
 * Shows the result screen after payment and sends the user onward according to the stored "TYPE"
 * value. loadData relabels the first button and hides or shows a separate home button. The click
 * handler later reads that label back to pick a destination, so the label text doubles as state.
 * The confirm button opens either the enrollment upload screen with stored examinee details or the
 * answer screen with only the stored GUID.
 */
package com.student.artwork.ui.evaluation;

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
import com.student.artwork.utils.SPUtil;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.ePayResult)
    TextView ePayResult;
    @BindView(R.id.ivPayImg)
    ImageView ivPayImg;
    @BindView(R.id.buToLearn)
    Button buToLearn;
    @BindView(R.id.gotomain)
    Button gotomain;
    @BindView(R.id.buConfirmEnroll)
    Button buConfirmEnroll;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay_result);
        setHead_title(8);
    }

    @Override
    protected void loadData() {
        // TYPE "1" gives a single button reading return-to-home and hides the separate home
        // button; any other value shows both the study button and the home button.
        if (SPUtil.getString("TYPE").equals("1")) {
            buToLearn.setText("返回主页");
            gotomain.setVisibility(View.GONE);

        } else {
            buToLearn.setText("去学习");
            gotomain.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.buToLearn, R.id.buConfirmEnroll,R.id.gotomain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.buToLearn:
                // Compares against the exact label set in loadData. If either label string
                // changes, both places must change together, or every tap falls through to the
                // home screen.
                if (buToLearn.getText().equals("去学习")) {
                    Intent intent = new Intent(this, TrainingStudyActivity2.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MainHomeActivtiy2.class);
                    startActivity(intent);
                }

                break;
            case R.id.gotomain:
                    Intent intent = new Intent(this, MainHomeActivtiy2.class);
                    startActivity(intent);
                break;
            case R.id.buConfirmEnroll:
                // Same TYPE test as loadData, read again at click time, so the destination follows
                // the value stored now rather than the one stored when the screen loaded.
                if (SPUtil.getString("TYPE").equals("1")) {
                    UploadEnrollActivity.newIntent(this,
                            SPUtil.getString("EXAMINEEID"),
                            SPUtil.getString("GUID"),
                            SPUtil.getString("NAME"),
                            SPUtil.getString("EVALUATELEIBIENAME"),
                            SPUtil.getString("EVALUATESUBJECTNAME"),
                            SPUtil.getString("EXAMLEVELNAME")
                    );
                } else {
                    EnrollAnswerActivity.newIntent(this, SPUtil.getString("GUID"));
                }

                break;


        }
    }
}

/*
 * Shows review details for an enrollment under a title given by the caller, with a back action and
 * a button that opens the upload screen. The title travels as the NAME extra written in newIntent
 * and read in loadViewLayout. loadData is empty, so the detail views keep whatever the layout
 * provides.
 */
package com.student.artwork.ui.evaluation.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.ui.evaluation.UploadEnrollDetailsActivity;

public class EnrollReviewDetailsActivity extends BaseActivity {

    /**
     * The name argument becomes the header text of the started screen.
     */
    public static void newIntent(Context context, String name) {
        Intent intent = new Intent(context, EnrollReviewDetailsActivity.class);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    /**
     * Same key for writing and reading the title extra; both sides depend on this one constant.
     */
    private final static String NAME = "name";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.eT)
    TextView eT;
    @BindView(R.id.eName)
    TextView eName;
    @BindView(R.id.eCategory)
    TextView eCategory;
    @BindView(R.id.eSubject)
    TextView eSubject;
    @BindView(R.id.eGrade)
    TextView eGrade;
    @BindView(R.id.eTime)
    TextView eTime;
    @BindView(R.id.tvWorksDetails)
    TextView tvWorksDetails;
    @BindView(R.id.tvWorksImage)
    ImageView tvWorksImage;
    @BindView(R.id.tvWorksLin)
    LinearLayout tvWorksLin;
    @BindView(R.id.rr)
    RelativeLayout rr;
    @BindView(R.id.tvWorksName)
    TextView tvWorksName;
    @BindView(R.id.tvWorksNameLin)
    LinearLayout tvWorksNameLin;
    @BindView(R.id.eButton)
    Button eButton;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_enroll_review_details);
        setHead_title(View.GONE);
        ivRight.setVisibility(View.GONE);
        // Reads back the string newIntent stored; with no such extra getStringExtra returns null
        // and the title shows empty.
        tvTitle.setText(getIntent().getStringExtra(NAME));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler to this activity after the base class's
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.eButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Opens the upload screen with six empty strings, so nothing shown on this screen is
            // passed along.
            case R.id.eButton:
                UploadEnrollDetailsActivity.newIntent(this, "", "", "", "", "", "");
                break;
        }
    }
}

/*
 * Shows a summary of one evaluation received as the Serializable extra "entity". It then routes
 * the user to a scoring screen chosen by the "type" extra. Both scoring screens receive the same
 * entity, and this screen closes once it has opened one. If the entity is missing, no fields are
 * filled and the scoring button only shows a toast.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.ScoreInfoEntity;
import com.student.artwork.utils.UItils;

public class HomeTestPaperActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_test_name)
    TextView tvTestName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_scoring)
    TextView tvScoring;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Read once in initView and compared only in the scoring click.
     */
    private String type;
    private ScoreInfoEntity scoreInfoEntity;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_home_test_pager);
        setHead_title(View.GONE);
        tvTitle.setText("审核打分");
        initView();
    }


    @Override
    protected void loadData() {

    }

    private void initView() {
        //测评信息
        scoreInfoEntity = (ScoreInfoEntity) getIntent().getSerializableExtra("entity");
        //type=art 为美术美术案例审核页面，传进来为null 或者其他字段时为审核打分答题页面
        type = getIntent().getStringExtra("type");
        // Without an entity the text views keep their layout defaults.
        if (scoreInfoEntity != null) {
            tvTestName.setText(scoreInfoEntity.getLabelZroe());
            tvLevel.setText("测评等级：" + scoreInfoEntity.getTwoLabelName());
            tvOrderNo.setText("测评单号：" + scoreInfoEntity.getNumbers());
            tvSubject.setText("测评科目：" + scoreInfoEntity.getThereLabelName());
            // The date is shown once as static text; nothing here updates it as a running
            // countdown.
            tvTime.setText("倒计时：" + scoreInfoEntity.getDate());
        }
    }

    @OnClick({R.id.iv_left,R.id.tv_scoring,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon and the cancel text both just close the screen.
            case R.id.iv_left:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_scoring:
                if (scoreInfoEntity != null) {
                    // TextUtils.equals accepts null, so a missing "type" extra falls through to
                    // ScoringDetailActivity.
                    if (TextUtils.equals(type, "art")) {
                        Intent intent = new Intent(mContext, ArtScoringActivity.class);
                        intent.putExtra("entity", scoreInfoEntity);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ScoringDetailActivity.class);
                        intent.putExtra("entity", scoreInfoEntity);
                        startActivity(intent);
                    }
                    // Finishes after starting the scoring screen, so going back from scoring skips
                    // this summary.
                    finish();
                } else {
                    UItils.showToastSafe("暂未获取到测评信息");
                }
                break;
        }
    }
}

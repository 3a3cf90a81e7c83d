/*
 * Shows the outcome of a finished answer session from the "entity" and "name" intent extras: a
 * subject line, the time used, and a pass, fail or completed state. The achievement text decides
 * the state. Empty text means completed, with the OK button shown; text containing "不" means not
 * passed; any other text means passed. The back arrow and the OK button both close the screen.
 */
package com.student.artwork.ui.evaluation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fancy.androidutils.utils.DateUtils;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.AnswerResultEntity;

/**
 * 功能: 答题完成
 */
public class EvaluationFinishActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_is_suc)
    TextView tvIsSuc;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_is_achievement)
    TextView tvIsAchievement;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void loadViewLayout() {
        this.setContentView(R.layout.activity_evaluation_finish);
        setHead_title(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("测评完成");
        initView();
    }

    @Override
    protected void loadData() {

    }

    private void initView() {
        // The entity extra must be present, because it is dereferenced below without a check.
        AnswerResultEntity entity = (AnswerResultEntity) this.getIntent().getSerializableExtra("entity");
        String name = this.getIntent().getStringExtra("name");
        tvSubjectName.setText("您的 "+name+" 答题");
        // With no exam time the time row is hidden rather than showing a zero value.
        if (entity.getExamTime() != null) {
            tvTime.setVisibility(View.VISIBLE);
            // The pattern shows only minutes and seconds.
            tvTime.setText("用时：" + DateUtils.formatDateTime(entity.getExamTime(), "mm分ss秒"));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        //是否达标 达标了即为通过  没有达标则为未达标
        if (!TextUtils.isEmpty(entity.getAchievement())) {
            tvIsAchievement.setText(entity.getAchievement());
            if (entity.getAchievement().contains("不")) {
                //未达标
                tvIsSuc.setText("未通过");
                tvHint.setText("很遗憾您没有通过答题，您可以在‘我的测评-已完成’里查看详情");
            } else {
                //达标
                tvIsSuc.setText("通过");
                tvHint.setText("恭喜您，你的答题已通过");
            }
        } else {
            //直接完成
            tvIsAchievement.setText("已完成");
            // The completed case hides the pass/fail label and makes the OK button visible; the
            // other two branches leave the button as the layout defines it.
            tvIsSuc.setVisibility(View.GONE);
            tvHint.setText("您的测评已完成，我们将近快审核处理，您现在可以去完成其它测评");
            tvOk.setVisibility(View.VISIBLE);
        }

    }

    /**
     * tv_title is bound to this handler, but no case matches it, so tapping the title does
     * nothing.
     */
    @OnClick({R.id.iv_left, R.id.tv_ok, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_ok:
                finish();
                break;
        }
    }
}

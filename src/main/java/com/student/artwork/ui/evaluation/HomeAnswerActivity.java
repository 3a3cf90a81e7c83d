/*
 * Prepares a test run from the DontCePingBean passed as the "entity" extra. It sends the bean's
 * six label ids and the stored userId to checkIfThereIsATestPaper. A status of 0 shows the intro
 * with duration, question count and pass mark, and fills params from the bean. Any other status
 * shows the resume panel: with time left, a countdown runs and params come from the server's
 * unfinished paper; otherwise a timeout notice appears. The button then forwards params, type,
 * name, guId and tikuId to AnswerPageActivity. The check reads bean, so initView must run first.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.CheckTestPaperEntity;
import com.student.artwork.bean.DontCePingBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.my.XWebViewActivity;
import com.student.artwork.utils.BigDecimalUtils;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

/**
 * 测评答题
 */
public class HomeAnswerActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    /**
     * Read from the intent in initView; guId is taken from it at once, so the extra must be
     * present.
     */
    private DontCePingBean.DatasBean bean;
    private String subjectName;
    private String guId;
    private String tikuId;
    /**
     * Stays null until the server replies, so the start button does nothing before then.
     */
    private JSONObject params;
    /**
     * The response's type, forwarded unchanged to the answer page.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_home_answer);
        setHead_title(8);
        initView();
    }

    private void initView() {
        setHead_title(8);
        tvTitle.setText("测评答题");
        // The "entity" extra must be a serializable DontCePingBean.DatasBean.
        bean = (DontCePingBean.DatasBean) getIntent().getSerializableExtra("entity");
        guId = bean.getGuid();
    }

    @Override
    protected void loadData() {
        checkIfThereIsATestPaper();
    }

    //判断是否有试卷继续作答
    private void checkIfThereIsATestPaper() {
        // Key names, including "labelThere", are sent exactly as written, and the same keys are
        // reused in params.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("labelOne", bean.getKaoshengTypeId());
        jsonObject.put("labelTwo", bean.getExamLevelId());
        jsonObject.put("labelThere", bean.getMajorTypeId());
        jsonObject.put("labelFour", bean.getEvaluateLeibieId());
        jsonObject.put("labelFive", bean.getEvaluateProId());
        jsonObject.put("labelSix", bean.getEvaluateSubjectId());
        jsonObject.put("userId", SPUtil.getString("userId"));
        HttpClient.request(Api.getApiService().checkIfThereIsATestPaper(jsonObject),
                new MyCallBack<CheckTestPaperEntity>(mContext) {
            @Override
            public void onSuccess(CheckTestPaperEntity response) {
                // A fresh params on each response means that in the timeout branch it stays empty.
                params = new JSONObject();
                type = response.getType();
                int surplusTime = response.getTime();
                if (response.getStatus() == 0) {
                    //0无继续答题，继续第一步操作
                    llLayout.setVisibility(View.VISIBLE);
                    llBreak.setVisibility(View.GONE);
                    // Resets the stored answer list, so a new run does not inherit earlier
                    // answers.
                    SPUtil.put("answer_list", "");
                    if (bean != null) {
                        tvTopicName.setText(bean.getEvaluatePro());
                        tvLevel.setText("测评等级：" + bean.getExamLevel());
                        params.put("labelOne", bean.getKaoshengTypeId());
                        params.put("labelTwo", bean.getExamLevelId());
                        params.put("labelThere", bean.getMajorTypeId());
                        params.put("labelFour", bean.getEvaluateLeibieId());
                        params.put("labelFive", bean.getEvaluateProId());
                        params.put("labelSix", bean.getEvaluateSubjectId());
                        subjectName = bean.getEvaluatePro();
                    }
                    // The time is in seconds; for example, 1800 / 60.0 gives 30.0, which
                    // doubleTrans formats before it appears as the minutes.
                    String time = BigDecimalUtils.doubleTrans(BigDecimalUtils.divide(response.getTime(), 60.0));
                    tvCondition.setText("测评标准：" + time + "分钟，" + response.getTotal() + "题");
                    tvStandard.setText("合格标准：" + response.getScoreH() + "分及格（满分" + response.getScore() + "分）");
                    tvWarn.setText("注意事项：测评时间总共为" + time + "分钟，请按时提交，超出规定时间后本次测评将自动提交！");
                    tvOk.setText("开始测评");
                } else {
                    if (surplusTime <= 0) {
                        //超时了，不能操作，也提示
                        llLayout.setVisibility(View.GONE);
                        llBreak.setVisibility(View.VISIBLE);
                        // Shows the countdown at zero and hides the button. params stays empty, so
                        // a start is also blocked in onClick.
                        countdownView.start(0);
                        tvHint.setText("您的测评已超时");
                        tvOk.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        llBreak.setVisibility(View.VISIBLE);
                        // Remaining seconds become milliseconds for the countdown; for example,
                        // 300 becomes 300000.
                        countdownView.start(response.getTime() * 1000);
                        tvHint.setText("您的“" + response.getData().getLabelFiveName() + "”还未完成，请尽快完成测评，超时作废！");
                        // Resuming uses the label ids of the server's unfinished paper, not the
                        // ones from the bean.
                        params.put("labelOne", response.getData().getLabelOne());
                        params.put("labelTwo", response.getData().getLabelTwo());
                        params.put("labelThere", response.getData().getLabelThere());
                        params.put("labelFour", response.getData().getLabelFour());
                        params.put("labelFive", response.getData().getLabelFive());
                        params.put("labelSix", response.getData().getLabelSix());
                        tvOk.setText("继续测评");
                        // tikuId is set only on this path; it stays null otherwise and is sent as
                        // "".
                        tikuId = response.getData().getTikuId();
                        subjectName = response.getData().getLabelFiveName();
                    }
                }
            }
        });

    }

    private void toNextPage() {
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(mContext, XWebViewActivity.class);
                intent.putExtra("title", "青少年测评规则");
                intent.putExtra("url", "http://203.0.113.10:9001/app/#/teenagers");
                startActivity(intent);
                break;
            case R.id.tv_ok:
                //开始/继续测评
                if (params != null && params.size() > 0) {
                    Intent intent1 = new Intent(mContext, AnswerPageActivity.class);
                    intent1.putExtra("type", type);
                    intent1.putExtra("entity", params);
                    intent1.putExtra("name", subjectName);
                    intent1.putExtra("guId", guId);
                    intent1.putExtra("tikuId", tikuId == null ? "" : tikuId);
                    startActivity(intent1);
                    // Finishing removes this screen, so going back from the answer page skips it.
                    finish();
                }
                break;
        }
    }


}

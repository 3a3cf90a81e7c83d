/*
 * Shows one work for an examiner to score against a countdown, then posts the result. loadData
 * fetches the work's details. On success it unlocks submission, blocks leaving, starts the
 * countdown and fills in the image grid, the video entry and the description. The two option grids
 * set opinion and evaluate to a 1-based index. checkView requires both indexes plus non-empty
 * suggestion and score text before creatMipEvaluationResultDetail sends them with the guid from
 * the detail response. If the countdown ends first, a non-cancelable dialog only lets the examiner
 * finish the screen.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.widget.AlertView;
import com.student.artwork.R;
import com.student.artwork.adapter.LevelOptionAdapter;
import com.student.artwork.adapter.MaxImageCountAdapter;
import com.student.artwork.bean.EvaluationDetailBean;
import com.student.artwork.bean.ScoreInfoEntity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.my.BaseImageWatchActivity;
import com.student.artwork.ui.my.XWebViewActivity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;

import java.util.Arrays;
import java.util.List;

public class ArtScoringActivity extends BaseImageWatchActivity {

    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.tv_works_name)
    TextView tvWorksName;
    @BindView(R.id.recycler_view_imgs)
    RecyclerView recyclerViewImgs;
    @BindView(R.id.ll_works_img)
    LinearLayout llWorksImg;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.ll_works_video)
    LinearLayout llWorksVideo;
    @BindView(R.id.tv_works_desc)
    TextView tvWorksDesc;
    @BindView(R.id.recycler_view_opinion)
    RecyclerView recyclerViewOpinion;
    @BindView(R.id.recycler_view_evaluate)
    RecyclerView recyclerViewEvaluate;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.et_proposal)
    EditText etProposal;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Read from the "entity" intent extra in initView. Its numbers value selects the evaluation to
     * load, and its date, when set, gives the countdown length. getMipEvaluationDetail
     * dereferences it, so a missing extra leaves it null and breaks that request.
     */
    private ScoreInfoEntity scoreInfoEntity;
    /**
     * Taken from the detail response; when it is null or empty the submitted mid is an empty
     * string.
     */
    private String guId;

    /**
     * Set true only by a non-null detail response, so taps on the submit button do nothing before
     * the details have loaded.
     */
    private boolean isCanSubmit = false;//是否可以提交评审结果

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_art_scoring);
        setHead_title(8);
        initView();
    }

    private void initView() {
        scoreInfoEntity = (ScoreInfoEntity) getIntent().getSerializableExtra("entity");
        recyclerViewOpinion.setLayoutManager(new GridLayoutManager(mContext, 4));
        String[] arrayOpinions = mContext.getResources().getStringArray(R.array.opinion_level);
        //意见
        LevelOptionAdapter opinionAdapter = new LevelOptionAdapter(Arrays.asList(arrayOpinions));
        recyclerViewOpinion.setAdapter(opinionAdapter);
        opinionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores position + 1 so that 0 keeps meaning nothing chosen for checkView;
                // tapping the third option, position 2, gives opinion 3.
                opinionAdapter.setSelectedIndex(position);
                opinion = position + 1;
            }
        });
        //综合评价
        recyclerViewEvaluate.setLayoutManager(new GridLayoutManager(mContext, 4));
        String[] arrayEvaluates = mContext.getResources().getStringArray(R.array.evaluate_level);
        LevelOptionAdapter evaluatesAdapter = new LevelOptionAdapter(Arrays.asList(arrayEvaluates));
        recyclerViewEvaluate.setAdapter(evaluatesAdapter);
        // Same scheme as the opinion grid: evaluate holds position + 1, and 0 means no choice yet.
        evaluatesAdapter.setOnItemClickListener((adapter, view, position) -> {
            evaluatesAdapter.setSelectedIndex(position);
            evaluate = position + 1;
        });
        // Fires when the time started in the detail callback runs out. The dialog cannot be
        // dismissed by back or by an outside touch. Its button, which finishes the screen, is the
        // only way out, and no result is sent.
        countdownView.setOnCountdownEndListener(cv -> {
            AlertView alertView = new AlertView(ArtScoringActivity.this);
            alertView.setTitle("提示").setMsg("抱歉，因您未按时提交，此次打分记录作废").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            alertView.canceledOnTouchOutside(false);
            alertView.setCancelable(false);
            alertView.show();
        });
    }

    @Override
    protected void loadData() {
        getMipEvaluationDetail();

    }

    /**
     * 获取当前评审详情信息
     */
    private void getMipEvaluationDetail() {
        HttpClient.request(loading, Api.getApiService().getMipEvaluationDetail(scoreInfoEntity.getNumbers(), "0"), new MyCallBack<EvaluationDetailBean>(this) {
            @Override
            public void onSuccess(EvaluationDetailBean response) {
                // A null body leaves isCanSubmit false, isCanClose true and the countdown not
                // started, so the screen can be left but not submitted.
                if (response == null) {
                    return;
                }
                isCanSubmit = true;
                // From here on, the back key and the left icon only show a reminder. Nothing in
                // this class sets the flag back to true, so the screen closes through a successful
                // submission or countdown expiry.
                isCanClose = false;
                // Default limit of 1800 seconds, 30 minutes, expressed in milliseconds, used when
                // the entity has no date.
                long time = 1800 * 1000;
                if (scoreInfoEntity.getDate() != null) {
                    // 08:30:00
                    String date = scoreInfoEntity.getDate();
                    // The date is read as hh:mm:ss from the two colon positions. For "00:45:30",
                    // index1 is 2 and index2 is 5, giving 0, 45 and 30, so time is (0 + 2700 + 30)
                    // * 1000 = 2,730,000 ms. A string without two colons makes substring or
                    // parseInt throw.
                    int index1 = date.indexOf(":");
                    int index2 = date.indexOf(":", index1 + 1);
                    int hh = Integer.parseInt(date.substring(0, index1));
                    int mi = Integer.parseInt(date.substring(index1 + 1, index2));
                    int ss = Integer.parseInt(date.substring(index2 + 1));
                    time = (hh * 60 * 60 + mi * 60 + ss) * 1000;
                }
                countdownView.start(time);

                tvWorksName.setText(response.getFileTitle());
                guId = response.getGuid();//提交的时候用到
                if (!TextUtils.isEmpty(response.getPicPath())) {
                    llWorksImg.setVisibility(View.VISIBLE);
                    recyclerViewImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
                    // Paths are comma-separated, so "a.jpg,b.jpg" gives two cells. The same list
                    // backs the grid and the viewer.
                    List<String> imgs = Arrays.asList(response.getPicPath().split(","));
                    MaxImageCountAdapter imageCountAdapter = new MaxImageCountAdapter(imgs);
                    recyclerViewImgs.setAdapter(imageCountAdapter);
                    imageCountAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The tapped cell's R.id.image view, the full path list and the tapped
                        // position go to ImageWatch.
                        ImageWatch((ImageView) imageCountAdapter.getViewByPosition(recyclerViewImgs, position, R.id.image), imgs, position);
                    });
                } else {
                    llWorksImg.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(response.getVideoPath())) {
                    llWorksVideo.setVisibility(View.VISIBLE);
                    // The video path itself is passed to GlideUtil.loadImage for the preview
                    // image. Tapping llPlay opens VideoViewActivity with that path as the "url"
                    // extra.
                    GlideUtil.loadImage(mContext, response.getVideoPath(), ivVideoImg);
                    llPlay.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, VideoViewActivity.class);
                        intent.putExtra("url", response.getVideoPath());
                        startActivity(intent);
                    });
                } else {
                    llWorksVideo.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(response.getArticleIntroduce())) {
                    tvWorksDesc.setText(response.getArticleIntroduce());
                } else {
                    // Shows the literal "无" (none) when the work has no introduction.
                    tvWorksDesc.setText("无");
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_ok, 2131297188})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The left icon follows the same close rule as the back key in onKeyDown.
                if (isCanClose) finish();
                else {
                    new AlertView(ArtScoringActivity.this).setTitle("提示").setMsg("您阅卷还未完成哦").setPositiveButton("确认", null).show();
                }
                break;
            case R.id.iv_right:
                Intent intent = new Intent(mContext, XWebViewActivity.class);
                intent.putExtra("url", "http://203.0.113.10:9001/app/#/review");
                intent.putExtra("title", "考官审核打分规则");
                startActivity(intent);
                break;
            case R.id.tv_ok:
                // Ignored until the detail has loaded; after that, checkView must pass before
                // anything is sent.
                if (!isCanSubmit) {
                    return;
                }
                if (!checkView()) return;
                creatMipEvaluationResultDetail();
                break;
        }
    }

    /**
     * 提交评审结果
     */
    private void creatMipEvaluationResultDetail() {
        JSONObject jsonObject = new JSONObject();
        // mid carries the guid from the detail response, or an empty string.
        jsonObject.put("mid", TextUtils.isEmpty(guId) ? "" : guId);
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("opinion", opinion);
        jsonObject.put("evaluate", evaluate);
        jsonObject.put("examinerSuggest", etProposal.getText().toString().trim());
        // The score is sent as trimmed text, not parsed to a number; checkView only ensures it is
        // not empty.
        jsonObject.put("score", etScore.getText().toString().trim());
        HttpClient.request(loading, Api.getApiService().creatMipEvaluationResultDetail(jsonObject), new MyCallBack<Void>(this) {
            @Override
            public void onSuccess(Void response) {
                // On success the history list opens and this screen finishes, which is the normal
                // exit once isCanClose is false.
                Intent intent = new Intent(mContext, HistoryScoringListActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Both hold the 1-based index of the chosen option, with 0 meaning none chosen yet; the grid
     * listeners in initView set them.
     */
    private int opinion = 0;
    private int evaluate = 0;

    /**
     * 提交数据校验
     */
    private boolean checkView() {
        // Checks run in order and stop at the first failure, each showing its own toast: opinion,
        // overall evaluation, suggestion text, then score.
        if (opinion == 0) {
            UItils.showToastSafe("请选择评审意见");
            return false;
        }
        if (evaluate == 0) {
            UItils.showToastSafe("请选择综合评价");
            return false;
        }
        if (TextUtils.isEmpty(etProposal.getText().toString().trim())) {
            UItils.showToastSafe("请输入您的意见或建议");
            return false;
        }
        if (TextUtils.isEmpty(etScore.getText().toString().trim())) {
            UItils.showToastSafe("请输入评分");
            return false;
        }

        return true;
    }


    boolean isCanClose = true;//是否可以关闭

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key takes this path, and it is always consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // Finishes while isCanClose is true, otherwise shows the "not finished" reminder, matching
        // the left icon.
        if (isCanClose) finish();
        else {
            new AlertView(ArtScoringActivity.this).setTitle("提示").setMsg("您阅卷还未完成哦").setPositiveButton("确认", null).show();
        }
        return true;
    }
}

/*
 * Shows the read-only details of one submitted evaluation upload and lets the user start a
 * re-upload while attempts remain. newIntent packs six strings into the launching Intent. loadData
 * fetches the record by the id extra and fills the text fields, image grid and video thumbnail; it
 * also labels the button with the remaining upload count. onViewClicked handles back, the rules
 * page and the re-upload button, which forwards the same six extras to UploadEnrollActivity and
 * closes this screen.
 */
package com.student.artwork.ui.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.student.artwork.R;
import com.student.artwork.adapter.FansImagesAdpter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.EvaluationDetailBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.my.XWebViewActivity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.artwork.view.MyGridView;
import com.student.x_retrofit.HttpClient;

import java.util.Arrays;
import java.util.List;

public class UploadEnrollDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.eOne)
    ImageView eOne;//测评发布图片
    @BindView(R.id.eName)
    TextView eName;//测评发布标题
    @BindView(R.id.eCategory)
    TextView eCategory;//测评发布品类
    @BindView(R.id.eSubject)
    TextView eSubject;//测评发布科目
    @BindView(R.id.eGrade)
    TextView eGrade;//测评发布等级
    @BindView(R.id.eWorksVideo)
    LinearLayout eWorksVideo;//测评发布上传视频
    @BindView(R.id.tvWorksName)
    EditText tvWorksName;//测评发布标题

    @BindView(R.id.tvWorksNameLin)
    LinearLayout tvWorksNameLin;//测评发布标题布局

    @BindView(R.id.eWorksIntroduction)
    EditText eWorksIntroduction;//测评发布简介

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_right)
    ImageView ivRight;//规则
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.eButton)
    Button eButton;//重新上传

    @BindView(R.id.ivVedio)
    ImageView ivVedio;//上传视频

    @BindView(R.id.ivDel)
    ImageView ivDel;//上传视频删除按钮

    /**
     * Frame that holds the video thumbnail; it becomes visible once the details load.
     */
    @BindView(R.id.frVideo)
    FrameLayout frVideo;

    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.rr)
    RelativeLayout rr;

    /**
     * Grid for the submitted pictures, filled from the comma-separated picture paths.
     */
    @BindView(R.id.myGridView)
    MyGridView mGridView;

    /**
     * Video area, made visible when the details load.
     */
    @BindView(R.id.linVedio)
    LinearLayout linVedio;

    @BindView(R.id.eWorksIntroductionLin)
    LinearLayout eWorksIntroductionLin;

    public UploadImgVideoUtils mUploadImgVideoUtils;

    public List<LocalMedia> mMediaList;

    public LocalMedia placeObject;
    public List<LocalMedia> mLocalMediaDatas;

    /**
     * Extra keys. The readers further down use the same words as string literals, so renaming a
     * key means changing those literals too.
     */
    private static final String ID = "id";
    private static final String EXAMINEEID = "examineeId";
    private static final String NAME = "name";
    private static final String EVALUATELEIBIENAME = "evaluateLeibieName";
    private static final String EVALUATESUBJECTNAME = "evaluateSubjectName";
    private static final String EXAMLEVELNAME = "examLevelName";

    /**
     * Any of the six values may be null. putExtra stores the null, and the reading side then gets
     * null from getStringExtra and forwards it unchanged on re-upload.
     */
    public static void newIntent(Context context, String examineeId, String id, String name, String evaluateLeibieName, String evaluateSubjectName, String examLevelName) {
        Intent intent = new Intent(context, UploadEnrollDetailsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(EXAMINEEID, examineeId);
        intent.putExtra(NAME, name);
        intent.putExtra(EVALUATELEIBIENAME, evaluateLeibieName);
        intent.putExtra(EVALUATESUBJECTNAME, evaluateSubjectName);
        intent.putExtra(EXAMLEVELNAME, examLevelName);
        context.startActivity(intent);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_upload_details);
        setHead_title(8);
        tvTitle.setText("测评上传详情");
    }

    @Override
    protected void loadData() {
        getMipEvaluationDetail();
    }

    private void getMipEvaluationDetail() {
        // Requests the record whose id came in the launching Intent, with the constant "1" as the
        // second argument. A null result skips every update and leaves the screen as the layout
        // defines it.
        HttpClient.request(loading, Api.getApiService().getMipEvaluationDetail(getIntent().getStringExtra("id"), "1"), new MyCallBack<EvaluationDetailBean>(this) {
            @Override
            public void onSuccess(EvaluationDetailBean evaluationDetailBean) {
                if (evaluationDetailBean != null) {
                    eName.setText(evaluationDetailBean.getName());
                    eCategory.setText(evaluationDetailBean.getSecLevel());
                    eSubject.setText(evaluationDetailBean.getCourseStr());
                    eGrade.setText(evaluationDetailBean.getExamLevel());
                    tvWorksName.setText(evaluationDetailBean.getFileTitle());
                    // Both text fields stop taking focus, so the loaded title and introduction can
                    // be read but not edited.
                    tvWorksName.setFocusableInTouchMode(false);
                    tvWorksName.setFocusable(false);
                    eWorksIntroduction.setText(evaluationDetailBean.getArticleIntroduce());
                    eWorksIntroduction.setFocusableInTouchMode(false);
                    eWorksIntroduction.setFocusable(false);
                    mGridView.setVisibility(View.VISIBLE);

                    rvCommentList.setVisibility(View.GONE);
                    // Picture paths arrive as one comma-separated string. For example,
                    // "a.jpg,b.jpg" gives two grid cells, while an empty string gives a single
                    // empty entry. Arrays.asList returns a fixed-size list backed by the split
                    // array.
                    List<String> imageReviewlist = Arrays.asList(evaluationDetailBean.getPicPath().split(","));
                    FansImagesAdpter fansImagesAdpter = new FansImagesAdpter(mContext, imageReviewlist);
                    mGridView.setAdapter(fansImagesAdpter);

                    // Swaps the upload controls for the finished-video preview: the picker row is
                    // hidden, and the frame is shown without its delete icon.
                    eWorksVideo.setVisibility(View.GONE);
                    frVideo.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.GONE);
                    linVedio.setVisibility(View.VISIBLE);

                    ImageUtil.setImage(ivVedio, evaluationDetailBean.getVideoPath());


                    // Tapping the thumbnail opens VideoViewActivity and passes the stored video
                    // path as the url extra.
                    ivVedio.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, VideoViewActivity.class);
                        intent.putExtra("url", evaluationDetailBean.getVideoPath());
                        startActivity(intent);
                    });
                    // The remaining count arrives as a string, and only the exact text "0" marks
                    // the attempts as used up. Any other value goes into the label, so "2" yields
                    // 重新上传(剩余2次). Making the button unfocusable does not stop clicks, so
                    // onViewClicked checks the label text instead.
                    if (evaluationDetailBean.getUploadTimes().equals("0")) {
                        eButton.setText("次数已用完");

                        eButton.setFocusable(false);
                    } else {
                        eButton.setText("重新上传(剩余" + evaluationDetailBean.getUploadTimes() + "次)");

                        eButton.setFocusable(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so it needs the content view already in place.
        // Until this call returns, every @BindView field is null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.eButton, R.id.eWorksVideo, R.id.ivDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                //测评规则
                Intent intent = new Intent(mContext, XWebViewActivity.class);
                // The rules page opens in XWebViewActivity, which receives the page address and
                // its header title as extras.
                intent.putExtra("url", "http://203.0.113.10:9001/app/#/specialty");
                intent.putExtra("title", "特长生测评规则");
                startActivity(intent);
                break;
            // The exhausted case is detected only by comparing the button text with the literal
            // set in getMipEvaluationDetail, so the two strings must stay identical. Before the
            // details arrive, the text does not match, and a click goes straight to re-upload.
            case R.id.eButton:
                //重新上传
                if (eButton.getText().equals("次数已用完")) {
                    UItils.showToastSafe("次数已用完，请耐心等待审核！");
                } else {
                    // Forwards the six received extras unchanged and then finishes, so going back
                    // from the upload screen does not return to these now outdated details.
                    UploadEnrollActivity.newIntent(this, getIntent().getStringExtra("examineeId"), getIntent().getStringExtra("id"), getIntent().getStringExtra("name"), getIntent().getStringExtra("evaluateLeibieName"), getIntent().getStringExtra("evaluateSubjectName"), getIntent().getStringExtra("examLevelName"));
                    finish();
                }

                break;
            default:
                break;
        }
    }
}

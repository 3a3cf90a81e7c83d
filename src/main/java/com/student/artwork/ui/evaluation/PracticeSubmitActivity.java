/*
 * Confirms a submitted practice assessment. It reads the subject name, media url, question-bank
 * id, guid and an entity map from the launching intent, shows the name and a thumbnail, and offers
 * a retry while attempts remain. Retry reopens AnswerPageActivity with those values forwarded and
 * closes this screen. Tapping the preview plays the same url in VideoViewActivity.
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

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.GlideUtil;

import java.util.Map;

public class PracticeSubmitActivity extends BaseActivity {
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    /**
     * All five fields are filled from the intent in initView and afterwards only read by the click
     * handler.
     */
    private String url;
    private String guid;
    private String name;
    private long tikuId;
    private Map entity;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_practice_submit);
        setHead_title(8);
        ivRight.setVisibility(View.GONE);
        initView();

    }

    private void initView() {
        tvTitle.setText("测评已提交");
        // A missing count defaults to 0, which hides the retry option; a count of 2 shows the
        // retry text with 2 remaining chances.
        int number = getIntent().getIntExtra("number", 0);
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        // Defaults to 0 when absent and is then forwarded as the string "0".
        tikuId = getIntent().getLongExtra("tikuId", 0);
        guid = getIntent().getStringExtra("guid");
        entity = (Map) getIntent().getSerializableExtra("entity");
        if (number > 0) {
            tvOk.setText("重新上传(剩余" + number + "次机会)");
            tvOk.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
        }
        tvSubjectName.setText(name);
        // The same url feeds both this thumbnail and the video player opened on tap.
        GlideUtil.loadImage(mContext, url, ivVideoImg);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_ok, R.id.ll_play, R.id.iv_left, 2131297052})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent intent = new Intent(mContext, AnswerPageActivity.class);
                // The map is wrapped in a fastjson JSONObject for the next screen. The guid goes
                // out under the key "guId", which differs in case from the incoming key "guid".
                intent.putExtra("entity", new JSONObject(entity));
                intent.putExtra("tikuId", String.valueOf(tikuId));
                intent.putExtra("name", name);
                intent.putExtra("guId", guid);
                intent.putExtra("type", 1);
                intent.putExtra("subJectType", getIntent().getIntExtra("subJectType", 0));
                startActivity(intent);
                // Finishing makes a retry replace this screen instead of stacking on top of it.
                finish();
                break;
            case R.id.ll_play:
                // An empty or missing url makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(mContext, VideoViewActivity.class);
                    intent1.putExtra("url", url);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}

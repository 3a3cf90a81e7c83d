/*
 * Shows a waiting screen that, when tapped, plays a breathing scale animation on a status image,
 * waits 1.5 seconds, then fetches the current user's score information and opens
 * HomeTestPaperActivity with it. The "type" intent extra picks the branch: "art" fetches art score
 * info and maps it into a ScoreInfoEntity, and any other value fetches teacher score info
 * unchanged. The animator set is built in loadViewLayout and then used by the click handler, both
 * failure callbacks and onDestroy, so it must exist before any of them runs. A failed request
 * restores the initial tap prompt so the user can try again.
 */
package com.student.artwork.ui.evaluation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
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
import com.student.artwork.bean.ArtScoreInfoEntity;
import com.student.artwork.bean.ScoreInfoEntity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.BraetheInterpolator;
import com.student.x_retrofit.HttpClient;

import java.io.Serializable;

public class GetScoreActivity extends BaseActivity {
    @BindView(R.id.ll_get_score)
    LinearLayout llGetScore;
    @BindView(R.id.iv_get_stauts)
    ImageView ivGetStatus;
    @BindView(R.id.tv_getting)
    TextView tvGetting;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.rl_get_score)
    RelativeLayout rlGetScore;
    /**
     * Created in startScaleBreathAnimation during loadViewLayout, and every later use assumes it
     * is non-null.
     */
    private AnimatorSet animatorSet;
    private String type;
    /**
     * Only the cancel button sets this, so the delayed fetch posted by a tap is skipped if the
     * user left during the 1.5 second wait.
     */
    private boolean isCancel=false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_get_score);
        setHead_title(View.GONE);
        tvTitle.setText("获取试卷中");
        // Read before any request is made; null or any value other than "art" selects the teacher
        // branch in both getScore and toNextPage.
        type=getIntent().getStringExtra("type");
        startScaleBreathAnimation();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the endlessly repeating scale animators so they stop driving ivGetStatus once the
        // screen is destroyed.
        animatorSet.cancel();
        super.onDestroy();
    }
    @OnClick({R.id.ll_get_score, R.id.iv_left,R.id.tv_cancel, R.id.iv_right, 2131297475})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches to the loading state: hides the tap area, shows the loading text, status
            // image and cancel button, and starts the breathing animation.
            case R.id.ll_get_score:
                llGetScore.setVisibility(View.GONE);
                tvGetting.setVisibility(View.VISIBLE);
                ivGetStatus.setImageResource(R.drawable.getting);
                tvCancel.setVisibility(View.VISIBLE);
                animatorSet.start();
                // 1.5秒后回调
                new Handler().postDelayed(() -> {
                    if(!isCancel){
                        if(tvCancel!=null){
                            tvCancel.setVisibility(View.GONE);
                            getScore();
                        }
                    }

                }, 1500);

                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_cancel:
                // Set before finish so the pending delayed callback sees it and does not start a
                // request.
                isCancel=true;
                finish();
                break;
        }
    }

    private void  getScore(){
        if(TextUtils.equals(type,"art")){
            getArtScoreInfo(); //艺术测评
        }else{ //综合素质测评
            getTeacherScoreInfo();
        }





    }

    /**
     * Sends the stored userId, then copies time, labels and examinee order id into a
     * ScoreInfoEntity, so the next page gets the same type as in the teacher branch.
     */
    private void getArtScoreInfo(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtil.getString("userId"));
        HttpClient.request(Api.getApiService().getArtScoreInfo(jsonObject), new MyCallBack<ArtScoreInfoEntity>(mContext) {
            @Override
            public void onSuccess(ArtScoreInfoEntity response) {
                ScoreInfoEntity scoreInfoEntity=new ScoreInfoEntity();
                // The date is copied only when time is present; otherwise the entity keeps its own
                // default.
                if(response.getTime()!=null){
                    scoreInfoEntity.setDate(response.getTime());
                }
                scoreInfoEntity.setLabelZroe(response.getZlabelName());
                scoreInfoEntity.setTwoLabelName(response.getLabelTwo());
                scoreInfoEntity.setThereLabelName(response.getFlabelName());
                scoreInfoEntity.setNumbers(response.getExamineeOrderId());
                toNextPage(scoreInfoEntity);
            }

            @Override
            public void onFail(String message, String failCode) {
                super.onFail(message, failCode);
                // Undoes the loading state set up on tap so ll_get_score can be tapped again;
                // end() also triggers the listener that resets the image.
                llGetScore.setVisibility(View.VISIBLE);
                tvGetting.setVisibility(View.GONE);
                ivGetStatus.setImageResource(R.drawable.anim_rotate);
                tvCancel.setVisibility(View.GONE);
                animatorSet.end();
            }
        });
    }

    private void getTeacherScoreInfo(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtil.getString("userId"));
        // The response is already a ScoreInfoEntity, so it is forwarded without mapping.
        HttpClient.request(Api.getApiService().getTeacherScoreInfo(jsonObject), new MyCallBack<ScoreInfoEntity>(mContext) {
            @Override
            public void onSuccess(ScoreInfoEntity response) {
                toNextPage(response);
            }
            @Override
            public void onFail(String message, String failCode) {
                super.onFail(message, failCode);
                llGetScore.setVisibility(View.VISIBLE);
                tvGetting.setVisibility(View.GONE);
                ivGetStatus.setImageResource(R.drawable.anim_rotate);
                tvCancel.setVisibility(View.GONE);
                animatorSet.end();
            }
        });
    }

   /**
    * Both branches open HomeTestPaperActivity with the entity under "entity", but only the art
    * branch also forwards "type"; each branch finishes this screen so Back does not return to the
    * waiting page.
    */
   void  toNextPage( Serializable  serializable){
       if(TextUtils.equals(type,"art")){
           Intent intent = new Intent(mContext,HomeTestPaperActivity.class);
           intent.putExtra("entity", serializable);
           intent.putExtra("type",type);
           startActivity(intent);
           finish();
       }else{
           Intent intent = new Intent(mContext,HomeTestPaperActivity.class);
           intent.putExtra("entity", serializable);
           startActivity(intent);
           finish();
       }
    }

    /**
     * Scales ivGetStatus from 0.8 to 1 on both axes together, repeating without end, with each
     * 1500 ms cycle shaped by BraetheInterpolator; it is built here and started only on tap.
     */
    private void startScaleBreathAnimation() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivGetStatus, "scaleX", 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivGetStatus, "scaleY", 0.8f, 1f);

        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet = new AnimatorSet();  // 初始化成员变量
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new BraetheInterpolator());

        // When the set ends, for example through end() after a failed request, the image gets
        // full-size layout params and unit scale back, so a retry starts from a clean state.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (ivGetStatus != null) {
                    RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    ivGetStatus.setLayoutParams(ll); // 恢复默认布局参数
                    ivGetStatus.setScaleX(1f);
                    ivGetStatus.setScaleY(1f);
                }
            }
        });


    }




}

/*
 * Screen where an examiner scores a set of questions under a time limit. loadData posts the label
 * fields from the intent's ScoreInfoEntity and gets back a question list, a start time, a set id
 * and a time limit. On success it fills mDatas, starts the countdown and blocks leaving the
 * screen. Each question is a ViewPager2 page; the adapter reports per-page scores into coreMap,
 * and a question dialog allows jumping to a page or submitting. checkSubmit validates the answers,
 * and submit posts every question's details with the summed score, then opens the history list. If
 * the countdown ends first, a dialog closes the screen without submitting.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.widget.AlertView;
import com.student.artwork.R;
import com.student.artwork.adapter.ScoringDetailAdapter;
import com.student.artwork.bean.ScoreInfoEntity;
import com.student.artwork.bean.SubjectEntity;
import com.student.artwork.bean.TikuEntity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.my.BaseImageWatchActivity;
import com.student.artwork.ui.my.XWebViewActivity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.DensityUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.QuestionCountDialog;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 老师打分详情
 */
public class ScoringDetailActivity extends BaseImageWatchActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_more_question)
    LinearLayout llMoreQuestion;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * List passed to the adapter and the dialog. Loading refills it in place with clear and
     * addAll, then calls notifyDataSetChanged.
     */
    List<SubjectEntity> mDatas;
    private ScoringDetailAdapter adapter;
    private QuestionCountDialog questionCountDialog;
    private ScoreInfoEntity scoreInfoEntity;
    /**
     * Set id and start time come from the load response and are sent back unchanged in submit.
     */
    private long tiKuId;
    private String startTime;
    /**
     * Time limit in seconds from the response; the countdown takes milliseconds, so 600 becomes
     * 600000, ten minutes.
     */
    private int time;
    /**
     * Maps page position to the score the adapter reported. Only its size is checked, so a second
     * report for the same page replaces the first and still counts once.
     */
    private Map<Integer, Integer> coreMap;
    private String name;
    private int imgPosition = -1;
    /**
     * True until questions load; gates both the back key and the left header button.
     */
    boolean isCanClose=true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_scoring_detail);
        setHead_title(8);
        initView();
    }

    private void initView() {
        coreMap = new HashMap<>();
        // The "entity" extra supplies the dialog title and every label sent in getTeacherTiku.
        scoreInfoEntity = (ScoreInfoEntity) getIntent().getSerializableExtra("entity");
        name = scoreInfoEntity.getThereLabelName();
        mDatas = new ArrayList<>();
        adapter = new ScoringDetailAdapter(mDatas);
        //试卷内容
        questionCountDialog = new QuestionCountDialog(this, name);
        // The dialog reports -1 to mean submit; any other value is a page index to jump to.
        questionCountDialog.setOnDialogItemOnclickListener(position -> {
            if (position == -1) {
                checkSubmit();
            } else {
                viewPager.setCurrentItem(position);
            }
        });

        initViewpager(adapter);
        // On each page change this refreshes the counter, the dialog's current item and the
        // previous/next buttons; selecting index 2 of 5 shows "3/5".
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tvQuestionCount.setText((position + 1) + "/" + mDatas.size());
                questionCountDialog.setData(mDatas, viewPager.getCurrentItem());
                showFirstOrLastPageStutus();

            }
        });
        //自动下一页
        adapter.setOnAutoNextPageListener((core, position) -> {
            // Records the page's score. Pages without a report never enter the map, which is what
            // blocks submission later.
            coreMap.put(position, core);
        });
        // The answer field holds either an image address or a video address, depending on which
        // child was tapped; the speak button reads the question name aloud.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_speak:
                    startAuto(mDatas.get(position).getTimuName());
                    break;
                case R.id.iv_short_answer:
                    List<String> imgs = new ArrayList<>();
                    imgs.add(mDatas.get(position).getAnswer());
                    // The bound ImageView is handed to the viewer along with a one-image list.
                    ImageView imageView = (ImageView) adapter.getViewByPosition(position, R.id.iv_short_answer);
                    ImageWatch(imageView, imgs, position);
                    break;
                case R.id.ll_look_video:
                    Intent intent = new Intent(mContext, VideoViewActivity.class);
                    intent.putExtra("url", mDatas.get(position).getAnswer());
                    startActivity(intent);
                    break;
            }
        });


        //倒计时结束后本次打分作废
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // The dialog cannot be dismissed by touch or back, so its button is the only way
                // out, and that finishes without submitting.
                AlertView alertView = new AlertView(ScoringDetailActivity.this);
                alertView.setTitle("提示")
                        .setMsg("抱歉，因您未按时提交，此次打分记录作废")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                alertView.canceledOnTouchOutside(false);
                alertView.setCancelable(false);

                alertView.show();
            }
        });
        initTTS();
    }

    private TextToSpeech textToSpeech = null;

    /**
     * 初始化语音引擎
     */
    private void initTTS() {
        // Engine setup is asynchronous; the settings apply only once the listener reports SUCCESS.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setPitch(1.0f);//设置音调
                textToSpeech.setSpeechRate(0.8f);//设置速率

                // The second setLanguage call is the one in effect, so the engine ends on
                // simplified Chinese. Both results are only logged: each flag is true when that
                // language is missing or unsupported.
                int result1 = textToSpeech.setLanguage(Locale.US);
                int result2 = textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                boolean isActive1 = (result1 == TextToSpeech.LANG_MISSING_DATA || result1 == TextToSpeech.LANG_NOT_SUPPORTED);
                boolean isActive2 = (result2 == TextToSpeech.LANG_MISSING_DATA || result2 == TextToSpeech.LANG_NOT_SUPPORTED);
                Log.i("zhh_tts", "US支持否？--》" + isActive1 + "\n" + "zh-CN支持否》--》" + isActive2);
            }
        });
    }

    /**
     * Pages show the neighbouring pages at their edges, and one page on each side stays laid out.
     */
    private void initViewpager(ScoringDetailAdapter adapter) {
        //viewPage的预加载页面
        viewPager.setOffscreenPageLimit(1);
        //每一页左右留出的距离
        int tlWidth = DensityUtils.dp2px(mContext, 20);
        //图片间的间距
        int pageMargin = DensityUtils.dp2px(mContext, 10);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        // ViewPager2's first child is its internal RecyclerView. Padding it by 10dp + 20dp = 30dp
        // on each side, with clipToPadding off, leaves room for the neighbouring pages to show.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        //布局管理器会预留出指定像素来布局子View，对于竖向的页面切换应修改top属性
        recyclerView.setPadding(Math.abs(pageMargin) + tlWidth, viewPager.getPaddingTop(),
                Math.abs(pageMargin) + tlWidth, viewPager.getPaddingBottom());
        recyclerView.setClipToPadding(false);
        viewPager.setPageTransformer(transformer);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getTeacherTiku();
    }

    /**
     * The request body holds the six label fields plus numbers.
     */
    private void getTeacherTiku() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("labelOne", scoreInfoEntity.getLabelOne());
        jsonObject.put("labelTwo", scoreInfoEntity.getLabelTwo());
        jsonObject.put("labelThere", scoreInfoEntity.getLabelThere());
        jsonObject.put("labelFour", scoreInfoEntity.getLabelFour());
        jsonObject.put("labelFive", scoreInfoEntity.getLabelFive());
        jsonObject.put("labelSix", scoreInfoEntity.getLabelSix());
        jsonObject.put("numbers", scoreInfoEntity.getNumbers());
        HttpClient.request(loading, Api.getApiService().getTeacherTiku(jsonObject), new MyCallBack<TikuEntity>(mContext) {
            @Override
            public void onSuccess(TikuEntity data) {
                // A null response leaves the list empty and the screen still closable.
                if (data == null) {
                    return;
                }
                startTime = data.getStartTime();
                isCanClose=false;
                mDatas.clear();
                time = data.getTime();
                tiKuId = data.getTikuId();
                if (data.getShijuan() != null) {
                    mDatas.addAll(data.getShijuan());
                }
                // The countdown starts only after a successful load, so the limit counts from when
                // the questions arrive.
                countdownView.start(time * 1000);
                // The counter and dialog are refreshed here because filling the list does not
                // itself select a page.
                questionCountDialog.setData(mDatas, viewPager.getCurrentItem());
                tvQuestionCount.setText((viewPager.getCurrentItem() + 1) + "/" + mDatas.size());
                adapter.notifyDataSetChanged();
                showFirstOrLastPageStutus();
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_ok, R.id.ll_more_question, R.id.tv_last,
            R.id.tv_next, R.id.iv_right, 2131297483})
    public void onClick(View view) {
        // Back and the left button share the same rule: the screen may close only while isCanClose
        // is true.
        switch (view.getId()) {
            case R.id.iv_left:
                if(isCanClose){
                    finish();
                }else{
                    new AlertView(this).setTitle("提示").setMsg("您阅卷还未完成哦").setPositiveButton("确认", null).show();
                }

                break;
            case R.id.iv_right:
                Intent intent1 = new Intent(mContext, XWebViewActivity.class);
                intent1.putExtra("url", "http://203.0.113.10:9001/app/#/review");
                intent1.putExtra("title", "考官审核打分规则");
                startActivity(intent1);
                break;
            case R.id.tv_ok:
                checkSubmit();
                break;
            case R.id.ll_more_question:
                // Nothing opens until questions have loaded.
                if (mDatas == null || mDatas.isEmpty()) {
                    return;
                }
                if (questionCountDialog != null && !questionCountDialog.isShowing()) {
                    questionCountDialog.show();
                }
                break;
            case R.id.tv_last:
                // These bounds keep the pager in the range 0 to size-1.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.tv_next:
                if (viewPager.getCurrentItem() < mDatas.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
        }
    }

    /**
     * There are two paths. If the first question's type is 6 to 9, the whole set is judged by one
     * opinion and score typed on page 0. Otherwise every page must have a score in coreMap.
     */
    void checkSubmit() {
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        //这些题型需在第一页填写评审意见和分数
        if (mDatas.get(0).getType() == 6 || mDatas.get(0).getType() == 7
                || mDatas.get(0).getType() == 8 || mDatas.get(0).getType() == 9) {
            // Reads page 0's fields from the pager's internal RecyclerView. If page 0's item view
            // is not bound, the pager returns to page 0 first.
            EditText et_opinion = (EditText) adapter.getViewByPosition(((RecyclerView) viewPager.getChildAt(0)), 0, R.id.et_opinion);
            EditText et_score = (EditText) adapter.getViewByPosition(((RecyclerView) viewPager.getChildAt(0)), 0, R.id.et_score);
            if (et_opinion == null || et_score == null) {
                viewPager.setCurrentItem(0);
                return;
            }
            if (TextUtils.isEmpty(et_opinion.getText().toString().trim())) {
                UItils.showToastSafe("请输入评审意见");
                return;
            }
            if (TextUtils.isEmpty(et_score.getText().toString().trim())) {
                UItils.showToastSafe("请输入分数");
                return;
            }
            // Storing the typed values on the first entity puts them into the submitted details
            // and the score sum.
            mDatas.get(0).setAuditScore(et_score.getText().toString().trim());
            mDatas.get(0).setProposal(et_opinion.getText().toString().trim());
            submit();
            return;
        }
        // For example, with 5 questions and scores reported for pages 0, 1 and 3, the size is 3,
        // which is below 5, so the set is still unfinished.
        if (coreMap.size() < mDatas.size()) {
            new AlertView(this).setTitle("提示").setMsg("您阅卷还未完成哦").setPositiveButton("确认", null).show();
            return;
        }
        submit();
    }

    /**
     * The bottom bar appears only for two or more questions. With 3 questions, index 0 hides
     * previous, index 2 hides next, and index 1 shows both.
     */
    private void showFirstOrLastPageStutus() {
        if (mDatas.size() > 1) {//不是单题下一页的场景
            llBottomLayout.setVisibility(View.VISIBLE);
            if (viewPager.getCurrentItem() == 0) {
                tvLast.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
            } else if (viewPager.getCurrentItem() == mDatas.size() - 1) {
                tvNext.setVisibility(View.GONE);
                tvLast.setVisibility(View.VISIBLE);
            } else {
                tvLast.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
            }
        } else {
            llBottomLayout.setVisibility(View.GONE);
        }
    }

    private String proposal="";

    /**
     * The body carries the set id, the start time, a row per question, examiner and evaluation
     * ids, the label name and the total score.
     */
    private void submit() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", tiKuId);
        jsonObject.put("startTime", startTime);
        JSONArray details = new JSONArray();
        for (SubjectEntity sb : mDatas) {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("answer", sb.getAnswer());
            jsonObject1.put("auditScore", sb.getAuditScore());
            jsonObject1.put("revision", sb.getRevision());
            jsonObject1.put("timuName", sb.getTimuName());
            jsonObject1.put("type", sb.getType());
            jsonObject1.put("proposal", sb.getProposal());
            details.add(jsonObject1);
        }
        jsonObject.put("examinerId", SPUtil.getString("userId"));
        jsonObject.put("evaluationNumber", scoreInfoEntity.getNumbers());
        // details is sent as its JSON text, a string value, not as a nested array.
        jsonObject.put("details", details.toString());
        jsonObject.put("labelName", scoreInfoEntity.getLabelZroe());
        // Empty scores are skipped, so "8", "" and "7" add up to 15. A non-integer string makes
        // parseInt throw NumberFormatException.
        int sum = 0;
        for (SubjectEntity sb : mDatas) {
            if(!TextUtils.isEmpty(sb.getAuditScore())){
                sum=Integer.parseInt(sb.getAuditScore())+sum;
            }
        }
        jsonObject.put("score", sum);

        HttpClient.request(loading, Api.getApiService().teacherSubmitScore(jsonObject), new MyCallBack<TikuEntity>(mContext) {
            @Override
            public void onSuccess(TikuEntity data) {
                // The response body is not read; success alone leads to the history list and
                // closes this screen.
                Intent intent = new Intent(mContext, HistoryScoringListActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 开始播报
     */
    private void startAuto(String data) {
        textToSpeech.setPitch(1.0f);//设置音调
        textToSpeech.setSpeechRate(0.8f);//设置速率
        // QUEUE_FLUSH drops any speech still playing, so tapping another question cuts off the
        // previous one.
        textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Speech stops whenever the screen is no longer visible; onDestroy then releases the
        // engine.
        textToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 生命周期结束的时候关闭播放引擎
        textToSpeech.shutdown();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed here; other keys keep their default handling. Returning true keeps
        // the default handling from also closing the screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if(isCanClose){
            finish();
        }else{
            new AlertView(this).setTitle("提示").setMsg("您阅卷还未完成哦").setPositiveButton("确认", null).show();
        }
        return true;
    }
}

/*
 * Runs one answer sheet. It loads a paper from the server, shows each question as a page of a
 * ViewPager2, collects answers through the adapter and through photo or video uploads, and submits
 * them. Intent extras pick the mode: type 0 is a timed competition paper, any other type is a
 * practice paper, and intoType "study" turns on a simulation that hides the countdown, caches
 * nothing and offers only exit. Outside simulation, each answer is also written to the
 * "answer_list" preference as a position-to-answer map. getStudentScore reads that map back, and
 * checkSubmit counts it. The adapter, the question-list dialog and the page counter all read the
 * same mDatas list.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.QuestionAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.AnswerResultEntity;
import com.student.artwork.bean.SubjectEntity;
import com.student.artwork.bean.TikuEntity;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.my.XWebViewActivity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.BigDecimalUtils;
import com.student.artwork.utils.DensityUtils;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.MapStringUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.QuestionCountDialog;
import com.student.x_retrofit.HttpClient;
import com.student.x_retrofit.utils.log.XLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 类描述：
 * <p>
 * 答卷页
 */
public class AnswerPageActivity extends BaseActivity {
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.ll_more_question)
    LinearLayout llMoreQuestion;
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_countdown_layout)
    LinearLayout llCountdownLayout;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The one list shared by the adapter and questionCountDialog; loaders refill it in place with
     * clear and addAll, then call notifyDataSetChanged, so the adapter never needs a new list.
     */
    List<SubjectEntity> mDatas;
    private QuestionAdapter adapter;
    /**
     * Request parameters passed in as the "entity" extra; the loaders add userId, tikuId and
     * sometimes type to it before sending.
     */
    private Map jsonObject;
    /**
     * Starts from the "tikuId" extra (0 when absent) and is replaced by the paper id the server
     * returns, which is the id sent on submit.
     */
    private long tiKuId;
    private String name;
    /**
     * Paper length in seconds, since start is given time * 1000 milliseconds; it stays 0 until a
     * loader sets it.
     */
    private int time;//倒计时
    private String guId;
    private QuestionCountDialog questionCountDialog;
    private String intoType;
    private int subJectType;
    private int type;
    private CountdownView.OnCountdownIntervalListener intervalListener;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_answer_page);
        setHead_title(8);
        initView();
    }

    /**
     * Becomes false once a competition or practice paper has loaded; from then on the back key and
     * the left arrow only show a warning instead of closing.
     */
    boolean isCanClose = true;
    /**
     * Question position that the photo or video picker is answering, kept because the picker
     * result arrives later in onActivityResult.
     */
    private int imgPosition = -1;

    /**
     * Reads the intent extras, configures simulation mode, and wires every listener before any
     * data arrives, so the listeners must cope with an empty mDatas.
     */
    private void initView() {
        mDatas = new ArrayList<>();
        adapter = new QuestionAdapter(mDatas);

        jsonObject = (Map) getIntent().getSerializableExtra("entity");
        String tikuId = getIntent().getStringExtra("tikuId");
        name = getIntent().getStringExtra("name");
        guId = getIntent().getStringExtra("guId");
        intoType = getIntent().getStringExtra("intoType");
        subJectType = getIntent().getIntExtra("subJectType",0);
        questionCountDialog = new QuestionCountDialog(this, name);

        // Simulation is decided only here, so isSimulation is fixed for the screen's lifetime.
        if (!TextUtils.isEmpty(intoType) && TextUtils.equals(intoType, "study")) {
            isSimulation = true;
            tvOk.setText("退出");
            questionCountDialog.setSimulation(true);
            tvTitle.setText("模拟练习");
            llCountdownLayout.setVisibility(View.GONE);
        }

        // An empty or missing tikuId leaves tiKuId at 0; a non-numeric one would make parseLong
        // throw.
        if (!TextUtils.isEmpty(tikuId)) {
            tiKuId = Long.parseLong(tikuId);
        }
        type = getIntent().getIntExtra("type", 0);
        tvSubjectName.setText(name == null ? "" : name);

        // The dialog reports position -1 for its submit or exit entry and a page index for any
        // question; the index is passed straight to setCurrentItem.
        questionCountDialog.setOnDialogItemOnclickListener(position -> {
            if (position == -1) {
                //交卷
                if (isSimulation) {
                    //退出
                    new AlertView(AnswerPageActivity.this).setMsg("您确定要退出吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).setNegativeButton("取消", null).show();
                } else {
                    checkSubmit();
                }

            } else {
                //切换题
                viewPager.setCurrentItem(position);
            }
        });

        initViewpager(adapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With no questions the counter reads "0/0"; otherwise it shows the 1-based page,
                // so position 4 of 20 reads "5/20".
                tvQuestionCount.setText((mDatas.size() == 0 ? 0 : position + 1) + "/" + mDatas.size());
                questionCountDialog.setData(mDatas, viewPager.getCurrentItem());
            }
        });

        //答案自动下一页
        adapter.setOnAutoNextPageListener((daan, position) -> {
            // Outside simulation, an answer moves to the next page unless it is the last one and
            // is cached under its position; in simulation the page is only redrawn and nothing is
            // cached.
            if (!isSimulation) {
                if (position < mDatas.size() - 1) {
                    viewPager.setCurrentItem(position + 1);
                }
                saveSpCache(daan, position);
            } else {
                adapter.notifyItemChanged(position);
            }
        });

        adapter.setOnUpdateImageListener(position -> {
            //上传图片，口试题、听辨强制、笔答强制、组合强制题上传视频
            imgPosition = position;
            // Types 6 to 9 answer with a video and every other type with a single photo; both
            // pickers return through onActivityResult.
            if (mDatas.get(position).getType() == 7 ||
                    mDatas.get(position).getType() == 6 ||
                    mDatas.get(position).getType() == 8 ||
                    mDatas.get(position).getType() == 9
            ) {
                ImgVideoPickerUtils.openVideo(this);
            } else {
                ImgVideoPickerUtils.openSinglePhoto(this);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Plays the question's current answer, which for upload questions is the uploaded
                // file's URL set in updateRes.
                case R.id.iv_play:
                    //开始播放
                    Intent intent = new Intent(mContext, VideoViewActivity.class);
                    intent.putExtra("url", mDatas.get(position).getAuthAnswer());
                    startActivity(intent);
                    break;
                case R.id.ll_example:
                    //开始播放

                    Intent intent1 = new Intent(mContext, VideoViewActivity.class);
                    intent1.putExtra("url", mDatas.get(position).getTimuMovieUrl());
                    startActivity(intent1);
                    break;
                // Reads the question text aloud with the engine built in initTTS.
                case R.id.ll_speak:
                    //开始
                    startAuto(mDatas.get(position).getTimuName());
                    break;
            }
        });

        // Outside simulation, running out of time clears the cached answers, so they cannot be
        // restored. The dialog cannot be dismissed, and its only button closes the screen.
        countdownView.setOnCountdownEndListener(cv -> {
            if (!isSimulation) {
                AlertView alertView = new AlertView(AnswerPageActivity.this);
                alertView.setTitle("提示")
                        .setMsg("抱歉，您未按时提交，此次考试成绩将被记为0分")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SPUtil.put("answer_list", "");
                                finish();
                            }
                        });
                alertView.canceledOnTouchOutside(false);
                alertView.setCancelable(false);
                alertView.show();
            }
        });
        // The interval callback gives the five-minute warning; simulation mode ignores it.
        intervalListener = (cv, remainTime) -> {
            XLogger.d(remainTime);
            if (!isSimulation) {
                new AlertView(AnswerPageActivity.this).setTitle("提示").setMsg("只有五分钟了，请尽快答题哦").show();
            }
        };
        // time is still 0 here; getStudentScore and getPractice register the listener again once
        // the paper's real length is known. For an 1800-second paper, the interval is 1,500,000
        // ms, so the warning comes when 300 seconds remain.
        countdownView.setOnCountdownIntervalListener((time - 300) * 1000, intervalListener);
        initTTS();
    }

    /**
     * Builds the speech engine asynchronously; the setup block runs only when the engine reports
     * SUCCESS.
     */
    private void initTTS() {
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                boolean isUSSupport = false;
                boolean isCNSupport = false;
                //音调
                textToSpeech.setPitch(1.0f);
                //语速
                textToSpeech.setSpeechRate(0.8f);
                // Each flag becomes true when its language is missing or unsupported. Because
                // setLanguage is called twice, a successful Chinese call leaves the engine on
                // Simplified Chinese.
                int support = textToSpeech.setLanguage(Locale.US);//美国语言
                if (support == TextToSpeech.LANG_MISSING_DATA || support == TextToSpeech.LANG_NOT_SUPPORTED) {
                    isUSSupport = true;
                }
                support = textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);//中国语言
                if (support == TextToSpeech.LANG_MISSING_DATA || support == TextToSpeech.LANG_NOT_SUPPORTED) {
                    isCNSupport = true;
                }
                Log.i("zhh_tts", "US支持否？--》" + isUSSupport + "\nzh-CN支持否》--》" + isCNSupport);
            }
        });
    }

    /**
     * Pads the inner RecyclerView by 30 dp (the 10 dp margin plus 20 dp) on each side, and turns
     * off clipping to that padding. Neighbouring questions then peek in at the edges, with the
     * margin transformer spacing the pages 10 dp apart.
     */
    private void initViewpager(QuestionAdapter adapter) {
        viewPager.setOffscreenPageLimit(1);
        int tlWidth = DensityUtils.dp2px(mContext, 20);
        int pageMargin = DensityUtils.dp2px(mContext, 10);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(pageMargin));
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(Math.abs(pageMargin) + tlWidth,
                viewPager.getPaddingTop(),
                Math.abs(pageMargin) + tlWidth,
                viewPager.getPaddingBottom());

        // 设置绘制子视图的clip边界，用来控制默认是否开启padding的伸缩和滑动
        recyclerView.setClipToPadding(false);


        viewPager.setPageTransformer(compositePageTransformer);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // type 0 loads a competition paper, in simulation or for real; any other value loads a
        // practice paper.
        if (type == 0) {
            //竞赛
            if (isSimulation) {
                getSimulationScore();
            } else {
                getStudentScore();
            }
        } else {
            //练习
            getPractice();
        }


    }

    /**
     * Loads the simulation paper without starting the countdown, restoring cached answers or
     * setting isCanClose, so the screen can always be left.
     */
    private void getSimulationScore() {
        HttpClient.request(loading, Api.getApiService().getSimulationScore(tiKuId), new MyCallBack<TikuEntity>(mContext) {
            @Override
            public void onSuccess(TikuEntity entity) {
                if (entity == null) {
                    UItils.showToastSafe("暂无该套试题");
                } else {
                    // Questions are appended in a fixed order: single choice, multiple choice,
                    // true/false, fill-in, short answer. Cached answers are keyed by position in
                    // this combined list.
                    mDatas.clear();
                    time = entity.getTime();
                    if (entity.getDanxuan() != null) {
                        //竞赛题目类型(1:单选题,2:填空题,3:判断题,4:简答题,5:多选题)
                        mDatas.addAll(entity.getDanxuan());
                    }
                    if (entity.getDuoxuan() != null) {
                        mDatas.addAll(entity.getDuoxuan());
                    }
                    if (entity.getPanduan() != null) {
                        mDatas.addAll(entity.getPanduan());
                    }
                    if (entity.getTiankong() != null) {
                        mDatas.addAll(entity.getTiankong());
                    }
                    if (entity.getJianda() != null) {
                        mDatas.addAll(entity.getJianda());
                    }
                    adapter.setSubJectType(1);
                    questionCountDialog.setData(mDatas, viewPager.getCurrentItem());
                    tvQuestionCount.setText((viewPager.getCurrentItem() + 1) + "/" + mDatas.size());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads or resumes the real competition paper. userId and tikuId are added only when an entity
     * extra was given; otherwise an empty JSON object is sent.
     */
    private void getStudentScore() {
        if (jsonObject != null) {
            jsonObject.put("userId", guId);
            jsonObject.put("tikuId", tiKuId);
        } else {
            jsonObject = new com.alibaba.fastjson.JSONObject();
        }
        HttpClient.request(loading, Api.getApiService().continueExamination(jsonObject), new MyCallBack<TikuEntity>(mContext) {
            @Override
            public void onSuccess(TikuEntity entity) {
                if (entity == null) {
                    UItils.showToastSafe("暂无该等级试卷");
                } else {
                    isCanClose = false;
                    mDatas.clear();
                    time = entity.getTime();
                    tiKuId = entity.getTikuId();
                    if (entity.getDanxuan() != null) {
                        //竞赛题目类型(1:单选题,2:填空题,3:判断题,4:简答题,5:多选题)
                        mDatas.addAll(entity.getDanxuan());
                    }
                    if (entity.getDuoxuan() != null) {
                        mDatas.addAll(entity.getDuoxuan());
                    }
                    if (entity.getPanduan() != null) {
                        mDatas.addAll(entity.getPanduan());
                    }
                    if (entity.getTiankong() != null) {
                        mDatas.addAll(entity.getTiankong());
                    }
                    if (entity.getJianda() != null) {
                        mDatas.addAll(entity.getJianda());
                    }
                    String answerList = SPUtil.getString("answer_list");
                    Map<Integer, String> answerMap = MapStringUtil.getStringToMap(answerList);
                    // Puts each cached answer back on the question with the same position. For
                    // example, a cache of {0, 2} fills the first and third questions and leaves
                    // the others as the server sent them.
                    for (int i = 0; i < mDatas.size(); i++) {
                        //赋值答案
                        for (Integer key : answerMap.keySet()) {
                            if (i == key) {
                                mDatas.get(i).setAuthAnswer(answerMap.get(key));
                            }
                        }
                    }
                    // Re-registers the five-minute warning with the loaded length, then starts the
                    // countdown from the full time. The countdown therefore restarts from the full
                    // length each time the paper loads.
                    countdownView.setOnCountdownIntervalListener((time - 300) * 1000, intervalListener);
                    countdownView.start(time * 1000);
                    questionCountDialog.setData(mDatas, viewPager.getCurrentItem());
                    tvQuestionCount.setText((viewPager.getCurrentItem() + 1) + "/" + mDatas.size());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads a practice paper. A subJectType of 0 is sent as an empty type value; any other value
     * is sent as the number.
     */
    private void getPractice() {
        if (jsonObject != null) {
            jsonObject.put("userId", guId);
            jsonObject.put("tikuId", tiKuId);
            jsonObject.put("type", subJectType == 0 ? "" : subJectType);
        } else {
            jsonObject = new com.alibaba.fastjson.JSONObject();
        }
        //练习
        HttpClient.request(loading, Api.getApiService().getPractice(jsonObject), new MyCallBack<TikuEntity>(mContext) {
            @Override
            public void onSuccess(TikuEntity entity) {
                // A null response, a missing list or an empty list stops here, so mDatas.get(0)
                // below always has an element.
                if (entity == null || entity.getShijuan() == null || entity.getShijuan().isEmpty()) {
                    UItils.showToastSafe("暂无该等级试卷");
                    return;
                }
                isCanClose = false;
                mDatas.clear();
                time = entity.getTime();
                tiKuId = entity.getTikuId();
                mDatas.addAll(entity.getShijuan());
                // The first question's type becomes subJectType, which is later handed to
                // PracticeSubmitActivity.
                subJectType =  mDatas.get(0).getType();
                countdownView.setOnCountdownIntervalListener((time - 300) * 1000, intervalListener);
                countdownView.start(time * 1000);
                questionCountDialog.setData(mDatas, viewPager.getCurrentItem());
                tvQuestionCount.setText((viewPager.getCurrentItem() + 1) + "/" + mDatas.size());
                adapter.notifyDataSetChanged();

            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right, 2131297483, R.id.ll_more_question, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_more_question://查看更多题目
                // The question-list dialog opens only when there are questions and it is not
                // already showing.
                if (mDatas == null || mDatas.isEmpty()) {
                    return;
                }
                if (questionCountDialog != null && !questionCountDialog.isShowing()) {
                    questionCountDialog.show();
                }
                break;
            case R.id.tv_ok://确定
                // tv_ok submits in the normal modes and asks to exit in simulation, matching the
                // dialog's -1 entry.
                if (!isSimulation) {
                    checkSubmit();
                } else {
                    new AlertView(AnswerPageActivity.this).setMsg("您确定要退出吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).setNegativeButton("取消", null).show();
                }

                break;
            case R.id.iv_right://青少年测评 规则
                Intent intent = new Intent(mContext, XWebViewActivity.class);
                intent.putExtra("title", "青少年测评规则");
                intent.putExtra("url", "http://203.0.113.10:9001/app/#/teenagers");
                startActivity(intent);
                break;
            case R.id.iv_left://返回
                // Follows the same rule as the back key in onKeyDown.
                if (isCanClose) {
                    finish();
                } else {
                    new AlertView(this).setTitle("提示").setMsg("您的“" + name + "”还未完成，请尽快完成测评，超时作废！").setPositiveButton("确认", null).show();
                }
                break;
        }
    }

    /**
     * 检测提交数据是否是否完整
     */
    void checkSubmit() {
        // The cached map, not mDatas, decides completeness. Since saveSpCache stores one entry per
        // position, 19 cached answers on a 20-question paper show the warning.
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        String answerList = SPUtil.getString("answer_list");
        Map<Integer, String> answerMap = MapStringUtil.getStringToMap(answerList);
        if (answerMap.size() < mDatas.size()) {
            new AlertView(this).setTitle("提示").setMsg("您的“" + name + "”还未完成，请尽快完成测评，超时作废！").setPositiveButton("确认", null).show();
        } else {
            //提示是否提交

            new AlertView(this).setTitle("剩余时间："+getSurplusTime()).setMsg("确定交卷吗?").setNegativeButton("取消", null).setPositiveButton("确认", view -> {
                if (type == 0) {
                    //提交竞赛
                    submit();
                } else {
                    //提交练习
                    submitPractice();
                }
            }).show();
        }
    }

    /**
     * Sends the practice answers, one entry per question, as a JSON string under examineeSubmit
     * together with tikuId.
     */
    private void submitPractice() {
        //构建答卷对象
        JSONArray answers = new JSONArray();
        // Practice answers are sent unchanged, in list order, without the letter or true/false
        // conversion used for competition papers.
        for (SubjectEntity sb : mDatas) {
            buildSubmitParam(answers, sb, sb.getAuthAnswer());
        }
        JSONObject baseJson = new JSONObject();
        baseJson.put("examineeSubmit", answers.toString());
        baseJson.put("tikuId", tiKuId);
        HttpClient.request(loading, Api.getApiService().submitPractice(baseJson), new MyCallBack<AnswerResultEntity>(mContext) {
            @Override
            public void onSuccess(AnswerResultEntity entity) {
                // Clearing the cache after a successful submit keeps these answers from being
                // restored into the next paper.
                SPUtil.put("answer_list", "");
                Intent intent = new Intent(mContext, PracticeSubmitActivity.class);
                intent.putExtra("number", entity.getNumber());
                intent.putExtra("name", name);
                // The first question's answer goes out as "url", so for an upload question it
                // carries the uploaded file's address.
                intent.putExtra("url", mDatas.get(0).getAuthAnswer());
                intent.putExtra("tikuId", tiKuId);
                intent.putExtra("guid", guId);
                intent.putExtra("entity", new JSONObject(jsonObject));
                intent.putExtra("subJectType", subJectType);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Splits the answers into five arrays by question type. Types 1 and 5 are turned into letters,
     * type 3 into "1" or "2", and type 2 is sent as stored; every other type, including 4 and 6 to
     * 9, goes into the jianda array.
     */
    private void submit() {
        //构建答卷对象
        JSONObject jsonObject = new JSONObject();
        //竞赛题目类型(1:单选题,2:填空题,3:判断题,4:简答题,5:多选题,6:口试题,7:听辨强制题,8:笔答强制,9:组合强制)
        JSONArray danxuanJsonArray = new JSONArray();
        JSONArray duoxuanJsonArray = new JSONArray();
        JSONArray panduanJsonArray = new JSONArray();
        JSONArray tiankongJsonArray = new JSONArray();
        JSONArray jiandaJsonArray = new JSONArray();
        for (SubjectEntity sb : mDatas) {
            if (1 == sb.getType()) {
                buildSubmitParam(danxuanJsonArray, sb, NumToLetter(sb));
            } else if (5 == sb.getType()) {
                buildSubmitParam(duoxuanJsonArray, sb, NumToLetter(sb));
            } else if (3 == sb.getType()) {
                // The answer "0 " (正确, as processAnswerData stores it) is sent as "1"; any other
                // value, including null, is sent as "2".
                buildSubmitParam(panduanJsonArray, sb, TextUtils.equals(String.valueOf(sb.getAuthAnswer()).trim(), "0") ? "1" : "2");
            } else if (2 == sb.getType()) {
                buildSubmitParam(tiankongJsonArray, sb, sb.getAuthAnswer());
            } else {
                buildSubmitParam(jiandaJsonArray, sb, sb.getAuthAnswer());
            }
        }
        jsonObject.put("danxuan", danxuanJsonArray);
        jsonObject.put("duoxuan", duoxuanJsonArray);
        jsonObject.put("panduan", panduanJsonArray);
        jsonObject.put("tiankong", tiankongJsonArray);
        jsonObject.put("jianda", jiandaJsonArray);
        JSONObject baseJson = new JSONObject();
        // The grouped answers are sent as one JSON string under examineeSubmit, next to the paper
        // id.
        baseJson.put("examineeSubmit", jsonObject.toString());
        baseJson.put("tikuId", tiKuId);
        HttpClient.request(loading, Api.getApiService().submitTestPaper(baseJson), new MyCallBack<AnswerResultEntity>(mContext) {
            @Override
            public void onSuccess(AnswerResultEntity entity) {
                SPUtil.put("answer_list", "");
                Intent intent = new Intent(mContext, EvaluationFinishActivity.class);
                intent.putExtra("entity", entity);
                intent.putExtra("name", name);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Each submitted entry carries the question's revision, name and type together with the answer
     * string chosen by the caller.
     */
    private void buildSubmitParam(JSONArray jsonArray, SubjectEntity sb, String answer) {
        com.alibaba.fastjson.JSONObject aa = new com.alibaba.fastjson.JSONObject();
        aa.put("revision", sb.getRevision());
        aa.put("timuName", sb.getTimuName());
        aa.put("type", sb.getType());
        aa.put("answer", answer);
        jsonArray.add(aa);
    }


    //开始auto
    private TextToSpeech textToSpeech = null;

    /**
     * QUEUE_FLUSH drops any speech still queued, so tapping the speak button again starts the text
     * over.
     */
    private void startAuto(String data) {
        //音调
        textToSpeech.setPitch(1.0f);
        //语速
        textToSpeech.setSpeechRate(0.8f);
        textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The engine is stopped and shut down whenever the screen leaves view; initTTS runs from
        // initView and again from onRestart.
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initTTS();
    }

    /**
     * Each of the option positions "0" to "3" found in the answer adds its letter, so the answer
     * "0 2 " of a multiple choice becomes "A,C"; an answer with none of them gives "D".
     */
    String NumToLetter(SubjectEntity sb) {
        // Example of the mapping: with all three options filled, letters is "ABCD", and an answer
        // containing "1" appends "B,".
        StringBuilder stringBuilder = new StringBuilder();
        // Saved answers are list positions, and empty options are left out of the list: with B
        // empty, position 1 is C.
        String letters = (TextUtils.isEmpty(sb.getTimuA()) ? "" : "A") + (TextUtils.isEmpty(sb.getTimuB()) ? "" : "B")
                + (TextUtils.isEmpty(sb.getTimuC()) ? "" : "C") + "D";
        if (sb.getAuthAnswer().contains("0")) {
            stringBuilder.append(letters.charAt(0)).append(",");
        }
        if (sb.getAuthAnswer().contains("1")) {
            stringBuilder.append(letters.charAt(1)).append(",");
        }
        if (sb.getAuthAnswer().contains("2")) {
            stringBuilder.append(letters.charAt(2)).append(",");
        }
        // "D" is written literally rather than taken from letters, and it is also the fallback
        // when no position matched.
        if (sb.getAuthAnswer().contains("3") || stringBuilder.length() == 0) {
            stringBuilder.append("D,");
        }
        // This removes the trailing comma, so "A,C," becomes "A,C".
        return stringBuilder.toString().substring(0, stringBuilder.length() - 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Photos use the compressed file path; only the first selected item is used.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
                List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                String mPath = media.get(0).getCompressPath();
                updateRes(mPath);
            } else if (requestCode == ImgVideoPickerUtils.VIDEO_REQUEST) {// 视频选择结果回调
                List<LocalMedia> mMediaList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = mMediaList.get(0);
                String mVideoPath;
                // For videos, the copied Android Q path is preferred when present; otherwise the
                // original path is used.
                if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                    mVideoPath = localMedia.getAndroidQToPath();
                } else {
                    mVideoPath = localMedia.getPath();
                }

                updateRes(mVideoPath);
            }
        }
    }

    /**
     * Uploads the picked file, and on success stores the returned URL as the answer of the
     * question at imgPosition. Outside simulation it then moves to the next page and caches the
     * answer, like the auto-next listener.
     */
    private void updateRes(String mPath) {
        QnUploadHelper.uploadPic(AnswerPageActivity.this, mPath,
                new QnUploadHelper.UploadCallBack() {
                    @Override
                    public void success(String url, ArrayList<String> urls) {
                        mDatas.get(imgPosition).setAuthAnswer(url);
                        adapter.notifyItemChanged(imgPosition);
                        if (!isSimulation) {
                            if (imgPosition < mDatas.size() - 1) {
                                viewPager.setCurrentItem(imgPosition + 1);
                            }
                            saveSpCache(url, imgPosition);
                        }
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        // A failed upload leaves the question's previous answer unchanged and only
                        // shows a toast.
                        UItils.showToastSafe("上传失败，请重试");
                    }
                });
    }

    /**
     * Reads the whole cached map, sets one position and writes it all back. Answering the same
     * position twice replaces its entry instead of adding one.
     */
    void saveSpCache(String url, int imgPosition) {
        String answerList = SPUtil.getString("answer_list");
        Map<Integer, String> answerMap = MapStringUtil.getStringToMap(answerList);
        answerMap.put(imgPosition, url);
        SPUtil.put("answer_list", MapStringUtil.getMapToString(answerMap));
        XLogger.json(MapStringUtil.getMapToString(answerMap));
    }


    /**
     * The back key is always consumed here. Any other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (isCanClose) {
            finish();
        } else {
            new AlertView(this).setTitle("提示").setMsg("您的“" + name + "”还未完成，请尽快完成测评，超时作废！").setPositiveButton("确认", null).show();
        }
        return true;
    }

    private boolean isSimulation = false;

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds. For 3,725,000 ms, sec is
     * 3725, giving 5 seconds, 62 % 60 = 2 minutes and 1 hour, so "1时2分5秒". The hour part is left
     * out when it is 0.
     */
    private String getSurplusTime() {
        Double sec = BigDecimalUtils.divide(countdownView.getRemainTime(), 1000.0);
        String secStr = String.valueOf(sec.intValue() % 60);
        String minStr = String.valueOf((sec.intValue() / 60) % 60);
        int hour = (sec.intValue() / 60) / 60;

        StringBuilder buffer = new StringBuilder();
        if (hour > 0) {
            buffer.append(hour).append("时").append(minStr).append("分").append(secStr).append("秒");
        }else {
            buffer.append(minStr).append("分").append(secStr).append("秒");
        }

        XLogger.d(buffer.toString());
        return buffer.toString();
    }
}

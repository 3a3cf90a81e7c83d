/*
 * Screen for creating or editing a task release. It collects a theme, content, accept and complete
 * deadlines, a star level, a coin reward, recipients and up to nine images. When started with type
 * "0", loadData fetches an existing release and fills the form. Recipients arrive through an
 * EventBus "friends" event and are split into the parallel lists paramStss and paramIdss. On
 * create, createTask validates the form, uploads images through QnUploadHelper when any were
 * picked, and then addTaskRelease posts the release and shows a confirmation popup. The star,
 * award and success popups all use the single mPopWindow field, so it only ever refers to the
 * latest one shown.
 */
package com.student.artwork.ui.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.AwardAdapter;
import com.student.artwork.adapter.TagListAdapter5;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.TaskDetailsBean;
import com.student.artwork.bean.TaskHomeBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.BigDecimalUtils;
import com.student.artwork.utils.ButtonUtils;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.artwork.view.CommonDialog;
import com.student.artwork.view.CustomPopWindow;
import com.student.artwork.view.RatingBar;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CreateTaskActivity extends BaseActivity {
    /**
     * Image grid data obtained from UploadImgVideoUtils in loadData; createTask treats a size
     * above one as "images picked", and onActivityResult inserts picks into it.
     */
    public List<LocalMedia> mLocalMediaDatas;
    /**
     * Placeholder entry of the grid; onActivityResult removes it once the list grows past the
     * maximum image count.
     */
    public LocalMedia placeObject;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    /**
     * Result of the most recent picker return; only used inside onActivityResult.
     */
    public List<LocalMedia> mMediaList;
    public UploadImgVideoUtils mUploadImgVideoUtils;

    @BindView(R.id.et_taskTheme)
    EditText etTaskTheme;
    @BindView(R.id.tv_taskAcceptDeadtime)
    TextView tvTaskAcceptDeadtime;
    @BindView(R.id.tv_taskCompleteDeadtime)
    TextView tvTaskCompleteDeadtime;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_award_num)
    TextView tvAwardNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_Raiment)
    TextView tvRaiment;
    @BindView(R.id.rv_task_object)
    RecyclerView rvTaskObject;
    @BindView(R.id.rv_comment_list)
    RecyclerView mRvCommentList;

    private TagListAdapter5 tagListAdapter;

    private int[] date = new int[]{1, 2, 3};

    private String typeName;
    private CustomPopWindow mPopWindow;
    /**
     * Star level chosen in showStar; stays 1 until a rating is picked, and addTaskRelease sends it
     * truncated to int as taskLevel.
     */
    private float mRatingCount = 1;
    /**
     * Last chosen reward amount as text, set by a preset cell or the custom-amount dialog in
     * showAward.
     */
    private String awardValue = "";
    private String url;
    private String urls = "";
    private String substring;
    private List<String> messageKey;
    /**
     * Recipient ids; index i here matches index i of paramStss, and the whole list is sent as
     * taskObjectIds, so it must be non-empty before a release is posted.
     */
    public List<String> paramIdss = new ArrayList<>();
    /**
     * Display values for the recipient tag row: labels from the "friends" event, or avatars when
     * loaded in edit mode.
     */
    public List<String> paramStss = new ArrayList<>();
    /**
     * First release returned by getTaskSingleReleases, kept after the form has been filled.
     */
    private TaskDetailsBean.TaskReleaseDtoBean taskReleaseDtoBean;
    private int num;

    /**
     * Extra keys for newIntent; loadData and getTaskSingleReleases read the same keys as string
     * literals, so the two must stay in step.
     */
    private static final String TYPE = "type"; //0是修改任务 1是创建任务
    private static final String TASKID = "taskId";
    private static final String TASKCREATEUSERID = "taskCreateUserId";
    /**
     * Coin balance as text, fetched asynchronously in showAward; it stays null until that request
     * succeeds, and while null the custom-amount dialog refuses input.
     */
    private String coinnum;

    //type 0修改进入  1创建进入
    public static void newIntent(Context context,String taskId,String taskCreateUserId, String type) {
        // A non-null taskId makes addTaskRelease call updateRelease instead of addTaskRelease, no
        // matter which type is passed.
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra(TASKID, taskId);
        intent.putExtra(TASKCREATEUSERID, taskCreateUserId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);

    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_create_task);
        // The title stays the create title in edit mode too.
        setTitle("创建任务");
        ib_back.setOnClickListener(view -> finish());
        // The registration check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only "friends" events are handled; other keys are ignored.
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("friends")) {
                // The payload is cast unchecked to a list of strings of the form "label&id".
                messageKey = (List<String>) messageEvent.getMessageKey2();
                // Both lists are cleared first, so a new selection replaces any earlier or loaded
                // recipients instead of being appended to them.
                paramStss.clear();
                paramIdss.clear();
                // Example: "Amy&42" adds "Amy" to paramStss and "42" to paramIdss; an entry
                // without "&" throws ArrayIndexOutOfBoundsException at index 1.
                for (String paramSt : messageKey) {
                    paramStss.add(paramSt.split("&")[0]);
                    paramIdss.add(paramSt.split("&")[1]);
                }
                tagListAdapter.replaceAll(paramStss, true);
            }
        }
    }


    @Override
    protected void loadData() {
        // init must run before initRv and before the getters below, because each later call reads
        // from the helper.
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(mRvCommentList);
        // These references let createTask and onActivityResult read and update the grid without
        // going back through the helper.
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //创建adapter的实例对象
        tagListAdapter = new TagListAdapter5(this);
        rvTaskObject.setLayoutManager(layoutManager);
        rvTaskObject.setAdapter(tagListAdapter);

        // Only the exact value "0" triggers loading an existing release; a missing or other value
        // leaves a blank form for creation.
        if (getIntent().getStringExtra("type")!=null){
            if (getIntent().getStringExtra("type").equals("0")){
                getTaskSingleReleases();
            }
        }

    }

    /**
     * Posts the creator id, task id and taskStatus "1" to the release endpoint, then copies the
     * first returned release into the form and recipient lists.
     */
    private void getTaskSingleReleases() {
        Map<String, Object> params = new HashMap<>();
        params.put("taskCreateUserId", getIntent().getStringExtra("taskCreateUserId"));
        params.put("taskId", getIntent().getStringExtra("taskId"));
        params.put("taskStatus", "1");
        HttpClient.post(this, UrlConfig.BASE_URL + "task-service/tTaskRelease/getTaskReleases", params, new CallBack<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean homeBean) {
                if (homeBean.getTaskReleaseDto() != null) {
                    List<TaskDetailsBean.TaskReleaseDtoBean> taskReleaseDto = homeBean.getTaskReleaseDto();


                    if (homeBean.getTaskReleaseDto() != null && homeBean.getTaskReleaseDto().size() != 0) {
                        // Only the first release in the response is used; any others are ignored.
                        taskReleaseDtoBean = homeBean.getTaskReleaseDto().get(0);

                        if (taskReleaseDtoBean.getTaskTheme()!=null) {
                            String taskTheme = taskReleaseDtoBean.getTaskTheme();
                            etTaskTheme.setText(taskTheme);
                        }


                        // Deadlines are formatted through UItils.setTime before display, and null
                        // deadlines leave their fields empty.
                        if (taskReleaseDtoBean.getTaskAcceptDeadtime()!=null){
                            tvTaskAcceptDeadtime.setText(UItils.setTime(taskReleaseDtoBean.getTaskAcceptDeadtime()));
                        }
                        if (taskReleaseDtoBean.getTaskCompleteDeadtime()!=null){
                            tvTaskCompleteDeadtime.setText(UItils.setTime(taskReleaseDtoBean.getTaskCompleteDeadtime()));
                        }

                        // The reward is shown with the coin suffix, and addTaskRelease strips it
                        // by splitting on that suffix; for example, "666光币" is sent as "666".
                        tvAwardNum.setText(taskReleaseDtoBean.getTaskReward() +"光币");
                        etContent.setText(taskReleaseDtoBean.getTaskContent());

                        // Existing recipients are appended as avatar and id pairs; the lists are
                        // not cleared here, but a later "friends" event clears them.
                        for (int i = 0; i < taskReleaseDtoBean.getTaskAcceptanceDto().size(); i++) {
                            paramStss.add(taskReleaseDtoBean.getTaskAcceptanceDto().get(i).getUserInfoDto().getUserAvatar());
                            paramIdss.add(String.valueOf(taskReleaseDtoBean.getTaskAcceptanceDto().get(i).getUserInfoDto().getUserId()));
                        }

                        tagListAdapter.replaceAll(paramStss, true);

                    }
                }


            }
        });
    }


    @OnClick({R.id.btn_create, R.id.btn_save, R.id.rl_tag, R.id.tv_award_num, R.id.ll_star, R.id.tv_taskAcceptDeadtime, R.id.tv_taskCompleteDeadtime})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // typeName must be set before showWordTime, because the picker builder reads it as the
            // title.
            case R.id.tv_taskAcceptDeadtime:
                typeName = "开始时间";
                showWordTime(1);
                break;

            case R.id.tv_taskCompleteDeadtime:
                typeName = "结束时间";
                showWordTime(2);
                break;
            case R.id.btn_create:
                // Repeated taps within the utility's short interval are dropped, so a second
                // release is not submitted.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                createTask();
                break;
            case R.id.ll_star:
                showStar();
                break;
            case R.id.tv_award_num:
                showAward();
                break;
            // Recipients picked there come back through the "friends" EventBus event handled in
            // onMessageEvent.
            case R.id.rl_tag:
                UItils.startActivity(SeleceContaceActivity.class);
                break;
        }
    }


    /**
     * 选择日期时间 类型type 1 开始时间 2 结束时间
     */
    private void showWordTime(int type) {
        //当前时间
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Calendar months are zero-based, so month index 1 here is February for both range bounds.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // For the accept deadline, both now and the picked time are formatted by UItils
                // and re-parsed with a seconds pattern, and the picked time must be strictly later
                // than now.
                if (type == 1) {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date mtime1 = sf.parse(UItils.getDayTime());
                        Date mtime2 = sf.parse(UItils.getTime(date));
                        if (mtime2.getTime() > mtime1.getTime()) {
                            tvTaskAcceptDeadtime.setText(UItils.getTime(date));
                        } else {
                            UItils.showToastSafe("开始日期须大于今天现在日期");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The complete deadline is taken without a check here; createTask later
                    // rejects it if it falls before the accept deadline.
                    tvTaskCompleteDeadtime.setText(UItils.getTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setTitleText(typeName)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(0xFF5B95F8)//确定按钮文字颜色
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setTitleBgColor(0xFFF4F4F4)//标题背景颜色
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(14)//滚轮文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .setTextColorOut(0xFF999999)//设置没有被选中项文字的颜色
                .setDividerColor(0xFFEEEEEE)//设置分割线的颜色
                .isCyclic(true)//是否循环滚动
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier((float) 2.5)
                .build();
        // The wheel is reset to the current time on every opening, so an earlier choice is not
        // preselected.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    protected void onDestroy() {
        // The keyboard and the upload helper's resources are released before super.onDestroy tears
        // the activity down.
        KeyboardUtils.hideKeyBoard(this, mView);
        mUploadImgVideoUtils.cleanResource();
        super.onDestroy();
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and in that case there is no
        // token to hide the keyboard with.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void createTask() {
        // The required fields are checked in a fixed order, and the first one that is empty
        // produces the only toast shown.
        if (TextUtils.isEmpty(etTaskTheme.getText().toString().trim())) {
            ToastUtils.showShort("填写任务标题");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showShort("填写任务具体内容");
            return;
        }
        if (TextUtils.isEmpty(tvTaskAcceptDeadtime.getText().toString().trim())) {
            ToastUtils.showShort("请选择任务截止接受时间");
            return;
        }
        if (TextUtils.isEmpty(tvTaskCompleteDeadtime.getText().toString().trim())) {
            ToastUtils.showShort("请选择任务截止完成时间");
            return;
        }

        // The deadlines are compared with a minute pattern; an accept time later than the complete
        // time is rejected, while equal times pass.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date mtime1 = sf.parse(tvTaskAcceptDeadtime.getText().toString().trim());
            Date mtime2 = sf.parse(tvTaskCompleteDeadtime.getText().toString().trim());
            if (mtime1.getTime() > mtime2.getTime()) {
                UItils.showToastSafe("开始日期不能晚于结束日期");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A size above one means the grid holds more than a single entry, so images are uploaded
        // first and addTaskRelease runs from the upload callback; otherwise an empty path list is
        // passed straight on.
        if (mLocalMediaDatas.size() > 1) {
            submitImg();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            addTaskRelease(paths);
        }
    }

    private void addTaskRelease(ArrayList<String> paths) {
        // The recipient and reward checks run only at this point, after any image upload has
        // already finished.
        if (paramIdss.size() == 0) {
            UItils.showToastSafe("请选择任务对象");
            return;
        }
        if (TextUtils.isEmpty(tvAwardNum.getText().toString().trim())) {
            UItils.showToastSafe("请选择奖励数量");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("taskTheme", etTaskTheme.getText().toString().trim());
        params.put("taskContent", etContent.getText().toString().trim());
        // The float rating is cast to int; with full-star steps, a rating of 3.0 is sent as 3.
        params.put("taskLevel", (int) mRatingCount);
        params.put("taskObjectIds", paramIdss);
        params.put("taskObjectType", 1);
        // Only the part before the coin suffix is sent; for example, "66光币" becomes "66".
        params.put("taskReward", tvAwardNum.getText().toString().trim().split("光币")[0]);
        params.put("taskAcceptType", 1);
        params.put("taskAcceptDeadtime", tvTaskAcceptDeadtime.getText().toString().trim());
        params.put("taskCompleteDeadtime", tvTaskCompleteDeadtime.getText().toString().trim());
        params.put("taskCreateUserId", SPUtil.getString("userId"));


        // The paths are joined with commas and the trailing comma is cut; for example, ["a","b"]
        // becomes "a,b," and then "a,b". With no paths an empty string is sent.
        if (paths.size() > 0) {
            urls = "";
            for (String id : paths) {
                urls += id + ",";
            }
            params.put("taskImageUrls", urls.substring(0, urls.length() - 1));
        } else {
            params.put("taskImageUrls", "");
        }


        Call call;
        // An existing taskId extra switches to the update call and is also added to the request
        // body.
        if (getIntent().getStringExtra("taskId") != null) {
            params.put("taskId", getIntent().getStringExtra("taskId"));
            call = Api.getApiService().updateRelease(params);
        } else {
            call = Api.getApiService().addTaskRelease(params);
        }
        // On success, a popup that is neither focusable nor dismissed by outside touches stays up
        // until OK is pressed; OK posts a "creatTask" event for listeners and then closes this
        // screen.
        com.student.x_retrofit.HttpClient.request(loading, call, new MyCallBack<String>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(String result) {
                LayoutInflater inflater = LayoutInflater.from(CreateTaskActivity.this);
                View contentView = inflater.inflate(R.layout.popwindow_task, null);
                int popWindowWidth = UItils.getDeviceDensity(CreateTaskActivity.this).widthPixels;
                int i1 = UItils.getDeviceDensity(CreateTaskActivity.this).heightPixels / 4;
                View btnOk = contentView.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(view -> {
                    mPopWindow.dissmiss();
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessageKey("creatTask");
                    EventBus.getDefault().post(messageEvent);
                    finish();
                });
                mPopWindow = new CustomPopWindow.PopupWindowBuilder(CreateTaskActivity.this)
                        .setView(contentView)
                        .size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFocusable(false)
                        .setOutsideTouchable(false)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.4f) // 控制亮度
                        .create();
                mPopWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Only entries with a non-empty compress path are uploaded, which skips the placeholder. If
     * the upload fails, the key and error are logged, the user is told, and no release is sent.
     */
    private void submitImg() {
        List<File> files = new ArrayList<>();
        for (LocalMedia mLocalMediaData : mLocalMediaDatas) {
            if (!TextUtils.isEmpty(mLocalMediaData.getCompressPath())){
                File file = new File(mLocalMediaData.getCompressPath());
                files.add(file);
            }
        }
        // Logs how many compressed files were collected before the upload starts.
        Log.e("zw",files.size()+"----files1");
        QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url, ArrayList<String> paths) {
                // The list of uploaded paths is forwarded as taskImageUrls; the single url
                // argument is not used.
                addTaskRelease(paths);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error); //上传失败
                UItils.showToastSafe("图片上传失败，请重试");
            }
        });
    }


    /**
     * Shows a star picker popup; the listener updates mRatingCount on every change, even if the
     * popup is later closed without OK.
     */
    private void showStar() {
        LayoutInflater inflater = LayoutInflater.from(CreateTaskActivity.this);
        View contentView = inflater.inflate(R.layout.popwindow_star, null);
        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int i1 = UItils.getDeviceDensity(this).heightPixels / 4;
        RatingBar rb = contentView.findViewById(R.id.rb);
        rb.setClickable(true);
        // Full steps keep the rating a whole number, which the int cast in addTaskRelease relies
        // on.
        rb.setStepSize(RatingBar.StepSize.Full);
        rb.setOnRatingChangeListener(ratingCount -> mRatingCount = ratingCount);
        View btnOk = contentView.findViewById(R.id.btn_ok);
        // OK swaps the placeholder row for the inline rating bar and shows the chosen level on it.
        btnOk.setOnClickListener(view -> {
            llStar.setVisibility(View.GONE);
            rbStar.setVisibility(View.VISIBLE);
            rbStar.setStar(mRatingCount);
            mPopWindow.dissmiss();

        });

        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) // 控制亮度
                .create();
        mPopWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
    }

    /**
     * The balance request starts at the same time the reward popup opens, so coinnum may still be
     * null when the custom-amount dialog is confirmed.
     */
    private void showAward() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtil.getString("userId"));
        com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().queryAcceptTaskById(jsonObject), new MyCallBack<TaskHomeBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(TaskHomeBean homeBean) {
                coinnum = BigDecimalUtils.doubleTrans(homeBean.getCoinNum());
            }
        });

        LayoutInflater inflater = LayoutInflater.from(CreateTaskActivity.this);
        View contentView = inflater.inflate(R.layout.popwindow_award, null);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        GridLayoutManager mgr = new GridLayoutManager(CreateTaskActivity.this, 4);
        rvList.setLayoutManager(mgr);

        AwardAdapter awardAdapter = new AwardAdapter(CreateTaskActivity.this);
        rvList.setAdapter(awardAdapter);
        List<String> list = new ArrayList<>();
        // Four grid cells are built from the labels "0" to "3"; the click handler works from the
        // position, not the label.
        for (int i = 0; i < 4; i++) {
            list.add(i + "");
        }
        awardAdapter.replaceAll(list);
        awardAdapter.setOnItemClickListener((viewHolder, view, position) -> {
            int i = position;
            // Positions 0 to 2 set preset amounts of 66, 666 and 6666 directly; only the custom
            // amount at position 3 is compared with the balance.
            if (i == 0) {
                awardValue = "66";
            } else if (i == 1) {
                awardValue = "666";
            } else if (i == 2) {
                awardValue = "6666";
            } else if (i == 3) {

                // On confirm, an empty entry, a balance not yet loaded, or an amount above the
                // balance each show a toast and return before dismiss, so the dialog stays open
                // for correction.
                CommonDialog commonDialog = new CommonDialog(this, R.style.dialog, 3, "请输入光币数量",
                        (dialog, s, confirm) -> {
                            if (confirm) {
                                if (TextUtils.isEmpty(s)) {
                                    UItils.showToastSafe("请输入光币数");
                                    return;
                                }
                                if (coinnum == null) {
                                    UItils.showToastSafe("正在获取光币余额，请稍后");
                                    return;
                                }
                                // Example: with a balance of "100", an entry of "150" is refused
                                // and "100" is accepted; text that is not a number makes
                                // parseDouble throw NumberFormatException.
                                if (Double.parseDouble(s) > Double.parseDouble(coinnum)) {
                                    UItils.showToastSafe("当前光币不足");
                                    return;
                                }
                                awardValue = s;
                                tvAwardNum.setText(awardValue + "光币");
                                mPopWindow.dissmiss();
                            }
                            // Reached after a valid amount or a cancel; in both cases the dialog
                            // closes, and after a cancel the reward popup stays open.
                            dialog.dismiss();


                        });

                commonDialog.show();
                // The return skips the shared lines below, so a stale awardValue is not written
                // while the dialog is open.
                return;
            }
            tvAwardNum.setText(awardValue + "光币");
            mPopWindow.dissmiss();
        });

        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int i1 = UItils.getDeviceDensity(this).heightPixels / 4;
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) // 控制亮度
                .create();
        // The reward popup is anchored at the bottom, while the star and success popups are
        // centred.
        mPopWindow.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a picker result, whatever the request code.
        if (resultCode == RESULT_OK) {
            mMediaList = PictureSelector.obtainMultipleResult(data);
            if (mMediaList.size() > 0) {
                int p = 0;
                // Finds the first entry whose mime type is "-2"; if none is found, p stays 0 and
                // the new media go to the front.
                for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                    if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                        p = i;
                        break;
                    }
                }
                // The picks are inserted before that entry, so it stays after the images.
                mLocalMediaDatas.addAll(p, mMediaList);

                // Example: eight images plus the placeholder, then one more pick, gives ten
                // entries; ten exceeds the maximum set in loadData, so the placeholder is removed
                // and nine images remain.
                if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                    mLocalMediaDatas.remove(placeObject);
                }
                localMediaMultiItemTypeAdapter.notifyDataSetChanged();
            }
        }
    }

}

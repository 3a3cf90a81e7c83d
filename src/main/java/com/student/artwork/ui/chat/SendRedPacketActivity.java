/*
 * Runs the screen for sending a chat red packet in one of two modes: a plain packet, or a task
 * packet that carries a title, task content and optional images. The "type" intent extra fixes
 * whether the packet count is locked to one or typed in. The send button validates the fields for
 * the chosen mode. A plain packet is posted straight to the red-packet endpoint. A task packet
 * first uploads its picked images, then releases the task with the returned image names. On
 * success both paths post a "taskRed" event through EventBus and close the screen.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SendRedPacketActivity extends BaseActivity {


    @BindView(R.id.tv_general_red)
    TextView tvGeneralRed;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_task_red)
    TextView tvTaskRed;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_chat)
    RadioButton rbMainChat;
    @BindView(R.id.rg_content_fragment)
    RadioGroup rgContentFragment;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_get2)
    TextView tvGet2;
    @BindView(R.id.rl_red_num)
    RelativeLayout rlRedNum;

    @BindView(R.id.rl_red_title)
    RelativeLayout rlRedTitle;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.et_task_content)
    EditText etTaskContent;
    @BindView(R.id.rv_comment_list)
    RecyclerView mRvCommentList;

    @BindView(R.id.rl_red_content)
    RelativeLayout rlRedContent;
    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.et_red_gold)
    EditText etRedGold;
    @BindView(R.id.et_red_num)
    EditText etRedNum;

    @BindView(R.id.tv_red_Num2)
    TextView reRedNum;
    @BindView(R.id.et_red_title)
    EditText etRedTitle;
    @BindView(R.id.et_red_wish)
    EditText etRedWish;

    /**
     * Packet mode: 0 is plain and 1 is task, set by the ll_1 and ll_2 clicks. It starts at the int
     * default 0, so a send before any tab click follows the plain path.
     */
    private int mTypeRed;
    /**
     * Read from the "type" extra with default 0. A value of 1 hides the count row and sends a
     * count of 1. Only a value of 2 makes sendRed check the typed count, so any other value skips
     * that check.
     */
    private int mType;
    private int num;
    public UploadImgVideoUtils mUploadImgVideoUtils;
    public List<LocalMedia> mLocalMediaDatas;
    public LocalMedia placeObject;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    public List<LocalMedia> mMediaList;
    /**
     * Rebuilt from scratch on each task release that has image ids, so a retried upload does not
     * stack names from an earlier attempt.
     */
    private String urls = "";
    /**
     * Holds the wish text used in the last request, so the success callback can put it into the
     * event value after the request returns.
     */
    private String mTaskDescribe;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_send_red);
        setTitle("发送红包");
    }

    @Override
    protected void loadData() {
        // The helper is set up first, because the media list, placeholder and adapter fetched next
        // are its own objects. They are shared with onActivityResult and submitImg, which change
        // and read the same list.
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(mRvCommentList);
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();

        mType = getIntent().getIntExtra("type",0);
        // With type 1 the count row is hidden and the summary label is set to "1" directly. No
        // typed count can then reach the watcher below.
        if (mType==1){
            rlRedNum.setVisibility(View.GONE);
            reRedNum.setText("1");
        }else {
            rlRedNum.setVisibility(View.VISIBLE);
        }
        etRedNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the trimmed count input into the summary label on every edit, so the
                // label always shows what will be sent.
                reRedNum.setText(s.toString().trim());
            }
        });
    }


    @OnClick({R.id.ll_1, R.id.ll_2, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // Switching to plain mode restyles both tabs and hides the title and content rows.
                // Text already typed in those rows stays in the fields but is not sent on the
                // plain path.
                mTypeRed = 0;
                tvGeneralRed.setTextColor(getResources().getColor(R.color.color_blue));
                view1.setBackgroundColor(getResources().getColor(R.color.color_blue));
                tvTaskRed.setTextColor(getResources().getColor(R.color.color_text));
                view2.setBackgroundColor(getResources().getColor(R.color.white));
                tvGeneralRed.setTextSize(16);
                tvTaskRed.setTextSize(14);
                rlRedContent.setVisibility(View.GONE);
                rlRedTitle.setVisibility(View.GONE);
                tv.setText("普通");
                break;
            case R.id.ll_2:
                // Task mode shows the title and content rows. The task content is required at send
                // time, but the title is never checked and may go out empty.
                mTypeRed = 1;
                tvGeneralRed.setTextColor(getResources().getColor(R.color.color_text));
                view1.setBackgroundColor(getResources().getColor(R.color.white));
                tvTaskRed.setTextColor(getResources().getColor(R.color.color_blue));
                view2.setBackgroundColor(getResources().getColor(R.color.color_blue));
                tvGeneralRed.setTextSize(14);
                tvTaskRed.setTextSize(16);
                rlRedContent.setVisibility(View.VISIBLE);
                rlRedTitle.setVisibility(View.VISIBLE);
                tv.setText("任务");
                break;
            case R.id.btn_send:
                sendRed();
                break;
        }
    }

    private void sendRed() {
        // The checks run in a fixed order and stop at the first failure with a toast: coin amount,
        // then (for type 2 only) count present and non-zero, then (for task mode) content.
        if (mTypeRed == 0) {//普通
            if (TextUtils.isEmpty(etRedGold.getText().toString().trim())) {
                UItils.showToastSafe("请输入光币个数");
                return;
            }
            if (mType == 2) {
                if (TextUtils.isEmpty(etRedNum.getText().toString().trim())) {
                    UItils.showToastSafe("请输入红包个数");
                    return;
                }
                if (Integer.parseInt(etRedNum.getText().toString().trim()) == 0) {
                    UItils.showToastSafe("红包个数不能为0");
                    return;
                }
            }
            sendGeneralRed();
        } else {//任务
            if (TextUtils.isEmpty(etRedGold.getText().toString().trim())) {
                UItils.showToastSafe("请输入光币个数");
                return;
            }
            if (mType == 2) {
                if (TextUtils.isEmpty(etRedNum.getText().toString().trim())) {
                    UItils.showToastSafe("请输入红包个数");
                    return;
                }
                if (Integer.parseInt(etRedNum.getText().toString().trim()) == 0) {
                    UItils.showToastSafe("红包个数不能为0");
                    return;
                }
            }
            if (TextUtils.isEmpty(etTaskContent.getText().toString().trim())) {
                UItils.showToastSafe("请输入任务内容");
                return;
            }
            // More than one entry in the shared media list routes through the image upload first.
            // With one entry or fewer, the task is released at once with an empty id list.
            if (mLocalMediaDatas.size() > 1) {
                submitImg();
            } else {
                ArrayList<String> ids = new ArrayList<>();
                addTaskRelease(ids);
            }
        }
    }


    private void sendGeneralRed() {
        Map<String, Object> params = new HashMap<>();
        // Both the sender and the target field take the stored current user id.
        params.put("userId", SPUtil.getString("userId"));
        params.put("forId", SPUtil.getString("userId"));
        params.put("totalMoney", etRedGold.getText().toString().trim());
        // An empty wish falls back to a fixed default blessing, which is also saved in
        // mTaskDescribe for the event.
        if (TextUtils.isEmpty(etRedWish.getText().toString().trim())) {
            mTaskDescribe = "恭喜发财，大吉大利";
            params.put("intro", "恭喜发财，大吉大利");
        }else{
            mTaskDescribe = etRedWish.getText().toString().trim();
            params.put("intro", mTaskDescribe);
        }
        if (mType == 1) {
            // Type 1 always sends 1. Any other type sends the typed count as a string, which was
            // only validated when the type is 2.
            params.put("number", 1);
        } else {
            params.put("number", etRedNum.getText().toString().trim());
        }
        // Only the success callback is overridden here. On success it posts the event and calls
        // finish(), so the screen stays open if the request does not succeed.
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/redPacket/send", params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("redredred","0");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("taskRed");
                // The value is joined with dashes: for example, a result "R7" with the default
                // wish becomes "R7-<wish>-1". The trailing 1 marks the plain path, and 2 marks the
                // task path.
                messageEvent.setMessageValue(result+"-"+mTaskDescribe+"-1");
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
    }

    /**
     * 发布任务
     */
    private void addTaskRelease(ArrayList<String> ids) {
        JSONObject params = new JSONObject();
        params.put("taskTheme", etRedTitle.getText().toString().trim());
        params.put("taskContent", etTaskContent.getText().toString().trim());
        if (mType == 1) {
            // The task object type is 1 with a single slot for type 1. Otherwise it is 4, with the
            // typed count as the number of tasks.
            params.put("taskObjectType", 1);
            params.put("taskNum", 1);
        } else {
            params.put("taskObjectType", 4);
            params.put("taskNum", etRedNum.getText().toString().trim());
        }
        params.put("taskAcceptType", 2);
        params.put("taskReward", etRedGold.getText().toString().trim());
        params.put("taskCreateUserId", SPUtil.getString("userId"));
        if (TextUtils.isEmpty(etRedWish.getText().toString().trim())) {
            mTaskDescribe = "恭喜发财，大吉大利";
            params.put("taskDescribe", "恭喜发财，大吉大利");
        }else{
            mTaskDescribe = etRedWish.getText().toString().trim();
            params.put("taskDescribe", mTaskDescribe);
        }
        // The names are joined with commas and the last comma is cut off. For example, ["a","b"]
        // builds "a,b," and sends "a,b". With no names an empty string is sent.
        if (ids.size() > 0) {
            urls = "";
            for (String id : ids) {
                urls += id + ",";
            }
            params.put("taskImageUrls", urls.substring(0, urls.length() - 1));
        } else {
            params.put("taskImageUrls", "");
        }
        // Unlike sendGeneralRed, this request goes through the Retrofit-based client with the
        // activity's loading indicator. It posts its event with suffix 2.
        com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().addTaskRelease(params), new MyCallBack<String>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(String result) {
                Log.i("redredred","0000");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("taskRed");
                messageEvent.setMessageValue(result+"-"+mTaskDescribe+"-2");
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
    }

    private void submitImg() {
        List<File> files = new ArrayList<>();
        // Only entries with a non-empty compressed path are collected. Entries without one, such
        // as a list entry with no picked file behind it, are skipped rather than uploaded.
        for (LocalMedia mLocalMediaData : mLocalMediaDatas) {
            if (!TextUtils.isEmpty(mLocalMediaData.getCompressPath())) {
                File file = new File(mLocalMediaData.getCompressPath());
                files.add(file);
            }
        }
        Log.e("zw", files.size() + "----files1");
        // Upload success passes the returned names straight into addTaskRelease. Failure only logs
        // and shows a toast, so no task is released and the user must press send again.
        QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {

            @Override
            public void success(String data, ArrayList<String> name) {
                addTaskRelease(name);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                UItils.showToastSafe("图片上传失败");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a picker result; the request code is not checked.
        if (resultCode == RESULT_OK) {
            //图片选择结果回调
            mMediaList = PictureSelector.obtainMultipleResult(data);
            if (mMediaList.size() > 0) {
                int p = 0;
                // Finds the first entry whose MIME type is "-2" so that new picks are inserted
                // before it. If none is found, p stays 0 and the picks go at the front.
                for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                    if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                        p = i;
                        break;
                    }
                }
                mLocalMediaDatas.addAll(p, mMediaList);//添加选择的数据源
                // Caps the list at the helper's maximum of 9. For example, 7 picks plus the
                // placeholder is 8 entries; adding 2 gives 10, which is over 9, so the placeholder
                // is removed and 9 entries remain.
                if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                    mLocalMediaDatas.remove(placeObject);//判断集合图片最大数
                }
                localMediaMultiItemTypeAdapter.notifyDataSetChanged();//刷新图片列表，更新界面
            }
        }
    }
}

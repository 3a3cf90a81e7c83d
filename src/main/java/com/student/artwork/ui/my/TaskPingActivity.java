/*
 * Lets the user rate and comment on a submitted task and attach up to nine pictures. Callers open
 * it through newIntent, which passes the submission id, the nickname shown in the question and the
 * task theme. Tapping OK checks that a comment was typed, uploads any picked images and then sends
 * the review along with the image URLs. On success it broadcasts an event and closes. Picked media
 * come back through onActivityResult. They are inserted into the list owned by the upload helper
 * ahead of its placeholder entry, and the placeholder is dropped once the list goes past the
 * limit.
 */
package com.student.artwork.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.artwork.view.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TaskPingActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rl)
    LinearLayout rl;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.rl2)
    LinearLayout rl2;
    @BindView(R.id.rb)
    RatingBar rb;
    private static final String TASKSUBMITID = "taskSubmitId";
    private static final String USERNICKNAME = "userNickName";
    private static final String TASKTHEME = "taskTheme";
    public UploadImgVideoUtils mUploadImgVideoUtils;

    /**
     * The media list shared with the upload helper. It holds the picked items and, until the limit
     * is exceeded, the placeholder entry.
     */
    public List<LocalMedia> mLocalMediaDatas;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    /**
     * The helper's placeholder item. It is removed from mLocalMediaDatas once the limit is passed.
     */
    public LocalMedia placeObject;
    public List<LocalMedia> mMediaList;
    private int num;
    /**
     * Updated by the rating listener. It stays 0 if the user never touches the stars.
     */
    private float mRatingCount;
    /**
     * Rebuilt on every submission that carries images, as a comma-joined URL string.
     */
    private String urls = "";

    //开始该页面的方法
    public static void newIntent(Context context, String taskSubmitId, String userNickName, String taskTheme) {
        Intent intent = new Intent(context, TaskPingActivity.class);
        intent.putExtra(TASKSUBMITID, taskSubmitId);
        intent.putExtra(USERNICKNAME, userNickName);
        intent.putExtra(TASKTHEME, taskTheme);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task_ping);
        ButterKnife.bind(this);
        setTitle("评价任务");
    }

    @Override
    protected void loadData() {
        rb.setClickable(true);
        // Full steps allow only whole stars, so the int cast when submitting drops nothing.
        rb.setStepSize(RatingBar.StepSize.Full);
        rb.setOnRatingChangeListener(ratingCount -> mRatingCount = ratingCount);
        tv1.setText("您对" + getIntent().getStringExtra(USERNICKNAME) + "的任务完成情况满意吗？");
        tv2.setText(getIntent().getStringExtra(TASKTHEME));

        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        // The limit is nine picked images; onActivityResult compares the list size against it.
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(rvCommentList);

        // These references point at the helper's own list, placeholder and adapter, so changes
        // made here show up in the helper's list view.
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Whitespace alone counts as empty, because the text is trimmed before the check.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    UItils.showToastSafe("请输入意见内容");
                } else {
                    // The list also holds the placeholder entry, so a size above 1 means at least
                    // one image was picked. With no images, the review is sent at once with an
                    // empty URL list.
                    if (mLocalMediaDatas.size() > 1) {
                        submitImg();
                    } else {
                        ArrayList<String> l = new ArrayList<>();
                        rejectTaskRelease(l);
                    }
                }
                break;
        }
    }

    private void submitImg() {
        List<File> files = new ArrayList<>();
        // Only items with a compressed path are uploaded; any without one are skipped.
        for (LocalMedia m : mLocalMediaDatas) {
            if (!TextUtils.isEmpty(m.getCompressPath())) {
                File f = new File(m.getCompressPath());
                files.add(f);
            }
        }
        Log.e("zw", files.size() + "----files1");
        QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url, ArrayList<String> urls) {
                // The review is sent only after the whole image array has uploaded, using the URLs
                // that the upload returned.
                rejectTaskRelease(urls);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                // If the upload fails the review is not sent, and the user can tap OK again.
                UItils.showToastSafe("图片上传失败");
            }
        });
    }

    /**
     * Despite its name, this posts a review made of the typed comment, the star count, the
     * submission id from the intent and the image URLs.
     */
    public void rejectTaskRelease(ArrayList<String> list) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("taskId", SPUtil.getString("taskId"));
        params.put("commentContent", et.getText().toString().trim());
        params.put("commentByUserid", SPUtil.getString("userId"));
        params.put("taskSubmitId", getIntent().getStringExtra(TASKSUBMITID));
        // The float rating becomes an int, so 4.0 sends 4, and an untouched rating sends 0.
        params.put("commentLevel", (int) mRatingCount);
        if (list.size() > 0) {
            urls = "";
            for (String s : list) {
                // Every URL is followed by a comma, and substring then cuts off the last one:
                // ["a","b"] builds "a,b," and sends "a,b".
                urls = urls + s + ",";
            }
            params.put("commentImage", urls.substring(0, urls.length() - 1));
        } else {
            params.put("commentImage", "");
        }
        HttpClient.post(this, UrlConfig.BASE_URL + "task-service/tTaskReview/addTaskReview", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean lableBean) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("pinjia");
                // Before closing, a "pinjia" message is posted on the default EventBus so
                // subscribers elsewhere can react to the new review.
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            mMediaList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
            if (mMediaList.size() > 0) {
                // If no placeholder is found, insertIndex stays 0 and the new media go to the
                // front of the list.
                int insertIndex = 0;
                for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                    // The placeholder is the entry whose MIME type is the string "-2", and new
                    // media are inserted in front of it so it stays last.
                    if (mLocalMediaDatas.get(i).getMimeType().equals("" + -2)) {
                        insertIndex = i;
                        break;
                    }
                }
                mLocalMediaDatas.addAll(insertIndex, mMediaList);
                // With a limit of 9, two pictures plus the placeholder make 3 entries and the
                // placeholder stays. Nine pictures plus the placeholder make 10, which is over 9,
                // so the placeholder is removed.
                if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                    mLocalMediaDatas.remove(placeObject);
                }
                // Notifies the adapter of a full data change, because items were inserted and the
                // placeholder may have been removed.
                localMediaMultiItemTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden and the helper's resources released before super.onDestroy tears
        // the activity down.
        KeyboardUtils.hideKeyBoard(this, mView);
        mUploadImgVideoUtils.cleanResource();
        super.onDestroy();

    }
}

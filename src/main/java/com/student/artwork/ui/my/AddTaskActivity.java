/*
 * Lets the acceptor hand in a task: text from the edit field and up to 9 pictures picked through
 * UploadImgVideoUtils, which owns the picture list and its add-picture placeholder. On submit the
 * pictures are uploaded first with QnUploadHelper. Their URLs, joined by commas, then go with the
 * saved task id, the acceptor id and the text to the task-submit endpoint. Success posts
 * "completed" and closes the screen; an upload failure shows a toast and leaves everything in
 * place for another try.
 */
package com.student.artwork.ui.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UploadImgVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
  提交任务: the acceptor hands in the work (text and pictures) of the task stored under SP "taskId"
 */
public class AddTaskActivity extends BaseActivity {
    /**
     * This is both the intent extra key and the name of the request parameter sent to the backend.
     */
    private static final String TASK_ACCEPT_USER_ID = "taskAcceptUserId";
    /** "0" a system task (from the task centre), "1" a released task (from the task details). */
    private static final String TYPE = "type";

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;

    /**
     * These fields hold the helper's own list, placeholder and adapter, so changes made to the
     * list here appear in the picture grid once the adapter is notified.
     */
    private UploadImgVideoUtils mUploadImgVideoUtils;
    private List<LocalMedia> mLocalMediaDatas;
    private LocalMedia placeObject;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;

    /**
     * type is expected to be "0" or "1", as described at TYPE.
     */
    public static void newIntent(Context context, String taskAcceptUserId, String type) {
        Intent intent = new Intent(context, AddTaskActivity.class);
        intent.putExtra(TASK_ACCEPT_USER_ID, taskAcceptUserId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_task);
        setTitle("提交任务");
    }

    @Override
    protected void loadData() {
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        // The limit counts pictures only: the placeholder is dropped once 9 pictures are in the
        // list (see onActivityResult).
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(rvCommentList);
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        // A system task needs no content; a released task needs some.
        if ("1".equals(getIntent().getStringExtra(TYPE)) && TextUtils.isEmpty(et.getText().toString().trim())
                && mLocalMediaDatas.size() <= 1) {
            ToastUtils.showShort("请填写提交内容");
            return;
        }
        // With a limit of 9, the placeholder stays until 9 pictures are picked, so more than one
        // item means at least one picture; one item or fewer means there are none.
        if (mLocalMediaDatas.size() > 1) {
            List<File> files = new ArrayList<>();
            for (LocalMedia data : mLocalMediaDatas) {
                // Only items with a compressed file path are uploaded; other items are skipped.
                if (!TextUtils.isEmpty(data.getCompressPath())) {
                    files.add(new File(data.getCompressPath()));
                }
            }
            QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String path, ArrayList<String> paths) {
                    // paths come back in the order of files, so the picture order is kept.
                    addTaskSubmit(paths);
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    Log.i("key", key + info.error);
                    ToastUtils.showShort("图片上传失败，请重试");
                }
            });
        } else {
            // With no pictures, the task is submitted at once with an empty URL list.
            addTaskSubmit(new ArrayList<>());
        }
    }

    private void addTaskSubmit(ArrayList<String> paths) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", SPUtil.getString("taskId"));
        params.put(TASK_ACCEPT_USER_ID, getIntent().getStringExtra(TASK_ACCEPT_USER_ID));
        params.put("text", et.getText().toString().trim());
        // The URLs are joined with commas: ["a", "b"] becomes "a,b".
        params.put("imageUrls", TextUtils.join(",", paths));
        HttpClient.post(this, UrlConfig.BASE_URL + "task-service/tTaskSubmit/addTaskSubmit", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // The task centre reloads its counts on "completed"; the lists reload on resume.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("completed");
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that comes back OK is treated as picker output, whatever its request code.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media.size() > 0) {
                // Picked items are inserted before the placeholder (mime type "-2") so it stays
                // last; if the placeholder is gone, insertIndex stays 0 and the items go at the
                // front.
                int insertIndex = 0;
                for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                    if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                        insertIndex = i;
                        break;
                    }
                }
                mLocalMediaDatas.addAll(insertIndex, media);
                // With 8 pictures plus the placeholder (9 items), picking one more makes 10, which
                // is more than 9, so the placeholder is removed and no more pictures can be added.
                if (mLocalMediaDatas.size() > mUploadImgVideoUtils.getMaxImg()) {
                    mLocalMediaDatas.remove(placeObject);
                }
                localMediaMultiItemTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Has the helper release what it holds before the activity is destroyed.
        mUploadImgVideoUtils.cleanResource();
        super.onDestroy();
    }
}

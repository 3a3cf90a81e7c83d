/*
 * Lets the user reject a submitted task with a written reason and up to 9 picked images. newIntent
 * starts the screen with the taskSubmitId extra. loadData sets up UploadImgVideoUtils, which owns
 * the media grid, its list and its adapter. onActivityResult inserts picked media into that list.
 * On confirm the reason is required. Images are first uploaded through QnUploadHelper, and the
 * returned URLs are joined into the review request. Without images the request goes out directly.
 * The screen finishes only when the review post succeeds.
 */
package com.student.artwork.ui.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UploadImgVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
  驳回任务
 */
public class RejectActivity extends BaseActivity {
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;

    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.rl2)
    RelativeLayout rl2;

    @BindView(R.id.btn_ok)
    Button btnOk;

    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    private int num;

    /**
     * The grid's own list and placeholder object are kept here so onActivityResult and
     * onViewClicked change the same list the grid adapter shows.
     */
    public UploadImgVideoUtils mUploadImgVideoUtils;
    public List<LocalMedia> mLocalMediaDatas;

    private String urls = "";
    public LocalMedia placeObject;
    public List<LocalMedia> mMediaList;

    private static final String TASKSUBMITID = "taskSubmitId";

    /**
     * The taskSubmitId extra is read back in rejectTaskRelease when the review is posted.
     */
    public static void newIntent(Context context,String taskSubmitId) {
        Intent intent = new Intent(context, RejectActivity.class);
        intent.putExtra(TASKSUBMITID,taskSubmitId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_reject);
        setTitle("驳回任务");

        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

        // Must run before any click or picker result, because mLocalMediaDatas, placeObject and
        // the adapter are fetched from the utils here.
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);

        //设置最大上传数量
        mUploadImgVideoUtils.setMaxImg(9);
        //初始化recycleView
        mUploadImgVideoUtils.initRv(rvCommentList);


        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();

        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
    }




    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_ok:
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtils.showShort("请填写驳回原因");
                    return;
                }

                // Uploads only when the list holds more than one entry; with one entry or none,
                // the rejection goes out with an empty image field.
                if (mLocalMediaDatas.size() > 1) {
                    submitImg();
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    rejectTaskRelease(paths);
                }

                break;
        }
    }


    private void submitImg() {
        List<File> files = new ArrayList<>();
        // Entries without a compressed path are skipped, so only compressed files are uploaded.
        for (LocalMedia data : mLocalMediaDatas) {
            if (!TextUtils.isEmpty(data.getCompressPath())) {
                File file = new File(data.getCompressPath());
                files.add(file);
            }
        }

        Log.e("zw", files.size() + "----files1");

        // If the upload fails it is logged and the user is told. No rejection is sent and the screen stays open.
        QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String path, ArrayList<String> paths) {
                // The uploaded URLs from the helper go straight into the review request.
                rejectTaskRelease(paths);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                ToastUtils.showShort("图片上传失败，请重试");
            }
        });
    }


    public void rejectTaskRelease(ArrayList<String> paths){
        // Sends the taskId saved in SPUtil, the trimmed reason, the reviewer's id, commentState
        // "0" and the submission id from the intent.
        Map myParams = new HashMap();
        myParams.put("taskId", SPUtil.getString("taskId"));
        myParams.put("commentContent", et.getText().toString().trim());
        myParams.put("commentByUserid", SPUtil.getString("userId"));
        myParams.put("commentState", "0");
        myParams.put("taskSubmitId", getIntent().getStringExtra(TASKSUBMITID));

        if (paths.size() > 0) {
            // urls is reset first so a repeated submit does not add to the old string. Example:
            // ["a","b"] builds "a,b," and the trailing comma is cut to give "a,b".
            urls = "";
            for (String path : paths) {
                urls += path + ",";
            }
            myParams.put("commentImage", urls.substring(0, urls.length() - 1));
        } else {
            myParams.put("commentImage", "");
        }

        HttpClient.post(this, UrlConfig.BASE_URL + "task-service/tTaskReview/addTaskReview", myParams, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean list) {
                finish();
            }
        });
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any RESULT_OK result is read as picker output whatever
        // its requestCode.
        switch (resultCode) {
            case RESULT_OK:
                mMediaList = PictureSelector.obtainMultipleResult(data);
                num = 0;
                if (mMediaList.size() > 0) {
                    // insert before the placeholder item
                    int insertIndex = 0;
                    // insertIndex stays 0 when no entry has MIME type "-2", and the picks then go
                    // to the front of the list.
                    for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                        if ((mLocalMediaDatas.get(i)).getMimeType().equals("-2")) {
                            insertIndex = i;
                            break;
                        }
                    }
                    mLocalMediaDatas.addAll(insertIndex, mMediaList);
                    // Example with a maximum of 9: 8 picks plus the "-2" entry makes 9 and keeps
                    // placeObject; 9 picks makes 10, which is over the limit, so placeObject is
                    // removed.
                    if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                        mLocalMediaDatas.remove(placeObject);
                    }

                    localMediaMultiItemTypeAdapter.notifyDataSetChanged();

                }
                break;
        }
    }




    @Override
    protected void onDestroy() {
        // The keyboard is hidden and the upload helper's resources are released before the base
        // class tears the activity down.
        KeyboardUtils.hideKeyBoard(this, mView);
        mUploadImgVideoUtils.cleanResource();
        super.onDestroy();
    }
}

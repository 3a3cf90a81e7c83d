/*
 * Collects an evaluation submission: up to nine images, one video, a work name and an
 * introduction, for the examinee and order passed in through newIntent. Images are uploaded as
 * soon as they are picked, and a batch counter makes only the latest pick's result count. The
 * video is uploaded only when submit is pressed. The submit click checks each precondition, then
 * submitVideo uploads the video and addTaskRelease posts the record with the image URLs and video
 * path, closing the screen on success. The category, subject and grade labels are filled from
 * intent extras and read back from those views when the record is built.
 */
package com.student.artwork.ui.evaluation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.my.XWebViewActivity;
import com.student.artwork.utils.ClickUtils;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.MediaUtils;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.artwork.view.CustomPopWindow;
import com.student.artwork.view.MyGridView;
import com.student.x_retrofit.HttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadEnrollActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.eName)
    TextView eName;
    @BindView(R.id.eCategory)
    TextView eCategory;
    @BindView(R.id.eSubject)
    TextView eSubject;
    @BindView(R.id.eGrade)
    TextView eGrade;
    @BindView(R.id.eOne)
    ImageView eOne;
    @BindView(R.id.eButton)
    Button eButton;
    @BindView(R.id.eWorksVideo)
    LinearLayout eWorksVideo;
    @BindView(R.id.tvWorksName)
    EditText tvWorksName;
    @BindView(R.id.tvWorksNameLin)
    LinearLayout tvWorksNameLin;
    @BindView(R.id.eWorksIntroduction)
    EditText eWorksIntroduction;
    @BindView(R.id.eWorksIntroductionLin)
    LinearLayout eWorksIntroductionLin;
    /**
     * These extra keys are shared by newIntent, onResume and addTaskRelease, so a key changed in
     * one place breaks the lookups in the others.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String EVALUATELEIBIENAME = "evaluateLeibieName";
    private static final String EVALUATESUBJECTNAME = "evaluateSubjectName";
    private static final String EXAMLEVELNAME = "examLevelName";
    private static final String EXAMINEEID = "examineeId";
    /**
     * This list is owned by UploadImgVideoUtils. It holds the picked images plus, while under the
     * cap, the add-image placeholder item whose mime type is "-2".
     */
    public List<LocalMedia> mLocalMediaDatas;
    public LocalMedia placeObject;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    @BindView(R.id.myGridView)
    MyGridView mGridView;
    /**
     * Holds the most recent image-picker result.
     */
    public List<LocalMedia> mMediaList;
    @BindView(R.id.rr)
    RelativeLayout rr;
    @BindView(R.id.ivVedio)
    ImageView ivVedio;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.frVideo)
    FrameLayout frVideo;
    @BindView(R.id.linVedio)
    LinearLayout linVedio;
    /**
     * Local path of the picked video. A null or empty value means no video, which blocks submit.
     */
    private String mVideoPath;
    /**
     * Remote URLs from the last successful image batch, replaced as a whole on each success.
     */
    private ArrayList<String> pathUrls;
    private String urls = "";
    /**
     * imageBatch counts image uploads started and imageBatchDone is the last batch that reported
     * back. When they differ, an upload is still pending. imageUploadFailed records whether the
     * reported batch failed.
     */
    private int imageBatch;
    private int imageBatchDone;
    private boolean imageUploadFailed;
    public UploadImgVideoUtils mUploadImgVideoUtils;

    private CustomPopWindow mPopWindow;

    /**
     * Static launcher that stores all six values as string extras under the keys above.
     */
    public static void newIntent(Context context, String examineeId, String id, String name, String evaluateLeibieName, String evaluateSubjectName, String examLevelName) {
        Intent intent = new Intent(context, UploadEnrollActivity.class);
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
        setContentView(R.layout.activity_upload_enroll);
        setHead_title(View.GONE);
        tvTitle.setText("测评上传");
    }

    @Override
    protected void loadData() {
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        // The helper uses this cap, and onActivityResult compares against it to decide when to
        // drop the placeholder.
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(rvCommentList);
        // These references point into the helper's own state. Edits to mLocalMediaDatas therefore
        // appear in its RecyclerView after a notify call.
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The labels are refilled from the same extras on every resume. addTaskRelease later reads
        // subject, grade and category back from these views.
        eName.setText(getIntent().getStringExtra(NAME));
        eCategory.setText(getIntent().getStringExtra(EVALUATELEIBIENAME));
        eSubject.setText(getIntent().getStringExtra(EVALUATESUBJECTNAME));
        eGrade.setText(getIntent().getStringExtra(EXAMLEVELNAME));

    }

    @OnClick({R.id.eWorksVideo, R.id.ivDel, R.id.iv_left, R.id.iv_right, R.id.eButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.eWorksVideo:
                ImgVideoPickerUtils.openVideo(UploadEnrollActivity.this);
                break;
            case R.id.ivDel:
                setPopWindow();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(mContext, XWebViewActivity.class);
                intent.putExtra("url", "http://203.0.113.10:9001/app/#/specialty");
                intent.putExtra("title","特长生测评规则");
                startActivity(intent);
                break;
            case R.id.eButton:
                // the list always holds the "add image" placeholder
                if (mLocalMediaDatas.size() == 1) {
                    UItils.showToastSafe("请上传图片");
                    return;
                }
                if (imageBatchDone != imageBatch) {
                    UItils.showToastSafe("图片上传中，请稍候");
                    return;
                }
                if (imageUploadFailed) {
                    UItils.showToastSafe("图片上传失败，请重新选择图片");
                    return;
                }
                if (TextUtils.isEmpty(mVideoPath)) {
                    UItils.showToastSafe("请上传视频");
                    return;
                }
                if (TextUtils.isEmpty(tvWorksName.getText().toString().trim())) {
                    UItils.showToastSafe("请填写作品名称");
                    return;
                }
                if (TextUtils.isEmpty(eWorksIntroduction.getText().toString().trim())) {
                    UItils.showToastSafe("请填写作品介绍");
                    return;
                }
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                // Nothing is uploaded or sent until every check above has passed.
                submitVideo();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored. The video request code is handled first, and any other
        // request code returning OK is treated as an image pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == ImgVideoPickerUtils.VIDEO_REQUEST) {
                List<LocalMedia> mMediaList = PictureSelector.obtainMultipleResult(data);
                // When several items come back, each one overwrites mVideoPath and the thumbnail,
                // so the last one wins. A non-empty Android Q path is preferred over the plain
                // path.
                for (LocalMedia localMedia : mMediaList) {
                    if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                        mVideoPath = localMedia.getAndroidQToPath();
                    } else {
                        mVideoPath = localMedia.getPath();

                    }
                    Bitmap bitmap = MediaUtils.getVideoThumb(mVideoPath);
                    // The add-video button is swapped for the thumbnail preview and its delete
                    // icon.
                    eWorksVideo.setVisibility(View.GONE);
                    frVideo.setVisibility(View.VISIBLE);
                    ivVedio.setImageBitmap(bitmap);
                    ivDel.setVisibility(View.VISIBLE);
                    linVedio.setVisibility(View.VISIBLE);
                }
            } else {
                mMediaList = PictureSelector.obtainMultipleResult(data);
                if (mMediaList.size() > 0) {
                    // insert the picked images before the placeholder item
                    int p = 0;
                    for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                        if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                            p = i;
                            break;
                        }
                    }
                    mLocalMediaDatas.addAll(p, mMediaList);
                    // Example: 8 images and the placeholder plus 1 new pick gives size 10, which
                    // is over 9. The placeholder is removed, leaving 9 images and no add button.
                    if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg())
                        mLocalMediaDatas.remove(placeObject);
                    localMediaMultiItemTypeAdapter.notifyDataSetChanged();
                }
                // Every item with a compressed path is collected, so the whole current image list
                // is uploaded again, not just the new picks.
                List<File> files = new ArrayList<>();
                for (LocalMedia mLocalMediaData : mLocalMediaDatas) {
                    if (!TextUtils.isEmpty(mLocalMediaData.getCompressPath())) {
                        File file = new File(mLocalMediaData.getCompressPath());
                        files.add(file);
                    }
                }
                // The upload is asynchronous. pathUrls keeps its previous value until success
                // replaces it with the whole new batch. A failure is logged and blocks submit.
                final int batch = ++imageBatch;
                // When there is nothing to upload, the batch counts as done at once, so submit
                // does not wait for a callback.
                if (files.isEmpty()) {
                    imageBatchDone = batch;
                }
                QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
                    @Override
                    public void success(String path, ArrayList<String> paths) {
                        if (batch != imageBatch) {
                            return;
                        }
                        // The URL list is replaced with this batch's full result, and any earlier
                        // failure flag is cleared.
                        pathUrls = paths;
                        imageUploadFailed = false;
                        imageBatchDone = batch;
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        // The failure is logged first, and a stale batch then returns without
                        // touching the flags.
                        Log.i("key", key + info.error);
                        if (batch != imageBatch) {
                            return;
                        }
                        imageUploadFailed = true;
                        imageBatchDone = batch;
                    }
                });
            }
        }
    }

    /**
     * Each submit press uploads the video again, because the remote path is only passed on and
     * never kept.
     */
    private void submitVideo() {
        // The video is uploaded first. The record is created only after that upload succeeds,
        // using the returned path; a failure sends nothing and is shown.
        QnUploadHelper.uploadPic(this, mVideoPath, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String path, ArrayList<String> paths) {
                addTaskRelease(path);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                UItils.showToastSafe("上传失败，请重试");
            }
        });
    }


    /**
     * The URLs are joined with commas and the trailing comma is dropped: ["u1","u2"] becomes
     * "u1,u2," and then "u1,u2". With no URLs the result is "". urls is reset first so that
     * repeated submits don't pile up entries.
     */
    public void addTaskRelease(String path) {
        urls = "";
        if (pathUrls != null && pathUrls.size() > 0) {
            for (String url : pathUrls) {
                urls += url + ",";
            }
        }
        JSONObject jsonObject = new JSONObject();
        // The examinee and order ids come from the launch extras. The other fields are read from
        // the on-screen views at submit time.
        jsonObject.put("examineeId", getIntent().getStringExtra(EXAMINEEID));
        jsonObject.put("examineeOrderId", getIntent().getStringExtra(ID));
        jsonObject.put("courseStr", eSubject.getText().toString().trim());
        jsonObject.put("picPath", urls.isEmpty() ? "" : urls.substring(0, urls.length() - 1));
        jsonObject.put("videoPath", path);
        jsonObject.put("examLevel", eGrade.getText().toString().trim());
        jsonObject.put("secondLevel", eCategory.getText().toString().trim());
        jsonObject.put("fileTitle", tvWorksName.getText().toString().trim());
        jsonObject.put("articleIntroduce", eWorksIntroduction.getText().toString().trim());
        // finish runs only on success. On failure the screen stays open with its inputs, so submit
        // can be pressed again.
        HttpClient.request(loading, Api.getApiService().creatMipEvaluationDetail(jsonObject), new MyCallBack<String>(this) {
            @Override
            public void onSuccess(String string) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden and the helper's resources are released before the superclass
        // teardown.
        KeyboardUtils.hideKeyBoard(this, mView);
        mUploadImgVideoUtils.cleanResource();
        super.onDestroy();
    }

    /**
     * Builds a confirmation popup at full screen width, centred over rr, with the background
     * dimmed to 0.4 and outside touch turned off. A new popup is built on each ivDel tap.
     */
    void setPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_delete_video, null);
        int popWindowWidth;
        popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        // Confirming brings back the add-video button, hides the preview and clears mVideoPath, so
        // submit asks for a video again. The local file is not touched.
        contentView.findViewById(R.id.determine).setOnClickListener(view -> {
            mPopWindow.dissmiss();
            ivDel.setVisibility(View.INVISIBLE);
            linVedio.setVisibility(View.INVISIBLE);
            eWorksVideo.setVisibility(View.VISIBLE);
            frVideo.setVisibility(View.GONE);
            mVideoPath="";
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(view -> mPopWindow.dissmiss());
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        mPopWindow.showAtLocation(rr, Gravity.CENTER, 0, 0);

    }
}

/*
 * Lets the user file a complaint against a work or user, with a reason, text, a link and
 * screenshots. newIntent packs the target's id, link, nickname, user id and type into extras.
 * loadData sets up the image grid through UploadImgVideoUtils with a maximum of 9, and
 * setReportlist loads the reasons into a single-choice list. On submit, onViewClicked checks that
 * a reason and at least one image are present. submitImg then uploads the compressed images
 * through QnUploadHelper, and only its success callback calls rejectTaskRelease, which posts the
 * report with the returned URLs and closes the screen. onActivityResult merges picked media into
 * the shared list that the grid adapter displays.
 */
package com.student.artwork.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.CheckListAdapter;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.ComPlaintBean;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.x_retrofit.HttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.cl_edit)
    EditText clEdit;
    @BindView(R.id.label_recy)
    RecyclerView labelRecy;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.bu_submit)
    Button buSubmit;
    private CheckListAdapter mCheckListAdapter;
    private List<ComPlaintBean> checkedList = new ArrayList<>();
    /**
     * Empty until submit, when it becomes the checked reason's reportId as a string.
     */
    private String id = "";
    @BindView(R.id.et)
    EditText et;
    private int mType;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    public List<LocalMedia> mLocalMediaDatas;
    public LocalMedia placeObject;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    public UploadImgVideoUtils mUploadImgVideoUtils;
    public List<LocalMedia> mMediaList;
    private String urls = "";
    /**
     * These extra keys match the parameter names sent in rejectTaskRelease, except URL, whose
     * value goes out as reportLiveLink.
     */
    private static final String WORKID = "reportTelecastId";
    private static final String URL = "url";
    private static final String NICKNAME = "reportBeUserNickname";
    private static final String USERID = "reportBeUserId";
    private int num;

    /**
     * Callers use this to open the screen. type reaches the server unchanged as reportListType,
     * and url pre-fills the link field.
     */
    public static void newIntent(Context context, String workid, String url, String Nickname, String userId, int type) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra(WORKID, workid);
        intent.putExtra(URL, url);
        intent.putExtra(NICKNAME, Nickname);
        intent.putExtra(USERID, userId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_complaint);
        setTitle("投诉");
        clEdit.setText(getIntent().getStringExtra(URL));
        // Keeps the soft keyboard hidden when the screen opens, even though the layout has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void loadData() {
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        // Caps the grid at nine images; onActivityResult relies on the same cap to decide when to
        // drop the add placeholder.
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(rvCommentList);
        // These references are read from the helper once, after initRv, and are later used by the
        // submit check and onActivityResult.
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
        mType = getIntent().getIntExtra("type", 0);
        labelRecy.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        setReportlist();
    }


    void setReportlist() {
        JSONObject jsonObject = new JSONObject();
        // Requests only the first page of 20 reasons; reasons beyond that are not shown.
        jsonObject.put("current", 1);
        jsonObject.put("size", 20);
        HttpClient.request(loading, Api.getApiService().reportList(jsonObject),
                new MyCallBack<List<ComPlaintBean>>(Objects.requireNonNull(this)) {
                    @Override
                    public void onSuccess(List<ComPlaintBean> result) {
                        // onSuccess reads mCheckListAdapter, so it relies on the assignment below
                        // having run before the response is delivered.
                        labelRecy.setAdapter(mCheckListAdapter);
                        mCheckListAdapter.setmDatas(result);
                    }
                });
        checkedList.clear();
        mCheckListAdapter = new CheckListAdapter(this, new CheckListAdapter.CheckItemListener() {
            @Override
            public void itemChecked(ComPlaintBean doTaskBean, boolean isChecked, int pos) {
                // Single choice: the adapter marks pos as selected, and checkedList is reset so it
                // holds only the latest checked reason.
                mCheckListAdapter.setDefSelect(pos);
                checkedList.clear();
                checkedList.add(doTaskBean);
            }
        });
    }


    /**
     * Clicks on cl_edit also reach this method but match no case, so they do nothing.
     */
    @OnClick({R.id.bu_submit, R.id.cl_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bu_submit:
                if (checkedList.size() == 0) {
                    id = "";
                    UItils.showToastSafe("请选择投诉理由");
                    return;
                } else {
                    id = checkedList.get(0).getReportId() + "";
                }
                // A size of 1 or less means no real picture has been added beyond the grid's add
                // item. For example, one picked image plus the add item gives 2 and passes.
                if (mLocalMediaDatas.size() <= 1) {
                    UItils.showToastSafe("请先上传举报相关图片");
                    return;
                }
                submitImg();
                break;
        }
    }

    private void submitImg() {
        List<File> files = new ArrayList<>();
        // Only items with a non-empty compress path are uploaded; any item without one is skipped.
        for (LocalMedia mLocalMediaData : mLocalMediaDatas) {
            if (!TextUtils.isEmpty(mLocalMediaData.getCompressPath())) {
                File file = new File(mLocalMediaData.getCompressPath());
                files.add(file);
            }
        }
        Log.e("zw", files.size() + "----files1");
        QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String path, ArrayList<String> paths) {
                // The uploaded URLs go into the report. On upload failure a log line is written,
                // the user is told, and no report is sent.
                rejectTaskRelease(paths);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                UItils.showToastSafe("图片上传失败，请重试");
            }
        });
    }


    /**
     * Sends the reason id, typed text, link, target ids and nickname from the extras, the reporter
     * from SPUtil and the uploaded URLs as reportScreenshotsAddress. The screen closes only on
     * success.
     */
    public void rejectTaskRelease(ArrayList<String> paths) {
        Map<String, Object> params = new HashMap<>();
        params.put("reportListContent", et.getText().toString());
        params.put("reportLiveLink", clEdit.getText().toString());
        // id holds the checked reason's reportId as a string.
        params.put("reportId", id);
        params.put("reportListType", mType);
        params.put("reportTelecastId", getIntent().getStringExtra(WORKID));
        params.put("reportBeUserId", getIntent().getStringExtra(USERID));
        params.put("reportBeUserNickname", getIntent().getStringExtra(NICKNAME));
        params.put("reportUserId", SPUtil.getString("userId"));
        params.put("reportUserNickname", SPUtil.getString("userNickName"));
        params.put("reportScreenshotsAddress", paths);
        com.student.artwork.http.HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/tReportList/createPrport", params, new CallBack<TaskBean>() {
            @Override
            public void onSuccess(TaskBean lableBean) {
                ToastUtils.showLong("投诉成功！");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any successful result is read as a picker result.
        if (resultCode == RESULT_OK) {
            //结果回调
            mMediaList = PictureSelector.obtainMultipleResult(data);
            if (mMediaList.size() > 0) {
                int p = 0;
                for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                    // Finds the add item, marked by mime type "-2", so that new media are inserted
                    // in front of it and it stays last. If none is found, p stays 0 and the new
                    // items go to the front.
                    if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                        p = i;
                        break;
                    }
                }
                mLocalMediaDatas.addAll(p, mMediaList);
                // Once the list holds more than the maximum, the add item is removed. For example,
                // 7 images plus the add item is 8; picking 2 more makes 10, which is over 9, so
                // the add item goes and 9 images remain.
                if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                    mLocalMediaDatas.remove(placeObject);
                }
                localMediaMultiItemTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard and releases the upload helper's resources before the base class
        // tears the activity down.
        KeyboardUtils.hideKeyBoard(this, mView);
        mUploadImgVideoUtils.cleanResource();
        super.onDestroy();
    }
}

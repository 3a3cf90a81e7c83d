/*
 * Collects feedback text, an optional contact and up to 9 images, then submits them. loadData sets
 * up the image grid through UploadImgVideoUtils and keeps its list, placeholder and adapter, and
 * onActivityResult inserts picked images in front of the placeholder. The submit button checks the
 * text, then either uploads the images and posts the form with the returned URLs, or posts it with
 * an empty image list; a successful post closes the screen.
 */
package com.student.artwork.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    public UploadImgVideoUtils mUploadImgVideoUtils;

    public List<LocalMedia> mLocalMediaDatas;

    public LocalMedia placeObject;

    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    private String urls;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feed_back);
        setTitle("意见反馈");

    }

    @Override
    protected void loadData() {
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(rvCommentList);
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
    }


    @OnClick(R.id.btn_quck_pay)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            UItils.showToastSafe("请填写内容");
            return;
        }
        // More than one entry in the grid list triggers an upload first, and the form is posted
        // only from the upload's success callback. A failed upload shows a toast and sends
        // nothing.
        if (mLocalMediaDatas.size() > 1) {
            submitImg();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            addOpinonAndFeedBack(paths);
        }


    }

    /**
     * 上传所选图片
     */
    private void submitImg() {
        // Only entries with a compressed path become files to upload.
        List<File> files = new ArrayList<>();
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
                addOpinonAndFeedBack(paths);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                UItils.showToastSafe("图片上传失败，请重试");
            }
        });
    }

    /**
     * opinon, userInfoId and contractWay are sent as trimmed text, so the contact may be an empty
     * string.
     */
    private void addOpinonAndFeedBack(ArrayList<String> paths) {
        Map<String, Object> params = new HashMap<>();
        params.put("opinon", etContent.getText().toString().trim());
        params.put("userInfoId", SPUtil.getString("userId"));
        params.put("contractWay", etPhone.getText().toString().trim());
        // URLs are joined with a trailing comma that substring then cuts off, so [a, b] gives
        // "a,b," and then "a,b". An empty list sends an empty string instead, which also keeps
        // substring from running on an empty urls.
        if (paths.size() > 0) {
            urls = "";
            for (String id : paths) {
                urls = urls + id + ",";
            }
            params.put("imagesList", urls.substring(0, urls.length() - 1));
        } else {
            params.put("imagesList", "");
        }

        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/opinonAndFeedBack/addOpinonAndFeedBack", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only when the result is OK. New images go in front of the
        // placeholder (mime type "-2"), or at index 0 if none is found.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                if (media.size() > 0) {
                    int p = 0;
                    for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                        //找到占位的
                        if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                            p = i;
                            break;
                        }
                    }

                    mLocalMediaDatas.addAll(p, media);

                    // Past the 9-image limit the list drops its placeholder; for example, 9 images
                    // plus the placeholder make 10.
                    if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                        mLocalMediaDatas.remove(placeObject);
                    }
                    localMediaMultiItemTypeAdapter.notifyDataSetChanged();
                }
            }

        }
    }
}

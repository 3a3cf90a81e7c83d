/*
 * Collects the first step of enterprise verification: three identity photos, each picked,
 * previewed as a thumbnail and uploaded on its own, plus a list of business-license images managed
 * by UploadImgVideoUtils. A slot click records the active slot in both mType and the shared static
 * Constants.TYPE, then opens the picker. onActivityResult routes the result to a slot or to the
 * license list according to Constants.TYPE. Each upload callback fills one URL field, and next()
 * proceeds only once all three URLs and a license are present, handing them to
 * AuthorityNextActivity. The screen registers on EventBus and closes itself when that later step
 * posts "approve".
 */
package com.student.artwork.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.student.artwork.constants.Constants;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.liveroom.ui.widget.RoundImageView;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 官方认证 第一步
 *
 * @package com.student.artwork.ui.my
 */
public class AuthorityActivity extends BaseActivity {


    @BindView(R.id.rv_1)
    RoundImageView rv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rv_2)
    RoundImageView rv2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rv_3)
    RoundImageView rv3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Slot of the photo being picked: 1 front, 2 back, 3 hand-held. It is read when the picker
     * returns.
     */
    private int mType;
    /**
     * These remote URLs are set only by a successful upload callback, so an empty value means that
     * slot has not finished uploading.
     */
    private String frontUrl;
    private String backUrl;
    private String frontHandleUrl;

    /**
     * Obtained from mUploadImgVideoUtils in loadData. onActivityResult edits mLocalMediaDatas and
     * then notifies the adapter taken from the same helper.
     */
    public UploadImgVideoUtils mUploadImgVideoUtils;
    public List<LocalMedia> mLocalMediaDatas;
    public LocalMedia placeObject;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_authority);
        setTitle("企业官方认证");
        // The guard keeps the same subscriber from being registered twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            // AuthorityNextActivity posts "approve" after a successful submission, so this first
            // step closes too.
            if (messageEvent.getMessageKey().equals("approve")) {
                finish();
            }
        }
    }

    @Override
    protected void loadData() {
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        mUploadImgVideoUtils.setSign(false);
        // Caps the license list at three images; onActivityResult compares against this limit.
        mUploadImgVideoUtils.setMaxImg(3);
        mUploadImgVideoUtils.initRv(rvList);
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
    }

    @OnClick({R.id.rv_1, R.id.rv_2, R.id.rv_3, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_1:
                mType = 1;
                // Constants.TYPE is static, so it tells onActivityResult that a slot, not the
                // license list, requested the picker.
                Constants.TYPE = 1;
                ImgVideoPickerUtils.openImgSelect(this, 1);
                break;
            case R.id.rv_2:
                mType = 2;
                Constants.TYPE = 2;
                ImgVideoPickerUtils.openImgSelect(this, 1);
                break;
            case R.id.rv_3:
                mType = 3;
                Constants.TYPE = 3;
                ImgVideoPickerUtils.openImgSelect(this, 1);
                break;

            case R.id.btn_next:
                next();

                break;
        }
    }

    private void next() {
        if (TextUtils.isEmpty(frontUrl)) {
            UItils.showToastSafe("请上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(backUrl)) {
            UItils.showToastSafe("请上传身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(frontHandleUrl)) {
            UItils.showToastSafe("请上传手持身份证照片");
            return;
        }
        // A list of exactly one entry is treated as holding no license image yet.
        if (mLocalMediaDatas.size() == 1) {
            UItils.showToastSafe("请上传营业执照");
            return;
        }
        // Only local compressed paths are forwarded for the license images, which are uploaded in
        // the next step. The three identity photos already have remote URLs.
        ArrayList<String> listUrls = new ArrayList<>();
        for (LocalMedia localMedia : mLocalMediaDatas) {
            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                listUrls.add(localMedia.getCompressPath());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("frontUrl",frontUrl);
        intent.putExtra("backUrl",backUrl);
        intent.putExtra("frontHandleUrl",frontHandleUrl);
        intent.putExtra("businessLicense",listUrls);
        intent.setClass(this, AuthorityNextActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 图片选择器的请求码
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Any Constants.TYPE other than 4 is handled as a single-photo slot chosen by mType.
            if (Constants.TYPE == 4) {
                if (selectList.size() > 0) {
                    int p = 0;
                    // New picks go before the first entry whose mime type is "-2", or at index 0
                    // if none matches. Example: list [a, x], with x of type "-2", plus two picks
                    // gives [a, p1, p2, x].
                    for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                        if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                            p = i;
                            break;
                        }
                    }
                    mLocalMediaDatas.addAll(p, selectList);

                    // With the limit of 3, a list that grows past 3 entries has placeObject
                    // removed. Example: 3 picks plus placeObject make 4 entries, leaving just the
                    // 3 picks.
                    if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                        mLocalMediaDatas.remove(placeObject);
                    }
                    localMediaMultiItemTypeAdapter.notifyDataSetChanged();
                }
            } else {
                // Only the first selected item is used, and its thumbnail is shown at once, before
                // the upload finishes.
                String path = selectList.get(0).getCompressPath();
                Bitmap smallBitmap = FileUtil.getSmallBitmap(path);
                if (mType == 1) {
                    rv1.setImageBitmap(smallBitmap);
                    tv1.setVisibility(View.GONE);
                } else if (mType == 2) {
                    rv2.setImageBitmap(smallBitmap);
                    tv2.setVisibility(View.GONE);
                } else {
                    rv3.setImageBitmap(smallBitmap);
                    tv3.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(path)) {
                    // The slot is captured now because mType changes if another slot is clicked
                    // before this upload returns. The callback must fill the URL of the slot that
                    // started it.
                    final int type = mType;
                    QnUploadHelper.uploadPic(this, path, new QnUploadHelper.UploadCallBack() {
                        @Override
                        public void success(String url, ArrayList<String> urls) {
                            if (type == 1) {
                                frontUrl = url;
                            } else if (type == 2) {
                                backUrl = url;
                            } else {
                                frontHandleUrl = url;
                            }
                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            Log.i("key", key + info.error);
                            UItils.showToastSafe("图片上传失败，请重新上传");
                        }
                    });
                }

            }


        }
    }
}

/*
 * Displays one image from the "url" extra with a title, and offers a choice dialog to pick a
 * replacement photo or download the displayed image. A picked photo comes back through
 * onActivityResult. The first item's compressed path is uploaded, and on success the activity
 * returns the uploaded path under "urlPath" with result code 2020 and finishes. A failed upload
 * keeps the activity open so the user can retry.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.utils.DownloadSaveImgUtil;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.ChooseImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcherActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private ChooseImageDialog chooseImageDialog;
    private String type;
    private boolean isManager;
    /**
     * Assigned only when an upload succeeds, just before it is returned to the caller.
     */
    private String urlPath;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_image_watcher);
        setHead_title(View.GONE);
    }

    @Override
    protected void loadData() {
        Intent in = getIntent();
        String title = in.getStringExtra("title");
        // The flag defaults to false when the caller does not pass it.
        isManager = in.getBooleanExtra("isManager", false);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("组织封面");
        } else {
            tvTitle.setText(title);
        }
        GlideUtil.loadImage(mContext, url, ivImg);
        chooseImageDialog = new ChooseImageDialog(this);
        // Non-managers get dialog type 1. This is set before the listener is attached.
        if (!isManager) {
            chooseImageDialog.setType(1);
        }
        chooseImageDialog.setOnItemOnclickListener(type -> {
            // Options 0 and 1 both open the single-photo picker. Option 2 downloads the URL that
            // is currently displayed, not a newly picked image.
            switch (type) {
                case 0:
                    //从手机中选择
                    ImgVideoPickerUtils.openSinglePhoto(this);
                    break;
                case 1:
                    ImgVideoPickerUtils.openSinglePhoto(this);
                    break;
                case 2:
                    DownloadSaveImgUtil.donwloadImg(this, url);
                    break;
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_more:
                // This check keeps a dialog that is already visible from being shown a second
                // time.
                if (!chooseImageDialog.isShowing()) {
                    chooseImageDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code. A null or empty selection, for example when the picker is
        // cancelled, simply returns.
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias == null || medias.isEmpty()) {
            return;
        }
        // Only the first selected item is used, through its compressed path.
        String mPath = medias.get(0).getCompressPath();
        // The bitmap is decoded before the upload starts, so the success callback can show it as a
        // preview immediately.
        Bitmap bitmap = FileUtil.getSmallBitmap(mPath);//压缩
        QnUploadHelper.uploadPic(this,mPath, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String path, ArrayList<String> paths) {
                urlPath=path;
                ivImg.setImageBitmap(bitmap);
                Intent intent=new Intent();
                intent.putExtra("urlPath",urlPath);
                // The caller receives result code 2020 with the uploaded path and can use it to
                // update its own image.
                setResult(2020,intent);
                finish();
            }
            @Override
            public void fail(String key, ResponseInfo info) {
                // A failed upload is logged and shown, and the activity stays open.
                Log.i("key",key+info.error);
                UItils.showToastSafe("图片上传失败，请重试");
            }
        });
    }
}

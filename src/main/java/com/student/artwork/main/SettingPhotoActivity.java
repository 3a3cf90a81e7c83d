/*
 * Avatar and nickname step of profile setup: tapping the photo opens the image picker, and the
 * result is shown as a thumbnail while its compressed path is kept. Next requires a nickname and
 * forwards the avatar path, nickname and incoming gender to SettingAgeActivity, while skip
 * forwards empty avatar and nickname. The screen closes when an "addUserinfo" event arrives.
 */
package com.student.artwork.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPhotoActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Null until an image is picked, so Next without a photo forwards a null avatar extra.
     */
    private String mPath;
    String url = "http://file.artwork.example/wximg-1605255399349mmexport1605231036607.png";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_photo);
        setRringTitle("跳过");
        setHeadBackColor();
        tv_right.setOnClickListener(view -> {
            startActivity(new Intent(this, SettingAgeActivity.class)
                    .putExtra("userAvatar","")
                    .putExtra("userNickName","")
                    .putExtra("userGender",getIntent().getStringExtra("userGender")));
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessageKey() != null) {
            if (event.getMessageKey().equals("addUserinfo")) {
                finish();
            }
        }
    }

    @OnClick({R.id.iv_photo, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                ImgVideoPickerUtils.openImgSelect(this, 1);
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    private void next() {
        // The nickname is required; the photo is not.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showLong("请输入昵称");
            return;
        }

        // userGender is passed through from this screen's own intent.
        startActivity(new Intent(this, SettingAgeActivity.class)
                .putExtra("userAvatar", mPath)
                .putExtra("userNickName",etName.getText().toString().trim())
                .putExtra("userGender",getIntent().getStringExtra("userGender")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any OK result is read and its first item taken.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mPath = selectList.get(0).getCompressPath();
            // A scaled-down bitmap is shown, while mPath keeps the compressed file path for
            // forwarding.
            Bitmap smallBitmap = FileUtil.getSmallBitmap(mPath);
            ivPhoto.setImageBitmap(smallBitmap);
        }
    }
}

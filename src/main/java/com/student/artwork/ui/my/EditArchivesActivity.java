/*
 * Loads the signed-in user's profile into an edit form and saves it back. loadData fetches the
 * user by the stored userId, and processData fills the fields, the avatar and background URLs and
 * the certificate grid. Picking a photo goes through onActivityResult, where imgType decides
 * whether it uploads as the background, the avatar or certificate images; each upload stores the
 * returned URL in a field that updateUserInfo later reads. Saving posts the form, caches nickname
 * and avatar, posts a "save" event, sets the result code, updates the chat profile and closes the
 * screen.
 */
package com.student.artwork.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.utils.DatePickerViewUtils;
import com.fancy.androidutils.utils.DateUtils;
import com.fancy.androidutils.utils.SinglePickerViewUtils;
import com.fancy.androidutils.widget.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.MaxImageCountAdapter;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.UserBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.x_retrofit.HttpClient;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditArchivesActivity extends BaseActivity {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nike_name)
    ClearEditText etNikeName;
    @BindView(R.id.et_sign)
    ClearEditText etSign;
    @BindView(R.id.tv_sax)
    TextView tvSax;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_location)
    ClearEditText etLocation;
    @BindView(R.id.et_school)
    ClearEditText etSchool;
    @BindView(R.id.et_industry)
    ClearEditText etIndustry;
    /**
     * Gender options for the wheel picker. Their order matters, because updateUserInfo maps text
     * equal to the first option to 0 and any other non-empty text to 1.
     */
    private List<String> saxs;
    /**
     * Avatar URL. It starts as the server value in processData, is replaced when a new avatar
     * upload succeeds, and is sent only if non-empty.
     */
    private String avatar;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.ll_update_face)
    LinearLayout llUpdateFace;
    private String userBackGround;
    /**
     * Tells onActivityResult what the next picker result is for: 1 means background, 2 means
     * avatar, and any other value means the certificate grid. It is reset to 0 after every picker
     * result.
     */
    private int imgType;
    private UploadImgVideoUtils mUploadImgVideoUtils;

    private List<LocalMedia> mLocalMediaDatas;

    /**
     * Placeholder entry of the certificate grid. It is removed once the list grows past the
     * maximum image count.
     */
    private LocalMedia placeObject;

    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Certificate image URLs from the last successful batch upload. While this is null or empty,
     * no userCertificate field is sent.
     */
    private List<String> imagepaths;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_archives);
        setTitle("编辑个人资料");
        setRringTitle("保存");
        // Save is refused while the trimmed nickname is empty; every other field is optional.
        tv_right.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etNikeName.getText().toString().trim())) {
                UItils.showToastSafe("请填写");
                return;
            }
            updateUserInfo();
        });
        initView();
    }

    /**
     * Builds the update request. userId and nickname are always included; every other field goes
     * in only when its text or stored URL is non-empty, so blank inputs are left out rather than
     * sent empty.
     */
    private void updateUserInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("userNickName", etNikeName.getText().toString().trim());
        if (!TextUtils.isEmpty(tvSax.getText().toString()))
            jsonObject.put("userGender", TextUtils.equals(tvSax.getText().toString(), "男") ? 0 : 1);
        if (!TextUtils.isEmpty(tvBirthday.getText().toString()))
            jsonObject.put("userBirthday", tvBirthday.getText().toString());
        if (!TextUtils.isEmpty(etSign.getText().toString().trim()))
            jsonObject.put("userAutograph", etSign.getText().toString().trim());
        if (!TextUtils.isEmpty(etLocation.getText().toString().trim()))
            jsonObject.put("userLocation", etLocation.getText().toString().trim());
        if (!TextUtils.isEmpty(etSchool.getText().toString().trim()))
            jsonObject.put("userSchool", etSchool.getText().toString().trim());
        if (!TextUtils.isEmpty(etIndustry.getText().toString().trim()))
            jsonObject.put("userIndustry", etIndustry.getText().toString().trim());
        if (!TextUtils.isEmpty(avatar))
            jsonObject.put("userAvatar", avatar);
        if (!TextUtils.isEmpty(userBackGround))
            jsonObject.put("userBackground", userBackGround);
        // Joins the URLs with commas and no trailing comma, so [a, b, c] becomes "a,b,c".
        if (imagepaths != null && !imagepaths.isEmpty()) {
            StringBuffer certificate = new StringBuffer();
            for (int i = 0; i < imagepaths.size(); i++) {
                if (i == imagepaths.size() - 1) {
                    certificate.append(imagepaths.get(i));
                } else {
                    certificate.append(imagepaths.get(i)).append(",");
                }
            }
            jsonObject.put("userCertificate", certificate.toString());
        }
        HttpClient.request(loading, Api.getApiService().updateUserinfo(jsonObject), new MyCallBack<UserBean>(mContext) {
            @Override
            public void onSuccess(UserBean response) {
                SPUtil.put("userNickName", etNikeName.getText().toString().trim());
                UItils.showToastSafe("修改成功");
                // Caches whatever avatar holds, without the emptiness check applied to the
                // request.
                SPUtil.put("userAvatar", avatar);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("save");
                EventBus.getDefault().post(messageEvent);
                // Result code 2020 is set before any finish call, so the caller receives it when
                // this screen closes.
                setResult(2020);
                HashMap<String, Object> profileMap = new HashMap<>();
                profileMap.put("Tag_Profile_IM_Nick", etNikeName.getText().toString().trim());
                profileMap.put("Tag_Profile_IM_Image", avatar);
                // The chat profile gets the same nickname and avatar. Both callbacks call finish,
                // so the screen closes whether or not this update succeeds; an error is only
                // logged.
                TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Log.i("modifySelfProfile", i + s);
                        finish();
                    }

                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });
            }
        });

    }

    private void initView() {

        saxs = new ArrayList<>();
        saxs.add("男");
        saxs.add("女");
    }

    @Override
    protected void loadData() {
        getUserInfo();

    }

    private void getUserInfo() {
        // The user arrives asynchronously, so the form stays empty until processData runs in the
        // success callback.
        HttpClient.request(loading, Api.getApiService().findUserById(SPUtil.getString("userId")), new MyCallBack<UserBean>(mContext) {
            @Override
            public void onSuccess(UserBean response) {
                processData(response);
            }
        });
    }

    /**
     * Fills the form from the server copy and seeds avatar and userBackGround, so a save without
     * new uploads sends the same URLs back.
     */
    private void processData(UserBean userBean) {
        avatar = userBean.getUserAvatar();
        userBackGround = userBean.getUserBackground();
        GlideUtil.loadImage(mContext, userBean.getUserBackground(), ivFace);
        GlideUtil.loadImage(mContext, userBean.getUserAvatar(), ivHead);
        etNikeName.setText(userBean.getUserNickName());
        etSign.setText(userBean.getUserAutograph());
        // Gender "0" shows the first option and "1" the second; any other value leaves the field
        // blank.
        tvSax.setText(TextUtils.equals(userBean.getUserGender(), "0") ? "男" : TextUtils.equals(userBean.getUserGender(), "1") ? "女" : "");
        etLocation.setText(userBean.getUserLocation());
        tvBirthday.setText(userBean.getUserBirthday());
        etSchool.setText(userBean.getUserSchool());
        etIndustry.setText(userBean.getUserIndustry());
        // With no certificates yet, the grid becomes a picker of up to 9 images, and its list,
        // placeholder and adapter are kept for onActivityResult. Otherwise the stored value is
        // split on commas and shown in a 3-column grid through MaxImageCountAdapter, and those
        // picker fields stay unset.
        if (TextUtils.isEmpty(userBean.getUserCertificate())) {
            mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
            mUploadImgVideoUtils.setMaxImg(9);
            mUploadImgVideoUtils.initRv(recyclerView);
            mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
            placeObject = mUploadImgVideoUtils.getPlaceObject();
            localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            List<String> imgs = Arrays.asList(userBean.getUserCertificate().split(","));
            MaxImageCountAdapter maxImageCountAdapter = new MaxImageCountAdapter(imgs);
            recyclerView.setAdapter(maxImageCountAdapter);
        }
    }

    @OnClick({R.id.tv_birthday, R.id.tv_sax, R.id.iv_head, R.id.ll_update_face, R.id.recycler_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_update_face:
                // Background and avatar both open the single-photo picker; imgType is the only
                // thing onActivityResult uses to tell them apart.
                imgType = 1;
                ImgVideoPickerUtils.openSinglePhoto(this);
                break;
            case R.id.iv_head:
                imgType = 2;
                ImgVideoPickerUtils.openSinglePhoto(this);
                break;
            case R.id.tv_birthday:
                // The date picker opens on the current birthday text, or on today when that is
                // empty, and writes the chosen date back as yyyy-MM-dd.
                DatePickerViewUtils.getInstance().getBeforeDateView(this, (date, v) -> {
                    String time = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    tvBirthday.setText(time);
                }, getCurrentDate(tvBirthday.getText().toString()));
                break;
            case R.id.tv_sax:
                SinglePickerViewUtils.getInstance().showWheelView(this, saxs, tvSax);
                break;
        }
    }

    /**
     * 获取给定日期，为空时取当前日期
     */
    private Calendar getCurrentDate(String startDate) {
        // Falls back to today's date when startDate is empty; a non-empty startDate is parsed with
        // the same yyyy-MM-dd pattern.
        String today = DateUtils.getCurrentDate("yyyy-MM-dd");
        if (!TextUtils.isEmpty(startDate))
            today = startDate;
        return DateUtils.parseCalendar(today, "yyyy-MM-dd");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (imgType == 1 || imgType == 2) {
                // Only the first picked item's compressed path is used. It is uploaded, and a
                // downscaled bitmap of it is shown once the upload succeeds.
                String mPath = media.get(0).getCompressPath();
                Bitmap bitmap = FileUtil.getSmallBitmap(mPath);
                updateImg(mPath, bitmap);
            } else {
                if (media.size() > 0) {
                    int p = 0;
                    // Finds the placeholder, marked by mime type "-2", so new images go in front
                    // of it; without one, p stays 0 and they go to the front. Example: [a, b,
                    // placeholder] gives p = 2.
                    for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                        //找到占位的
                        if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                            p = i;
                            break;
                        }
                    }

                    mLocalMediaDatas.addAll(p, media);

                    // Once images plus placeholder exceed the maximum, the placeholder is dropped;
                    // for example, 9 images plus the placeholder make 10, which is over 9.
                    if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                        mLocalMediaDatas.remove(placeObject);
                    }
                    localMediaMultiItemTypeAdapter.notifyDataSetChanged();
                    if (mLocalMediaDatas != null) {
                        submitImg();
                    }
                }
            }

        }
        // Reset after every picker result, including a cancelled one, so a later pick defaults to
        // the certificate grid unless a click sets imgType again.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            imgType = 0;
        }
    }


    /**
     * 上传所选图片
     */
    private void submitImg() {
        // Uploads every entry that has a compressed path, not only the new ones. On success the
        // batch URLs replace imagepaths; on failure imagepaths keeps its previous value.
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
                imagepaths = paths;
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                UItils.showToastSafe("图片上传失败，请重试");
            }
        });

    }

    private void updateImg(String mPath, Bitmap bitmap) {
        // imgType is copied because onActivityResult resets it to 0 right after this call, and the
        // upload callback may run later. Without the copy, a background upload could be stored as
        // the avatar, since any type other than 1 goes there.
        final int type = imgType;
        QnUploadHelper.uploadPic(this, mPath, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String path, ArrayList<String> paths) {
                if (type == 1) {
                    userBackGround = path;
                    ivFace.setImageBitmap(bitmap);
                } else {
                    avatar = path;
                    ivHead.setImageBitmap(bitmap);
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                UItils.showToastSafe("图片上传失败，请重试");
            }
        });
    }
}

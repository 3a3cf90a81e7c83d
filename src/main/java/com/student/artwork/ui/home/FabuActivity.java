/*
 * Lets the user compose a post with a title, a description, tags and either up to nine images or
 * one video, then publishes it as a work or, when the activity_type extra is 3, as a scene
 * dynamic. loadViewLayout and loadData read the intent extras, pick the image or video panel and
 * wire up the tag list and image grid. Picker results come back through onActivityResult into
 * mLocalMediaDatas or mVideoPath, and tags arrive as an EventBus event that fills paramIdss. The
 * next button validates, confirms in a dialog, uploads media through QnUploadHelper and, on upload
 * success, posts the URLs with addSituation or fabuWorks.
 */
package com.student.artwork.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.fancy.androidutils.widget.AlertView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.TagListAdapter5;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.bean.VoListBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.ClickUtils;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.MediaUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.artwork.view.CommonDialog;
import com.student.artwork.view.CustomPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品新建发布intent#type
 * */
public class FabuActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {

    /**
     * Request code that choicePhotoWrapper passes as the literal 1; onActivityResult matches it
     * and appends the picked photos to the nine-photo grid.
     */
    public static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for the grid's preview screen; its result replaces the grid contents instead of
     * appending to them.
     */
    public static final int RC_PHOTO_PREVIEW = 2;
    public static final int RC_CHOOSE_PHOTO2 = 11;
    public static final int RC_PHOTO_PREVIEW2 = 22;

    // 多张
    private  List<String> data;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rl_list)
    RecyclerView mRvCommentList;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_video)
    RelativeLayout llVideo;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.ll)
    LinearLayout ll;
    private String photosUrl = "";
    private int i = 0;
    private ArrayList<String> list_path = new ArrayList<>();
    private String mVideoPath; //视频路径
    private TagListAdapter5 tagListAdapter; //发布标签
    public List<LocalMedia> mMediaList; // 多张
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter; // 多张
    /**
     * Image entries obtained from mUploadImgVideoUtils in loadData; onActivityResult inserts new
     * picks into this list and submitImg reads compressed paths from it.
     */
    public List<LocalMedia> mLocalMediaDatas; // 多张
    /**
     * Entry from mUploadImgVideoUtils that onActivityResult removes from mLocalMediaDatas once the
     * list grows past the image limit.
     */
    public LocalMedia placeObject; // 多张
    public UploadImgVideoUtils mUploadImgVideoUtils; //图片视频上传工具
    /**
     * Tag ids, kept parallel to paramStss and rebuilt on each updateTag2 event; a non-empty list
     * adds label ids to either publish request.
     */
    public List<String> paramIdss=new ArrayList<>();
    public List<String> paramStss=new ArrayList<>();
    private CustomPopWindow mPopWindow;
    private int mType; // 0图片  1 视频
    /**
     * Second intent flag: a value of 1 also selects the video path, and fabuWorks treats 1 or 2 as
     * a work tied to a situation.
     */
    private int type2;
    private int activityType; //3：发布场景


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.fabu_activity);
        setTitle("编辑");
        mPhotosSnpl.setDelegate(this);
        // activity_type decides every later branch between scene publishing (3) and work
        // publishing (any other value); a missing extra defaults to 0.
        activityType = getIntent().getIntExtra("activity_type",0);
        situationId = getIntent().getIntExtra("situationId", 0);
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reacts only to the updateTag2 key; getMessageKey2 must be a list of strings, each
        // holding two parts joined by '&'.
        if (messageEvent.getMessageKey() != null && messageEvent.getMessageKey().equals("updateTag2")) { //修改
            // Both lists are cleared first, so a new tag selection replaces the previous one
            // instead of adding to it.
            paramStss.clear();
            paramIdss.clear();
            List<String> paramSts = (List<String>) messageEvent.getMessageKey2();
            for (String paramSt : paramSts) {
                // Each entry must contain '&', or index 1 is out of bounds. For example, "Oil&12"
                // adds "Oil" to paramStss and "12" to paramIdss.
                paramStss.add(paramSt.split("&")[0]);
                paramIdss.add(paramSt.split("&")[1]);
            }
            // The adapter receives the unsplit strings.
            tagListAdapter.replaceAll(paramSts);
        }
    }

    @Override
    protected void loadData() {
        mType = getIntent().getIntExtra("type", 0);
        type2 = getIntent().getIntExtra("type2", 0);
        // If either flag equals 1, the video panel is shown and the image list hidden; the confirm
        // dialog uses the same test to choose submitVideo over submitImg.
        if (mType == 1 || type2 == 1) { //视频
            llVideo.setVisibility(View.VISIBLE);
            mRvCommentList.setVisibility(View.GONE);
        } else {
            llVideo.setVisibility(View.GONE);
            mRvCommentList.setVisibility(View.VISIBLE);

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagListAdapter = new TagListAdapter5(this);
        rvTag.setLayoutManager(layoutManager);
        rvTag.setAdapter(tagListAdapter);

        //图片
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        // Caps image picks at nine; onActivityResult compares the list size against this value
        // through getMaxImg.
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(mRvCommentList); // 初始化选择图片
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();

        // The touch listener lets the description box scroll on its own inside the page; see
        // onTouch.
        et.setOnTouchListener(this);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    private void choicePhotoWrapper() {
        // 调用相册
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "artwork");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        // The literal 1 equals RC_CHOOSE_PHOTO, so onActivityResult appends this result to the
        // grid.
        startActivityForResult(photoPickerIntent, 1);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (mPhotosSnpl.getData().size() > 0) {
            mPhotosSnpl.removeItem(position);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, FabuActivity.RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            if(requestCode == PictureConfig.CHOOSE_REQUEST){
                // 图片选择结果回调
                mMediaList = PictureSelector.obtainMultipleResult(data);
                if (mMediaList.size() > 0) {
                    int p = 0;
                    // Finds the first entry whose mime type is "-2" and inserts new picks before
                    // it; if no such entry exists, p stays 0 and the picks go to the front.
                    for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                        if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                            p = i;
                            break;
                        }
                    }
                    mLocalMediaDatas.addAll(p, mMediaList);
                    // Example: 6 images plus placeObject make 7 entries. Adding 3 makes 10, which
                    // exceeds 9, so placeObject is removed and 9 images remain.
                    if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                        mLocalMediaDatas.remove(placeObject);
                    }
                    localMediaMultiItemTypeAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == RC_CHOOSE_PHOTO) {
                mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                // The preview returns the full selection, so the grid is overwritten.
                mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            } else {
                // 视频选择结果回调
                List<LocalMedia> mMediaList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : mMediaList) {
                    // The Android Q copy path is preferred when present, otherwise the plain path
                    // is used; with several items, the last one wins.
                    if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                        mVideoPath = localMedia.getAndroidQToPath();
                    } else {
                        mVideoPath = localMedia.getPath();
                    }

                    // The thumbnail replaces the add-video image and the delete icon becomes
                    // visible, so iv_del can reset the pick.
                    Bitmap videoThumb = MediaUtils.getVideoThumb(mVideoPath);
                    ivVedio.setImageBitmap(videoThumb);
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.bt_next,R.id.iv_del,R.id.iv_vedio,R.id.rl_tag, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Description text is required for both images and video; text that is only
                // whitespace counts as empty.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtils.showShort("请输入发布内容");
                    return;
                }
                if (mType == 1) {
                    if (TextUtils.isEmpty(et.getText().toString().trim()) && TextUtils.isEmpty(mVideoPath)) {
                        UItils.showToastSafe("请先添加发布内容或视频");
                    }
                } else {
                    releaseWorks();
                }
                // When isFastClick returns true, the click ends here before any confirmation
                // dialog opens.
                if (ClickUtils.isFastClick(R.id.bt_next)) return;
                String s2 = "是否发布";
                new CommonDialog(this, R.style.dialog, 4, s2, (dialog, confirm) -> {
                    if (confirm) {
                        // Same test as in loadData, so the submit path matches the panel that is
                        // shown.
                        if (mType == 1 || type2 == 1) {
                            submitVideo();
                        } else {
                            submitImg();
                        }
                    }
                    dialog.dismiss();
                }).show();
                break;
            case R.id.tv:
                break;
            case R.id.iv_vedio:
                // The picker's result reaches onActivityResult, where any request code other than
                // the image codes is read as a video.
                ImgVideoPickerUtils.openVideo(this);
                break;
            case R.id.iv_del:
                // Setting mVideoPath to an empty string makes submitVideo treat the post as having
                // no video.
                ivDel.setVisibility(View.INVISIBLE);
                ivVedio.setImageResource(R.mipmap.bga);
                mVideoPath ="";

                break;

            case R.id.rl_tag:
                // For scene publishing, AddTagActivity gets the extra tag=3; otherwise it starts
                // without extras.
                if(activityType == 3){
                    Intent intent = new Intent(this, AddTagActivity.class);
                    intent.putExtra("tag",activityType);
                    startActivity(intent);
                }else{
                    UItils.startActivity(AddTagActivity.class);
                }
                break;
        }
    }


    /**
     * 提交视频
     */
    private void submitVideo() {
        // Without a video, work publishing stops with a toast, while scene publishing still posts
        // a text dynamic with status 1 and no pictures.
        if (TextUtils.isEmpty(mVideoPath)) {
            if(activityType != 3){
                //发布作品
                UItils.showToastSafe("请先上传视频");
                return;
            }else{
                //发布场景
                addSituation(1,null);
            }

        } else {
            //上传动态视频
            QnUploadHelper.uploadPic(this, mVideoPath, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String path, ArrayList<String> paths) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(path);
                    if(activityType == 3){
                        //发布场景 视频
                        addSituation(2,arrayList);
                    }else{
                        //发布作品 视频
                        fabuWorks(arrayList);
                    }
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    // A failure logs the key with the error and leaves the form as it is, so the
                    // user can retry.
                    Log.i("key", key + info.error);
                    UItils.showToastSafe("上传失败，请重试");
                }
            });
        }
    }

    private void releaseWorks() {
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            if (mPhotosSnpl == null || mPhotosSnpl.getData().size() <= 0) {
                UItils.showToastSafe("请先添加发布内容或图片");
            }
        }
    }

    /**
     * 提交图文
     */
    private void submitImg() {
        // The upload runs only when the list has more than one entry; otherwise the request goes
        // out with an empty path list.
        if (mLocalMediaDatas.size() > 1) {
            List<File> files = new ArrayList<File>();
            for (LocalMedia mLocalMediaData : mLocalMediaDatas) {
                // Only entries with a compressed path are uploaded; other entries are skipped
                // without notice.
                if (!TextUtils.isEmpty(mLocalMediaData.getCompressPath())) {
                    File file = new File(mLocalMediaData.getCompressPath());
                    files.add(file);
                }
            }
            //上传动态图片
            QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String path, ArrayList<String> paths) {
                    // The paths list from the upload callback is passed on unchanged as the image
                    // URLs.
                    if(activityType == 3){
                        //发布场景 图片
                        addSituation(1,paths);
                    }else{
                        //发布作品 图片
                        fabuWorks(paths);

                    }
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    Log.i("key", key + info.error);
                    UItils.showToastSafe("上传失败，请重试");
                }
            });
        } else {
            ArrayList<String> paths= new ArrayList<>();
            if(activityType == 3){
                //发布场景 图片
                addSituation(1,paths);
            }else{
                //发布作品 图片
                fabuWorks(paths);
            }

        }
    }

    /**发布场景*/
    private void addSituation(int dynamicStatus, ArrayList<String> paths) {
        Map<String, Object> params = new HashMap<>();
        // Status 1 sends pictureUrls only when paths is non-empty. Status 2 sends the first path
        // as videoUrl, or an empty string when paths is null or empty.
        params.put("dynamicStatus", dynamicStatus); //1 图文动态 2 视频动态
        params.put("dynamicTheme", etTitle.getText().toString().trim());
        params.put("dynamicDescribe", et.getText().toString().trim());
        // situationId comes from the intent extra read in loadViewLayout, whereas fabuWorks reads
        // it from SPUtil.
        params.put("situationId", situationId);
        params.put("userId", SPUtil.getString("userId"));
        if (paramIdss.size() > 0) {
            // Label ids are sent as the list itself, whereas fabuWorks joins them into a
            // comma-separated string.
            params.put("lableIds", paramIdss);
        }
        if (dynamicStatus == 1) { //1 图文动态
            if(paths!=null && !paths.isEmpty()){
                params.put("pictureUrls",paths);
            }
        }
        else {
            params.put("videoUrl",paths!=null && !paths.isEmpty()?paths.get(0):"");
        }
        HttpClient.post(this, UrlConfig.BASE_URL + "situation-service/situation/dynamic", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                //发布动态成功
                new AlertView(FabuActivity.this)
                        .setTitle("发布成功")
                        .setMsg("快去查看发布的动态吧！寻找新的朋友")
                        .setPositiveButton("确认",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Result code 2020 is set, and the screen finishes, only after the
                                // user confirms the success alert.
                                setResult(2020);
                                finish();
                            }}).show();
            }
        });

    }

    /**
     * Set from the situationId intent extra (default 0) and sent only by addSituation.
     */
    private int situationId;

    /**
     * Scratch buffer for joining label ids; fabuWorks clears it after each use.
     */
    private String ids = "";

    /**
     * 发布作品
     */
    private void fabuWorks(ArrayList<String> paths) {
        String userId = SPUtil.getString("userId");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("workTheme", etTitle.getText().toString().trim());
        params.put("workDescribe", et.getText().toString().trim());

        // Re-reads type2 from the intent into a local variable that shadows the field and holds
        // the same value.
        int type2 = getIntent().getIntExtra("type2", 0);
        // A type2 of 1 or 2 sends workType "1" plus the situationId stored in SPUtil; any other
        // value sends workType "0".
        if (type2 == 1 || type2 == 2) {
            params.put("workType", "1");
            params.put("situationId", SPUtil.getInt("situationId",0));
        } else {
            params.put("workType", "0");
        }


        if (paramIdss.size() > 0) {
            // Example: ids ["3", "7"] build "3,7,", and the substring drops the trailing comma to
            // send "3,7". ids is then cleared so that a later call starts empty.
            for (String paramIds : paramIdss) {
                ids += paramIds + ",";
            }
            params.put("labelId", ids.substring(0, ids.length() - 1));
            ids = "";
            // isLightUp is "Y" exactly when at least one label id is present.
            params.put("isLightUp", "Y");
        } else {
            params.put("isLightUp", "N");
        }
        List<VoListBean> VoListBeans = new ArrayList<>();
        // Each path becomes one VoListBean carrying the user id, with workVideo filled for a video
        // post and workPicture otherwise. An empty paths list sends an empty voList.
        for (String path : paths) {
            VoListBean bean = new VoListBean();
            if (mType == 1 || type2 == 1) {
                bean.workVideo = path;
            } else {
                bean.workPicture = path;
            }
            bean.userId = userId;
            VoListBeans.add(bean);
        }

        params.put("voList", VoListBeans);
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/tWorkInfo/postDynamics", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                fabuSuccess();
            }
        });

    }

    private void fabuSuccess() {
        // Success sheet shown after fabuWorks; its OK button posts updateTag, dismisses the dialog
        // and closes this screen.
        Dialog mDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_fabu, null);
        //将布局设置给Dialog
        mDialog.setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的前面
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMessageKey("updateTag");
            EventBus.getDefault().post(messageEvent);
            mDialog.dismiss();
            finish();
        });
        Window window = mDialog.getWindow();
        // Without a window the dialog is never shown, and the user stays on this screen.
        if (window == null) {
            return;
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Taps outside the sheet are ignored; btn_ok is the button that closes it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }


    // 解决输入框与父布局的滑动冲突
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et:
                if (canVerticalScroll(et)) {
                    // While the text can scroll, the parent is told not to intercept, so drags
                    // move the text instead of the page. On ACTION_UP, interception is allowed
                    // again.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Returning false lets the EditText still handle the event itself, including cursor
        // placement and its own scrolling.
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Equal content and visible heights mean there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: a layout height of 600 and a view height of 300 with 20 padding top and bottom
        // give an extent of 260 and a difference of 340; at scrollY 0, 0 < 339, so it returns
        // true. For short text, such as a layout height of 100, the difference is -160 and scrollY
        // 0 fails both tests, so it returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}

/*
 * Lets the user publish either a certificate or a work, chosen by the intent extra "type": 0 means
 * certificate and hides rlZhen, and any other value means work. Photos are gathered through
 * UploadImgVideoUtils, whose list holds an add-tile placeholder, and onActivityResult inserts
 * newly picked media ahead of it. On the next button, submit checks the current mode's fields and
 * uploads the compressed images with QnUploadHelper. Only the upload's success callback posts the
 * record, through addCerfication or addArticle. The level row confirmed in the wheel picker is
 * kept in mPos and sent as the level. A successful post opens a dialog whose OK button broadcasts
 * an "updateTag" event and closes the screen.
 */
package com.student.artwork.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.SkillListAdapter;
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
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.artwork.view.CustomPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddProductionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bound as an EditText, so the skill name is typed in directly and its trimmed text is both
     * checked and sent.
     */
    @BindView(R.id.tv_skill)
    EditText tvSkill;
    @BindView(R.id.tv_den)
    TextView tvDen;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_ability_tags)
    TextView tvAbilityTags;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.et_pro_info)
    EditText etProInfo;
    @BindView(R.id.cb_live)
    CheckBox cbLive;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_zhen)
    RelativeLayout rlZhen;


    private CustomPopWindow mPopWindow;
    private OptionsPickerView pvOptions;
    private List<String> gradeData = new ArrayList<>();
    /**
     * Index of the last confirmed picker row, set only in the picker callback and sent as the
     * numeric level of either record. It stays 0 until the picker is confirmed. For example,
     * confirming "举人" sets 3.
     */
    private int mPos;
    private CustomPopWindow mPopWindow2;
    /**
     * Read once in loadData. It selects the level list in showSkillDenInfo and the validation and
     * endpoint branch in submit.
     */
    private int mType;

    /**
     * Latest batch of media returned by PictureSelector, replaced on each successful pick result.
     */
    public List<LocalMedia> mMediaList;
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    /**
     * Media list taken from the upload utility in initView. onActivityResult grows it, and submit
     * counts it and reads compressed paths from it.
     */
    public List<LocalMedia> mLocalMediaDatas;
    /**
     * Placeholder item from the utility. It is removed from the media list once the count passes
     * the image limit.
     */
    public LocalMedia placeObject;
    public UploadImgVideoUtils mUploadImgVideoUtils;
    @BindView(R.id.snpl_moment_add_photos)
    RecyclerView mRvCommentList;
    private ArrayList<String> mSDImageList = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_production);
        setTitle("添加作品");
    }

    @Override
    protected void loadData() {
        rgContent.setOnCheckedChangeListener(this);
        // With no "type" extra the default 0 applies, so the screen opens in certificate mode.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            setTitle("添加证书");
            rlZhen.setVisibility(View.GONE);
            tvTitle.setText("证书等级");
        } else {
            setTitle("添加作品");
        }
        // Must run before any pick result or submit, since both use the list, adapter and
        // placeholder cached here.
        initView();
    }


    private void initView() {
        mUploadImgVideoUtils = UploadImgVideoUtils.init(this);
        // This limit is read back through getMaxImg in onActivityResult to decide when the add
        // tile goes away.
        mUploadImgVideoUtils.setMaxImg(9);
        mUploadImgVideoUtils.initRv(mRvCommentList);
        mLocalMediaDatas = mUploadImgVideoUtils.getLocalMediaDatas();
        placeObject = mUploadImgVideoUtils.getPlaceObject();
        localMediaMultiItemTypeAdapter = mUploadImgVideoUtils.getLocalMediaMultiItemTypeAdapter();
    }


    @OnClick({R.id.tv_ability_tags, R.id.tv_skill, R.id.tv_den, R.id.tv_tag, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_den:
                showSkillDenInfo();
                break;
            case R.id.bt_next:  //发布
                // When ClickUtils reports a quick repeat for this button id, the tap is dropped,
                // so a double tap does not start two uploads.
                if (ClickUtils.isFastClick(R.id.bt_next)) {
                    return;
                }
                submit();
                break;
        }
    }

    private void showSkillDenInfo() {
        hideInput();
        gradeData.clear();
        // Each mode has six levels. The position, not the text, is what gets sent, so reordering
        // an entry changes the level the server receives.
        if (mType == 0) {
            gradeData.add("国家一级");
            gradeData.add("国家二级");
            gradeData.add("省一级");
            gradeData.add("省二级");
            gradeData.add("市一级");
            gradeData.add("市二级");
        } else {
            gradeData.add("小白");
            gradeData.add("书童");
            gradeData.add("秀才");
            gradeData.add("举人");
            gradeData.add("进士");
            gradeData.add("状元");
        }

        // The callback stores the chosen index for submission and shows its label in tvDen. tvDen
        // being non-empty is what submit checks.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            mPos = options1;
            tvDen.setText(gradeData.get(options1));
        })
                .setTitleText("")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(0xFF5B95F8)//确定按钮文字颜色
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setTitleBgColor(0xFFF4F4F4)//标题背景颜色
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(14)//滚轮文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .setTextColorOut(0xFF999999)
                .setDividerColor(0xFFEEEEEE)//设置分割线的颜色
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)//设置两横线之间的间隔倍数
                .build();
        // A single-column picker, so only options1 in the callback matters.
        pvOptions.setPicker(gradeData);
        pvOptions.show();


    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // No decor view yet means no window token, so the hide request is skipped.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showSkillPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_view, null);
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        SkillListAdapter mTaskListAdapter = new SkillListAdapter(this);
        rv_list.setAdapter(mTaskListAdapter);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add(i + "");
        }
        mTaskListAdapter.replaceAll(list);
        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int popWindowHeight = UItils.getDeviceDensity(this).heightPixels;
        mTaskListAdapter.setOnItemClickListener((viewHolder, view, i) -> {
            tvSkill.setText("美术");
            mPopWindow.dissmiss();
        });
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(tvSkill.getWidth(), popWindowHeight)//显示大小
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .enableBackgroundDark(true)
                .setBgDarkAlpha(1f)
                .create();
        mPopWindow.showAsDropDown(tvSkill, 0, 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The mapping is by child position in the group, counting every child. An index outside
        // 0–4 leaves tvAbilityTags unchanged.
        int index = group.indexOfChild(group.findViewById(checkedId));
        switch (index) {
            case 0:
                tvAbilityTags.setText("#德");
                break;
            case 1:
                tvAbilityTags.setText("#智");
                break;
            case 2:
                tvAbilityTags.setText("#体");
                break;
            case 3:
                tvAbilityTags.setText("#美");
                break;
            case 4:
                tvAbilityTags.setText("#劳");
                break;
            default:
                break;
        }
    }


    private void submit() {
        // Only certificates require a photo up front. In work mode, with nothing picked, the size
        // check below fails and the user is asked to add a photo.
        if (mType == 0) {  //证书
            if (mLocalMediaDatas.size() == 1) {  //size==1的时候是加号图标
                ToastUtils.showShort("请先上传照片");
                return;
            }
            // The checks run in a fixed order: photo, name, then level. The first that fails shows
            // its toast and returns without uploading.
            if (TextUtils.isEmpty(tvSkill.getText().toString().trim())) {
                ToastUtils.showShort("请输入技能名称");
                return;
            }
            if (TextUtils.isEmpty(tvDen.getText().toString().trim())) {
                ToastUtils.showShort("请选择作品等级");
                return;
            }
            if (mLocalMediaDatas.size() > 1) {
                List<File> files = new ArrayList<>();
                // Entries with an empty compressed path are skipped. For example, [A, B,
                // placeholder] gives files for A and B only if just those two carry compressed
                // paths.
                for (LocalMedia mLocalMediaData : mLocalMediaDatas) {
                    if (TextUtils.isEmpty(mLocalMediaData.getCompressPath())) {
                        continue;
                    }
                    File file = new File(mLocalMediaData.getCompressPath());
                    files.add(file);
                }
                Log.e("AddProduction", files.size() + "----files1");
                // The upload is asynchronous, and the record is posted only from success with the
                // returned paths. A failure is logged and shown to the user.
                QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
                    @Override
                    public void success(String key, ArrayList<String> paths) {
                        addCerfication(paths);
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        // Logs the upload key with the error text, then tells the user to retry.
                        // No record is posted.
                        Log.i("key", key + info.error);
                        ToastUtils.showShort("图片上传失败，请重试");
                    }
                });
            }
        } else {  //作品
            if (TextUtils.isEmpty(tvSkill.getText().toString().trim())) {
                ToastUtils.showShort("请输入技能名称");
                return;
            }
            if (TextUtils.isEmpty(tvDen.getText().toString().trim())) {
                ToastUtils.showShort("请选择作品等级");
                return;
            }

            // Only work mode requires the declaration checkbox, and it is checked after the name
            // and level.
            if (!cbLive.isChecked()) {
                ToastUtils.showShort("请勾选说明");
                return;
            }
            // More than one entry means at least one real photo besides the add tile. Otherwise
            // the else branch asks for a photo.
            if (mLocalMediaDatas.size() > 1) {
                List<File> files = new ArrayList<>();
                for (LocalMedia mLocalMediaData : mLocalMediaDatas) {
                    if (TextUtils.isEmpty(mLocalMediaData.getCompressPath())) {
                        continue;
                    }
                    File file = new File(mLocalMediaData.getCompressPath());
                    files.add(file);
                }
                QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
                    @Override
                    public void success(String key, ArrayList<String> paths) {
                        addArticle(paths);
                    }

                    @Override
                    public void fail(String key, ResponseInfo info) {
                        Log.i("key", key + info.error);
                        ToastUtils.showShort("图片上传失败，请重试");
                    }
                });
            } else {
                ToastUtils.showShort("请先上传照片");
            }
        }

    }

    private void addArticle(ArrayList<String> paths) {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the values stored by SPUtil under "userId". It is sent as the
        // record owner.
        params.put("userId", SPUtil.getString("userId"));
        params.put("skillTreeId", "3");      //技能树id
        params.put("articleSkillName", tvSkill.getText().toString().trim());     //技能名称（作品名称）   eg:书法
        params.put("articleLevel", mPos);     //技能等级(小白0/书童1/秀才2/举人3/进士4/状元5)    eg:1
        params.put("isRecom", "");
        // The category id comes from the launching intent's "id" extra, and is 0 when the extra is
        // absent.
        params.put("articleLabelId", getIntent().getIntExtra("id", 0));     //作品对应分类id
        params.put("articleRecom", etProInfo.getText().toString().trim());                 //作品简介
        List<VoListBean> voListBeans = new ArrayList<>();
        // Each uploaded path becomes one attachment marked type "0". The certificate request
        // builds the same list with type "1".
        for (String path : paths) {
            VoListBean voListBean = new VoListBean();
            voListBean.attchementPath = path;
            voListBean.type = "0";
            voListBeans.add(voListBean);
        }
        params.put("userArtiAttchList", voListBeans);
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/addArticleOrCertification/addArticle", params,
                new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Only success is handled here, so the confirmation dialog appears only after the
                // server accepts the record.
                fabuSuccess();
            }
        });
    }

    private void addCerfication(ArrayList<String> paths) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        params.put("skillTreeId", "3");      //技能树id
        params.put("certificationName", tvSkill.getText().toString().trim());     //证书名称
        // The same picker index as in the work request, taken from the certificate level list.
        params.put("certificationLevel", mPos);     //证书等级
        params.put("articleRecom", "");
        params.put("isRecom", "");
        params.put("certificationLabelId", getIntent().getIntExtra("id", 0));     //证书对应分类id
        List<VoListBean> voListBeans = new ArrayList<>();
        for (String path : paths) {
            VoListBean voListBean = new VoListBean();
            voListBean.attchementPath = path;
            // The attachment type "1" sets these apart from work attachments, which use "0".
            voListBean.type = "1";
            voListBeans.add(voListBean);
        }
        params.put("userArtiAttchList", voListBeans);
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/addArticleOrCertification/addCertification",
                params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                fabuSuccess();
            }
        });
    }


    private void fabuSuccess() {
        final Dialog mDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        final View view = LayoutInflater.from(this).inflate(R.layout.popwindow_fabu2, null);
        mDialog.setContentView(view);
        // The event goes out before finish, so listeners keyed on "updateTag" can refresh while
        // this screen closes.
        view.findViewById(R.id.btn_ok).setOnClickListener(view1 -> {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMessageKey("updateTag");
            EventBus.getDefault().post(messageEvent);
            mDialog.dismiss();
            finish();
        });
        Window window = mDialog.getWindow();
        // Without a window the dialog cannot be sized, so the method returns and the dialog is
        // never shown.
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close the dialog, which leaves the OK button as the path that
        // posts the event and finishes.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Gravity is set after show, and the attributes are then written back so the window
        // applies them.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is read as a PictureSelector result. An empty selection
        // leaves the list untouched.
        if (resultCode == RESULT_OK) {
            mMediaList = PictureSelector.obtainMultipleResult(data);
            if (mMediaList.size() > 0) {
                // insert the picked media before the "add" placeholder item
                int insertIndex = 0;
                // If no add tile is found, insertIndex stays 0 and the new media go to the front. For
                // example, [A, B, add] plus a pick of C, D gives [A, B, C, D, add].
                for (int i = 0; i < mLocalMediaDatas.size(); i++) {
                    if (mLocalMediaDatas.get(i).getMimeType().equals("-2")) {
                        insertIndex = i;
                        break;
                    }
                }
                mLocalMediaDatas.addAll(insertIndex, mMediaList);
                // The limit is checked after inserting. For example, with a limit of 9, seven
                // photos plus the add tile (8 entries) and a pick of two gives 10, so the
                // placeholder is removed and nine photos remain.
                if (mUploadImgVideoUtils.getLocalMediaDatas().size() > mUploadImgVideoUtils.getMaxImg()) {
                    mLocalMediaDatas.remove(placeObject);
                }
                // A full refresh, since the insert position and a possible placeholder removal
                // both change the list.
                localMediaMultiItemTypeAdapter.notifyDataSetChanged();
            }
        }
    }
}

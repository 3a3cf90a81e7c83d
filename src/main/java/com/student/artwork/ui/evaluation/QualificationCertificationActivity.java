/*
 * Runs the qualification certification form: name, ID card number, a major chosen through a
 * five-level cascade of server tags, an education level from a picker popup, two certificate
 * images and any number of achievement files. Certificate images and achievement files are
 * uploaded through QnUploadHelper as soon as they are picked, and only the returned strings are
 * kept in eGraduatePath, eDegreePath and mFileList for submission. mImage records which
 * certificate slot the next image picker result belongs to, while saveId and id collect the tag
 * ids of the chosen major. With type "1" the form is first filled from an existing record, and on
 * submit type "0" creates a record while any other type recreates the record named by the "id"
 * extra.
 */
package com.student.artwork.ui.evaluation;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fancy.androidutils.utils.RegexUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.EducationAdpter;
import com.student.artwork.adapter.RecyclerViewTestAdapter;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BiexaminerSODetailBean;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.FileSizeUtil;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UploadImgVideoUtils;
import com.student.artwork.utils.commonPopWindow.CommonPopWindow;
import com.student.artwork.utils.commonPopWindow.bean.ItemLableReq;
import com.student.artwork.utils.commonPopWindow.bean.TagFiveBean;
import com.student.artwork.utils.commonPopWindow.bean.TagFourBean;
import com.student.artwork.utils.commonPopWindow.bean.TagOneBean;
import com.student.artwork.utils.commonPopWindow.bean.TagSixBean;
import com.student.artwork.utils.commonPopWindow.bean.TagTwoBean;
import com.student.artwork.utils.commonPopWindow.tagselector.OnItemClickListener;
import com.student.artwork.utils.commonPopWindow.tagselector.TagInterface;
import com.student.artwork.utils.commonPopWindow.tagselector.TagSelector;
import com.student.artwork.utils.datepicker.NumberPickerView;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as the scroll and value listener of the education NumberPickerView and as the view
 * listener of the major CommonPopWindow, whose content it wires in getChildView.
 */
public class QualificationCertificationActivity extends BaseActivity
        implements NumberPickerView.OnScrollListener,
        NumberPickerView.OnValueChangeListener,
        CommonPopWindow.ViewClickListener {

    private static final String ID = "id";
    private static final String TYPE = "type";

    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;

    @BindView(R.id.eNameEd)
    EditText eNameEd;
    @BindView(R.id.eIDCardEd)
    EditText eIDCardEd;
    @BindView(R.id.eMajor)
    TextView eMajor;
    @BindView(R.id.eEducation)
    TextView eEducation;
    @BindView(R.id.eMajorTv)
    TextView eMajorTv;
    @BindView(R.id.eEducationTv)
    TextView eEducationTv;
    @BindView(R.id.eT)
    TextView eT;
    /**
     * Lists the achievement files held in mFileList; made visible when the file chooser returns a
     * result.
     */
    @BindView(R.id.eAchievementsPhoto)
    RecyclerView eAchievementsPhoto;
    //添加背景框布局
    @BindView(R.id.eGraduatePhotoLin)
    RelativeLayout eGraduatePhotoLin;
    //专业资格证书图片
    @BindView(R.id.eGraduatePhoto)
    ImageView eGraduatePhoto;
    @BindView(R.id.eOne)
    ImageView eOne;
    @BindView(R.id.eDegreePhoto)
    ImageView eDegreePhoto;
    @BindView(R.id.eButton)
    Button eButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rv_comment_list)
    RecyclerView  rvCommentList;
    private RecyclerViewTestAdapter mFileListAdapter;
    @BindView(R.id.eDegreeRv)
    RelativeLayout eDegreeRv;
    @BindView(R.id.eAchievementsRv)
    RelativeLayout eAchievementsRv;
    /**
     * Compressed local path of the most recently picked certificate image, used both for the
     * upload and for the preview bitmap.
     */
    private String mImgPath;
    /**
     * Slot marker for the image picker: "0" for the professional certificate and "1" for the
     * graduation certificate, set by the click that opened the picker.
     */
    private String mImage;
    /**
     * Adapter created by uploadFile; its remove handler calls notifyDataSetChanged on this field.
     */
    private EducationAdpter educationAdpter;

    //专业的ID
    private String id;

    /**
     * Holds the education popup built by showPWindowEducation; a new window replaces it on each
     * call, and its confirm and cancel buttons dismiss it.
     */
    private PopupWindow eMajorPopupWindow;
    //学历栏目
    private NumberPickerView valuepicker;

    /**
     * A type of "1" makes loadData fetch the record whose guid is id; on submit, "0" creates a
     * record and any other type recreates the one with that guid.
     */
    public static void newIntent(Context activity, String type, String id) {
        Intent intent = new Intent(activity, QualificationCertificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Latest tag lists for tabs 1 to 4 of the major selector; item clicks index into them by
     * position and tab switches rebuild the displayed items from them.
     */
    private List<TagTwoBean> tagTwoBeanX;
    private List<TagFourBean> tagFourBeanX;
    private List<TagFiveBean> tagFiveBeanX;
    private List<TagSixBean> tagSixBeansX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sets the form layout and passes View.GONE to setHead_title, then sets the title text in the
     * layout's own title bar and hides its right-hand icon.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qualification_certification);
        setHead_title(View.GONE);
        tvTitle.setText("资质认证");
        ivRight.setVisibility(View.GONE);
    }

    /**
     * mFileList has to exist before getDetail's callback or any file upload appends to it, so it
     * is created before the detail request starts.
     */
    @Override
    protected void loadData() {

        mDatas = new ArrayList<>();
        mFileList = new ArrayList<ArrayList<String>>();
        // Only type "1" loads existing data; every other type starts with an empty form.
        if (getIntent().getStringExtra("type").equals("1")) {//详情
            getDetail();
        }
    }

    /**
     * Each bound view is routed by id; the picker and chooser results come back later through
     * onActivityResult, which reads mImage or the request code to tell them apart.
     */
    @OnClick({R.id.eButton, R.id.eGraduatePhotoLin,
            R.id.eDegreeRv,
            R.id.eAchievementsRv,
            R.id.eMajor,
            R.id.eGraduatePhoto,
            R.id.eDegreePhoto,
            R.id.eEducation,
            R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.eButton: //提交
                setUpload();
                break;
            // Both the placeholder frame and the shown image open the picker for slot "0", so
            // tapping an uploaded certificate picks a replacement.
            case R.id.eGraduatePhotoLin://专业资格证书
                ImgVideoPickerUtils.openImgSelect(this, 1);
                mImage = "0";
                break;
            case R.id.eGraduatePhoto://专业资格证书
                ImgVideoPickerUtils.openImgSelect(this, 1);
                mImage = "0";
                break;
            case R.id.eDegreePhoto://毕业证书
                ImgVideoPickerUtils.openImgSelect(this, 1);
                mImage = "1";
                break;
            // Achievement files go through the system file chooser instead of the image picker and
            // return with request code 1.
            case R.id.eAchievementsRv://成果注册证书
                pickFile(view);
                break;
            case R.id.eDegreeRv://毕业证书
                ImgVideoPickerUtils.openImgSelect(this, 1);
                mImage = "1";
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.eEducation:
                showPWindowEducation();//学历面板
                break;
            case R.id.eMajor:
                showPWindowMajor(view);//专业面板
                break;
            default:
                break;
        }
    }


    /**
     * 弹出专业dialog
     */
    public void showPWindowMajor(View v) {
        // The popup is 60% of the screen height, so a 2000 px screen gives Math.round(1200.0f) =
        // 1200 px.
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // Passing this activity as the view listener routes the popup content to getChildView,
        // which wires the tag selector for pop_selector_bottom.
        CommonPopWindow.newBuilder()
                //设置弹出窗内容
                .setView(R.layout.pop_selector_bottom)
                //设置弹窗出弹进动画
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeight * 0.6f))
                //设置ViewClick监听
                .setViewOnClickListener(this)
                //是否开启后台昏暗
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(this)
                .showAsBottom(v);
    }

    /**
     * 拿到面板内容
     *
     * @param mPopupWindow
     * @param view
     * @param mLayoutResId
     */
    @Override
    public void getChildView(PopupWindow mPopupWindow, View view, int mLayoutResId) {
        // Only the major selector layout is handled; any other layout id is left as it is.
        if (mLayoutResId == R.layout.pop_selector_bottom) {
            ImageView imageBtn = view.findViewById(R.id.img_guanbi);
            TagSelector tagSelector = view.findViewById(R.id.address);
            // Level-one tags are requested each time the popup opens, and the selector is filled
            // only once the response arrives.
            HttpClient.request(loading, Api.getApiService().getTagOne(), new MyCallBack<List<TagOneBean>>(Objects.requireNonNull(this)) {
                @Override
                public void onSuccess(List<TagOneBean> response) {
                    dealWithAddressSelector(tagSelector, response, mPopupWindow);
                }
            });
            imageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Drives a five-tab cascade in which a pick on one tab stores its name and id, then requests
     * the next level's children with that id. The request keys are "one", "two", "four" and
     * "five", and their responses go to tagTwoBeanX, tagFourBeanX, tagFiveBeanX and tagSixBeansX.
     * A pick on the last tab writes the joined names to eMajor, the joined ids to id, and closes
     * the popup.
     */
    private void dealWithAddressSelector(TagSelector tagSelector, List<TagOneBean> tagOneBeans, PopupWindow mPopupWindow) {
        // Names are local to this popup opening, while the picked ids go into the saveId field.
        String[] lable = new String[5];
        ArrayList<ItemLableReq> itemLableReqs = getItemTagOne(tagOneBeans);
        // Five tabs, one per level from the level-one list down to the tagSixBeansX list.
        tagSelector.setTabAmount(5);
        tagSelector.setCities(itemLableReqs);
        tagSelector.setLineColor(Color.parseColor("#5B95F8"));
        tagSelector.setTextEmptyColor(Color.parseColor("#000000"));
        tagSelector.setListTextSelectedColor(Color.parseColor("#5B95F8"));
        tagSelector.setTextSelectedColor(Color.parseColor("#5B95F8"));
        tagSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(TagSelector tagSelector, TagInterface tag, int tabPosition, int selecePos) {
                switch (tabPosition) {
                    case 0:
                        lable[0] = tag.getName();
                        // selecePos is looked up in the bean list that the tab's items were built
                        // from, which works because the converters keep the list order.
                        saveId[0] = tagOneBeans.get(selecePos).getId();
                        JSONObject objectOne = new JSONObject();
                        objectOne.put("one", saveId[0]);
                        // The next level loads asynchronously, and its list replaces both the
                        // stored field and the selector's items when it arrives.
                        HttpClient.request(loading, Api.getApiService().getTagTwo(objectOne), new MyCallBack<List<TagTwoBean>>(Objects.requireNonNull(QualificationCertificationActivity.this)) {
                            @Override
                            public void onSuccess(List<TagTwoBean> response) {
                                tagTwoBeanX = response;
                                tagSelector.setCities(getItemTagTwo(tagTwoBeanX));
                            }
                        });
                        break;
                    case 1:
                        lable[1] = tag.getName();
                        saveId[1] = tagTwoBeanX.get(selecePos).getId();
                        JSONObject objectTwo = new JSONObject();
                        objectTwo.put("two", saveId[1]);
                        HttpClient.request(loading, Api.getApiService().getTagFour(objectTwo), new MyCallBack<List<TagFourBean>>(Objects.requireNonNull(QualificationCertificationActivity.this)) {
                            @Override
                            public void onSuccess(List<TagFourBean> response) {
                                tagFourBeanX = response;
                                tagSelector.setCities(getItemTagFour(tagFourBeanX));
                            }
                        });
                        break;
                    case 2:
                        lable[2] = tag.getName();
                        saveId[2] = tagFourBeanX.get(selecePos).getId();
                        JSONObject objectFive = new JSONObject();
                        objectFive.put("four", saveId[2]);
                        HttpClient.request(loading, Api.getApiService().getTagFive(objectFive), new MyCallBack<List<TagFiveBean>>(Objects.requireNonNull(QualificationCertificationActivity.this)) {
                            @Override
                            public void onSuccess(List<TagFiveBean> response) {
                                tagFiveBeanX = response;
                                tagSelector.setCities(getItemTagFive(tagFiveBeanX));
                            }
                        });
                        break;
                    case 3:
                        lable[3] = tag.getName();
                        saveId[3] = tagFiveBeanX.get(selecePos).getId();
                        JSONObject objectSix = new JSONObject();
                        objectSix.put("five", saveId[3]);
                        HttpClient.request(loading, Api.getApiService().getTagSix(objectSix), new MyCallBack<List<TagSixBean>>(Objects.requireNonNull(QualificationCertificationActivity.this)) {
                            @Override
                            public void onSuccess(List<TagSixBean> response) {
                                tagSixBeansX = response;
                                tagSelector.setCities(getItemTagSix(tagSixBeansX));
                            }
                        });
                        break;
                    case 4:
                        lable[4] = tag.getName();
                        saveId[4] = tagSixBeansX.get(selecePos).getId();
                        // With names A, B, C, D and E the field shows "A-B-C-D-E".
                        eMajor.setText(lable[0] + "-" + lable[1] + "-" + lable[2] + "-" + lable[3] + "-" + lable[4]);
                        // With ids 3, 7, 12, 40 and 41 this gives "3,7,12,40,41", which setUpload
                        // sends as major and requires to be non-empty.
                        id = saveId[0] + "," + saveId[1] + "," + saveId[2] + "," + saveId[3] + "," + saveId[4];
                        mPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Switching back to a tab shows the list already stored for that level without a new
        // request.
        tagSelector.setOnTabSelectedListener(new TagSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TagSelector tagSelector, TagSelector.Tab tab) {
                int index = tab.getIndex();
                switch (index) {
                    case 0:
                        tagSelector.setCities(itemLableReqs);
                        break;
                    case 1:
                        tagSelector.setCities(getItemTagTwo(tagTwoBeanX));
                        break;
                    case 2:
                        tagSelector.setCities(getItemTagFour(tagFourBeanX));
                        break;
                    case 3:
                        tagSelector.setCities(getItemTagFive(tagFiveBeanX));
                        break;
                    case 4:
                        tagSelector.setCities(getItemTagSix(tagSixBeansX));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(TagSelector tagSelector, TagSelector.Tab tab) {

            }
        });
    }

    /**
     * Copies each bean's id and tikuLable into an ItemLableReq in the same order, so a selector
     * position maps straight back to the bean list; an empty input gives an empty list.
     */
    private ArrayList<ItemLableReq> getItemTagOne(List<TagOneBean> tagOneBeans) {
        ArrayList<ItemLableReq> itemLableReqs = new ArrayList<>();
        for (int i = 0; i < tagOneBeans.size(); i++) {
            ItemLableReq itemLableReq = new ItemLableReq();
            itemLableReq.setId(tagOneBeans.get(i).getId());
            itemLableReq.setTikuLable(tagOneBeans.get(i).getTikuLable());
            itemLableReqs.add(itemLableReq);
        }
        return itemLableReqs;
    }

    /**
     * The next three converters repeat the same copy for the deeper tag bean types.
     */
    private ArrayList<ItemLableReq> getItemTagTwo(List<TagTwoBean> tagTwoBeans) {
        ArrayList<ItemLableReq> itemLableReqs = new ArrayList<>();
        for (int i = 0; i < tagTwoBeans.size(); i++) {
            ItemLableReq itemLableReq = new ItemLableReq();
            itemLableReq.setId(tagTwoBeans.get(i).getId());
            itemLableReq.setTikuLable(tagTwoBeans.get(i).getTikuLable());
            itemLableReqs.add(itemLableReq);
        }
        return itemLableReqs;
    }

    private ArrayList<ItemLableReq> getItemTagFour(List<TagFourBean> tagFourBeans) {
        ArrayList<ItemLableReq> itemLableReqs = new ArrayList<>();
        for (int i = 0; i < tagFourBeans.size(); i++) {
            ItemLableReq itemLableReq = new ItemLableReq();
            itemLableReq.setId(tagFourBeans.get(i).getId());
            itemLableReq.setTikuLable(tagFourBeans.get(i).getTikuLable());
            itemLableReqs.add(itemLableReq);
        }
        return itemLableReqs;
    }

    private ArrayList<ItemLableReq> getItemTagFive(List<TagFiveBean> tagFiveBeans) {
        ArrayList<ItemLableReq> itemLableReqs = new ArrayList<>();
        for (int i = 0; i < tagFiveBeans.size(); i++) {
            ItemLableReq itemLableReq = new ItemLableReq();
            itemLableReq.setId(tagFiveBeans.get(i).getId());
            itemLableReq.setTikuLable(tagFiveBeans.get(i).getTikuLable());
            itemLableReqs.add(itemLableReq);
        }
        return itemLableReqs;
    }

    private ArrayList<ItemLableReq> getItemTagSix(List<TagSixBean> tagSixBeans) {
        ArrayList<ItemLableReq> itemLableReqs = new ArrayList<>();
        for (int i = 0; i < tagSixBeans.size(); i++) {
            ItemLableReq itemLableReq = new ItemLableReq();
            itemLableReq.setId(tagSixBeans.get(i).getId());
            itemLableReq.setTikuLable(tagSixBeans.get(i).getTikuLable());
            itemLableReqs.add(itemLableReq);
        }
        return itemLableReqs;
    }

    /**
     * Left empty because the chosen education is read from the picker only when the confirm button
     * is tapped.
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }

    /**
     * Scroll state is not used by this form.
     */
    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
    }

    //获取资质认证详情数据
    void getDetail() {
        // The detail is looked up by guid, taken from the "id" extra.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("guid", getIntent().getStringExtra("id"));
        HttpClient.request(loading, Api.getApiService().biexaminerSODetail(jsonObject), new MyCallBack<BiexaminerSODetailBean>(Objects.requireNonNull(this)) {
            // Only the fields and previews are filled here. eGraduatePath, eDegreePath and id stay
            // unset, so setUpload rejects the form until both certificates are uploaded again and a
            // major is picked.
            @Override
            public void onSuccess(BiexaminerSODetailBean response) {
                //姓名
                if (!TextUtils.isEmpty(response.getName()))
                    eNameEd.setText(response.getName());
                //身份证号
                if (!TextUtils.isEmpty(response.getIdCard()))
                    eIDCardEd.setText(response.getIdCard());
                //专业
                if (!TextUtils.isEmpty(response.getMajor()))
                    eMajor.setText(response.getMajor());
                //学历
                if (!TextUtils.isEmpty(response.getEducation()))
                    eEducation.setText(response.getEducation());
                //专业资格证书图片
                if (!TextUtils.isEmpty(response.getCertificateFile()))
                    Glide.with(mContext).load(response.getCertificateFile()).into(eGraduatePhoto);
                //毕业证书图片
                if (!TextUtils.isEmpty(response.getCertificate()))
                    Glide.with(mContext).load(response.getCertificate()).into(eDegreePhoto);
                //成果附件
                if (response.getEducationAchievements().size() != 0) {
                    // Each returned URL is wrapped in its own one-element list, the same shape
                    // uploadFile appends, so loaded attachments are resubmitted together with new
                    // uploads.
                    List<String> educationAchievements = response.getEducationAchievements();
                    for (int i = 0; i < educationAchievements.size(); i++) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(educationAchievements.get(i));
                        mFileList.add(strings);
                    }
                    // 设置布局管理器
                    eAchievementsPhoto.setLayoutManager(new LinearLayoutManager(QualificationCertificationActivity.this));
                    // 设置Item增加、移除动画
                    eAchievementsPhoto.setItemAnimator(new DefaultItemAnimator());
                    // This adapter uses mode "1" and an empty click handler, and as a local it
                    // leaves the educationAdpter field untouched.
                    EducationAdpter educationAdpter = new EducationAdpter(QualificationCertificationActivity.this, "1", mFileList, new EducationAdpter.Click() {
                        @Override
                        public void OnclickListener(View v, int p) {

                        }
                    });
                    eAchievementsPhoto.setAdapter(educationAdpter);
                }
            }
        });
    }

    //提交入参
    void setUpload() {
        // Checks run in order; the first one that fails shows its toast and returns before any
        // request is built.
        if (TextUtils.isEmpty(eNameEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(eIDCardEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入身份证号码");
            return;
        }
        // The format check runs on the trimmed text, like the emptiness check.
        if (!RegexUtils.isIDCard18(eIDCardEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入正确的身份证号码");
            return;
        }
        // The major needs both displayed text and a chosen id chain, so text filled by getDetail
        // alone does not pass.
        if (TextUtils.isEmpty(eMajor.getText().toString().trim()) || TextUtils.isEmpty(id)) {
            UItils.showToastSafe("请选择专业");
            return;
        }
        if (TextUtils.isEmpty(eEducation.getText().toString().trim())) {
            UItils.showToastSafe("请选择学历");
            return;
        }
        // Both certificate paths are set only by a successful image upload in onActivityResult.
        if (eGraduatePath == null || eGraduatePath.equals("")) {
            UItils.showToastSafe("请上传专业资格证书");
            return;
        }
        if (eDegreePath == null || eDegreePath.equals("")) {
            UItils.showToastSafe("请上传毕业证书");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        List<String> fileBeans = new ArrayList<>();
        // Flattens mFileList into plain addresses: "abc+12KB" has its "+" at index 3 and yields
        // "abc", while an entry without "+" is kept whole.
        for (int i = 0; i < mFileList.size(); i++) {
            ArrayList<String> arrayList = mFileList.get(i);
            for (String ret : arrayList) {
                // 上传的条目为"地址+大小"，详情返回的条目只有地址
                int index = ret.indexOf("+");
                String fileInfo = ret.substring(index + 1);
                // indexOf returns -1 when there is no "+", so the whole entry is used as the
                // address.
                String filePath = index >= 0 ? ret.substring(0, index) : ret;
                fileBeans.add(filePath);
            }
        }
        jsonObject.put("educationAchievements", fileBeans);
        // The user id comes from SPUtil's stored "userId" value.
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("certificate", eDegreePath);
        jsonObject.put("certificateFile", eGraduatePath);
        // Education is sent as the displayed label text.
        jsonObject.put("education", eEducation.getText().toString());
        jsonObject.put("idCard", eIDCardEd.getText().toString().trim());
        // The comma-joined tag id chain is sent instead of the displayed major names.
        jsonObject.put("major", id);
        // The name is sent as typed, without the trim applied to the ID card number.
        jsonObject.put("name", eNameEd.getText().toString());
        //type "0" 增加
        if (getIntent().getStringExtra("type").equals("0")) {
            // Both success paths open CertificationResultsActivity; this activity is not finished
            // here.
            HttpClient.request(loading, Api.getApiService().biexaminerSOCreate(jsonObject), new MyCallBack<String>(Objects.requireNonNull(this)) {
                @Override
                public void onSuccess(String response) {
                    CertificationResultsActivity.newIntent(QualificationCertificationActivity.this);
                }
            });
        } else {
            // Recreation names the existing record by the same guid that getDetail used.
            jsonObject.put("guid", getIntent().getStringExtra("id"));
            HttpClient.request(loading, Api.getApiService().biexaminerSORecreate(jsonObject), new MyCallBack<String>(Objects.requireNonNull(this)) {
                @Override
                public void onSuccess(String response) {
                    CertificationResultsActivity.newIntent(QualificationCertificationActivity.this);
                }
            });
        }
    }


    /**
     * One tag id per selector tab. As a field it keeps ids from earlier picks until a new pick on
     * that tab overwrites them.
     */
    private String[] saveId = new String[5];
    //专业资格证书
    private String eGraduatePath;
    //毕业证书
    private String eDegreePath;
    //选择的文件的路径
    private String mFilePath;
    public UploadImgVideoUtils mUploadImgVideoUtils;
    public LocalMedia placeObject;
    private List<Map<String, Object>> mDatas;
    public List<LocalMedia> mMediaList;
    public List<LocalMedia> mLocalMediaDatas;
    private String urls = "";
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;
    /**
     * Each entry is a one-element list holding either an address or an address followed by "+" and
     * the file size; the order is the display order and the submit order.
     */
    private List<ArrayList<String>> mFileList;
    private int num;

    private String[] mStr;

    /**
     * Request code 1 is the file chooser from pickFile; other results are treated as image picker
     * results when mImage is "0" or "1".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return without changing anything.
        if (resultCode == RESULT_OK) { // 是否选择，没选择就不会继续
            if (requestCode == 1) {
                eAchievementsPhoto.setVisibility(View.VISIBLE);
                // 得到uri，后面就是将uri转化成file的过程。
                Uri uri = data.getData();
                // A file: URI already carries the path; other URIs are resolved through FileUtil
                // before uploading.
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    mFilePath = uri.getPath();
                    uploadFile(mFilePath);
                    System.out.println("获得地址1" + mFilePath);
                    return;
                }
                // Above API 19 FileUtil.getPath resolves the URI, and otherwise getRealPathFromURI
                // does.
                if (Build.VERSION.SDK_INT > 19) {
                    mFilePath = FileUtil.getPath(this, uri);
                    System.out.println("获得地址2" + mFilePath);
                    uploadFile(mFilePath);
                    return;
                } else {//4.4以下下系统调用方法
                    mFilePath = FileUtil.getRealPathFromURI(this, uri);
                    System.out.println("获得地址3" + mFilePath);
                    uploadFile(mFilePath);
                    return;
                }
            } else if (mImage.equals("0") || mImage.equals("1")) {
                // Only the first selected item is used, and its compressed path is uploaded.
                List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                mImgPath = media.get(0).getCompressPath();
                // The preview bitmap comes from the local file, so the image shows without
                // downloading the uploaded copy.
                Bitmap bitmap = FileUtil.getSmallBitmap(mImgPath);
                final String slot = mImage;
                // The upload is asynchronous; the string s it returns becomes the certificate path
                // that setUpload submits.
                QnUploadHelper.uploadPic(this, mImgPath, new QnUploadHelper.UploadCallBack() {
                    @Override
                    public void success(String s, ArrayList<String> ss) {
                        // The slot is taken from mImage when the upload starts, so the result goes
                        // to the certificate that was picked for it. "0" is the professional
                        // certificate and "1" is the graduation certificate.
                        if (slot.equals("0")) {
                            eGraduatePath = s;
                            eGraduatePhotoLin.setVisibility(View.GONE);
                            eGraduatePhoto.setVisibility(View.VISIBLE);
                            eGraduatePhoto.setImageBitmap(bitmap);
                        } else if (slot.equals("1")) {
                            eDegreePath = s;
                            eDegreeRv.setVisibility(View.GONE);
                            eDegreePhoto.setVisibility(View.VISIBLE);
                            eDegreePhoto.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void fail(String s, ResponseInfo responseInfo) {
                        // On failure both certificate paths keep their earlier values, so an
                        // earlier upload for that slot stays in place.
                        Log.i("key", s + responseInfo.error);
                        UItils.showToastSafe("图片上传失败，请重试");
                    }
                });
            }
        }
    }

    /**
     * Uploads a chosen achievement file, appends "returned string+size" to mFileList and rebuilds
     * the list adapter over the whole mFileList.
     */
    public void uploadFile(String path) {
        QnUploadHelper.uploadPic(this, path, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String s, ArrayList<String> ss) {
                ArrayList<String> strings = new ArrayList<>();
                // The size text from FileSizeUtil follows a "+" so that setUpload can strip it
                // back off.
                strings.add(s + "+" + FileSizeUtil.getAutoFileOrFilesSize(path));
                mFileList.add(strings);
                // 设置布局管理器
                eAchievementsPhoto.setLayoutManager(new LinearLayoutManager(QualificationCertificationActivity.this));
                // 设置Item增加、移除动画
                eAchievementsPhoto.setItemAnimator(new DefaultItemAnimator());

                // Mode "0" with a remove handler: clicking entry p drops it from mFileList, so it
                // is no longer submitted, and refreshes the list.
                educationAdpter = new EducationAdpter(QualificationCertificationActivity.this, "0", mFileList, new EducationAdpter.Click() {
                    @Override
                    public void OnclickListener(View v, int p) {
                        mFileList.remove(p);
                        educationAdpter.notifyDataSetChanged();

                    }
                });
                // Replaces any earlier adapter, including the one from getDetail; loaded entries
                // still show because they live in the same mFileList.
                eAchievementsPhoto.setAdapter(educationAdpter);
            }

            @Override
            public void fail(String s, ResponseInfo responseInfo) {
                Log.i("key", s + responseInfo.error);
                UItils.showToastSafe("上传失败，请重试");
            }
        });
    }

    /**
     * Read permission is requested when missing without stopping the flow. The chooser opens only
     * when write permission is already granted, so after a grant the user taps again.
     */
    public void pickFile(View view) {
        if (ActivityCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission.READ_EXTERNAL_STORAGE}, 0);

        }
        int permission2 = ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE);

        if (permission2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            // Any openable file type can be picked, and the result returns through
            // onActivityResult with request code 1.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//无类型限制
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 1);
        }

    }

    /**
     * Builds a new full-screen focusable popup each call, with a picker of seven education levels
     * and confirm and cancel buttons, and shows it at the bottom of the window.
     */
    public void showPWindowEducation() {

        //将布局文件转换为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_nation, null);
        //创建PopupWindow对象，指定宽度和高度,填充父容器
        eMajorPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        //设置内容视图
        eMajorPopupWindow.setContentView(contentView);
        //学历选择器
        valuepicker = contentView.findViewById(R.id.valuepicker);
        // The chosen label text itself is what eEducation shows and setUpload submits.
        String mNations[] = new String[]{"无学历", "初中", "高中", "大专", "本科", "硕士", "博士"};
        valuepicker.setNormalTextColor(ContextCompat.getColor(this, R.color.blue));
        //刷新本地数据
        valuepicker.refreshByNewDisplayedValues(mNations);
        //设置NumberPickerView滑动监听事件
        valuepicker.setOnScrollListener(this);
        //设置选择器的值发生变化的时候发生监听
        valuepicker.setOnValueChangedListener(this);
        //设置点击事件
        TextView tv_selectWeek = contentView.findViewById(R.id.tv_selectWeek); //确定按钮
        tv_selectWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取选中的值
                String[] content = valuepicker.getDisplayedValues();
                // With no displayed values the confirm tap does nothing and the popup stays open.
                if (content != null) {
                    //获取内容显示的位置
                    int edu = valuepicker.getValue();
                    // getValue is offset by the picker's minimum, so with minimum m and value m+4
                    // the index is 4, giving "本科".
                    String value = content[edu - valuepicker.getMinValue()];
                    eEducation.setText(value);
                    eMajorPopupWindow.dismiss();
                }
            }
        });
        // Cancel closes the popup and leaves eEducation unchanged.
        TextView tv_cancleWeek = contentView.findViewById(R.id.tv_cancleWeek);
        tv_cancleWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eMajorPopupWindow.dismiss();
            }
        });
        mNations.clone();
        //找到PopupWindow的父布局，一般都是ContentView
        View rootview = getWindow().getDecorView();
        // Anchored to the decor view at the bottom with no offset.
        eMajorPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }
}
